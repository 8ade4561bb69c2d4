// Stand-in for the data-import (Moxie) SDK's WorkingEvent, which the first commit posts through EventCenter
// and does not hold: the event of a task still at work, with its progress.
package com.alipay.deviceid.module.binding;

import com.moxie.client.model.ProgressInfo;
import com.moxie.client.model.TaskInfo;
import com.moxie.client.model.TaskStatusResult;

public class WorkingEvent {
    public final int result;
    public final ProgressInfo progress;
    public final TaskInfo task;
    public final TaskStatusResult status;

    public WorkingEvent(int result, ProgressInfo progress, TaskInfo task, TaskStatusResult status) {
        this.result = result;
        this.progress = progress;
        this.task = task;
        this.status = status;
    }
}
