/*
 * Fills an expandable container with one row per value-added service and wires up its expand
 * toggle. The constructor looks up the container's child views and inflates the rows. It then
 * registers a state listener that turns the arrow, swaps the toggle label, and logs a tracking
 * event on opening. A click on the toggle area opens or closes the layout.
 */
package com.alipay.deviceid.module.x;

import android.databinding.ObservableBoolean;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseViewModel;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.submit.Vas;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewAnimator;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.widget.ExpandableLinearLayout;

import java.util.ArrayList;

public class VasListViewModel extends BaseViewModel {
    public ObservableBoolean expanded = new ObservableBoolean(false);

    private final ExpandableLinearLayout expandableLayout;
    public VasListViewModel(ArrayList<Vas> vasList, LinearLayout mContainerVas) {
        // All four views must exist in mContainerVas; if one is missing, a later call on it
        // throws.
        expandableLayout = mContainerVas.findViewById(R.id.ell);
        View toggleContainer = mContainerVas.findViewById(R.id.fl_ellEnd);
        View toggleArrow = mContainerVas.findViewById(R.id.iv_ell_arrow);
        TextView toggleText = mContainerVas.findViewById(R.id.tv_ell_bottom);

        bindVasList(vasList);

        this.expandableLayout.setOnStateChangeListener(open -> updateToggleState(toggleArrow, toggleText, open));
        toggleContainer.setOnClickListener(v -> toggleExpand(v));
    }

    private static void updateToggleState(View arrow, TextView text, boolean opening) {
        ViewAnimator.rotateArrow(arrow, opening);
        if (opening) {
            text.setText("收起");
            TrackingUtils.INSTANCE.logScreenWithParam("ReplacementOrderConfirmed", "VASDetailsReplacementOrderConfirmed");
        } else {
            text.setText("展开");
        }
    }

    private void toggleExpand(View v) {
        expandableLayout.toggle();
    }

    private void bindVasList(ArrayList<Vas> vasList) {
        // An empty list removes and adds nothing, so rows already in the layout stay. Only a
        // non-empty list clears them first, and null entries in it are skipped.
        if (ListUtils.isNotEmpty(vasList)) {
            expandableLayout.removeAllViews();
            for (int i = 0; i < vasList.size(); i++) {
                Vas vas = vasList.get(i);
                if (vas != null) {
                    // Each row is inflated with the application context and no parent, then added
                    // through addItem rather than inflated straight into the layout.
                    View vasItem = View.inflate(AppApplication.get().getApplication(), R.layout.item_order_confirm_service, null);
                    View tvIcon = vasItem.findViewById(R.id.tv_icon);
                    TextView tvContent = vasItem.findViewById(R.id.tv_content);

                    // For the "phone_number" flow, a saved phone number is shown in full-width
                    // brackets after the service name. With no number saved, the row keeps the
                    // text its layout sets.
                    if (TextUtils.equals("phone_number", vas.getFlow_code())) {
                        String selectedPhoneNum =
                                AppApplication.getAppPreferences()
                                        .getString("sp_selected_phone_num", "");

                        if (StringUtils.isNotEmpty(selectedPhoneNum)) {
                            tvContent.setText(vas.getVas_name() + "（手机号：" + selectedPhoneNum + "）");
                        }
                    } else {
                        tvContent.setText(vas.getVas_name());
                    }

                    ViewUtils.styleIcon(tvIcon);

                    expandableLayout.addItem(vasItem);
                }
            }
        }
    }
}
