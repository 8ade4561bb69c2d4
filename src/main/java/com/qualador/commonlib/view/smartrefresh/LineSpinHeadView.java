package com.qualador.commonlib.view.smartrefresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualador.commonlib.R;
import com.alipay.deviceid.module.binding.afs;
import com.alipay.deviceid.module.binding.afu;
import com.alipay.deviceid.module.binding.afv;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.b;
import com.scwang.smartrefresh.layout.internal.c;

/**
 * 刷新转轮样式
 */

public class LineSpinHeadView extends LinearLayout implements afs {

    private ImageView spinImage;
    private c spinDrawable;

    public LineSpinHeadView(Context context) {
        super(context);
        initView(context);
    }

    public LineSpinHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LineSpinHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Spinner image of fixed square size, centred in the header.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        spinImage = new ImageView(context);
        spinDrawable = new c();
        spinImage.setImageDrawable(spinDrawable);
        int headSize = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_20);
        addView(spinImage, headSize, headSize);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public b getSpinnerStyle() {
        return b.a;
    }

    @Override
    public void b(@NonNull afv refreshLayout, int height, int maxDragHeight) {
        // Starts spinDrawable; the same start() call is repeated in the next method.
        spinDrawable.start();
    }

    @Override
    public int a(@NonNull afv refreshLayout, boolean success) {
        spinDrawable.start();
        // This value is returned unchanged whatever success is.
        return 500;
    }

    @Override
    public void a(@NonNull afu kernel, int height, int extendHeight) {

    }


    @Override
    public void a(@NonNull afv refreshLayout, int oldState, int newState) {

    }

    @Override
    public void a(@NonNull afv refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The image is shown only from ReleaseToRefresh on; None and PullDownToRefresh hide it,
        // and other states leave visibility as it is.
        switch (newState) {
            case None:
                spinImage.setVisibility(GONE);
                break;
            case PullDownToRefresh:
                spinImage.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                spinImage.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void a(float percent, int offset, int height) {

    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public boolean a() {
        return false;
    }

}
