/*
 * Handles invokeWeb calls that arrive over Binder. The JSON parameter string is parsed into a Map
 * and passed, together with the request name, to MethodDispatcher. Dispatcher results go back to
 * the caller as JSON through its WebAidlCallback. Any exception is printed and rethrown as an
 * IllegalStateException.
 */
package com.qualador.airent.aidl.mainpro;

import android.content.Context;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import com.qualador.airent.WebAidlCallback;
import com.qualador.airent.WebAidlInterface;
import com.qualador.airent.aidl.interfaces.ResultCallback;
import com.alipay.deviceid.module.binding.MethodDispatcher;
import com.google.gson.Gson;

import java.util.Map;

public class MainProAidlInterface extends WebAidlInterface.WebAidlInterfaceStub {

    private Context context;

    public MainProAidlInterface(Context context) {
        this.context = context;
    }

    @Override
    public void invokeWeb(int id, String webRequest, String webParams, WebAidlCallback callBack) throws RemoteException {
        Log.d("webli", String.format("MainProAidlInterface: 进程ID（%d）， WebView请求（%s）, 参数 （%s）", Process.myPid(), webRequest, webParams));
        try {
            dispatch(id, webRequest, new Gson().fromJson(webParams, Map.class), callBack);

            // eventBus requests are dispatched like any other request and are then also passed to
            // handleEventBus, which parses webParams a second time.
            if (webRequest.equals("eventBus")) {
                handleEventBus(id, webRequest, new Gson().fromJson(webParams, Map.class), callBack);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    /**
     * 分发请求
     */
    private void dispatch(int id, String webRequest, Map data, WebAidlCallback callBack) throws Exception {
        // Adapts the dispatcher's ResultCallback to the Binder callback. The result code goes into
        // onCallback's id argument, message is not forwarded, and only data is serialized.
        ResultCallback callback = (code, message, retData) -> sendResult(callBack, webRequest, code, message, retData);
        MethodDispatcher.getInstance(context).dispatch(id, webRequest, data, callback);
    }

    private static void sendResult(WebAidlCallback callBack, String webRequest, int code, String message, Object data) {

        if (callBack != null) {
            try {
                // Gson turns a null data into the string "null". A failing remote call, for
                // example when the caller's process has died, is only printed.
                callBack.onCallback(code,webRequest,new Gson().toJson(data));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void handleEventBus(int id, String webRequest, Map data, WebAidlCallback callBack) throws Exception {
        // 仅读取消息类型，暂未处理任何事件
        String messageType = data.get("messageType").toString();
        Gson gson = new Gson();
    }
}
