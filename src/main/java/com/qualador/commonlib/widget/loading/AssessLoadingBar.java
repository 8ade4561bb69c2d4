/*
 * Draws a circular progress gauge in layers: a ring of tick marks, a background circle, a
 * clockwise arc starting at 12 o'clock, a bitmap dot at the end of the arc, the number in the
 * middle and a "%" sign. The constructors feed XML attributes or defaults through the public
 * setters. setProgress and setProgressAngle keep the arc angle and the center digits in step, then
 * invalidate. onDraw moves the origin to the padded center, then calls each draw method in turn
 * with one shared TextPaint. Before drawing, each draw method first resets that paint's style and
 * stroke width.
 */
package com.qualador.commonlib.widget.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.qualador.commonlib.R;

/**
 * des:评估过程动画
 */
public class AssessLoadingBar extends View {

    /**
     * 是否指示表盘线
     */
    private boolean showDial = true;

    /**
     * 表盘指示线宽度
     */
    private float dialWidth;

    /**
     * 表盘指示线长度
     */
    private float dialHeight;

    /**
     * 表盘指示线条数
     */
    private int dialCount;

    /**
     * 表盘指示线颜色
     */
    private int dialColor;

    /**
     * 表盘指示线与进度条间隔
     */
    private float dialGap;

    /**
     * 进度条半径
     */
    private float progressRadius;

    /**
     * 背景圈宽度
     */
    private float progressBgSize;

    /**
     * 背景圈颜色
     */
    private int progressBgColor;

    /**
     * 进度条宽度
     */
    private float progressSize;

    /**
     * 进度条颜色
     */
    private int progressColor;

    /**
     * 是否显示进度点，使用圆点图片资源
     */
    private boolean showProgressPoint = true;

    /**
     * 圆点图片
     */
    private Bitmap progressPointBitmap;

    /**
     * 圆点图片资源Id
     */
    private int progressPointDrawableId;

    /**
     * 是否显示进度中央文字
     */
    private boolean showCenterText = true;

    /**
     * 中央文字大小
     */
    private float centerTextSize = 100;

    /**
     * 中央文字颜色
     */
    private int centerTextColor = 20;

    /**
     * 中央文字内容
     */
    private String centerText = "0";

    /**
     * 是否显示百分比符号
     */
    private boolean showPercent = true;

    /**
     * 百分比符号大小
     */
    private float percentSize;

    /**
     * 百分比符号颜色
     */
    private int percentColor;

    /**
     * 当前的角度
     */
    private float progressAngle = 0.0F;

    /**
     * One paint serves every layer (strokes, the bitmap and both texts), and its settings carry
     * over from one draw method to the next.
     */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 抗锯齿处理
     */
    private final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * 进度圓的範圍
     */
    private final RectF progressRect = new RectF();

    /**
     * 进度条中间的文字的范围
     */
    private final Rect textBounds = new Rect();

    /**
     * Vertical offset that centers the number on the origin. A value of 0 means it has not been
     * measured yet; drawCenterText fills it on its first run, and drawPercent reuses it.
     */
    private float textBaseline = 0.0F;

    public AssessLoadingBar(Context context) {
        super(context);
        // Every constructor ends in initAttributes, so all state is set before the first draw.
        initAttributes(context, null);
    }

    public AssessLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public AssessLoadingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * xml属性赋值
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Centered alignment means drawText at x = 0 puts the middle of the text on the gauge
        // center.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.density = getResources().getDisplayMetrics().density;

        float density = getResources().getDisplayMetrics().density;

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AssessLoadingBar);

        boolean showDial = ta.getBoolean(R.styleable.AssessLoadingBar_isShoDial, true);
        // The dimension defaults are given in dp and multiplied by density to get pixels; for
        // example, 6 dp at density 2 is 12 px.
        float dialWidth = ta.getDimension(R.styleable.AssessLoadingBar_abDialWidth, 1 * density);
        float dialHeight = ta.getDimension(R.styleable.AssessLoadingBar_abDialHeight, 6 * density);
        int dialColor = ta.getColor(R.styleable.AssessLoadingBar_abDialColor, 0xff12a392);
        int dialCount = ta.getInteger(R.styleable.AssessLoadingBar_abDialCount, 40);
        float dialGap = ta.getDimension(R.styleable.AssessLoadingBar_abDialGap, 8 * density);

        float progressRadius = ta.getDimension(R.styleable.AssessLoadingBar_abProgressRadius, 100 * density);
        float progressBgSize = ta.getDimension(R.styleable.AssessLoadingBar_abProgressBgSize, 4 * density);
        int progressBgColor = ta.getColor(R.styleable.AssessLoadingBar_abProgressBgColor, 0xff12a392);
        float progressSize = ta.getDimension(R.styleable.AssessLoadingBar_abProgressSize, 5 * density);
        int progressColor = ta.getColor(R.styleable.AssessLoadingBar_abProgressColor, 0xffffffff);

        boolean showProgressPoint = ta.getBoolean(R.styleable.AssessLoadingBar_isShowProgressPoint, true);
        int progressPointDrawableId = ta.getResourceId(R.styleable.AssessLoadingBar_abProgressPointDrawableId, R.mipmap.ic_assess_progress_point);

        // This raw value only reaches the view through setProgress, which clamps it and also
        // writes the center digits.
        int progress = ta.getInteger(R.styleable.AssessLoadingBar_abProgress, 0);

        boolean showCenterText = ta.getBoolean(R.styleable.AssessLoadingBar_isShowCenterText, true);
        float centerTextSize = ta.getDimension(R.styleable.AssessLoadingBar_abCenterTextSize, 28 * density);
        int centerTextColor = ta.getColor(R.styleable.AssessLoadingBar_abCenterTextColor, 0xffffffff);
        String centerText = ta.getString(R.styleable.AssessLoadingBar_abCenterText);
        boolean showPercent = ta.getBoolean(R.styleable.AssessLoadingBar_isShowPercent, true);
        float percentSize = ta.getDimension(R.styleable.AssessLoadingBar_abPercentSize, 20 * density);
        int percentColor = ta.getColor(R.styleable.AssessLoadingBar_abPercentColor, 0xffffffff);

        // Recycled only after every attribute has been copied into a local variable.
        ta.recycle();

        setShowDial(showDial);
        setDialWidth(dialWidth);
        setDialHeight(dialHeight);
        setDialColor(dialColor);
        setDialCount(dialCount);
        setDialGap(dialGap);

        setProgressRadius(progressRadius);
        setProgressBgSize(progressBgSize);
        setProgressBgColor(progressBgColor);
        setProgressSize(progressSize);
        setProgressColor(progressColor);

        setShowProgressPoint(showProgressPoint);
        setProgressPointDrawableId(progressPointDrawableId);
        setProgress(progress);

        setShowCenterText(showCenterText);
        setCenterTextSize(centerTextSize);
        setCenterTextColor(centerTextColor);
        // This runs after setProgress, so XML text replaces the digits. Without abCenterText the
        // digits from setProgress stay.
        if (centerText != null) {
            setCenterText(centerText);
        }
        // setShowPercent reads showCenterText, so it must run after setShowCenterText; turning off
        // the number also turns off the % sign.
        setShowPercent(showPercent);
        setPercentSize(percentSize);
        setPercentColor(percentColor);
    }

    ////////////////////////////////////////////////////////////////////
    ///----------------------------view回调----------------------------
    ////////////////////////////////////////////////////////////////////

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The outer save/restore limits the center translation to this view's drawing.
        canvas.save();

        // Order matters because later layers paint over earlier ones: ticks first, then
        // background, arc and dot, then both texts.
        translateToCenter(canvas);
        drawDial(canvas);

        drawProgressBg(canvas);
        drawProgress(canvas);
        drawProgressPoint(canvas);

        drawCenterText(canvas);

        drawPercent(canvas);

        canvas.restore();
    }

    ////////////////////////////////////////////////////////////////////
    ///-----------------------移动画布,画布中心为view的中心------------------
    ////////////////////////////////////////////////////////////////////

    protected void translateToCenter(Canvas canvas) {
        // The filter adds anti-aliasing and bitmap filtering to every draw, including the rotated
        // dot bitmap.
        canvas.setDrawFilter(drawFilter);
        int paddStar = getPaddingStart();
        int paddingTop = getPaddingTop();
        int paddEnd = getPaddingEnd();
        int paddBottom = getPaddingBottom();

        // Moves the origin to the middle of the area inside the padding. For example, width 300
        // with start padding 20 and end padding 40 gives x = 20 + 240 * 0.5 = 140. All later
        // coordinates are relative to this point.
        canvas.translate(paddStar + (getMeasuredWidth() - paddStar - paddEnd) * 0.5f, paddingTop + (getMeasuredHeight() - paddingTop - paddBottom) * 0.5f);
    }

    /**
     * 画进度条外层的分割线
     */
    protected void drawDial(Canvas canvas) {
        if (!showDial) {
            return;
        }

        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setShader(null);
        canvas.save();
        canvas.rotate(0);

        float strokeRadius = dialWidth * 0.5f;
        textPaint.setStrokeWidth(dialWidth);
        textPaint.setColor(dialColor);

        // Integer division: with 40 ticks each step is 9 degrees. Each pass draws one tick on the
        // positive x axis and then rotates the canvas by this step.
        float angleWnd = 360 / dialCount;
        for (int i = 0; i <= dialCount; i++) {
            if (dialHeight > 0 && dialWidth > 0) {
                // Each tick lies radially outside the ring. Its ends are pulled in by half the
                // stroke width so the round caps stay within dialHeight; with the defaults (100,
                // 8, 6 and 1 dp) it runs from 108.5 to 113.5 dp.
                canvas.drawLine(progressRadius + dialGap + dialHeight - strokeRadius, 0, progressRadius + dialGap + strokeRadius, 0, textPaint);
            }
            canvas.rotate(angleWnd);
        }
        canvas.restore();
    }

    /**
     * 进度条背景框
     */
    protected void drawProgressBg(Canvas canvas) {
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);

        // The stroke is twice progressBgSize and the rect is inset by progressBgSize. Because the
        // stroke is centered on the rect, it covers from progressRadius minus twice the size out
        // to exactly progressRadius.
        textPaint.setStrokeWidth(progressBgSize * 2);
        textPaint.setColor(progressBgColor);

        progressRect.set(-progressRadius + progressBgSize, -progressRadius + progressBgSize,
                progressRadius - progressBgSize, progressRadius - progressBgSize);

        canvas.save();
        canvas.drawArc(progressRect, 0, 360, false, textPaint);
        canvas.restore();
    }

    /**
     * 画进度条
     */
    protected void drawProgress(Canvas canvas) {
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);

        // The same inset rule applies, so the arc's outer edge also ends at progressRadius.
        textPaint.setStrokeWidth(progressSize * 2);
        textPaint.setColor(progressColor);

        progressRect.set(-progressRadius + progressSize, -progressRadius + progressSize,
                progressRadius - progressSize, progressRadius - progressSize);

        canvas.save();
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise by progressAngle; 90 degrees
        // ends at 3 o'clock.
        canvas.drawArc(progressRect, -90, progressAngle, false, textPaint);
        canvas.restore();
    }

    /**
     * 进度条当前位置的圆点
     */
    protected void drawProgressPoint(Canvas canvas) {
        if (!showProgressPoint || progressPointBitmap == null) {
            return;
        }
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint.setStrokeWidth(progressSize);

        canvas.save();
        // Rotating by -90 and then by progressAngle points the positive x axis at the end of the
        // arc, matching the start point used by drawArc.
        canvas.rotate(-90);
        canvas.rotate(progressAngle);

        float realLeft = dialGap + dialHeight + progressSize;
        float realtop = dialGap + dialHeight;
        // The bitmap's top-left corner comes from the tick and stroke sizes, not from the bitmap's
        // own size. With the defaults it sits at (81, -14) dp in the rotated frame.
        canvas.drawBitmap(progressPointBitmap, progressRadius - realLeft, -realtop, textPaint);
        canvas.restore();
    }

    /**
     * 进度条内中间部分的文本内容
     */
    protected void drawCenterText(Canvas canvas) {
        if (!showCenterText) {
            return;
        }

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setShader(null);
        textPaint.setStrokeWidth(0);

        textPaint.setTextSize(centerTextSize);
        textPaint.setColor(centerTextColor);

        // These bounds only matter on the first draw, when the baseline below is still unset.
        textPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);

        // Measured once and then kept, so later changes to the text or its size reuse the first
        // value. For example, bounds with top -40 and bottom 0 give height 40 and baseline 20,
        // which spans the glyphs from -20 to 20 around the center.
        if (textBaseline == 0) {
            textBaseline = textBounds.height() * 0.5f - textBounds.bottom;
        }
        canvas.save();
        canvas.drawText(centerText, 0, textBaseline, textPaint);
        canvas.restore();
    }

    /**
     * 百分比符号
     */
    protected void drawPercent(Canvas canvas) {
        if (!showPercent) {
            return;
        }

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setShader(null);
        textPaint.setStrokeWidth(0);

        textPaint.setTextSize(percentSize);
        textPaint.setColor(percentColor);

        canvas.save();
        // Estimates half the width of the number as a quarter of the text size per character, then
        // centers the % to the right of it. For example, size 28 and "25" give 14, and adding half
        // of a percent size of 20 gives x = 24.
        float percentTextOffset = centerTextSize * centerText.length() / 4f;
        canvas.drawText("%", percentTextOffset + percentSize / 2, textBaseline, textPaint);
        canvas.restore();
    }

    ////////////////////////////////////////////////////////////////////
    ///----------------------设置布局,属性-----------------------------
    ////////////////////////////////////////////////////////////////////

    /**
     * 设置进度值,范围[0,100]
     */
    public void setProgress(int progress) {
        // Only values above 100 are clamped. The angle is 3.6 degrees per percent, so 25 gives 90
        // degrees and the text "25".
        if (progress > 100) {
            progress = 100;
        }
        progressAngle = 3.6f * progress;
        centerText = String.valueOf(progress);
        invalidate();
    }

    /**
     * 设置进度值,角度,范围为[0,360]
     */
    public void setProgressAngle(float progressAngle) {
        if (progressAngle > 360) {
            progressAngle = 360;
        }
        this.progressAngle = progressAngle;
        // The reverse of setProgress: 90 degrees gives round(25.0) = 25, and 200 gives
        // round(55.56) = 56.
        centerText = String.valueOf(Math.round(progressAngle / 3.6));
        invalidate();
    }

    /**
     * This and the setters below only store their value without calling invalidate, so a change
     * first shows on the next redraw, such as one triggered by setProgress.
     */
    public void setShowDial(boolean showDial) {
        this.showDial = showDial;
    }

    public void setDialWidth(float dialWidth) {
        this.dialWidth = dialWidth;
    }

    public void setDialHeight(float dialHeight) {
        this.dialHeight = dialHeight;
    }

    public void setDialCount(int dialCount) {
        this.dialCount = dialCount;
    }

    public void setDialColor(int dialColor) {
        this.dialColor = dialColor;
    }

    public void setDialGap(float dialGap) {
        this.dialGap = dialGap;
    }

    public void setProgressRadius(float progressRadius) {
        this.progressRadius = progressRadius;
    }

    public void setProgressBgSize(float progressBgSize) {
        this.progressBgSize = progressBgSize;
    }

    public void setProgressBgColor(int progressBgColor) {
        this.progressBgColor = progressBgColor;
    }

    public void setProgressSize(float progressSize) {
        this.progressSize = progressSize;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setShowProgressPoint(boolean showProgressPoint) {
        this.showProgressPoint = showProgressPoint;
    }

    public void setProgressPointDrawableId(int progressPointDrawableId) {
        this.progressPointDrawableId = progressPointDrawableId;
        // Decoded once here and kept. drawProgressPoint skips the dot while this is null, for
        // example when the resource cannot be decoded as a bitmap.
        this.progressPointBitmap = BitmapFactory.decodeResource(getResources(), this.progressPointDrawableId);
    }

    public void setShowCenterText(boolean showCenterText) {
        this.showCenterText = showCenterText;
    }

    public void setCenterTextSize(float centerTextSize) {
        this.centerTextSize = centerTextSize;
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
    }

    public void setCenterText(String centerText) {
        // null becomes an empty string, so the length() calls in drawCenterText and drawPercent
        // always get a string.
        this.centerText = (null == centerText) ? "" : centerText;
    }

    public void setShowPercent(boolean showPercent) {
        // The result is fixed at call time, so a later setShowCenterText(true) does not bring the
        // % sign back.
        this.showPercent = showCenterText && showPercent;
    }

    public void setPercentSize(float percentSize) {
        this.percentSize = percentSize;
    }

    public void setPercentColor(int percentColor) {
        this.percentColor = percentColor;
    }
}
