package com.qualador.airent.view.imagecropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * The frame of the crop dialog that holds the image being cropped and its clip window.
 */
public class ClipViewLayout extends FrameLayout {

    private final ImageView imageView;
    private final ClipView clipView;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        clipView = new ClipView(context);
        addView(clipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the image at uri (a file path or a content/file URI); an unreadable one leaves it empty. */
    public void setImageSrc(Uri uri) {
        Bitmap bitmap = null;
        try {
            if (uri.getScheme() == null) {
                bitmap = BitmapFactory.decodeFile(uri.getPath());
            } else {
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageView.setImageBitmap(bitmap);
    }

    public ClipView getClipView() {
        return clipView;
    }

    /** The part of the shown image inside the clip window, or null when nothing is shown yet. */
    public Bitmap clip() {
        Rect rect = clipView.getClipRect();
        if (imageView.getDrawable() == null || getWidth() == 0 || getHeight() == 0 || rect.isEmpty()) {
            return null;
        }
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(whole));
        return Bitmap.createBitmap(whole, rect.left, rect.top, rect.width(), rect.height());
    }

    /**
     * The clip window: an ID-card shaped frame (85.6 by 54) across the middle, with the rest
     * dimmed.
     */
    public static class ClipView extends View {
        private final Paint dim = new Paint();
        private final Paint border = new Paint();

        public ClipView(Context context) {
            super(context);
            dim.setColor(Color.argb(0x99, 0, 0, 0));
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        public Rect getClipRect() {
            int margin = (int) (20 * getResources().getDisplayMetrics().density);
            int width = Math.max(0, getWidth() - 2 * margin);
            int height = Math.min(getHeight(), Math.round(width * 54f / 85.6f));
            int top = (getHeight() - height) / 2;
            return new Rect(margin, top, margin + width, top + height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Rect rect = getClipRect();
            canvas.drawRect(0, 0, getWidth(), rect.top, dim);
            canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), dim);
            canvas.drawRect(0, rect.top, rect.left, rect.bottom, dim);
            canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, dim);
            canvas.drawRect(rect, border);
        }
    }
}
