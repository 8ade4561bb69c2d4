// Stand-in for the Moxie SDK's MoxieSDK (data-import tasks run by the Moxie service, which is not
// reachable here). start keeps the task's parameters and reports, on the main thread, that the
// task failed (code 0): nothing is imported.
package com.moxie.client.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.moxie.client.core.SdkContext;
import com.moxie.client.model.MxParam;

public class MoxieSDK {
    private static final MoxieSDK INSTANCE = new MoxieSDK();

    public static MoxieSDK getInstance() {
        return INSTANCE;
    }

    public void start(final Activity activity, final MxParam param, final MoxieCallBack callBack) {
        SdkContext.getInstance().setParams(param);
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callBack.callback(new MoxieContext(activity),
                new MoxieCallBackData(0, param != null ? param.getTaskType() : null,
                        "the Moxie service is not available here")));
    }

    /** Forgets the current task. */
    public void clear() {
        SdkContext.getInstance().setParams(null);
    }
}
