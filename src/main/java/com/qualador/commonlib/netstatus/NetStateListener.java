package com.qualador.commonlib.netstatus;

/**
 * 类名：NetStateListener<p>
 * 描述：网络状态改变监听器，用于注册监听网络状态的改变<p>
 *
 */
public class NetStateListener {

    /**
     * 网络已连接
     */
    public void onConnected(NetUtils.NetType type){};

    /**
     * 网络已断开
     */
    public void onDisconnected(){};

}
