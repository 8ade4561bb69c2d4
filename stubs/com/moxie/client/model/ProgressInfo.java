// Stand-in for the Moxie SDK's ProgressInfo: a task's progress text and percentage.
package com.moxie.client.model;

public class ProgressInfo {
    private final String description;
    private final String progress;

    public ProgressInfo(String description, String progress) {
        this.description = description;
        this.progress = progress;
    }

    public String getDescription() {
        return description;
    }

    public String getProgress() {
        return progress;
    }
}
