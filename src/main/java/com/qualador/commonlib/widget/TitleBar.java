/*
 * Wraps a shared title-bar layout by looking up, by id at construction, its back buttons, left and
 * right areas, right button, title, subtitle and centre area. The code here keeps the references
 * but adds no behaviour.
 */
package com.qualador.commonlib.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualador.commonlib.R;

/**
 * 统一的TitleBar
 */
@SuppressWarnings("unused")
public class TitleBar {
    private Activity activity;

    private Button backButton;
    private Button backTextButton;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private Button rightButton;
    private TextView titleText;
    private TextView subTitleText;
    private RelativeLayout centerLayout;
    private View titleBarView;


    public TitleBar(Activity activity, View titleBarView) {
        this.activity = activity;
        // Each lookup searches only inside the given view. An id absent from it leaves that field
        // null.
        this.bindViews(titleBarView);
    }

    private void bindViews(View titleView) {
        backButton = titleView.findViewById(R.id.back_btn);
        backTextButton = titleView.findViewById(R.id.back_btn_tx);
        leftLayout = titleView.findViewById(R.id.title_left);
        rightLayout = titleView.findViewById(R.id.title_right);
        rightButton = titleView.findViewById(R.id.right_btn);
        titleText = titleView.findViewById(R.id.title_txt);
        subTitleText = titleView.findViewById(R.id.sub_title_txt);
        centerLayout = titleView.findViewById(R.id.title_center);
        // This is the descendant with id title, not the passed view itself.
        titleBarView = titleView.findViewById(R.id.title);
    }

}
