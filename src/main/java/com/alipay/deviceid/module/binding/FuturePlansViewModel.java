/*
 * Fills and toggles a collapsible future-plans section inside a given layout. The constructor
 * writes the price scheme's remark lines into the content text view, then caches the arrow and
 * content views that toggleClick animates. Expanding measures the content once and reuses that
 * height, and each open or close logs its own tracking event.
 */
package com.alipay.deviceid.module.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.model.submit.PriceSchemeInfo;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.ViewUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewAnimator;

import java.util.ArrayList;

public class FuturePlansViewModel extends BaseViewModel {
    private final PriceSchemeInfo priceScheme;
    private final LinearLayout container;
    private View arrowIcon;
    private View contentLayout;
    /**
     * Cached expanded height of the content; -1 means it has not been measured yet.
     */
    private int expandedHeight = -1;

    public FuturePlansViewModel(PriceSchemeInfo priceScheme, LinearLayout container) {
        this.priceScheme    = priceScheme;
        this.container      = container;

        // showRemarks touches only the text view, so it can run before arrowIcon and contentLayout
        // are looked up.
        showRemarks();

        arrowIcon     = container.findViewById(R.id.iv_after_12);
        contentLayout = container.findViewById(R.id.ll_after_12);
    }

    private void showRemarks() {
        // A null scheme or an empty remark list leaves the text view untouched.
        if (priceScheme != null) {
            ArrayList<String> remarks = priceScheme.getRemark_info();
            if (ListUtils.isNotEmpty(remarks)) {
                String remarkString = "";
                // Empty remarks are skipped, and a newline follows every shown item except the last. For
                // example, ["a", "", "b"] gives "a\nb".
                for (int i = 0; i < remarks.size(); i++) {
                    String remark = remarks.get(i);
                    if (StringUtils.isNotEmpty(remark)) {
                        if (!remarkString.isEmpty()) {
                            remarkString += "\n";
                        }
                        remarkString += remark;
                    }
                }
                if (container != null) {
                    TextView tvRemarks = (TextView) container.findViewById(R.id.tv_after_12_content);
                    tvRemarks.setText(remarkString);
                }
            }

        }
    }

    public ConditionalAction<View> toggleClick =
            new ConditionalAction<>(view -> onToggleClicked(view));

    private void onToggleClicked(View view) {
        if (view != null) {
            // Current visibility decides the direction: a visible section is hidden and the arrow
            // turned to collapsed, otherwise the section is shown.
            boolean isExpanded = contentLayout.getVisibility() == View.VISIBLE;
            ViewAnimator.rotateArrow(arrowIcon, !isExpanded);

            if (isExpanded) {
                ViewAnimator.hideView(contentLayout);
                TrackingUtils.instance.logScreenWithParam("FutureplanDetail", "FutureplansClosed");
            } else {
                // Measured only on the first expand, so later opens animate to the same height
                // even if the content has changed since.
                if (expandedHeight < 0) {
                    ViewUtils.measureView(contentLayout);
                    expandedHeight = contentLayout.getMeasuredHeight();
                }
                ViewAnimator.showView(contentLayout, expandedHeight);
                TrackingUtils.instance.logScreenWithParam("FutureplanDetail", "ViewFutureplans");
            }
        }
    }

}
