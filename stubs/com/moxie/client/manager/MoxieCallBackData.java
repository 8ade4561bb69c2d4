// Stand-in for the Moxie SDK's MoxieCallBackData: the outcome of a task. Codes: -1 not started,
// 0 failed, 1 succeeded, 2 in progress.
package com.moxie.client.manager;

public class MoxieCallBackData {
    private final int code;
    private final String taskType;
    private final String message;

    public MoxieCallBackData(int code, String taskType, String message) {
        this.code = code;
        this.taskType = taskType;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MoxieCallBackData{code=" + code + ", taskType=" + taskType + ", message=" + message + "}";
    }
}
