/*
 * Hands out binders to a binder pool by integer code: code 1 yields a new MainProAidlInterface
 * built with the stored context, and any other code yields null.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.qualador.airent.IBinderPool;
import com.qualador.airent.aidl.mainpro.MainProAidlInterface;

/**
 * Binder服务提供者
 * 
 * 提供主进程服务接口
 */
public class BinderProvider {

    /**
     * 主进程服务Stub
     */
    public static class MainProServiceStub extends IBinderPool.BinderPoolStub {
        private Context context;

        public MainProServiceStub(Context context) {
            this.context = context;
        }

        @Override
        public IBinder queryBinder(int binderCode) throws RemoteException {
            // No binder is cached, so each query for code 1 creates a fresh instance.
            IBinder binder = null;
            switch (binderCode) {
                // 主进程服务
                case 1:
                    binder = new MainProAidlInterface(context);
                    break;
            }
            return binder;
        }
    }
}
