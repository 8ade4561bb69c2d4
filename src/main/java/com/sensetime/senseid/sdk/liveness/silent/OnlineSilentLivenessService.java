/*
 * Queues each lifecycle, setter and frame call as a task on the SyncTaskService worker, so the
 * online liveness library is driven from that worker while callers return at once. start creates
 * the library before the worker starts. init installs the listener wrapper that the library and
 * startDetection's failure report use. release detaches the caller's listener immediately and
 * queues reference dropping and cancel, and onPostExecute shuts the service down once that task
 * has run. Getters read library fields on the caller's thread, return -1, -1f, false or null
 * before start, and turn millisecond timings back into seconds.
 */
package com.sensetime.senseid.sdk.liveness.silent;

import android.content.Context;
import android.graphics.Rect;

import com.sensetime.senseid.sdk.liveness.silent.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;
import com.sensetime.senseid.sdk.liveness.silent.common.util.SyncTaskService;

import java.nio.ByteBuffer;

class OnlineSilentLivenessService extends SyncTaskService {

    /**
     * Task ids also act as keys: hasTasks(TASK_ID_INPUT) limits pending frames, and
     * TASK_ID_RELEASE triggers shutdown in onPostExecute.
     */
    private static final int TASK_ID_INIT = 1;
    private static final int TASK_ID_INPUT = 2;
    private static final int TASK_ID_SET_PASS_DURATION_AND_FRAMES = 3;
    private static final int TASK_ID_SET_TIMEOUT = 4;
    private static final int TASK_ID_SET_FACE_DISTANCE_RATE = 5;
    private static final int TASK_ID_SET_BROW_OCCLUSILON = 6;
    private static final int TASK_ID_RELEASE = 7;
    private static final int TASK_ID_STOP_DETECTION = 8;
    private static final int TASK_ID_START_DETECTION = 9;

    /**
     * One frame array, reused and shared between the caller's thread and the worker. Its size is
     * set by the first frame.
     */
    private ByteBuffer mFrameBuffer;
    private OnlineSilentLivenessLibrary mLibrary;
    /**
     * The library gets this wrapper rather than the caller's listener, so release can detach the
     * caller at once through setListener(null).
     */
    private OnLivenessListenerWarp mOnLivenessListenerWarp;

    boolean getBrowOcclusionEnable() {
        if(mLibrary == null) {
            return false;
        }
        return mLibrary.mNeedBrowOcclusion;
    }

    int getDetectTimeout() {
        if(mLibrary == null) {
            return -1;
        }
        // Integer division turns milliseconds back into seconds, so 10000 becomes 10.
        return (int)(mLibrary.mDetectTimeout / 1000);
    }

    float getFaceCloseRate() {
        if(mLibrary == null) {
            return -1f;
        }
        return mLibrary.getFaceCloseRate();
    }

    float getFaceFarRate() {
        if(mLibrary == null) {
            return -1f;
        }
        return mLibrary.getFaceFarRate();
    }

    String getLibraryVersion() {
        if(mLibrary == null) {
            return null;
        }
        return mLibrary.getLibraryVersion();
    }

    int getPassMinDuration() {
        if(mLibrary == null) {
            return -1;
        }
        // mPassDuration is stored as seconds × 1000 by setPassCondition, and dividing here undoes
        // that.
        return mLibrary.mPassDuration / 1000;
    }

    int getPassMinFrames() {
        if(mLibrary == null) {
            return -1;
        }
        return mLibrary.mPassFrames;
    }

    void init(final Context context, final String apiKey, final String apiSecret,
              final String licenseFilePath, final String detectionModelFilePath,
              final String alignmentModelFilePath, final String frameSelectorModelFilePath,
              final String antiSpoofingModelFilePath, final OnLivenessListener listener) {
        // A null listener is rejected here by throwing, because the library's init would return
        // false without any callback.
        if(listener == null) {
            throw new IllegalArgumentException("Listener can not be null, please set valid listener for initialization");
        }

        execute(TASK_ID_INIT, new Runnable() {
            @Override
            public void run() {
                mOnLivenessListenerWarp = new OnLivenessListenerWarp(listener);
                mLibrary.init(context, apiKey, apiSecret, licenseFilePath,
                        detectionModelFilePath, alignmentModelFilePath,
                        frameSelectorModelFilePath, antiSpoofingModelFilePath,
                        mOnLivenessListenerWarp);
            }
        });
    }

    void inputData(final byte[] frameData, final PixelFormat format, final Size previewSize,
                   final Rect containerRect, final boolean frontCameraOrNot, final int cameraOrientation) {
        if(mFrameBuffer == null) {
            mFrameBuffer = ByteBuffer.wrap(new byte[frameData.length]);
        }
        else {
            // Later frames overwrite the same array, so a queued input task reads whichever frame
            // was copied most recently.
            System.arraycopy(frameData, 0, mFrameBuffer.array(), 0, frameData.length);
        }

        // While an input task is still queued, a new frame only refreshes the buffer. At most one
        // input task waits, so frames are dropped instead of piling up.
        if(!hasTasks(TASK_ID_INPUT)) {
            execute(TASK_ID_INPUT, new Runnable() {
                @Override
                public void run() {
                    mLibrary.inputData(mFrameBuffer.array(), format, previewSize, containerRect,
                            frontCameraOrNot, cameraOrientation, null);
                }
            });
        }
    }

    @Override
    protected void onPostExecute(int taskId) {
        super.onPostExecute(taskId);
        // Shutdown waits until the release task has run, so the library's references are dropped
        // and the cancel completes first.
        if(taskId == TASK_ID_RELEASE) {
            shutdown();
        }
    }

    void release() {
        // The listener is detached right away. The library references are dropped on the worker,
        // before the queued cancel, so a task still running there never finds them gone.
        if(mOnLivenessListenerWarp != null) {
            mOnLivenessListenerWarp.setListener(null);
            mOnLivenessListenerWarp = null;
        }

        execute(TASK_ID_RELEASE, new Runnable() {
            @Override
            public void run() {
                mLibrary.releaseReferences();
                mLibrary.cancel();
            }
        });
    }

    void setBrowOcclusionEnable(final boolean need) {
        execute(TASK_ID_SET_BROW_OCCLUSILON, new Runnable() {
            @Override
            public void run() {
                mLibrary.setBrowOcclusion(need);
            }
        });
    }

    void setDetectTimeout(final int timeout) {
        execute(TASK_ID_SET_TIMEOUT, new Runnable() {
            @Override
            public void run() {
                mLibrary.setDetectTimeout(timeout);
            }
        });
    }

    void setFaceDistanceRate(final float farRate, final float closeRate) {
        execute(TASK_ID_SET_FACE_DISTANCE_RATE, new Runnable() {
            @Override
            public void run() {
                mLibrary.setFaceDistanceRate(farRate, closeRate);
            }
        });
    }

    void setPassCondition(final int duration, final int frames) {
        execute(TASK_ID_SET_PASS_DURATION_AND_FRAMES, new Runnable() {
            @Override
            public void run() {
                // Seconds become milliseconds here, so 3 is stored as 3000.
                mLibrary.setPassDurationAndFrames(duration * 1000, frames);
            }
        });
    }

    @Override
    public void start() {
        // The library is created before the worker starts, so every task queued afterwards finds
        // it. Until then the getters return their defaults.
        mLibrary = new OnlineSilentLivenessLibrary();
        super.start();
    }

    void startDetection() {
        // Before start there is no library, so the call is ignored without queuing anything.
        if(mLibrary == null) {
            return;
        }
        execute(TASK_ID_START_DETECTION, new Runnable() {
            @Override
            public void run() {
                // A prepare failure is reported only while a listener wrapper exists, meaning init
                // has run and release has not.
                // Read once, because release() may clear the field from another thread.
                ResultCode code = mLibrary.prepare(1);
                OnLivenessListenerWarp listenerWarp = mOnLivenessListenerWarp;
                if(code != ResultCode.OK && listenerWarp != null) {
                    listenerWarp.onFailure(code, null, null, null, null,
                            -1);
                }
            }
        });
    }

    void stopDetection() {
        if(mLibrary == null) {
            return;
        }

        execute(TASK_ID_STOP_DETECTION, new Runnable() {
            @Override
            public void run() {
                // The library cancels its network requests before its inherited stop runs.
                mLibrary.stopDetection();
            }
        });
    }
}
