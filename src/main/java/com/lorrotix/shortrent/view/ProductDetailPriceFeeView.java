/*
 * Draws a line chart of fee against rental days, with a draggable marker that picks a day and
 * shows its price in an inflated bubble. setData copies a FeeRegion into axis label lists, the two
 * axis maxima and the sorted day keys. onLayout derives the left margin and plot width from the
 * measured label text. onDraw paints labels, grid, curves and marker in a fixed order, because
 * each step stores coordinates (plotHeight, topOffset, plotCorner, lastX/lastY) that later steps
 * read. Touches map x back to a day key, update the selection and redraw; an optional second-kill
 * curve is drawn on top and restyles the bubble.
 */
package com.lorrotix.shortrent.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.commonlib.utils.EventTracker;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.lorrotix.shortrent.R;
import com.lorrotix.shortrent.model.product.FeeRegion;
import com.lorrotix.shortrent.model.product.ValueItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

/**
 * Description: 费用随租期变化的曲线图，可拖动选择租期
 */
public class ProductDetailPriceFeeView extends FrameLayout {

    /**
     * While this is null, touches are ignored and no curve is drawn.
     */
    private FeeRegion feeRegion = null;

    /**
     * Index 0 holds the y unit text, followed by the y-axis values reversed so the largest comes
     * first and is drawn at the top.
     */
    private ArrayList<String> yLabels = new ArrayList<>();
    private ArrayList<Integer> xLabels = new ArrayList<>();
    /**
     * Keys of the main value map, which is a TreeMap, so they are ascending. Both curves walk
     * these keys, so a second-kill day missing from the main map is never plotted.
     */
    private ArrayList<Integer> xKeys = null;
    //折线路径
    private Path linePath = new Path();
    /**
     * Closed outline under the main curve that gets the gradient fill; the two kill paths are the
     * second-kill counterparts.
     */
    private Path fillPath = new Path();
    private Path killLinePath = new Path();
    private Path killFillPath = new Path();
    private Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect unitBounds = new Rect();
    private Rect dayUnitBounds = new Rect();
    /**
     * Running baseline for the y labels; drawYLabels resets it and advances it on every draw.
     */
    private int baseline = 0;
    /**
     * Baseline for the x labels, placed so the text's descent ends at the view's bottom edge.
     */
    private int labelY = 0;
    /**
     * x of day 0: the measured label width plus the qb_px_8 dimension, set in onLayout.
     */
    private int leftMargin = 0;
    /**
     * Baseline of the largest y value label; fillPoint adds textAscent / 2, so a fee equal to yMax
     * lands on that label's tick line.
     */
    private int topOffset = 0;
    /**
     * Despite the names, lastX and lastY hold the first point of the curve drawn most recently.
     * selectPrice rejects touches left of lastX, and the gradients start at lastY.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Scratch points: point0 is the current key and point1 to point3 are up to three keys after
     * it.
     */
    private PointF point0 = new PointF();
    private PointF point1 = new PointF();
    private PointF point2 = new PointF();
    private PointF point3 = new PointF();
    private int textSize;
    private int smallTextSize;
    private int bottomMargin;
    private int strokeWidth;
    private int spacing;
    //最后一个X坐标的画格线的点
    private Point plotCorner = new Point();
    //控件宽度
    private int viewWidth = 0;
    //控件高度
    private int viewHeight = 0;
    //实际绘制的宽度
    private float plotWidth = 0f;
    //实际绘制的高度
    private float plotHeight = 0f;

    /**
     * Spacing of the seven grid lines, plotWidth / 6, so the seventh line falls on the plot's
     * right edge.
     */
    private float gridStep = 0f;

    /**
     * Day mapped to the plot's right edge; it stays 0 until setData receives a non-empty x axis.
     */
    private Integer xMax = 0;
    /**
     * A fee equal to this value maps to the top value label's line.
     */
    private Integer yMax = 0;
    private Resources resources;

    //填充区渐变色
    private int[] gradientColors = new int[]{0x4affdfbb, 0xff8800};
    private Bitmap indicatorBitmap;
    /**
     * x pixel of the marker. 0 means none chosen yet, and drawGrid then moves it to the plot's
     * right edge.
     */
    private int selectedX = 0;
    /**
     * These change only when a touch rounds to a key present in the map, so positions between keys
     * keep the previous price.
     */
    private ValueItem selectedItem = null;
    private ValueItem selectedKillItem = null;

    private View killLayout;
    private AppCompatImageView leftArrow;
    private AppCompatImageView rightArrow;
    private TextView priceText;
    /**
     * Read in onLayout; drawIndicator uses it to decide on which side of the marker line the
     * bubble fits.
     */
    private int indicatorWidth;
    private View indicatorView;
    /**
     * Font ascent at the normal text size. It is negative, so adding half of it moves a y up
     * toward the middle of the text.
     */
    private float textAscent;
    /**
     * Set only by setData when second kill is supported and its map has entries; it switches
     * colours and adds the second curve.
     */
    private boolean hasSecondKill = false;

    private LinearLayout rootLayout;

    private AppCompatImageView leftKillArrow;
    private AppCompatImageView rightKillArrow;
    private TextView killPriceText;


    public ProductDetailPriceFeeView(@NonNull Context context) {
        this(context, null);
    }

    public ProductDetailPriceFeeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ProductDetailPriceFeeView(@NonNull Context context, @Nullable AttributeSet attrs, int defaultStyleAttr) {
        super(context, attrs, defaultStyleAttr);
        // The child views must exist before drawing or setData, because updateStyle and
        // drawIndicator use them directly.
        inflateViews();
        initDimens();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both down and move reposition the marker at the finger's x; only down is reported to the
        // event tracker.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                EventTracker.INSTANCE.trackCategoryEvent("ProductDetails", "srDragTheTick");
                selectPrice((int) event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                selectPrice((int) event.getX());
                break;
            default:
                break;
        }
        //设置ture的时候自行处理事件，父view就得不到通知
        return true;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches from reaching the bubble child, so dragging
        // across the bubble still moves the marker.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only stored here; the sizes derived from them are computed in onLayout.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These use unitBounds as last measured by initPaints, so a measurement changed by setData
        // takes effect at the next layout pass.
        baseline = unitBounds.height() - unitBounds.bottom;
        labelY = viewHeight - unitBounds.bottom;
        leftMargin = unitBounds.width() + resources.getDimensionPixelOffset(R.dimen.qb_px_8);
        // Room is left for the day unit and the qb_px_16 dimension on the right. Example: width
        // 720 with a margin of 48, a gap of 16 and a unit width of 24 gives a plotWidth of 632 and
        // a gridStep of about 105.3.
        plotWidth = viewWidth - leftMargin
                - resources.getDimensionPixelOffset(R.dimen.qb_px_16)
                - dayUnitBounds.width();
        gridStep = plotWidth / 6f;
        // Read after super.onLayout so that the child has been measured.
        indicatorWidth = indicatorView.getMeasuredWidth();
    }

    private void initDimens() {
        resources = getResources();
        textSize = resources.getDimensionPixelOffset(R.dimen.qb_px_12);
        smallTextSize = resources.getDimensionPixelOffset(R.dimen.qb_px_10);
        bottomMargin = resources.getDimensionPixelOffset(R.dimen.qb_px_8);
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.qb_px_4);
        spacing = resources.getDimensionPixelOffset(R.dimen.qb_px_3);
        // Marker bitmap drawn at the top of the marker line; its size offsets the line and the
        // bubble.
        indicatorBitmap = BitmapFactory.decodeResource(resources,
                R.mipmap.shortrent_icon_circle);


        // Must follow the size reads above, since it sets and measures text with textSize and
        // smallTextSize.
        initPaints();

    }

    private void inflateViews() {
        indicatorView = LayoutInflater.from(getContext())
                .inflate(R.layout.shortrent_layout_price_indicator, this, false);
        leftArrow = (AppCompatImageView) indicatorView.findViewById(R.id.iv_left);
        rightArrow = (AppCompatImageView) indicatorView.findViewById(R.id.iv_right);
        priceText = (TextView) indicatorView.findViewById(R.id.tv);
        leftKillArrow = (AppCompatImageView) indicatorView.findViewById(R.id.iv_left_kill);
        rightKillArrow = (AppCompatImageView) indicatorView.findViewById(R.id.iv_right_kill);
        killPriceText = (TextView) indicatorView.findViewById(R.id.tv_kill);
        killLayout = indicatorView.findViewById(R.id.ll_kill);

        rootLayout = (LinearLayout) indicatorView.findViewById(R.id.ll_root);
        addView(indicatorView);
    }

    private void initPaints() {
        textPaint.setTextSize(textSize);
        textPaint.setColor(resources.getColor(R.color.text_hint_2));
        String yLabel = "(元)";

        // The top value label (yLabels index 1) is measured instead of the unit when it is at
        // least as long, so its width sets the left margin. Before setData the list is empty, and
        // the unit string is measured.
        if (ListUtils.isNotEmpty(yLabels) && yLabels.size() > 1) {
            String temp = yLabels.get(1);
            if (StringUtils.isNotEmpty(temp) && temp
                    .length() >= yLabel.length()) {
                yLabel = temp;
            }
        }

        textPaint.getTextBounds(yLabel, 0, yLabel.length(), unitBounds);
        baseline = unitBounds.height() - unitBounds.bottom;
        // 文字基线的修正值
        textAscent = textPaint.getFontMetrics().ascent;
        String xLabel = "(天)";

        // textPaint is left at the small size, so drawXLabels and drawYLabels set the size
        // themselves each time.
        textPaint.setTextSize(smallTextSize);
        textPaint.getTextBounds(xLabel, 0, xLabel.length(), dayUnitBounds);
        gridPaint.setColor(resources.getColor(R.color.line));
        gridPaint.setStrokeWidth(1f);


        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    private void updateStyle() {
        // With a second-kill price, the main price gets muted colours and the kill row is shown;
        // otherwise the main price is highlighted and the kill row is hidden.
        if (hasSecondKill) {
            leftArrow.setImageResource(R.mipmap.shortrent_triangle_1);
            rightArrow.setImageResource(R.mipmap.shortrent_triangle_1);
            priceText.setBackgroundColor(getResources().getColor(R.color.line_1));
            priceText.setTextColor(getResources().getColor(R.color.text_origin));
            killLayout.setVisibility(View.VISIBLE);
        } else {
            leftArrow.setImageResource(R.mipmap.shortrent_arrow_right);
            rightArrow.setImageResource(R.mipmap.shortrent_arrow_right);
            priceText.setBackgroundColor(getResources().getColor(R.color.text_default_2));
            priceText.setTextColor(getResources().getColor(R.color.white));
            killLayout.setVisibility(View.GONE);
        }
        // Both arrows use the same image, so the left one is turned 180 degrees to point the other
        // way.
        if (leftArrow.getRotation() != 180) {
            leftArrow.setRotation(180);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order matters: drawYLabels sets plotHeight and topOffset and drawGrid sets
        // plotCorner, which the curves read. The second-kill curve runs after the main one, so
        // lastX/lastY end at its first point. The indicator is drawn last so it sits on top.
        drawYLabels(canvas);
        drawXLabels(canvas);
        drawGrid(canvas);
        drawCurve(canvas);
        if (hasSecondKill) {
            drawSecondKillCurve(canvas);
        }
        drawIndicator(canvas);
    }


    private void selectPrice(int x) {
        // Before the first draw plotCorner.x is 0, so every positive x is rejected.
        if (x < lastX || x > plotCorner.x || feeRegion == null) {
            return;
        }
        // Inverse of fillPoint's x mapping, rounded to the nearest day. Example: with leftMargin
        // 40, plotWidth 600 and xMax 30, x 352 gives 312 / 20 = 15.6, which rounds to key 16.
        int selectTem = (int) ((x - leftMargin) / (plotWidth / xMax) + 0.5);
        TreeMap<Integer, ValueItem> temp = feeRegion.getValue();
        // For a missing key the previous item stays selected, but selectedX still moves to the
        // finger.
        if (temp.containsKey(selectTem)) {
            ValueItem valueItem = temp.get(selectTem);
            if (valueItem != null) {
                selectedItem = valueItem;
            }
        }
        // The kill price is looked up with the same day key.
        if (hasSecondKill) {
            temp = feeRegion.getSecond_kill_value();

            if (temp.containsKey(selectTem)) {
                ValueItem killPriceItem = temp.get(selectTem);
                if (killPriceItem != null) {
                    selectedKillItem = killPriceItem;
                }
            }
        }
        selectedX = x;
        invalidate();
    }

    private void drawIndicator(Canvas canvas) {
        // Shared paint: drawGrid and drawYLabels set the grid colour back on the next draw.
        gridPaint.setColor(resources.getColor(R.color.line_yellow));
        // The line runs from below the bitmap to the plot bottom; the bitmap is centred on
        // selectedX at the top.
        canvas.drawLine(selectedX, indicatorBitmap.getHeight(), selectedX, plotCorner.y, gridPaint);
        canvas.drawBitmap(indicatorBitmap, selectedX - indicatorBitmap.getWidth() / 2, 0, null);
        // The bubble goes left of the line when it fits. Example: bubble 200, bitmap 20 and
        // leftMargin 40 need selectedX of at least 260; otherwise it is placed on the right with
        // the left arrows showing.
        if (selectedX >= indicatorWidth + indicatorBitmap.getWidth() + leftMargin) {
            indicatorView.setX(selectedX - indicatorWidth - indicatorBitmap.getWidth());
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.GONE);

            rightKillArrow.setVisibility(View.VISIBLE);
            leftKillArrow.setVisibility(View.GONE);
            rootLayout.setGravity(Gravity.RIGHT);
        } else {
            indicatorView.setX(selectedX + indicatorBitmap.getWidth());
            rightArrow.setVisibility(View.GONE);
            leftArrow.setVisibility(View.VISIBLE);

            rightKillArrow.setVisibility(View.GONE);
            leftKillArrow.setVisibility(View.VISIBLE);
            rootLayout.setGravity(Gravity.LEFT);
        }
        // A description holding either limit phrase hides the kill row, even when a kill item is
        // selected.
        boolean limitMaxOrMin = false;
        if (selectedItem != null) {
            String desc = selectedItem.getDesc();
            if (StringUtils.isNotEmpty(desc)) {
                priceText.setText(desc);
                if (desc.contains("最少租") || desc.contains("最长租")) {
                    limitMaxOrMin = true;
                }
            }
        }
        if (limitMaxOrMin) {
            killLayout.setVisibility(View.GONE);
        } else if (selectedKillItem != null) {
            killPriceText.setText(selectedKillItem.getDesc());
            killLayout.setVisibility(View.VISIBLE);
        }
        indicatorView.setY(0);
    }

    private void drawCurve(Canvas canvas) {
        linePath.reset();
        fillPath.reset();
        // New objects are needed because the end-of-list branches below make these fields share
        // one PointF, while fillPoint writes into them in place.
        point2 = new PointF();
        point1 = new PointF();
        point0 = new PointF();
        TreeMap<Integer, ValueItem> value = feeRegion == null ? null : feeRegion.getValue();
        // With no data or no keys, nothing is drawn and lastX/lastY keep their old values.
        if (value == null || !ListUtils.isNotEmpty(xKeys)) {
            return;
        }

        for (int index = 0; index < xKeys.size(); index++) {
            Integer key = xKeys.get(index);
            ValueItem valueItem = value.get(key);
            if (key == null || valueItem == null) {
                continue;
            }
            // Near the end of the key list, the missing following points repeat the last available
            // one, so computeControlPoints gets zero-length legs there.
            fillPoint(value, xKeys.get(index), point0);
            if (index < xKeys.size() - 1) {
                fillPoint(value, xKeys.get(index + 1), point1);
            } else {
                point1 = point0;
            }
            if (index < xKeys.size() - 2) {
                fillPoint(value, xKeys.get(index + 2), point2);
            } else {
                point2 = point1;
            }
            if (index < xKeys.size() - 3) {
                fillPoint(value, xKeys.get(index + 3), point3);
            } else {
                point3 = point2;
            }
            // 第0，3个点用于生成贝塞尔曲线控制点
            //画填充区
            if (index == xKeys.size() - 1) {
                fillPath.lineTo(plotCorner.x, plotCorner.y);
                fillPath.lineTo(lastX, plotCorner.y);
                fillPath.lineTo(lastX, lastY);
            }
            // The first key starts both paths and records the first point in lastX/lastY.
            if (index == 0) {
                linePath.moveTo(point0.x, point0.y);
                fillPath.moveTo(point0.x, point0.y);
                lastX = (int) point0.x;
                lastY = (int) point0.y;
            } else {
                // Each later key appends a cubic from the path's current end to point2, with
                // control points from computeControlPoints.
                PointF[] controlPoints = computeControlPoints(point0, point1, point2, point3);
                if (controlPoints == null || controlPoints.length <= 1) {
                    continue;
                }
                linePath.cubicTo(controlPoints[0].x, controlPoints[0].y,
                        controlPoints[1].x, controlPoints[1].y, point2.x, point2.y);
                fillPath.cubicTo(controlPoints[0].x, controlPoints[0].y,
                        controlPoints[1].x, controlPoints[1].y, point2.x, point2.y);
            }
        }
        //有秒杀的不画渐变色
        if (hasSecondKill) {
            // linePaint is shared with the second-kill curve, which turns its shadow on, so this
            // branch clears the shadow each frame.
            linePaint.setColor(resources.getColor(R.color.line_1));
            linePaint.clearShadowLayer();
        } else {
            // Vertical gradient from the first point's y down to the plot bottom. The second
            // colour has no alpha bits set, so the fill fades to fully transparent toward the
            // bottom.
            LinearGradient shader = new LinearGradient(lastX, lastY, lastX,
                    plotCorner.y, gradientColors, null, Shader.TileMode.CLAMP);
            fillPaint.setShader(shader);
            linePaint.setColor(resources.getColor(R.color.line_yellow));
            //主线加阴影
            linePaint.setShadowLayer(8, 0, strokeWidth, 0x99ff8400);
            canvas.drawPath(fillPath, fillPaint);
        }

        canvas.drawPath(linePath, linePaint);
    }

    private void drawSecondKillCurve(Canvas canvas) {
        killLinePath.reset();
        killFillPath.reset();
        point2 = new PointF();
        point1 = new PointF();
        point0 = new PointF();
        // Called only when hasSecondKill is true, which setData sets only after storing a non-null
        // region.
        final TreeMap<Integer, ValueItem> value = feeRegion.getSecond_kill_value();
        if (value == null || !ListUtils.isNotEmpty(xKeys)) {
            return;
        }
        for (int index = 0; index < xKeys.size(); index++) {
            Integer key = xKeys.get(index);
            ValueItem valueItem = value.get(key);
            if (key == null || valueItem == null) {
                continue;
            }
            fillPoint(value, xKeys.get(index), point0);
            if (index < xKeys.size() - 1) {
                fillPoint(value, xKeys.get(index + 1), point1);
            } else {
                point1 = point0;
            }
            if (index < xKeys.size() - 2) {
                fillPoint(value, xKeys.get(index + 2), point2);
            } else {
                point2 = point1;
            }
            if (index < xKeys.size() - 3) {
                fillPoint(value, xKeys.get(index + 3), point3);
            } else {
                point3 = point2;
            }
            // 第0，3个点用于生成贝塞尔曲线控制点
            //画填充区
            if (index == xKeys.size() - 1) {
                killFillPath.lineTo(plotCorner.x, plotCorner.y);
                killFillPath.lineTo(lastX, plotCorner.y);
                killFillPath.lineTo(lastX, lastY);
            }
            if (index == 0) {
                killLinePath.moveTo(point0.x, point0.y);
                killFillPath.moveTo(point0.x, point0.y);
                // Overwrites the main curve's first point, so selectPrice and the gradient below
                // use this curve's start.
                lastX = (int) point0.x;
                lastY = (int) point0.y;
            } else {
                PointF[] controlPoints = computeControlPoints(point0, point1, point2, point3);
                if (controlPoints == null || controlPoints.length <= 1) {
                    continue;
                }
                killLinePath.cubicTo(controlPoints[0].x, controlPoints[0].y,
                        controlPoints[1].x, controlPoints[1].y, point2.x, point2.y);
                killFillPath.cubicTo(controlPoints[0].x, controlPoints[0].y,
                        controlPoints[1].x, controlPoints[1].y, point2.x, point2.y);
            }
        }
        if (hasSecondKill) {
            // The shared paint gets the highlight colour and shadow back, because drawCurve
            // cleared them for the main curve.
            linePaint.setColor(resources.getColor(R.color.line_yellow));
            linePaint.setShadowLayer(8, 0, strokeWidth, 0x99ff8400);
        }
        // Unlike the main curve in this mode, the second-kill area is always gradient-filled.
        LinearGradient shader = new LinearGradient(lastX, lastY, lastX,
                plotCorner.y, gradientColors, null, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        canvas.drawPath(killFillPath, fillPaint);
        canvas.drawPath(killLinePath, linePaint);
    }

    /**
     * 画格线
     */
    private void drawGrid(Canvas canvas) {
        gridPaint.setColor(resources.getColor(R.color.line));
        for (int i = 0; i < 7; i++) {
            // Lines for i 0 to 6 at leftMargin + i * plotWidth / 6; with plotWidth 600 they fall
            // every 100 pixels.
            float step = leftMargin + i * gridStep;
            canvas.drawLine(step, 0, step,
                    viewHeight - unitBounds.height() - bottomMargin, gridPaint);
            if (i == 6) {
                plotCorner.x = (int) step;
                plotCorner.y = viewHeight - unitBounds.height() - bottomMargin;
                // An unset marker starts at the plot's right edge.
                if (selectedX == 0) {
                    selectedX = plotCorner.x;
                }
            }
        }
    }

    /**
     * 画X轴的坐标
     */
    private void drawXLabels(Canvas canvas) {
        // Reset because initPaints and drawYLabels leave the paint at other sizes.
        textPaint.setTextSize(textSize);
        if (ListUtils.isNotEmpty(xLabels) && xMax != null) {
            for (int index = 0; index < xLabels.size(); index++) {
                Integer key = xLabels.get(index);
                if (key == null) {
                    continue;
                }
                float textWidth = textPaint.measureText(key + "");
                // Same x mapping as fillPoint, shifted by half the text width to centre the label.
                // For example, day 15 of 30 across 600 pixels sits at leftMargin + 300.
                canvas.drawText(key + "", leftMargin + key * plotWidth / xMax - textWidth / 2, labelY, textPaint);
            }
        }
        String xUnit = "(天)";
        // Falls back to the default day unit when the region gives none.
        if (feeRegion != null && StringUtils.isNotEmpty(feeRegion.getX_unit())) {
            xUnit = feeRegion.getX_unit();
        }
        textPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.qb_px_10));
        float textWidth = textPaint.measureText(xUnit);
        // Right-aligned to the view's edge, on the same baseline as the day labels.
        canvas.drawText(xUnit, viewWidth - textWidth, labelY, textPaint);
    }

    /**
     * 画Y轴的坐标
     */
    private void drawYLabels(Canvas canvas) {
        // Reset each draw so the labels start again from the top.
        baseline = unitBounds.height() - unitBounds.bottom;
        if (!ListUtils.isNotEmpty(yLabels)) {
            return;
        }

        for (int index = 0; index < yLabels.size(); index++) {
            String yAxisText = yLabels.get(index);
            if (!StringUtils.isNotEmpty(yAxisText)) {
                continue;
            }
            if (index == 0) {
                //(元)
                textPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.qb_px_10));
            } else {
                textPaint.setTextSize(textSize);
            }
            float textWidth = textPaint.measureText(yAxisText);
            if (index == 1) {
                // Computed at the first value label: the span from its tick line down to the
                // bottom label area, reserving unit height and bottomMargin. topOffset keeps that
                // label's baseline for fillPoint.
                plotHeight = viewHeight - (baseline + textAscent / 2) - unitBounds.height() - bottomMargin;
                topOffset = baseline;
            }
            // Ticks are drawn for every value label except the last, smallest one, at half the
            // ascent above the baseline.
            if (index != 0 && index != yLabels.size() - 1) {
                gridPaint.setColor(resources.getColor(R.color.line));
                canvas.drawLine(leftMargin, baseline + textAscent / 2,
                        leftMargin + strokeWidth, baseline + textAscent / 2, gridPaint);
            }
            // Right-aligned against the width measured in initPaints.
            canvas.drawText(yAxisText, unitBounds.width() - textWidth, baseline, textPaint);
            if (index == 0) {//"(元)"
                // Value labels share plotHeight evenly over size - 2 gaps. Example: four values
                // with a plotHeight of 300 step the baseline by 100 each, truncated to int.
                baseline += textSize + unitBounds.height();
            } else {
                baseline = (int) (baseline + plotHeight / (yLabels.size() - 2));
            }
        }
    }

    /**
     * 计算控制点
     */
    private PointF[] computeControlPoints(PointF p0, PointF p1, PointF p2, PointF p3) {
        // A, B and C are the midpoints of the legs p0-p1, p1-p2 and p2-p3.
        float ax = (p0.x + p1.x) / 2;
        float ay = (p0.y + p1.y) / 2;
        float bx = (p1.x + p2.x) / 2;
        float by = (p1.y + p2.y) / 2;
        float cx = (p2.x + p3.x) / 2;
        float cy = (p2.y + p3.y) / 2;

        float line1 = (float) Math.sqrt((p1.x - p0.x) * (p1.x - p0.x) + (p1.y - p0.y) * (p1.y - p0.y));
        float line2 = (float) Math.sqrt((p2.x - p1.x) * (p2.x - p1.x) + (p2.y - p1.y) * (p2.y - p1.y));
        float line3 = (float) Math.sqrt((p3.x - p2.x) * (p3.x - p2.x) + (p3.y - p2.y) * (p3.y - p2.y));

        float jax = 0;
        // Zero-length legs leave the ratio at 0 rather than dividing 0 by 0.
        if (line1 != 0) {
            jax = line1 / (line1 + line2);
        }

        float abDx = bx - ax;
        float abDy = by - ay;
        float jcx = 0;
        if (line2 != 0) {
            jcx = line2 / (line2 + line3);
        }
        float bcDx = cx - bx;
        float bcDy = cy - by;
        // J splits AB and K splits BC in proportion to the neighbouring leg lengths.
        float jx = ax + jax * abDx;
        float jy = ay + jax * abDy;
        float kx = bx + jcx * bcDx;
        float ky = by + jcx * bcDy;

        float jbDx = bx - jx;
        float jbDy = by - jy;
        float jMidX = jx + 0.5f * jbDx;
        float jMidY = jy + 0.5f * jbDy;
        float shiftX1 = p1.x - jx;
        float shiftY1 = p1.y - jy;
        // This reduces to p1 + 0.5 * (B - J); likewise the second control point is p2 + 0.5 * (B -
        // K). Example: evenly spaced points at x 0, 10, 20 and 30 on one line give control points
        // at x 12.5 and 17.5.
        float ctrl1X = jMidX + shiftX1;
        float ctrl1Y = jMidY + shiftY1;
        float kbDx = bx - kx;
        float kbDy = by - ky;
        float kMidX = kx + 0.5f * kbDx;
        float kMidY = ky + 0.5f * kbDy;
        float shiftX2 = p2.x - kx;
        float shiftY2 = p2.y - ky;
        float ctrl2X = kMidX + shiftX2;
        float ctrl2Y = kMidY + shiftY2;


        PointF[] pointFS = new PointF[2];
        pointFS[0] = new PointF(ctrl1X, ctrl1Y);
        pointFS[1] = new PointF(ctrl2X, ctrl2Y);
        return pointFS;
    }


    private void fillPoint(TreeMap<Integer, ValueItem> temp, Integer index, PointF pf) {
        // When an item is missing, pf is left holding whatever coordinates it already had.
        if (index == null || temp == null || temp.size() <= 0) {
            return;
        }
        ValueItem valueItem = temp.get(index);
        if (valueItem != null) {
            // The same day-to-x mapping that selectPrice inverts.
            pf.x = leftMargin + index * plotWidth / xMax;
            //考虑文字基准线的修正y值
            pf.y = textAscent / 2 + topOffset + plotHeight - valueItem.getFee() * plotHeight / yMax;
        }
    }


    public FeeRegion getData() {
        return feeRegion;
    }

    public void setData(FeeRegion feeRegion, boolean supportSecondKill) {
        // A null region is ignored, and the previous data stays on screen.
        if (feeRegion == null) {
            return;
        }
        this.feeRegion = feeRegion;

        ArrayList<Integer> xAxis = this.feeRegion.getX_axis();
        xLabels.clear();
        if (ListUtils.isNotEmpty(xAxis)) {
            xLabels.addAll(xAxis);
            // The last x label is the day at the right edge. If the axis is empty, xMax keeps its
            // previous value.
            xMax = xLabels.get(xLabels.size() - 1);
        }

        yLabels.clear();
        String yUnit = this.feeRegion.getY_unit();
        // The unit always goes first, so yLabels has at least one entry.
        yLabels.add(yUnit);
        ArrayList<String> yAxis = new ArrayList<>();
        yAxis.addAll(this.feeRegion.getY_axis());
        if (ListUtils.isNotEmpty(yAxis)) {
            // After reversing, the largest value comes first. Integer.valueOf throws
            // NumberFormatException if that entry is not integer text.
            Collections.reverse(yAxis);
            yMax = Integer.valueOf(yAxis.get(0));
            yLabels.addAll(yAxis);
        }

        TreeMap<Integer, ValueItem> temp = this.feeRegion.getValue();
        if (temp != null) {
            xKeys = new ArrayList<>();
            xKeys.addAll(temp.keySet());
            // The default selection is the last key's item, and only when nothing is selected yet;
            // a later setData keeps the earlier choice.
            if (selectedItem == null) {
                selectedItem = temp.get(xKeys.get(xKeys.size() - 1));
                priceText.setText(selectedItem.getDesc());
            }
        }
        // When support is off, hasSecondKill keeps its previous value.
        if (supportSecondKill) {
            temp = this.feeRegion.getSecond_kill_value();
            if (temp != null && temp.size() > 0) {
                hasSecondKill = true;
                if (selectedKillItem == null) {
                    // The kill default uses the last key of the main map.
                    selectedKillItem = temp.get(xKeys.get(xKeys.size() - 1));
                }
            } else {
                hasSecondKill = false;
            }
        }

        // Re-measures with the new top label, then applies the colours for the current second-kill
        // state.
        initPaints();

        updateStyle();
    }
}
