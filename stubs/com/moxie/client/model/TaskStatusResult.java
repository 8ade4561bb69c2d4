// Stand-in for the Moxie SDK's TaskStatusResult: one answer of the task status service.
package com.moxie.client.model;

public class TaskStatusResult {
    private final int code;
    private final String phase;
    private final String status;
    private final String description;
    private final int progress;
    private final int finished;

    public TaskStatusResult(int code, String phase, String status, String description, int progress, int finished) {
        this.code = code;
        this.phase = phase;
        this.status = status;
        this.description = description;
        this.progress = progress;
        this.finished = finished;
    }

    public int getCode() {
        return code;
    }

    public String getPhase() {
        return phase;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public int getProgress() {
        return progress;
    }

    /** 1 when the task has ended. */
    public int getFinished() {
        return finished;
    }

    @Override
    public String toString() {
        return "TaskStatusResult{code=" + code + ", phase=" + phase + ", status=" + status
                + ", description=" + description + ", progress=" + progress + ", finished=" + finished + "}";
    }
}
