package com.alipay.deviceid.module.binding;

import android.content.Context;

import com.qualador.airent.aidl.interfaces.AidlHandler;
import com.qualador.airent.aidl.interfaces.ResultCallback;
import com.qualador.commonlib.utils.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限方法注册表
 *
 * 登记需要权限的方法处理器：只有以权限方式（服务类型 2）调用时才会执行
 */
public class PermissionRegistry {

    private Context context;
    private HashMap<String, AidlHandler> handlers = new HashMap<>();

    public PermissionRegistry(Context context) {
        this.context = context;
        handlers.put(tokenHandler.getServiceName(), tokenHandler);
    }

    /**
     * 返回主进程保存的登录 token（未登录时为空字符串）
     */
    private final AidlHandler tokenHandler = new AidlHandler() {
        @Override
        public void execute(Context context, Map params, ResultCallback resultCallback) {
            if (resultCallback != null) {
                resultCallback.onResult(1, getServiceName(), UserPrefs.getToken());
            }
        }

        @Override
        public String getServiceName() {
            return "getToken";
        }
    };

    /**
     * 获取所有权限方法处理器
     */
    public HashMap<String, AidlHandler> getHandlers() {
        return handlers;
    }
}
