// Stand-in for the Shanyan one-key login SDK's OneKeyLoginListener: the outcome of signing in on the
// carrier page (code 1000 with the token, or another code).
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
