/*
 * Runs the online step of silent liveness detection and reports every outcome to an
 * OnLivenessListener. init checks the credentials and the context, stores them with the listener,
 * and hands license and model loading to the inherited init before calling onInitialized or
 * onFailure. processDetectResult takes a finished DetectResult and sends two chained server
 * requests: the first gets a liveness id, and the second gets a hackness score for that id, which
 * onAntiHack turns into success or STID_E_HACK. Each notify method forwards to the stored listener
 * only while it is non-null, so releaseReferences, which nulls it, stops all further callbacks.
 * mHttpUtils holds the network helper of the running check, so stopDetection and releaseReferences
 * can cancel it.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.RequiresPermission;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.liveness.silent.common.network.AbstractLivenessUtils;
import com.sensetime.senseid.sdk.liveness.silent.common.network.HttpListener;
import com.sensetime.senseid.sdk.liveness.silent.common.network.HttpResult;
import com.sensetime.senseid.sdk.liveness.silent.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.util.JsonparseUtil;

import java.util.List;

final class OnlineSilentLivenessLibrary extends AbstractSilentLivenessLibrary {

    /**
     * This is the application context, not the caller's. It is passed to generateContentJson when
     * the liveness-id request is built.
     */
    private Context mApplicationContext;

    private AbstractLivenessUtils mHttpUtils = null;
    private OnLivenessListener mLivenessListener = null;

    @Override
    protected final void cancel() {
        release();
    }

    /**
     * Returns true only when the listener is non-null, both key and secret are non-empty, the
     * context is non-null and the inherited init returns OK. A null listener returns false with no
     * callback, because there is nothing to notify.
     */
    final boolean init(Context context, String apiKey, String apiSecret, String licenseFilePath,
                       String faceDetectionModelFilePath, String faceAlignmentModelFilePath,
                       String faceFrameSelectorModelFilePath, String faceAntiSpoofingModelFilePath,
                       OnLivenessListener listener) {
        if(listener == null) {
            return false;
        }

        // This default is what an empty key or secret reports, since then the branch below is
        // skipped.
        ResultCode code = ResultCode.STID_E_API_KEY_INVALID;
        if(!TextUtils.isEmpty(apiKey) && !TextUtils.isEmpty(apiSecret)) {
            // With valid credentials, a null context reports STID_E_INVALID_ARGUMENTS instead of
            // the key error.
            if(context == null) {
                listener.onFailure(ResultCode.STID_E_INVALID_ARGUMENTS, null,
                        null, null, null, -1);
                return false;
            }

            mApplicationContext = (context == null ? null : context.getApplicationContext());

            mApiKey = apiKey;
            mApiSecret = apiSecret;

            mLivenessListener = listener;

            code = init(context, licenseFilePath, null,
                    faceDetectionModelFilePath, faceAlignmentModelFilePath,
                    faceFrameSelectorModelFilePath, faceAntiSpoofingModelFilePath);
            if(ResultCode.OK == code) {
                listener.onInitialized();
                return true;
            }
        }

        // Reached both for missing credentials and for a non-OK code from the inherited init.
        listener.onFailure(code, null, null, null, null, -1);
        return false;
    }

    @Override
    protected final void notifyError(ResultCode code) {
        notifyFailure(code, null, null, null, null, -1);
    }

    /**
     * status carries an HTTP status code from the network path, or -1 for local errors.
     */
    protected final void notifyFailure(ResultCode code, byte[] protobuf, List<byte[]> images,
                                       List<Rect> faceRects, String uniqueId, int status) {
        if (mLivenessListener != null) {
            mLivenessListener.onFailure(code, protobuf, images, faceRects, uniqueId, status);
        }
    }

    @Override
    protected final void notifyNetworkBegin() {
        if(mLivenessListener != null) {
            mLivenessListener.onOnlineCheckBegin();
        }
    }

    protected final void notifyStatusUpdate(int status, FaceOcclusion occlusion, int code) {
        if (mLivenessListener != null) {
            mLivenessListener.onFaceStatusChanged(status, occlusion, code);
        }
    }

    protected final void notifySuccess(byte[] protobuf, List<byte[]> images,
                                       List<Rect> faceRects, String uniqueId, int status) {
        if (mLivenessListener != null) {
            mLivenessListener.onSuccess(protobuf, images, faceRects, uniqueId, status);
        }
    }

    @Override
    protected final void onNetworkFinished(HttpResult result, AbstractContentType content) {
        // nothing to do
    }

    /**
     * Only a score exactly equal to 1.0 counts as success. For example, 0.99 reports STID_E_HACK
     * with the same images and face rects. extra must be a DetectResult, or the cast throws
     * ClassCastException.
     */
    protected final void onAntiHack(byte[] protobuf, double hackness, AbstractContentType extra,
                                    String uniqueId, int status) {
        final DetectResult detectResult = (DetectResult)extra;
        if (Double.compare(hackness, 1.0) == 0) {
            notifySuccess(protobuf, detectResult.images, detectResult.faceRects, uniqueId, status);
        } else {
           notifyFailure(ResultCode.STID_E_HACK, protobuf, detectResult.images,
                   detectResult.faceRects, uniqueId, status);
        }
    }

    @Override
    protected final void onStatusUpdate(int status, FaceOcclusion occlusion, int code){
        notifyStatusUpdate(status, occlusion, code);
    }

    @Override
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    protected final void processDetectResult(final DetectResult result, final long duration) {
        // The listener learns that the online check has begun before either request is sent.
        notifyNetworkBegin();
        // Kept in the field so stopDetection and releaseReferences can cancel the requests in
        // flight.
        mHttpUtils = (AbstractLivenessUtils)getHttpUtils();
        // 2: timed out, 1: passed, 3: failed
        int passType;
        // mDetectTimeout is in milliseconds, and 0 turns the check off. For example, a 10 s
        // timeout is stored as 10000, so a duration of 12000 gives passType 2 whatever
        // result.passed says.
        if(duration > mDetectTimeout && mDetectTimeout > 0) {
            passType = 2;
        }
        else {
            passType = (result.passed ? 1 : 3);
        }

        final String livenessIDJson = result.generateContentJson(mApplicationContext, duration,
                passType, "2.0.0.1").toString();
        // The anti-hack request is sent only from inside this listener, so the two requests always
        // run in order.
        mHttpUtils.checkLivenessIdSync(new HttpListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void onFinished(HttpResult httpResultForLivenessId) {
                final ResultCode codeForLivenessId = httpResultForLivenessId.getResultCode();
                final int httpStatusForLivenessId = httpResultForLivenessId.getHttpStatusCode();
                if (!ResultCode.OK.equals(codeForLivenessId)) {
                    // This failure keeps the detection data but has no request id to report.
                    notifyFailure(codeForLivenessId, result.protobuf, result.images, result.faceRects,
                            null, httpStatusForLivenessId);
                } else {
                    final String livenessID = JsonparseUtil.optString(
                            httpResultForLivenessId.getResultData(), "id");

                    // An OK response without a usable "id" is reported as STID_E_SERVER_ACCESS,
                    // with the x-request-id header for tracing.
                    if (TextUtils.isEmpty(livenessID)) {
                        notifyFailure(ResultCode.STID_E_SERVER_ACCESS, result.protobuf, result.images,
                                result.faceRects, httpResultForLivenessId.getHeaderField(
                                        "x-request-id"), httpStatusForLivenessId);
                    } else {
                        String antihackJson = result.generateAntihackJson(livenessID, true).toString();
                        mHttpUtils.checkAntihackSync(new HttpListener() {
                            @Override
                            public void onFinished(HttpResult httpResultForAntihack) {
                                // Read before the result check, so the failure report and the
                                // success report both carry it.
                                final String requestId = httpResultForAntihack.getHeaderField(
                                        "x-request-id");
                                final ResultCode codeForAntihack = httpResultForAntihack.getResultCode();
                                if (!ResultCode.OK.equals(codeForAntihack)) {
                                    notifyFailure(codeForAntihack, result.protobuf, result.images,
                                            result.faceRects, requestId,
                                            httpResultForAntihack.getHttpStatusCode());
                                    return;
                                }
                                final double hackness = JsonparseUtil.optDouble(httpResultForAntihack.getResultData(),
                                        "hackness_score");

                                // The status passed on is the HTTP status of the liveness-id
                                // request, not the anti-hack request.
                                onAntiHack(result.protobuf, hackness, result,
                                        requestId, httpStatusForLivenessId);
                            }
                        }, mApiKey, mApiSecret, getNetworkType(),
                                "2.0.0.1", antihackJson, result);
                    }
                }
            }
        }, mApiKey, mApiSecret, getNetworkType(), "2.0.0.1",
                livenessIDJson, result);
    }

    @Override
    protected final void releaseReferences() {
        // The listener is cleared first, so nothing raised by the cancel below reaches the caller.
        mLivenessListener = null;

        if(mHttpUtils != null) {
            mHttpUtils.cancel();
            mHttpUtils = null;
        }
    }

    @Override
    protected final void setDetectTimeout(int detectTimeout) {
        if(detectTimeout < 0) {
            notifyError(ResultCode.STID_E_INVALID_ARGUMENTS);
        } else {
            mDetectTimeout = detectTimeout * 1000;
        }
    }

    @Override
    protected final boolean setFaceDistanceRate(float far, float close) {
        // The inherited method validates the rates. A rejection is also reported to the listener,
        // then returned.
        boolean result = super.setFaceDistanceRate(far, close);
        if(!result) {
            notifyError(ResultCode.STID_E_INVALID_ARGUMENTS);
        }
        return result;
    }

    @Override
    final boolean stopDetection() {
        if(mHttpUtils != null) {
            mHttpUtils.cancel();
            mHttpUtils = null;
        }
        return super.stopDetection();
    }
}
