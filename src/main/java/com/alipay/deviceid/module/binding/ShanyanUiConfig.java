package com.alipay.deviceid.module.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 闪验授权页的界面配置：导航栏、logo、号码、slogan、登录按钮、隐私协议、loading 与自定义控件。
 * Builder 的每个 set 记下一项，build() 之后只读。
 */
public class ShanyanUiConfig extends ShanYanUIConfig {

    private final Map<String, Object> values;
    private final List<View> customViews;

    private ShanyanUiConfig(Builder builder) {
        this.values = Collections.unmodifiableMap(new HashMap<>(builder.values));
        this.customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    /** 配置项的值，未设置时为 null，如 get("loginButtonText")。 */
    public Object get(String key) {
        return values.get(key);
    }

    public List<View> getCustomViews() {
        return customViews;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();

        private Builder set(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setNavHidden(boolean hidden) { return set("navHidden", hidden); }
        public Builder setNavColor(int color) { return set("navColor", color); }
        public Builder setNavText(String text) { return set("navText", text); }
        public Builder setNavTextSize(int size) { return set("navTextSize", size); }
        public Builder setNavReturnWidth(int width) { return set("navReturnWidth", width); }
        public Builder setNavReturnOffsetX(int offsetX) { return set("navReturnOffsetX", offsetX); }
        public Builder setNavReturnHeight(int height) { return set("navReturnHeight", height); }
        public Builder setNavBackground(Drawable background) { return set("navBackground", background); }
        public Builder setNavTransparent(boolean transparent) { return set("navTransparent", transparent); }
        public Builder setNavElevation(float elevation) { return set("navElevation", elevation); }
        public Builder setNavReturnImage(Drawable image) { return set("navReturnImage", image); }
        public Builder setNavReturnHidden(boolean hidden) { return set("navReturnHidden", hidden); }
        public Builder setLogoHidden(boolean hidden) { return set("logoHidden", hidden); }
        public Builder setLogoImage(Drawable image) { return set("logoImage", image); }
        public Builder setLogoOffsetY(int offsetY) { return set("logoOffsetY", offsetY); }
        public Builder setLogoSize(int size) { return set("logoSize", size); }
        public Builder setNumberOffsetY(int offsetY) { return set("numberOffsetY", offsetY); }
        public Builder setNumberColor(int color) { return set("numberColor", color); }
        public Builder setCarrierOffsetY(int offsetY) { return set("carrierOffsetY", offsetY); }
        public Builder setNumberTextSize(int size) { return set("numberTextSize", size); }
        public Builder setNumberBold(boolean bold) { return set("numberBold", bold); }
        public Builder setSloganHidden(boolean hidden) { return set("sloganHidden", hidden); }
        public Builder setSloganColor(int color) { return set("sloganColor", color); }
        public Builder setSloganTextSize(int size) { return set("sloganTextSize", size); }
        public Builder setSloganOffsetY(int offsetY) { return set("sloganOffsetY", offsetY); }
        public Builder setLoginButtonText(String text) { return set("loginButtonText", text); }
        public Builder setLoginButtonTextColor(int color) { return set("loginButtonTextColor", color); }
        public Builder setLoginButtonBackground(Drawable background) { return set("loginButtonBackground", background); }
        public Builder setLoginButtonTextSize(int size) { return set("loginButtonTextSize", size); }
        public Builder setLoginButtonHeight(int height) { return set("loginButtonHeight", height); }
        public Builder setLoginButtonOffsetY(int offsetY) { return set("loginButtonOffsetY", offsetY); }
        public Builder setLoginButtonWidth(int width) { return set("loginButtonWidth", width); }
        public Builder setFirstPrivacy(String name, String url) { return set("firstPrivacy", new String[]{name, url}); }
        public Builder setSecondPrivacy(String name, String url) { return set("secondPrivacy", new String[]{name, url}); }
        public Builder setPrivacyColors(int baseColor, int linkColor) { return set("privacyColors", new int[]{baseColor, linkColor}); }
        public Builder setPrivacyTextSize(int size) { return set("privacyTextSize", size); }
        public Builder setPrivacyText(String before, String and1, String and2, String and3, String after) {
            return set("privacyText", new String[]{before, and1, and2, and3, after});
        }
        public Builder setPrivacyOffsetBottomY(int offsetY) { return set("privacyOffsetBottomY", offsetY); }
        public Builder setCheckBoxHidden(boolean hidden) { return set("checkBoxHidden", hidden); }
        public Builder setCheckBoxSize(int size) { return set("checkBoxSize", size); }
        public Builder setPrivacyChecked(boolean checked) { return set("privacyChecked", checked); }
        public Builder setLoadingView(View loadingView) { return set("loadingView", loadingView); }

        /** 自定义控件加在授权页上；clickListener 为 null 时控件自己处理点击。 */
        public Builder addCustomView(View view, boolean finishOnClick, boolean landscape, View.OnClickListener clickListener) {
            if (clickListener != null) {
                view.setOnClickListener(clickListener);
            }
            customViews.add(view);
            return this;
        }

        public ShanyanUiConfig build() {
            return new ShanyanUiConfig(this);
        }
    }
}
