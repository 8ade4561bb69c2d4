/*
 * Draws a horizontal row of numbered step circles joined by a straight line, with a caption under
 * each circle. Paints and sizes are set up in the constructor. onLayout derives the
 * centre-to-centre spacing from the available width and the caption list, and onDraw uses that
 * spacing to place the line, circles, numbers and captions. Replacing the caption list through
 * setTextList requests a new layout, so the spacing is recomputed before the next draw. The colour
 * setters change paints directly.
 */
package com.qualador.airent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.commonlib.utils.DeviceUtils;

import java.util.ArrayList;

public class StepView extends View {

    private Paint circlePaint; //绘制圆形

    private Paint contourPaint; //绘制圆圈

    private Paint textPaint; //绘制圆圈下文字
    private Paint numberPaint; //绘制数字

    private Paint linePaint; //绘制线

    private int circleBgColorId = R.color.bg_stepView;// 圆形背景色

    private int lineColorId = R.color.line_stepView;//线条的颜色

    private int textSize = 12; //文字大小

    private int textColorId = R.color.text_stepview; //文字颜色

    private ArrayList<String> textList; //文字数组

    /**
     * Replaced by 20dp in initSizes before any drawing.
     */
    private int intervalHeight = 0; //文字到线的间隔

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context at this point.
     */
    private final int minHeight = DeviceUtils.dpToPx(getContext(),68f);//控件最小高度

    private float circleRadius = DeviceUtils.dpToPx(getContext(),10f);//圆的半径

    private float stepSpacing = 0; //步长

    /**
     * Half the width of the first caption; it sets both the left inset of the first centre and the
     * right end of the connecting line.
     */
    private float halfTextWidth;

    private int viewWidth;
    private int viewHeight;

    /**
     * Measured from the bounds of "1" under textPaint, which has the same size as numberPaint by
     * default; used to centre the step numbers.
     */
    private int textHeight;//数字的高度

    public StepView(Context context) {
        this(context,null);
    }

    public StepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public StepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Starting with an empty list means layout and drawing find no steps, rather than null,
        // until setTextList is called.
        textList = new ArrayList<>();

        initPaints();
        // initSizes measures with textPaint, so it has to follow initPaints.
        initSizes();
    }

    private void initSizes(){
        intervalHeight = DeviceUtils.dpToPx(getContext(),20f);

        Rect rect = new Rect();
        textPaint.getTextBounds("1",0,"1".length(),rect);
        textHeight = rect.bottom - rect.top;
    }

    private void initPaints() {

        circlePaint = new Paint();
        // Fill and outline share the circle background colour by default, so the outline only
        // shows once setContourColor gives it another colour.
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
        // The text size is converted from dp to pixels; 12 becomes 36px at density 3.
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
     * Each setter takes a colour resource id and resolves it through getResources().getColor; the
     * new colour is seen on the next draw.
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

        int[] p = DeviceUtils.getScreenSize(getContext());
        int width = p[0];//屏幕宽度
        int height = 0;
        // For wrap_content and unspecified heights the view uses minHeight,
        // and an exact height smaller than minHeight is raised to it. The width is always the
        // screen width, whatever the parent asked for.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            height = minHeight;
        } else {
            height = heightSize;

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

        // Width between the left and right padding, over which the steps are spread.
        int realWidth = viewWidth - getPaddingLeft() - getPaddingRight();

        // With no captions, the spacing values from the previous layout stay in place.
        if (textList.isEmpty()) {
            return;
        }
        String str = textList.get(0);
        halfTextWidth = textPaint.measureText(str)/2;
        float gap = realWidth - halfTextWidth *2 ;//水平剩余间距
        int size = textList.size();
        // For example, 720px of usable width, a 60px first caption and 3 steps give gap = 660 and
        // spacing = 330. The centres fall at 30, 360 and 690 past the left padding.
        stepSpacing = gap/(size-1);//获取中间间隔间距
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The circles hang from the top padding edge, and the line runs through their centres.
        float cy = circleRadius + getPaddingTop() ;//圆心y坐标

        float lineY = circleRadius + getPaddingTop();

        //第一个圆心x坐标
        float cx = halfTextWidth + getPaddingLeft() ;

        //绘制线
        canvas.drawLine(cx, lineY,viewWidth - halfTextWidth-getPaddingRight(), lineY, linePaint);

        int len = textList.size();
        for (int i = 0; i < len; i++) {
            //绘制文字
            textPaint.setColor(getResources().getColor(textColorId));
            textPaint.setTextSize(DeviceUtils.dpToPx(getContext(), textSize));
            // The caption baseline sits intervalHeight below the bottom edge of the circles.
            canvas.drawText(textList.get(i), cx, circleRadius * 2 + intervalHeight + getPaddingTop(), textPaint);

            canvas.drawCircle(cx,cy,circleRadius,circlePaint);//绘制圆形

            // A second pass draws the outline stroke over the filled circle.
            canvas.drawCircle(cx,cy,circleRadius,contourPaint);//绘制圆圈

            // This equals cy + textHeight/2, so the digit's height is split evenly about the
            // centre. For example, cy 30 and textHeight 20 give a baseline of 40.
            float numY = (cy*2-textHeight)/2+textHeight;
            canvas.drawText(i+1+"",cx,numY,numberPaint);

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
        // The caller's list object is held directly, and requestLayout makes onLayout recompute
        // the spacing for the new count.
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
        // Only the field changes; it is used by the next measure and draw.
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
        this.circleBgColorId = circleBgColorId;
        // Both the field and the paint are updated, so the new fill colour is used on the next
        // draw.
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
