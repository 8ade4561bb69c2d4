/*
 * Routes remote method calls by name to handlers held in two registries, which each dispatcher
 * builds for itself. The service type decides which registries are consulted and whether both may
 * run. Handlers report through the supplied callback, and dispatch adds an error result when no
 * handler matches the name or when the name needs the permission type.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;

import com.qualador.airent.aidl.interfaces.AidlError;
import com.qualador.airent.aidl.interfaces.ResultCallback;
import com.qualador.httplib.utils.LogUtils;

import java.util.Map;

/**
 * 方法分发器
 * 
 * 根据服务类型和方法名调度到相应的处理器
 */
public class MethodDispatcher {

    private MethodRegistry methodRegistry;
    private PermissionRegistry permissionRegistry;
    private Context context;
    /**
     * Single shared instance; it is volatile so the double-checked lock in getInstance publishes a
     * fully built dispatcher.
     */
    private static volatile MethodDispatcher instance;

    private MethodDispatcher(Context context) {
        this.context = context;
        this.methodRegistry = new MethodRegistry(context);
        this.permissionRegistry = new PermissionRegistry(context);
    }

    /**
     * 获取方法分发器实例
     */
    public static MethodDispatcher getInstance(Context context) {
        // Only the first caller's context is stored; contexts passed in later calls are ignored.
        if (instance == null) {
            synchronized (MethodDispatcher.class) {
                if (instance == null) {
                    instance = new MethodDispatcher(context);
                }
            }
        }
        return instance;
    }

    /**
     * 分发方法调用
     *
     * @param serviceType 服务类型 (1=普通方法, 2=权限方法)
     * @param method 方法名
     * @param params 参数
     * @param callback 回调
     */
    public void dispatch(int serviceType, String method, Map params, ResultCallback callback) {
        boolean methodFlag = true;
        switch (serviceType) {
            // 普通方法
            case 1:
                // Type 1 runs only handlers from methodRegistry, and none for a name that
                // permissionRegistry also holds. A name found in either counts as handled.
                if (methodRegistry.getHandlers().get(method) != null && permissionRegistry.getHandlers().get(method) == null) {
                    methodRegistry.getHandlers().get(method).execute(context, params, callback);
                } else if (permissionRegistry.getHandlers().get(method) == null) {
                    methodFlag = false;
                }

                // A type 1 call to a name in permissionRegistry reports -1001 only, once.
                if (permissionRegistry.getHandlers().get(method) != null) {
                    callback.onResult(0, method, new AidlError(-1001, "方法权限不够"));
                }
                break;

            // 权限方法
            case 2:
                // Type 2 runs the methodRegistry handler and then the permissionRegistry handler
                // with the same callback, so a name held in both registries executes twice.
                boolean serviceFlag = false;
                if (methodRegistry.getHandlers().get(method) != null) {
                    serviceFlag = true;
                    methodRegistry.getHandlers().get(method).execute(context, params, callback);
                }

                if (permissionRegistry.getHandlers().get(method) != null) {
                    permissionRegistry.getHandlers().get(method).execute(context, params, callback);
                } else {
                    // With no permission handler, the call counts as handled only if the
                    // methodRegistry handler ran.
                    methodFlag = serviceFlag;
                }
                break;

            default:
                methodFlag = false;
                break;
        }

        LogUtils.log("methodFlag=" + methodFlag);
        // Reached when neither registry matched for this type, or when the type was neither 1 nor
        // 2; the caller then gets a -1000 result.
        if (!methodFlag) {
            callback.onResult(0, method, new AidlError(-1000, "方法找不到"));
        }
    }
}
