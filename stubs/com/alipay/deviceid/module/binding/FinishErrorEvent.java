// Stand-in for the data-import (Moxie) SDK's FinishErrorEvent, which the first commit posts through EventCenter
// and does not hold: the event of a task that ended in failure.
package com.alipay.deviceid.module.binding;

import com.moxie.client.model.TaskInfo;
import com.moxie.client.model.TaskStatusResult;

public class FinishErrorEvent {
    public final int result;
    public final String message;
    public final TaskInfo task;
    public final TaskStatusResult status;

    public FinishErrorEvent(int result, String message, TaskInfo task, TaskStatusResult status) {
        this.result = result;
        this.message = message;
        this.task = task;
        this.status = status;
    }
}
