/*
 * Callback contract for polling: cancellation, status changes with task info, and errors given as
 * a code and a message.
 */
package com.alipay.deviceid.module.binding;

import com.moxie.client.model.TaskInfo;

public interface PollListener {

    public void onCancel();

    public void onStatusChanged(int status, TaskInfo task);

    public void onError(String code, String msg);

}
