// Stand-in for the data-import (Moxie) SDK's FinishSuccessEvent, which the first commit posts through EventCenter
// and does not hold: the event of a task that ended well.
package com.alipay.deviceid.module.binding;

import com.moxie.client.model.TaskInfo;
import com.moxie.client.model.TaskStatusResult;

public class FinishSuccessEvent {
    public final int result;
    public final String message;
    public final TaskInfo task;
    public final TaskStatusResult status;

    public FinishSuccessEvent(int result, String message, TaskInfo task, TaskStatusResult status) {
        this.result = result;
        this.message = message;
        this.task = task;
        this.status = status;
    }
}
