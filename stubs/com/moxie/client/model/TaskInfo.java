// Stand-in for the Moxie SDK's TaskInfo: which kind of task is running.
package com.moxie.client.model;

public class TaskInfo {
    private String taskType;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }
}
