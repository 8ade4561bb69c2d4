/*
 * Shows a list of strings one line at a time, swapping the line every stillTime milliseconds with
 * a slide-up animation. Attributes are read before the view factory is installed because makeView
 * uses the text size and color. After startScrolling, the Handler drives a self-reposting message
 * 0. Clicks report the index of the last string set. Detaching clears all pending messages, so
 * scrolling stays stopped until startScrolling is called again.
 */
package com.qualador.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.qualador.commonlib.R;

import java.util.ArrayList;

/**
 * @description 垂直滚动播放控件
 */
public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private Context context;
    private float textSize = 16;
    private int padding = 5;
    private float density;
    private long stillTime;
    private long animTime;
    private int textColor = Color.BLACK;
    private Handler handler;
    /**
     * Scrolling state, set to 3 once scrolling starts
     */
    private int state = 2;
    private ArrayList<String> textList;
    private int currentIndex = -1;//当前数据索引
    private OnItemClickListener onItemClickListener;//点击回调

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.textList = new ArrayList<>();
        setAttribute(attrs);
        initAnimations();
        initHandler();
    }

    public VerticalTextView(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * Reads the styled attributes, falling back to size 16, black, a 3000 ms still time and a 300
     * ms animation time when an attribute is absent.
     */
    private void setAttribute(AttributeSet attrs) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.VerticalTextView);
        textSize = ta.getDimension(R.styleable.VerticalTextView_textSize, 16);
        textColor = ta.getColor(R.styleable.VerticalTextView_textColor,
                Color.BLACK);
        stillTime = ta.getInteger(R.styleable.VerticalTextView_textStillTine,
                3000);
        animTime = ta.getInteger(R.styleable.VerticalTextView_animTime, 300);
        ta.recycle();
    }

    /**
     * setFactory makes the switcher's child TextViews at once through makeView, which is why
     * setAttribute has to run before this.
     */
    private void initAnimations() {
        setFactory(this);
        // The entering text starts animTime pixels below its place and the leaving text ends
        // animTime pixels above it, so with the default 300 both move 300 px in 300 ms.
        Animation anim = new TranslateAnimation(0.0f, 0.0f, animTime, 0.0f);
        anim.setDuration(animTime);
        anim.setInterpolator(new AccelerateInterpolator());

        Animation animOut = new TranslateAnimation(0.0f, 0.0f, 0.0f, -animTime);
        animOut.setDuration(animTime);
        animOut.setInterpolator(new AccelerateInterpolator());

        setInAnimation(anim);
        setOutAnimation(animOut);
    }

    private void initHandler() {
        // Message 0 shows the next string when the list is non-empty and in every case posts
        // itself again after stillTime, so an empty list keeps ticking without changing the text;
        // message 1 cancels the pending advance.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (textList.size() > 0) {
                            currentIndex++;
                            // Example with three strings: currentIndex 0, 1, 2, 3 shows items 0,
                            // 1, 2, 0.
                            setText(textList.get(currentIndex % textList.size()));
                        }
                        handler.sendEmptyMessageDelayed(0, stillTime);
                        break;
                    case 1:
                        handler.removeMessages(0);
                        break;
                }
            }
        };
    }

    /**
     * 设置展示的内容
     */
    public void setTextList(ArrayList<String> textList) {
        // The caller's elements are copied into the internal list, so later changes to the
        // caller's list are not seen. currentIndex goes back to -1 so the next tick shows the
        // first string, without starting or stopping the timer.
        this.textList.clear();
        if (textList != null && textList.size() > 0)
            this.textList.addAll(textList);
        currentIndex = -1;
    }

    public void startScrolling() {
        if (textList.size() > 0) {
            state = 3;
            // Each call restarts the single self-reposting chain of message 0.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * creat a textView for TextSwitcher
     */
    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setMaxLines(1);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        // setTextSize takes sp, so the pixel size is divided by density: 32 px at density 2.0
        // becomes 16, the same as a 16dp attribute.
        t.setTextSize(textSize / density);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // currentIndex -1 means nothing has been set since the last setTextList, so such
                // clicks are ignored.
                if (onItemClickListener != null && textList.size() > 0 && currentIndex != -1)
                    onItemClickListener.onItemClick(currentIndex % textList.size());
            }

        });
        return t;
    }

    //item点击回调
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 设置item点击回调
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
