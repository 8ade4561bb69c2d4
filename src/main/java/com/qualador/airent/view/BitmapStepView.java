/*
 * Draws a horizontal row of numbered step circles, with a caption under each circle and a bitmap
 * marker centred between each pair of neighbouring circles. Paints and fixed sizes are prepared
 * once in the constructor. onLayout then works out the spacing between circle centres from the
 * laid-out width and the caption list, and onDraw walks the list using that spacing. setTextList
 * stores the list and requests a new layout, so the spacing is recomputed before the next draw.
 * Width is forced to the screen width; height comes from the circle size, the caption gap and the
 * font metrics unless an exact height is given.
 */
package com.qualador.airent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.commonlib.utils.DeviceUtils;

import java.util.ArrayList;

public class BitmapStepView extends View {

    private Paint circlePaint; //绘制圆形

    private Paint contourPaint; //绘制圆圈

    private Paint textPaint; //绘制圆圈下文字
    private Paint numberPaint; //绘制数字

    private Paint linePaint; //绘制线

    private int circleBgColorId = R.color.white;// 圆形背景色

    private int lineColorId = R.color.line_stepView;//线条的颜色

    private int textSize = 12; //文字大小

    private int textColorId = R.color.text_default; //文字颜色

    private ArrayList<String> textList; //文字数组

    /**
     * Overwritten with 20dp in initSizes, so this initial 0 is never used for drawing.
     */
    private int intervalHeight = 0; //文字到线的间隔

    /**
     * Field initializers run after the super constructor has returned, so getContext() already
     * returns the context here.
     */
    private final int minHeight = DeviceUtils.dpToPx(getContext(),68f);//控件最小高度

    private float circleRadius = DeviceUtils.dpToPx(getContext(),10f);//圆的半径

    private float stepSpacing = 0; //步长

    /**
     * Half the pixel width of the first caption only; it is the left inset of the first circle
     * centre and the right inset of the last.
     */
    private float halfTextWidth;

    private int viewWidth;
    private int viewHeight;

    /**
     * Pixel height of the bounds of the digit "1" under numberPaint, used to centre each step
     * number inside its circle.
     */
    private int textHeight;//数字的高度
    /**
     * Distance the caption font can reach below its baseline; added to the wrap_content height so
     * the captions are not cut off.
     */
    private int fontBottom;

    private Bitmap stepBitmap;
    private int bitmapWidth;
    private int bitmapHeight;

    public BitmapStepView(Context context) {
        this(context,null);
    }

    public BitmapStepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public BitmapStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The list is created before any layout pass, so onLayout and onDraw see an empty list rather
     * than null until setTextList is called.
     */
    private void init() {
        textList = new ArrayList<>();

        initPaints();
        // Must run after initPaints, because it measures text with numberPaint and textPaint.
        initSizes();
    }

    private void initSizes(){
        intervalHeight = DeviceUtils.dpToPx(getContext(),20f);

        Rect rect = new Rect();
        numberPaint.getTextBounds("1",0,"1".length(),rect);
        textHeight = rect.bottom - rect.top;
        fontBottom = (int) textPaint.getFontMetrics().bottom;

        // Decoded once and reused on every draw; its size is cached so the marker can be centred
        // on the gap between circles.
        stepBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.buzhou);
        bitmapWidth = stepBitmap.getWidth();
        bitmapHeight = stepBitmap.getHeight();
    }

    private void initPaints() {

        circlePaint = new Paint();
        // The fill and the outline both start in the circle background colour, so the outline
        // blends into the fill until setContourColor changes it.
        circlePaint.setColor(getResources().getColor(circleBgColorId));
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        contourPaint = new Paint();
        contourPaint.setColor(getResources().getColor(circleBgColorId));
        contourPaint.setStyle(Paint.Style.STROKE);//设置空心
        contourPaint.setAntiAlias(true);
        contourPaint.setStrokeWidth(DeviceUtils.dpToPx(getContext(),0.5f));
        contourPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(textColorId));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // textSize is in dp; for example, 12 becomes 24px on a density-2 screen.
        textPaint.setTextSize(DeviceUtils.dpToPx(getContext(), textSize));


        numberPaint = new Paint();
        numberPaint.setStyle(Paint.Style.FILL);
        numberPaint.setAntiAlias(true);
        numberPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        numberPaint.setColor(getResources().getColor(textColorId));
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextSize(DeviceUtils.dpToPx(getContext(), textSize));

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(lineColorId));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(1f);
    }

    /**
     * These setters take a colour resource id, not a colour value; the id is resolved through
     * getResources().getColor and seen on the next draw.
     */
    public void setLineColor(int color){
        linePaint.setColor(getResources().getColor(color));
    }

    public void setNumColor(int color){
        numberPaint.setColor(getResources().getColor(color));
    }

    public void setContourColor(int color){
        contourPaint.setColor(getResources().getColor(color));
    }

    public void setCircleColor(int color){
        circlePaint.setColor(getResources().getColor(color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The parent's width spec is ignored; the view always takes the full screen width.
        int[] p = DeviceUtils.getScreenSize(getContext());
        int width = p[0];//屏幕宽度
        int height = 0;
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // For example, with a 20px radius, a 40px gap, no top padding and fontBottom 7, the
            // height is 40 + 40 + 0 + 7 = 87; this branch does not raise it to minHeight.
            height = (int) (circleRadius*2 + intervalHeight +getPaddingTop())+fontBottom;
        } else {
            height = heightSize;

            // An exact height below minHeight is raised to it.
            if (height < minHeight){
                height = minHeight;
            }
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();

        int realWidth = viewWidth - getPaddingLeft() - getPaddingRight();

        // With no captions, halfTextWidth and stepSpacing keep their earlier values.
        if (textList.isEmpty()) {
            return;
        }
        String str = textList.get(0);
        halfTextWidth = textPaint.measureText(str)/2;
        float gap = realWidth - halfTextWidth *2 ;//水平剩余间距
        int size = textList.size();
        // For example, with 1000px of usable width, a 100px-wide first caption and 4 steps: gap =
        // 900 and spacing = 300. The centres then sit at 50, 350, 650 and 950 past the left
        // padding.
        stepSpacing = gap/(size-1);//获取中间间隔间距
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The circles touch the top padding edge; the markers are centred on the same y.
        float cy = circleRadius + getPaddingTop() ;//圆心y坐标

        float lineY = circleRadius + getPaddingTop();

        //第一个圆心x坐标
        float cx = halfTextWidth + getPaddingLeft() ;

        int len = textList.size();
        for (int i = 0; i < len; i++) {
            //绘制文字
            textPaint.setColor(getResources().getColor(textColorId));
            textPaint.setTextSize(DeviceUtils.dpToPx(getContext(), textSize));
            // The caption baseline sits intervalHeight below the bottom of the circles.
            canvas.drawText(textList.get(i), cx, circleRadius * 2 + intervalHeight + getPaddingTop(), textPaint);

            canvas.drawCircle(cx,cy,circleRadius,circlePaint);//绘制圆形

            // The same circle is drawn a second time as a stroke, which outlines the filled circle
            // with contourPaint.
            canvas.drawCircle(cx,cy,circleRadius,contourPaint);//绘制圆圈

            // This reduces to cy + textHeight/2, putting the baseline half a digit below the
            // centre. For example, cy 20 and textHeight 16 give 28.
            float numY = (cy*2-textHeight)/2+textHeight;
            canvas.drawText(i+1+"",cx,numY,numberPaint);

            Log.e("BitmapStepView","textList.size():"+textList.size());
            // Only the gaps between circles get a marker, so n steps draw n-1 bitmaps.
            if (i < textList.size()-1){
                // The bitmap is centred on the midpoint between this centre and the next, at cx +
                // stepSpacing/2, and vertically on lineY.
                canvas.drawBitmap(stepBitmap, cx+stepSpacing/2 - bitmapWidth/2,
                        lineY-bitmapHeight/2, null);
            }

            cx += stepSpacing;

        }
    }

    /**
     * 获得数据源
     */
    public ArrayList<String> getTextList() {
        return textList;
    }

    /**
     * 设置文字集合
     */
    public void setTextList(ArrayList<String> textList) {
        // The caller's list object itself is kept, so later changes to it show up in later layouts
        // and draws.
        this.textList = textList;
        requestLayout();
    }

    /**
     * 获得圆形半径
     */
    public float getCircleRadius() {
        return circleRadius;
    }

    /**
     * 设置圆的半径
     */
    public void setCircleRadius(float circleRadius) {
        // Only stores the value; it is read again by the next measure and draw.
        this.circleRadius = circleRadius;
    }

    /**
     * 获得圆背景色
     */
    public int getCircleBgColorId() {
        return circleBgColorId;
    }

    /**
     * 设置圆形的默认背景色
     */
    public void setCircleBgColorId(int circleBgColorId) {
        // Unlike setTextColorId, this updates the paint immediately as well as the field.
        this.circleBgColorId = circleBgColorId;
        circlePaint.setColor(getResources().getColor(circleBgColorId));
    }

    /**
     * 获得文字颜色
     */
    public int getTextColorId() {
        return textColorId;
    }

    /**
     * 设置文字颜色
     */
    public void setTextColorId(int textColor) {
        this.textColorId = textColor;
    }

    /**
     * 获得文字大小
     */
    public int getTextSize() {
        return textSize;
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 获得线和文字间距离
     */
    public int getIntervalHeight() {
        return intervalHeight;
    }

    /**
     * 设置线和文本间距离
     */
    public void setIntervalHeight(int intervalHeight) {
        this.intervalHeight = intervalHeight;
    }
}
