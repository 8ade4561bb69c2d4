// Stand-in for Alipay's ZIM SDK's ZIMCallback: receives the verification outcome; true when handled.
package com.alipay.mobile.security.zim.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
