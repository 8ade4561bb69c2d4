/*
 * Polls a task-status endpoint in the background and broadcasts progress and completion through
 * EventCenter. startPolling parses a JSON argument into a URL and optional headers and hands them
 * to pollStatus. pollStatus loops over TaskStatusApi until the task completes, reports WAIT_CODE,
 * hits a leave condition, runs out of retries, or is stopped or cancelled. The stopped flag comes
 * from PollBaseTask and cancelled is set by onCancelled; both are checked between requests.
 * pollStatus calls finish(true) only on a stop, and onPostExecute calls finish(false) whatever the
 * result.
 */
package com.alipay.deviceid.module.binding;

import android.text.TextUtils;

import com.moxie.client.accessible.TaskStatusApi;
import com.moxie.client.core.SdkContext;
import com.moxie.client.event.EventCenter;
import com.moxie.client.event.EventType;
import com.moxie.client.exception.MoxieException;
import com.moxie.client.model.ProgressInfo;
import com.moxie.client.model.TaskInfo;
import com.moxie.client.model.TaskStatusResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类用于异步轮询机制
 * 并在后台进行交互操作以及接口调用
 */
public class PollTask extends PollBaseTask {

    private final String tag = PollTask.class.getSimpleName();
    /**
     * Set by onCancelled and read between the network steps of pollStatus, so a cancel takes
     * effect at the next check and not in the middle of a request.
     */
    private boolean cancelled;
    /**
     * Once set, either by the constructor or by one of three task types seen while polling, it
     * stays true for the rest of the task and changes which phases count as leaving.
     */
    private boolean quitAfterLogin = false;
    /**
     * 具体轮询任务调用此方法
     * @patam paramArrayOfParams
     */
    @Override
    protected final Object doInBackground(Object[] paramArrayOfParams) {
        // The arguments must be a String[] whose first element is the JSON request.
        return startPolling((String[]) paramArrayOfParams);
    }

    @Override
    protected final void onCancelled() {
        cancelled = true;
    }

    @Override
    protected final void onProgressUpdate(Object[] paramArrayOfProgress) {
        TaskStatusResult[] taskStatus = (TaskStatusResult[]) paramArrayOfProgress;
        logTaskStatus(taskStatus);
    }

    @Override
    protected final void onPostExecute(Object paramResult) {

        TaskStatusResult result = (TaskStatusResult) paramResult;
        String.format("taskStatusResult: %s", result != null ? result.toString() : "null");
        super.finish(false);
    }

    /**
     * Rebuilt on every successful status response with the current task type, then attached to
     * each event posted for that response.
     */
    private TaskInfo currentTask;

    public PollTask(boolean quitAfterLogin){
        this.quitAfterLogin = quitAfterLogin;
    }
 /**
     * 此方法实现了轮训机制的具体业务逻辑
     * @patam url轮询地址  @patam headers网络请求头信息  @patam paramInt三次尝试机会
     *
     */
    private TaskStatusResult pollStatus(String url, Map<String, String> headers, int paramInt) throws InterruptedException {

        // Check order matters: a stop takes priority over a spent budget, and cancellation is
        // checked both before and after each request.
        while (true) {
            /**
             * 若PollBaseTask轮询基类中停止任务boolean值为true，
             * 则停止轮询   反之，在cancelled不为真时不断调用轮询方法来实现
             * 轮询功能
             */

            if (stopped) {
                super.finish(true);
                return null;
            }

            // paramInt is the retry budget. It starts at 3, so three null or non-200 responses in
            // a row bring it to 0 and the loop ends with a network error.
            if (paramInt <= 0) {
                break;
            }

            if (cancelled) {
                super.finish(false);
                return null;
            }

            TaskStatusResult taskStatusResult;
            try{
                //请求任务状态接口
                taskStatusResult = TaskStatusApi.queryTaskStatus(url,headers);
            }catch (Exception e){
                DfpLogger.error("PollTask#pollStatus",e);
                taskStatusResult = null;
            }

            if (cancelled) {
                super.finish(false);
                return null;
            }

            // Failed requests retry at once with no delay; only working updates sleep.
            if (taskStatusResult == null) {
                paramInt--;
                continue;
            }

            if (taskStatusResult.getCode() != 200) {
                // 网络请求可能出现错误，重试
                paramInt--;
                continue;
            }


            String.format("description=%s phase= %s progress=%s", taskStatusResult.getDescription(), taskStatusResult.getPhase(), taskStatusResult.getProgress());

            String taskType = SdkContext.getInstance().getParams().getTaskType();
            currentTask = new TaskInfo();
            currentTask.setTaskType(taskType);
            // Any of these three task types turns quitAfterLogin on for this poll and every later
            // one.
            if("taobao".equals(taskType) || "alipay".equals(taskType) || "jingdong".equals(taskType)){
                quitAfterLogin = true;
            }
            // With this flag set to "1", a phase change can end polling. If quitAfterLogin is
            // false, any phase other than LOGIN ends it. If it is true, only a phase other than
            // LOGIN and RECEIVE does, so RECEIVE keeps polling. Both events are posted before
            // returning.
            if("1".equals(SdkContext.getInstance().getParams().getQuitLoginDone())){//登录完成后允许退出当前界面

                if(!quitAfterLogin && !taskStatusResult.getPhase().equals("LOGIN")){
                    EventCenter.post(EventType.EVENT_CAN_LEAVE,true);
                    EventCenter.post(EventType.EVENT_QUIT_LOGIN_DONE);
                    return taskStatusResult;
                }
                if(!taskStatusResult.getPhase().equals("LOGIN")
                        && !taskStatusResult.getPhase().equals("RECEIVE")){
                    EventCenter.post(EventType.EVENT_CAN_LEAVE,true);
                    EventCenter.post(EventType.EVENT_QUIT_LOGIN_DONE);
                    return taskStatusResult;
                }
            }else if(!quitAfterLogin && !taskStatusResult.getPhase().equals("LOGIN")
                    || !taskStatusResult.getPhase().equals("LOGIN") && !taskStatusResult.getPhase().equals("RECEIVE")){
                // Without the flag, the same phase rules only post EVENT_CAN_LEAVE and polling
                // continues. In the condition, && binds tighter than ||.
                EventCenter.post(EventType.EVENT_CAN_LEAVE,true);
            }

            // The task counts as complete when the phase is DONE or finished equals 1. Status
            // DONE_FAIL selects the error event with code 0; any other status selects the success
            // event with code 1.
            if (taskStatusResult.getPhase().equals("DONE") || taskStatusResult.getFinished() == 1) {
                //完成状态
                if (taskStatusResult.getStatus().equals("DONE_FAIL")) {
                    FinishErrorEvent event = new FinishErrorEvent(0, getStatusMessage(taskStatusResult), currentTask,taskStatusResult);
                    EventCenter.post(EventType.EVENT_TASK_STATUS_FINISH_ERROR, event);
                    return taskStatusResult;
                }
                FinishSuccessEvent event = new FinishSuccessEvent(1, getStatusMessage(taskStatusResult), currentTask, taskStatusResult);
                EventCenter.post(EventType.EVENT_TASK_STATUS_FINISH_SUCCESS, event);
                return taskStatusResult;
            } else if(taskStatusResult.getStatus().equals("WAIT_CODE")){
                // A WAIT_CODE status ends polling without posting an event; the result goes on to
                // onPostExecute.
                return taskStatusResult;
            }
            else {
                //更新
                logTaskStatus(taskStatusResult);
                if (cancelled) {
                    super.finish(false);
                    return null;
                }


                // Progress is passed as text only when it is positive, so 45 becomes "45" and 0 or
                // less becomes null.
                WorkingEvent event = new WorkingEvent(0, new ProgressInfo(taskStatusResult.getDescription(), (taskStatusResult.getProgress() > 0) ? String.valueOf(taskStatusResult.getProgress()) : null), currentTask, taskStatusResult);

                EventCenter.post(EventType.EVENT_TASK_STATUS_WORKING, event);
                // Waits two seconds between working updates. An interrupt surfaces as
                // InterruptedException, which startPolling's generic handler catches.
                Thread.sleep(2000L);

                //重置轮询机制
                paramInt = 3;
                // The budget was reset to 3 just above, so retries count only consecutive failures
                // since the last working update.
                continue;
            }
        }
        // Reached only when the retry budget is spent.
        logError(new MoxieException("0", "网络错误,请稍后重试"));
        //结束轮询
        super.finish(false);

        return null;
    }
    /**
     * 获取json数据中 url和headers内容并开始轮询
     */
    private TaskStatusResult startPolling(String... paramVarArgs) {
        // Every error path records the failure with logError and returns null; only a call that
        // reaches pollStatus can return a result.
        MoxieException exception;

        if (paramVarArgs == null || paramVarArgs.length <= 0) {
            exception = new MoxieException("参数错误");
        } else {
            try {
                String jsonStr = paramVarArgs[0];

                JSONObject jsonObject = new JSONObject(jsonStr);

                String url = "";
                // A missing or empty url key is rejected through the MoxieException catch below.
                if (jsonObject.has("url")) {
                    url = jsonObject.getString("url");
                }

                if (TextUtils.isEmpty(url)) {
                    throw new MoxieException("无URL");
                }

                // Without a headers object, null is passed on to the status query.
                Map<String, String> headers = null;
                if (jsonObject.has("headers")) {
                    headers = new HashMap<String, String>();
                    JSONObject headerJson = jsonObject.getJSONObject("headers");
                    Iterator<String> ites = headerJson.keys();
                    while (ites.hasNext()) {
                        String key = ites.next();
                        // Each header value is read as a string.
                        headers.put(key, headerJson.getString(key));
                    }
                }
                return pollStatus(url, headers, 3);
            } catch (JSONException e) {
                exception = new MoxieException("参数解析错误");
            } catch (MoxieException e) {
                exception = e;
            } catch (Exception e) {
                // Other exceptions, including InterruptedException from pollStatus, are wrapped
                // with their message, logged here and returned as null.
                exception = new MoxieException(e.getMessage());
                logError(exception);
                return null;
            }
        }

        logError(exception);
        return null;
    }
    /**
     * Falls back from description to phase to the empty string, and never returns null: an empty
     * description with phase DONE gives "DONE".
     */
    private static String getStatusMessage(TaskStatusResult paramTaskStatusResult) {
        String msg = paramTaskStatusResult.getDescription();

        if (TextUtils.isEmpty(msg)) {
            msg = paramTaskStatusResult.getPhase();
        }

        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }

        return msg;
    }

    private void logError(MoxieException paramMoxieException) {
        String.format("code: %s, msg: %s", paramMoxieException.getCode(), paramMoxieException.getMessage());
    }

    private void logTaskStatus(TaskStatusResult... paramVarArgs) {
        if (paramVarArgs != null && paramVarArgs.length > 0 && paramVarArgs[0] != null) {
            String.format("taskStatusResult update: %s", paramVarArgs[0].toString());
        }
    }
}
