/*
 * Cycles through a list of strings in a TextSwitcher, sliding each new line up into place while
 * the old one slides out above, and reports clicks with the index of the shown string. A Handler
 * drives the cycle: message 0 shows the next string and reposts itself after switchInterval, and
 * message 1 removes the pending 0. setTextList copies the data and restarts from the first item.
 * Pending messages are cleared when the view is detached.
 */
package com.qualador.airent.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.qualador.airent.R;

import java.util.ArrayList;

public class VerticalTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Context context;
    private float textSize = 16;		//字体大小
    private int padding = 5;		//内边距
    private int textColor = Color.BLACK;	//字体颜色
    private int maxLines = 2;	//一次显示多少行
    private long switchInterval;	//切换的时间差
    private long animDuration;	//动画的时间
    private float density;	//屏幕密度
    private ArrayList<String> textList;	//用来显示的数据
    /**
     * -1 means nothing has been shown yet; each tick increments it and the shown item is
     * currentIndex modulo the list size.
     */
    private int currentIndex = -1;	//当前状态下的index
    private Handler handler;
    private OnItemClickListener itemClickListener;

    public VerticalTextView(Context context) {
        // Delegating to the two-argument constructor runs the attribute, animation and handler
        // setup for this path too.
        this(context, null);
        this.context = context;
    }

    /**
     * 也可以在xml里面进行设置
     */
    public VerticalTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<String>();	//实例化集合
        setAttribute(attrs);
        initAnimations();
        initHandler();
    }


    //获取属性
    private void setAttribute(AttributeSet attrs){
        density = context.getResources().getDisplayMetrics().density;

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalTextView);
        // Defaults apply when an attribute is absent: 16 for the size, black, 3000ms between
        // switches and 300ms per animation.
        textSize = a.getDimension(2, 16);
        textColor = a.getColor(1, Color.BLACK);
        switchInterval = a.getInteger(3, 3000);
        animDuration = a.getInteger(0, 300);
        a.recycle();

    }


    //初始化动画
    private void initAnimations(){
        // setFactory builds the switcher's child views through makeView straight away, so the
        // attributes must already be read.
        setFactory(this);
        // The new line starts animDuration pixels below and moves to 0; the old line moves from 0
        // to animDuration pixels above. With the default, that distance is 300px.
        TranslateAnimation translateAnimation0 = new TranslateAnimation(0, 0, animDuration, 0);
        translateAnimation0.setDuration(animDuration);
        translateAnimation0.setInterpolator(new AccelerateInterpolator());

        TranslateAnimation translateAnimation1 = new TranslateAnimation(0, 0, 0, -animDuration);
        translateAnimation1.setDuration(animDuration);
        translateAnimation1.setInterpolator(new AccelerateInterpolator());

        setInAnimation(translateAnimation0);
        setOutAnimation(translateAnimation1);
    }

    //定时切换
    private void initHandler(){
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // With an empty list nothing is shown, but the message is still reposted,
                        // so the timer keeps running.
                        if(textList.size() > 0){
                            currentIndex ++;
                            // For example, with 3 strings and currentIndex now 4, the text shown
                            // is item 4 % 3 = 1.
                            VerticalTextView.this.setText(textList.get(currentIndex % textList.size()));
                        }
                        handler.sendEmptyMessageDelayed(0, switchInterval);
                        break;
                    case 1:
                        handler.removeMessages(0);//暂停
                        break;
                }
            };
        };
    }

    //设置数据源
    public void setTextList(ArrayList<String> textList){
        // Items are copied into the view's own list, so later changes to the caller's list do not
        // affect what is shown.
        this.textList.clear();
        if(textList != null&& textList.size() > 0){
            this.textList.addAll(textList);//加载数据源
        }
        // Resetting to -1 and sending 0 at once shows item 0 immediately. Removing pending 0s
        // first keeps two timers from running together.
        currentIndex = -1;
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setMaxLines(1);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        // The dimension attribute is in pixels while TextView.setTextSize(float) takes scaled
        // units; for example, 32px at density 2 gives 16.
        textView.setTextSize(textSize / density);
        textView.setClickable(true);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a first item has been shown or when the list is empty.
                if(itemClickListener != null && textList.size() > 0 && currentIndex != -1){
                    itemClickListener.onItemClick(currentIndex % textList.size());
                }
            }
        });
        return textView;
    }

    /**
     * 点击事件
     */
    public void setOnItemClickListener(OnItemClickListener itemClick){
        this.itemClickListener = itemClick;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Drops every pending switch, so the reposting loop stops when the view leaves the
            // window.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
