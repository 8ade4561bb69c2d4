// Stand-in for DanmakuFlameMaster 0.9 (master.flame.danmaku), which Maven Central does not serve:
// the app only declares this view in a live-room layout and never drives it, so it is a plain,
// empty view here.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {
    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
