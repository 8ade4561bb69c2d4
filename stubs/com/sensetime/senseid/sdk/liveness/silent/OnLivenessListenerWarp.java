// Stand-in for the SenseID silent-liveness SDK's OnLivenessListenerWarp: passes every report on to
// a listener that can be detached (set to null) at any time.
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.List;

final class OnLivenessListenerWarp implements OnLivenessListener {
    private volatile OnLivenessListener listener;

    OnLivenessListenerWarp(OnLivenessListener listener) {
        this.listener = listener;
    }

    void setListener(OnLivenessListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInitialized() {
        OnLivenessListener l = listener;
        if (l != null) {
            l.onInitialized();
        }
    }

    @Override
    public void onFaceStatusChanged(int faceStatus, FaceOcclusion occlusion, int faceDistance) {
        OnLivenessListener l = listener;
        if (l != null) {
            l.onFaceStatusChanged(faceStatus, occlusion, faceDistance);
        }
    }

    @Override
    public void onOnlineCheckBegin() {
        OnLivenessListener l = listener;
        if (l != null) {
            l.onOnlineCheckBegin();
        }
    }

    @Override
    public void onSuccess(byte[] protobuf, List<byte[]> images, List<Rect> faceRects, String uniqueId, int status) {
        OnLivenessListener l = listener;
        if (l != null) {
            l.onSuccess(protobuf, images, faceRects, uniqueId, status);
        }
    }

    @Override
    public void onFailure(ResultCode code, byte[] protobuf, List<byte[]> images, List<Rect> faceRects,
                          String uniqueId, int status) {
        OnLivenessListener l = listener;
        if (l != null) {
            l.onFailure(code, protobuf, images, faceRects, uniqueId, status);
        }
    }
}
