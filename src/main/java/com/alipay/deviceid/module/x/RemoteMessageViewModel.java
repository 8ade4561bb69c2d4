package com.alipay.deviceid.module.x;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.util.AppUtils;
import com.qualador.airent.util.RequestTransformers;
import com.qualador.commonlib.utils.StringUtils;

import rx.functions.Action1;

/**
 * Asks the server whether the user is in a remote district and, if so, shows its message in a
 * banner that the dismiss command can hide. Nothing loads until loadMessage is called. It uses the
 * plain response transformer, with no progress dialog and no activity.
 */
public class RemoteMessageViewModel extends BaseViewModel {
    public ObservableField<String> message = new ObservableField<>("");
    public ObservableBoolean showRemoteMessage = new ObservableBoolean(false);

    public ConditionalActionImpl<View> dismissCommand = new ConditionalActionImpl<>(new Action1<View>() {
        @Override
        public void call(View view) {
            hideRemoteMessage(view);
        }

        public void hideRemoteMessage(View view) {
            showRemoteMessage.set(false);
        }
    });

    public void loadMessage() {
        getApi().getRemoteDistrict()
                .compose(RequestTransformers.INSTANCE.responseTransformer())
                .subscribe(json -> handleMessage(json), AppUtils::reportError);
    }

    private void handleMessage(JSONObject json) {
        if (json != null) {
            String msg = json.getString("message");
            boolean isRemote = json.getBooleanValue("is_remote");
            // Both conditions are needed. A remote flag with an empty message, or a message
            // without the flag, hides the banner, and a null response leaves it unchanged. The old
            // message text stays set while the banner is hidden.
            if (isRemote && StringUtils.isNotEmpty(msg)) {
                message.set(msg);
                showRemoteMessage.set(true);
            } else {
                showRemoteMessage.set(false);
            }
        }
    }
}
