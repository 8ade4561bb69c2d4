package com.alipay.deviceid.module.x;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: the
 * subclass builds its content in a() when it is made, and a(anchor) shows it under the anchor.
 */
public abstract class BasePopup
{

    private final Context context;

    private final PopupWindow window;

    public BasePopup(Context context)
    {
        this.context = context;
        window = new PopupWindow(a(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
    }

    public abstract View a();

    public void a(View anchor)
    {
        window.showAsDropDown(anchor);
    }

    /** Dismisses the popup. */
    public void dismiss()
    {
        window.dismiss();
    }

    /** Sets the colour drawn behind the popup's content (0: transparent). */
    public void setBackgroundColor(int color)
    {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    protected View inflate(int layoutId)
    {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public Context h()
    {
        return context;
    }
}
