// Stand-in for NewbieGuide 2.4 (com.app.hubert.guide), which Maven Central does not serve:
// shows a guide's pages one after another over the activity's window, counting showings in the
// "NewbieGuide" SharedPreferences under the guide's label.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private final Builder builder;
    private final SharedPreferences sp;
    private FrameLayout current;
    private int index = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.sp = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        int showed = sp.getInt(builder.label, 0);
        if (builder.guidePages.isEmpty() || showed >= 1 || current != null) return;
        sp.edit().putInt(builder.label, showed + 1).apply();
        showPage(0);
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
    }

    public void showPage(int position) {
        if (position < 0 || position >= builder.guidePages.size()) return;
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        if (current != null) decor.removeView(current);
        index = position;
        current = new GuideLayout(builder.activity, builder.guidePages.get(position));
        decor.addView(current, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void next() {
        if (index + 1 < builder.guidePages.size()) showPage(index + 1);
        else remove();
    }

    public void remove() {
        if (current == null) return;
        ((ViewGroup) current.getParent()).removeView(current);
        current = null;
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }

    /** The dimmed page with its highlights cut out and its layout on top; a tap goes to the next page. */
    private final class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            setOnClickListener(v -> next());
            if (page.getLayoutResId() != 0) {
                View view = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
                addView(view);
                for (int id : page.getClickToDismissIds()) {
                    View target = view.findViewById(id);
                    if (target != null) target.setOnClickListener(v -> next());
                }
                if (page.getOnLayoutInflatedListener() != null) page.getOnLayoutInflatedListener().onLayoutInflated(view, Controller.this);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(this);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), highLight.getRadius(), clear);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, 16, 16, clear);
                        break;
                    default:
                        canvas.drawRect(rect, clear);
                }
            }
            super.onDraw(canvas);
        }
    }
}
