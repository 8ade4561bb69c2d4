/*
 * Activity that receives WeChat Pay results. The intent is handed to the api from WeChatManager,
 * which calls onResp. onResp turns a pay-type response into a PayResult and posts it through
 * PayResultNotifier. The activity finishes after every response, whatever its type.
 */
package com.qualador.airent.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualador.commonlib.utils.ActivityHelper;
import com.qualador.httplib.utils.LogUtils;
import com.alipay.deviceid.module.binding.EventKeys;
import com.alipay.deviceid.module.binding.PayResultNotifier;
import com.alipay.deviceid.module.binding.WeChatManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.lorrotix.pay.entity.PayCode;
import com.lorrotix.pay.entity.PayResult;
import com.lorrotix.pay.entity.PayType;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Set in onCreate before the first handleIntent; onNewIntent relies on it.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.init(this);
        api = WeChatManager.Companion.getInstance().getApi();
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the delivery being handled when the instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored; only responses matter here.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.log("onWxPayFinish, errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResult payResult = new PayResult();
            payResult.setPayType(PayType.WEIXIN);
            // The raw code is kept as text, for example -2 becomes "-2", alongside the mapped
            // PayCode.
            payResult.setOriginCode(resp.errCode + "");
            payResult.setPaySource(EventKeys.defaultSource);
            // -2 maps to cancelled, -1 to failed and 0 to success; any other code becomes ERROR
            // with a generic message.
            switch (resp.errCode) {
                case -2:
                    payResult.setCode(PayCode.CANCLE);
                    payResult.setMsg("微信支付取消");
                    break;
                case -1:
                    payResult.setCode(PayCode.FAILED);
                    payResult.setMsg("微信支付失败");
                    break;
                case 0:
                    payResult.setCode(PayCode.SUCCESS);
                    payResult.setMsg("微信支付成功");
                    break;
                default:
                    payResult.setCode(PayCode.ERROR);
                    payResult.setMsg("微信支付出错");
                    break;
            }
            PayResultNotifier.post(this, payResult);
        }
        // Outside the type check, so non-pay responses also close the activity.
        finish();
    }
}
