/*
 * Binds one row per AssuranceInfo on the pay-type screen, showing a name, tips, an optional help
 * icon and a nested list of Assurance options. Before the nested ChoosePayTypeSubAdapter is built,
 * each option is flagged with whether it is last, so child rows can hide their final divider. The
 * help icon appears only when tip content exists and opens a one-button dialog whose button
 * dismisses it. The activity reference is passed to every nested adapter so option rows can report
 * back to ChoosePayTypeActivity.
 */
package com.qualador.airent.business.submit.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.ChoosePayTypeActivity;
import com.qualador.airent.model.submit.Assurance;
import com.qualador.airent.model.submit.AssuranceInfo;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.ArrayList;
import java.util.List;

public class ChoosePayTypeAdapter extends BaseQuickAdapter<AssuranceInfo, BaseViewHolder> {

    private final ChoosePayTypeActivity activity;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AssuranceInfo assuranceInfo) {
        bindItem(baseViewHolder, assuranceInfo);
    }

    public ChoosePayTypeAdapter(ChoosePayTypeActivity activity, int layoutResId, @Nullable List<AssuranceInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    protected void bindItem(BaseViewHolder helper, AssuranceInfo assuranceInfo) {
        if (assuranceInfo == null || helper == null) {
            return;
        }
        helper.setText(R.id.tv_name, assuranceInfo.getName());
        helper.setText(R.id.tv_tips, assuranceInfo.getTips());

        View tvTips = helper.getView(R.id.tv_wenhao);
        String tipsContent = assuranceInfo.getContent_tips();
        // Null or empty tip content hides the help icon. When the icon is shown, the tracking
        // event is logged on every bind of that row, not once per screen.
        if (StringUtils.isNotEmpty(tipsContent)) {
            ViewUtils.applyHintStyle(tvTips);
            // The lambda captures this row's item and tip text, and the new listener replaces the
            // one on a recycled view.
            tvTips.setOnClickListener(v->showTipsDialog(assuranceInfo, tipsContent, v));
            tvTips.setVisibility(View.VISIBLE);
            TrackingUtils.INSTANCE.logScreenWithParam("Guarantee", "AuthorizationIntroduction");
        }
        else {
            tvTips.setVisibility(View.GONE);
        }

        ArrayList<Assurance> pay_list = assuranceInfo.getPay_list();
        if (ListUtils.isNotEmpty(pay_list)) {
            // Null entries are skipped but keep their index, so the last flag follows positions in
            // the full list.
            for (int i = 0; i < pay_list.size(); i++) {
                Assurance assurance = pay_list.get(i);
                if (assurance != null) {
                    assurance.setLast(ListUtils.isLast(pay_list, i));
                }
            }
            RecyclerView rv_item = helper.getView(R.id.rv_item);
            // A new layout manager and adapter are attached on every bind. With a null or empty
            // pay list, the nested list is cleared so a recycled holder shows no options.
            rv_item.setLayoutManager(new LinearLayoutManager(mContext));
            // The sub adapter receives the same list object whose last flags were just set.
            ChoosePayTypeSubAdapter adapter = new ChoosePayTypeSubAdapter(activity, R.layout.item_rv_sub_choose_pay_type, pay_list);
            rv_item.setAdapter(adapter);
        }
        else {
            RecyclerView rv_item = helper.getView(R.id.rv_item);
            rv_item.setAdapter(null);
        }
    }

    private void showTipsDialog(AssuranceInfo assuranceInfo, final String tipsContent, View v) {
        // The dialog title comes from content_name, its body is the tip text, and the button label
        // is the fixed string given here.
        DialogPlus dialog = DialogUtils.showOneButtonTitleDialog(mContext, assuranceInfo.getContent_name(), tipsContent, "我知道了", ChoosePayTypeAdapter::onDialogButtonClick);
        dialog.show();
    }

    /**
     * Only a click on the tv_ok view dismisses the dialog, and other clicks routed here leave it
     * open.
     */
    private static void onDialogButtonClick(DialogPlus dialog, View view) {
        if (view.getId() == R.id.tv_ok) {
            dialog.dismiss();
        }
    }
}
