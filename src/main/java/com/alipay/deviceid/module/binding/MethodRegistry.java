/*
 * Keeps a map from names to handlers for remote method calls, filled at construction. It holds one
 * handler, which shows a toast with the message parameter.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.qualador.airent.aidl.interfaces.AidlHandler;
import com.qualador.airent.aidl.interfaces.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 方法注册表
 * 
 * 负责注册和管理方法的处理器
 */
public class MethodRegistry {

    private Context context;
    private HashMap<String, AidlHandler> handlers;

    public MethodRegistry(Context context) {
        this.context = context;
        initHandlers();
    }

    /**
     * 初始化所有方法处理器
     */
    private void initHandlers() {
        // Runs from the constructor after the field initializers, so showToastHandler below is
        // already assigned when it is registered.
        handlers = new HashMap<>();

        // 注册各种方法处理器
        registerHandler(showToastHandler);
    }

    /**
     * 显示Toast消息的处理器
     */
    private final AidlHandler showToastHandler = new AidlHandler() {
        @Override
        public void execute(Context context, Map params, ResultCallback resultCallback) {
            // Posts to the main looper, because a Toast must be shown from a thread with a looper
            // and the call may arrive on another thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A missing "message" key is shown as the text "null", and resultCallback is
                    // not called.
                    Toast.makeText(context.getApplicationContext(),
                                 String.valueOf(params.get("message")),
                                 Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public String getServiceName() {
            return "showToast";
        }
    };

    /**
     * 注册处理器
     */
    public void registerHandler(AidlHandler handler) {
        // Handlers are keyed by getServiceName, so registering a second handler with the same name
        // replaces the first.
        handlers.put(handler.getServiceName(), handler);
    }

    /**
     * 获取所有处理器
     */
    public HashMap<String, AidlHandler> getHandlers() {
        // Returns the live map, not a copy.
        return handlers;
    }
}
