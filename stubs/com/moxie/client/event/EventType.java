// Stand-in for the Moxie SDK's EventType: the task events posted through EventCenter.
package com.moxie.client.event;

public enum EventType {
    EVENT_CAN_LEAVE,
    EVENT_QUIT_LOGIN_DONE,
    EVENT_TASK_STATUS_WORKING,
    EVENT_TASK_STATUS_FINISH_SUCCESS,
    EVENT_TASK_STATUS_FINISH_ERROR
}
