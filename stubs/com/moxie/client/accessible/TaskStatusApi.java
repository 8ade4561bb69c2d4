// Stand-in for the Moxie SDK's TaskStatusApi. The Moxie task service is not reachable here, so a
// status query has no answer: it returns null, which pollers count as a failed attempt.
package com.moxie.client.accessible;

import com.moxie.client.model.TaskStatusResult;

import java.util.Map;

public class TaskStatusApi {

    public static TaskStatusResult queryTaskStatus(String url, Map<String, String> headers) {
        return null;
    }
}
