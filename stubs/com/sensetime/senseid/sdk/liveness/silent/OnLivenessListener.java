// Stand-in for the SenseID silent-liveness SDK's OnLivenessListener: what a liveness run reports.
package com.sensetime.senseid.sdk.liveness.silent;

import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.List;

public interface OnLivenessListener {
    void onInitialized();

    void onFaceStatusChanged(int faceStatus, FaceOcclusion occlusion, int faceDistance);

    void onOnlineCheckBegin();

    void onSuccess(byte[] protobuf, List<byte[]> images, List<Rect> faceRects, String uniqueId, int status);

    void onFailure(ResultCode code, byte[] protobuf, List<byte[]> images, List<Rect> faceRects,
                   String uniqueId, int status);
}
