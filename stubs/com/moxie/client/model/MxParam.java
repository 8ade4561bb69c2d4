// Stand-in for the Moxie SDK's MxParam: the parameters of a data-import task.
package com.moxie.client.model;

public class MxParam {
    private String userId;
    private String apiKey;
    private String taskType;
    private String quitLoginDone;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /** "1" when the page may be left once login is done. */
    public String getQuitLoginDone() {
        return quitLoginDone;
    }

    public void setQuitLoginDone(String quitLoginDone) {
        this.quitLoginDone = quitLoginDone;
    }
}
