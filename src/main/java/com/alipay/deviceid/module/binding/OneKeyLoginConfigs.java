/*
 * Builds the UI configuration for a one-key login page that shows the device's number, and wires
 * the alternative login buttons on it. buildOneKeyLoginConfig loads the drawables and inflates two
 * views: a full-screen loading view that starts hidden, and a bottom-centered layout of other
 * login options. It lets bindOtherLoginListeners size and hook up that layout, then passes
 * everything to the builder with fixed offsets, sizes, colors and texts. The loginType and fund
 * given to it are captured by the click listeners and forwarded to LoginFlowHelper when the user
 * picks another login method.
 */
package com.alipay.deviceid.module.binding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.StaticPageHolder;
import com.lorrotix.loginflow.R;
import com.lorrotix.loginflow.utils.helper.LoginFlowHelper;

public class OneKeyLoginConfigs {

    /**
     * Every call inflates new views from the given context and creates new listeners.
     * StaticPageHolder.staticPage must already be set, because the privacy links read its fields;
     * if it is null, a NullPointerException is thrown.
     */
    public static ShanyanUiConfig buildOneKeyLoginConfig(Context context, final int loginType, final String fund) {
        Drawable appLogo = context.getResources().getDrawable(R.mipmap.login_logo);
        Drawable mBtnLogin = context.getResources().getDrawable(R.drawable.login_bg_round_red_4);
        // Loading a color resource as a drawable gives a plain white fill for the navigation
        // background.
        Drawable phoneNumBackground = context.getResources().getDrawable(R.color.white);
        Drawable mNavcolor = context.getResources().getDrawable(R.drawable.udesk_survy_cancle);

        //自定义loading
        RelativeLayout loadingLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.login_chuanglan_loading_config, null);
        RelativeLayout.LayoutParams loadingLayoutLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingLayout.setLayoutParams(loadingLayoutLp);
        // Starts GONE and is handed to the builder through setLoadingView.
        loadingLayout.setVisibility(View.GONE);

        //自定义其他登录方式界面
        RelativeLayout otherLoginLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.login_chuanglang_other_login_config, null);
        RelativeLayout.LayoutParams otherLoginLayoutLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The other-login layout is centered horizontally and pinned to the parent's bottom.
        otherLoginLayoutLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLoginLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherLoginLayout.setLayoutParams(otherLoginLayoutLp);
        // Sizes and listeners are applied before the layout is passed to addCustomView.
        bindOtherLoginListeners(context, otherLoginLayout, loginType, fund);


        // The texts are the login button label, two privacy link labels and the privacy prefix. A
        // login text color of -1 is 0xFFFFFFFF, opaque white. Each privacy URL joins MmUrlConfig's
        // base URL with a path from StaticPageHolder.staticPage. Button width example: if pxToDp
        // gives 360 for the screen's first dimension, the button is 328 wide.
        return new ShanyanUiConfig.Builder()
                .setNavHidden(false)
                .setNavColor(Color.parseColor("#ffffff"))
                .setNavText("")
                .setNavTextSize(16)
                .setNavReturnWidth(16)
                .setNavReturnOffsetX(8)
                .setNavReturnHeight(16)
                .setNavBackground(phoneNumBackground)
                .setNavTransparent(false)
                .setNavElevation(0.0F)
                .setNavReturnImage(mNavcolor)
                .setNavReturnHidden(false)
                .setLogoHidden(false)
                .setLogoImage(appLogo)
                .setLogoOffsetY(130)
                .setLogoSize(40)
                .setNumberOffsetY(467)
                .setNumberColor(Color.parseColor("#333333"))
                .setCarrierOffsetY(427)
                .setNumberTextSize(20)
                .setNumberBold(true)
                .setSloganHidden(false)
                .setSloganColor(0xFF999999)
                .setSloganTextSize(12)
                .setSloganOffsetY(408)
                .setLoginButtonText("本机号码一键登录")
                .setLoginButtonTextColor(-1)
                .setLoginButtonBackground(mBtnLogin)
                .setLoginButtonTextSize(14)
                .setLoginButtonHeight(48)
                .setLoginButtonOffsetY(320)
                // button width: screen width in dp minus 32
                .setLoginButtonWidth(DeviceUtils.pxToDp(context,DeviceUtils.getScreenSize(context)[0]) - 32)
                .setFirstPrivacy("隐私政策", new MmUrlConfig().getBaseUrl() + StaticPageHolder.staticPage.registerTerms)
                .setSecondPrivacy("用户服务协议", new MmUrlConfig().getBaseUrl() + StaticPageHolder.staticPage.servicePolicy)
                .setPrivacyColors(Color.parseColor("#aaaaaa"), Color.parseColor("#00a699"))
                .setPrivacyTextSize(13)
                .setPrivacyText("登录即同意","","","","")
                .setPrivacyOffsetBottomY(24)
                .setCheckBoxHidden(true)
                .setCheckBoxSize(16)
                .setPrivacyChecked(false)
                .setLoadingView(loadingLayout)
                .addCustomView(otherLoginLayout, false, false, null)
                .build();
    }



    /**
     * Looks up views by id in the inflated layout, so it must contain fl_other_phone,
     * iv_alipay_login, iv_wechat_login, ll_other_login and view_placeholder; a missing one causes
     * a NullPointerException here.
     */
    private static void bindOtherLoginListeners(Context context, RelativeLayout otherLoginLayout, final int loginType, final String fund) {
        FrameLayout phoneLayout = (FrameLayout)otherLoginLayout.findViewById(R.id.fl_other_phone);
        ImageView zfbImg = (ImageView)otherLoginLayout.findViewById(R.id.iv_alipay_login);
        ImageView wxImg = (ImageView)otherLoginLayout.findViewById(R.id.iv_wechat_login);

        LinearLayout mLLOtherButton = (LinearLayout) otherLoginLayout.findViewById(R.id.ll_other_login);
        LinearLayout.LayoutParams lllayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row of other-login buttons gets a 60dp top margin, converted to pixels for this
        // device.
        lllayoutParams.setMargins(0, DeviceUtils.dpToPx(context,60.0F), 0, 0);
        mLLOtherButton.setLayoutParams(lllayoutParams);
        View mVieFullScreen = otherLoginLayout.findViewById(R.id.view_placeholder);
        LinearLayout.LayoutParams linParms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The placeholder's height is fixed at 145dp in pixels, overriding WRAP_CONTENT.
        linParms.height = DeviceUtils.dpToPx(context, 145.0F);
        mVieFullScreen.setLayoutParams(linParms);

        // The phone entry calls loginInPage.
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginFlowHelper.INSTANCE.loginInPage(loginType, fund, "shanyan");
            }
        });

        // iv_alipay_login calls loginInPageFallback.
        zfbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginFlowHelper.INSTANCE.loginInPageFallback(loginType, fund, "shanyan");
            }
        });

        // iv_wechat_login calls loginInPageOther; all three listeners pass the same loginType,
        // fund and source string.
        wxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginFlowHelper.INSTANCE.loginInPageOther(loginType, fund, "shanyan");
            }
        });
    }
}
