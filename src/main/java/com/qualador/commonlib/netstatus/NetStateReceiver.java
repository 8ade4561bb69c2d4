/*
 * Listens for connectivity-change broadcasts and records, in static fields, whether the network is
 * up and what type it is. Each change is then pushed to the registered NetStateListener objects.
 * Because the state is static, isNetworkConnected reports the last broadcast seen by any instance.
 * It stays false until the first broadcast arrives.
 */
package com.qualador.commonlib.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.qualador.httplib.utils.LogUtils;

import java.util.ArrayList;

/**
 * 类名：NetStateReceiver<p>
 * 描述：网络状态监听器<p>
 *
 */
public class NetStateReceiver extends BroadcastReceiver {
    /**
     * Updated only while connected, so after a disconnect it still holds the last known type.
     */
    private static NetUtils.NetType netType; // 网络类型
    private static BroadcastReceiver receiver; // 网络状态广播接收器
    private static boolean connected; // 网络是否连接
    
    // 所有注册网络状态监听器集合
    private static ArrayList<NetStateListener> listeners = new ArrayList<>();
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Remembers the most recent receiving instance in the shared static field.
        receiver = this;
        
        // Other actions are ignored; only connectivity changes update the state and notify
        // listeners.
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (!NetUtils.isNetworkAvailable(context)) { // 检测网络状态
                LogUtils.log("<--- network disconnected --->");
                connected = false;
            } else {
                LogUtils.log("<--- network connected --->");
                
                connected = true;
                // 获取网络类型
                netType = NetUtils.getNetworkType(context);
            }
            
            // 通知监听器网络状态发生了变化
            notifyListeners();
        }
    }
    
    /**
     * 获取当前网络是否连接
     */
    public static boolean isNetworkConnected() {
        return connected;
    }
    
    /**
     * 通知所用监听器网络状态发生了变化
     */
    private void notifyListeners() {
        if (!listeners.isEmpty()) {
            // The size is read once before the loop, and null entries are skipped. Each listener
            // gets onConnected with the stored type or onDisconnected, depending on the flag just
            // set in onReceive.
            for (int i = 0, size = listeners.size(); i < size; i++) {
                // 获取监听器
                NetStateListener listener = listeners.get(i);
                
                if (listener != null) {
                    if (isNetworkConnected()) {
                        listener.onConnected(netType); // 当前网络为已连接
                    } else {
                        listener.onDisconnected(); // 当前网络为已断开
                    }
                }
            }
        }
    }
}
