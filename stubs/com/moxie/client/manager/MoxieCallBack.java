// Stand-in for the Moxie SDK's MoxieCallBack: what a started task reports to the app.
package com.moxie.client.manager;

import com.moxie.client.exception.MoxieException;

public abstract class MoxieCallBack {

    public void onStatusChange(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
    }

    /** The task's outcome; true when the app handled it. */
    public boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
        return false;
    }

    public void onError(MoxieContext moxieContext, MoxieException moxieException) {
    }
}
