// Stand-in for the SenseID silent-liveness SDK's AbstractSilentLivenessLibrary. The real one drives
// a native face engine; none is loaded here. init checks the licence and model files and then
// answers STID_E_CAPABILITY_NOT_SUPPORTED, so detection can never start and no face is ever passed.
// The settings (timeouts, distance rates, pass condition) are kept and checked as the callers expect.
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sensetime.senseid.sdk.liveness.silent.common.network.AbstractLivenessUtils;
import com.sensetime.senseid.sdk.liveness.silent.common.network.HttpResult;
import com.sensetime.senseid.sdk.liveness.silent.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.File;

abstract class AbstractSilentLivenessLibrary {
    protected String mApiKey;
    protected String mApiSecret;
    /** Milliseconds; 0 or less means no timeout. */
    protected long mDetectTimeout = 10000;
    protected boolean mNeedBrowOcclusion;
    /** Milliseconds. */
    protected int mPassDuration;
    protected int mPassFrames;
    private float mFaceFarRate = 0.4f;
    private float mFaceCloseRate = 0.8f;
    private Context mContext;
    private boolean mInitialized;
    private boolean mDetecting;

    protected abstract void cancel();

    protected abstract void notifyError(ResultCode code);

    protected abstract void notifyNetworkBegin();

    protected abstract void onNetworkFinished(HttpResult result, AbstractContentType content);

    protected abstract void onStatusUpdate(int status, FaceOcclusion occlusion, int code);

    protected abstract void processDetectResult(DetectResult result, long duration);

    protected abstract void releaseReferences();

    protected abstract void setDetectTimeout(int detectTimeout);

    private static boolean readable(String path) {
        return path != null && new File(path).canRead();
    }

    protected ResultCode init(Context context, String licenseFilePath, String licenseContent,
                              String detectionModelFilePath, String alignmentModelFilePath,
                              String frameSelectorModelFilePath, String antiSpoofingModelFilePath) {
        if (context == null) {
            return ResultCode.STID_E_INVALID_ARGUMENTS;
        }
        mContext = context.getApplicationContext();
        if (licenseContent == null && !readable(licenseFilePath)) {
            return ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        }
        if (!readable(detectionModelFilePath) || !readable(alignmentModelFilePath)
                || !readable(frameSelectorModelFilePath) || !readable(antiSpoofingModelFilePath)) {
            return ResultCode.STID_E_MODEL_FILE_NOT_FOUND;
        }
        mInitialized = false;
        return ResultCode.STID_E_CAPABILITY_NOT_SUPPORTED;
    }

    /** Starts a detection run; needs a successful init. */
    ResultCode prepare(int mode) {
        if (!mInitialized) {
            return ResultCode.STID_E_CALL_API_IN_WRONG_STATE;
        }
        mDetecting = true;
        return ResultCode.OK;
    }

    /** Frames reach no face engine here; they are dropped. */
    void inputData(byte[] frame, PixelFormat format, Size size, Rect containerRect, boolean frontCamera,
                   int orientation, Object extra) {
    }

    boolean stopDetection() {
        boolean wasDetecting = mDetecting;
        mDetecting = false;
        return wasDetecting;
    }

    protected void release() {
        mDetecting = false;
        mInitialized = false;
    }

    protected boolean setFaceDistanceRate(float far, float close) {
        if (far <= 0f || close >= 1f || far >= close) {
            return false;
        }
        mFaceFarRate = far;
        mFaceCloseRate = close;
        return true;
    }

    float getFaceFarRate() {
        return mFaceFarRate;
    }

    float getFaceCloseRate() {
        return mFaceCloseRate;
    }

    void setBrowOcclusion(boolean need) {
        mNeedBrowOcclusion = need;
    }

    void setPassDurationAndFrames(int durationMillis, int frames) {
        if (durationMillis < 0 || frames < 0) {
            notifyError(ResultCode.STID_E_INVALID_ARGUMENTS);
            return;
        }
        mPassDuration = durationMillis;
        mPassFrames = frames;
    }

    /** The version of the native library; none is loaded. */
    String getLibraryVersion() {
        return null;
    }

    protected Object getHttpUtils() {
        return new AbstractLivenessUtils() {
        };
    }

    /** "wifi", "mobile" and so on, or "none" without a connection. */
    protected String getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            return info != null && info.isConnected() ? info.getTypeName().toLowerCase() : "none";
        } catch (RuntimeException e) {
            return "none";
        }
    }
}
