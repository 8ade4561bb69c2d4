/*
 * Clickable text span that draws its text in a fixed color. On click it records a tracking event
 * and routes to the in-app browser page, passing the url and title. For a url that is not http or
 * https a click does nothing, and no tracking call is made.
 */
package com.qualador.airent.util;

import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.URLUtil;

import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.util.router.RoutePaths;

public class AgreementSpan extends ClickableSpan {
    private final String eventName;
    private final String title;

    private final String url;
    private final int color;

    public AgreementSpan(String url, String eventName, String title, @ColorInt int color) {
        this.eventName = eventName;
        this.title = title;
        this.url = url;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        if (URLUtil.isNetworkUrl(url)) {
            TrackingUtils.instance.track("Agreement", eventName);
            BrowserActivity.getRouter().build(RoutePaths.ACTIVITY_PAGE)
                    .withString("url", url)
                    .withString("title", title).navigation();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        //设置超链接的颜色
        ds.setColor(color);
    }
}
