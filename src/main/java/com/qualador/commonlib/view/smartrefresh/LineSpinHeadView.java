/*
 * Provides a pull-to-refresh header for the SmartRefresh layout, made of a single centred spinner
 * image. The spinner is hidden while the user is still pulling and appears once the pull passes
 * the release point. It spins from the moment refreshing starts and stops when the layout reports
 * that the refresh has finished. Several other header callbacks are left empty, so drag progress
 * and theme colours have no effect.
 */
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
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * 刷新转轮样式
 */

public class LineSpinHeadView extends LinearLayout implements RefreshHeader {

    private ImageView spinImage;
    private ProgressDrawable spinDrawable;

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
     * Builds the header in code: a centred square image sized by the qb_px_20 dimension. Its
     * drawable is the library's ProgressDrawable, which onStartAnimator and onFinish start and
     * stop.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        spinImage = new ImageView(context);
        spinDrawable = new ProgressDrawable();
        spinImage.setImageDrawable(spinDrawable);
        int headSize = context.getResources().getDimensionPixelOffset(R.dimen.qb_px_20);
        addView(spinImage, headSize, headSize);
    }

    /**
     * Theme colours passed in by the refresh layout are ignored.
     */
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
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down with the content as it is pulled, rather than
        // staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Starts spinDrawable; the next method stops it.
        spinDrawable.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        spinDrawable.stop();
        // The returned 500 is the number of milliseconds the layout keeps the header shown after
        // finishing before it rebounds.
        return 500;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }


    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int oldState, int newState) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only three states are handled: None and PullDownToRefresh hide the spinner, and
        // ReleaseToRefresh shows it. Any other state, including refreshing, leaves the visibility
        // as it was, so after a release the spinner stays visible while refreshing.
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
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

}
