/*
 * Lists the assurance groups for choosing a pay type. Each row shows a name, tips and an optional
 * help icon, above a nested list of that group's pay options. For each bind, every non-null option
 * is marked last or not, and a new `ChoosePayTypeSubAdapter` is built with the shared activity to
 * show the options. The help icon opens a one-button dialog showing the group's `content_tips`.
 */
package com.qualador.airent.businessv2.shortrent.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.shortrent.ShortrentChoosePayTypeActivity;
import com.qualador.airent.model.submit.Assurance;
import com.qualador.airent.model.submit.AssuranceInfo;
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
    /**
     * Passed unchanged to every sub-adapter, so option selection callbacks reach this activity.
     */
    private final ShortrentChoosePayTypeActivity activity;

    public ChoosePayTypeAdapter(ShortrentChoosePayTypeActivity activity, int layoutResId, @Nullable List<AssuranceInfo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssuranceInfo item) {
        bindItem(helper, item);
    }

    /**
     * Returns without binding when the item or holder is null, which leaves a recycled row showing
     * its previous contents.
     */
    protected void bindItem(BaseViewHolder helper, final AssuranceInfo assuranceInfo) {
        if (assuranceInfo == null || helper == null) {
            return;
        }
        helper.setText(R.id.tv_name, assuranceInfo.getName());
        helper.setText(R.id.tv_tips, assuranceInfo.getTips());
        View tvTips = helper.getView(R.id.tv_wenhao);
        String content_tips = assuranceInfo.getContent_tips();
        final boolean notEmptyContentTips = StringUtils.isNotEmpty(content_tips);
        // The help icon is made clickable and shown only when `content_tips` is non-empty;
        // otherwise it is hidden.
        if (notEmptyContentTips) {
            ViewUtils.makeClickable(tvTips);
            tvTips.setOnClickListener(view -> showTipsDialog(assuranceInfo, content_tips, view));
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }
        ArrayList<Assurance> pay_list = assuranceInfo.getPay_list();
        // With an empty or null pay_list, the nested RecyclerView is emptied. Otherwise a fresh
        // sub-adapter is created on every bind.
        if (ListUtils.isNotEmpty(pay_list)) {
            // Null entries are skipped when marking, but they stay in the list handed to the
            // sub-adapter.
            for (int i = 0; i < pay_list.size(); i++) {
                Assurance assurance = pay_list.get(i);
                if (assurance != null) {
                    assurance.setLast(ListUtils.isLast(pay_list, i));
                }
            }
            RecyclerView recyclerView = helper.getView(R.id.rv_item);
            // A new LinearLayoutManager is attached on each bind, alongside the new sub-adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            ChoosePayTypeSubAdapter subAdapter = new ChoosePayTypeSubAdapter(activity, R.layout.item_rv_sub_choose_pay_type, pay_list);
            recyclerView.setAdapter(subAdapter);
        } else {
            ((RecyclerView) helper.getView(R.id.rv_item)).setAdapter(null);
        }
    }
    /**
     * The dialog title comes from `content_name` and the body from `content_tips`.
     */
    private void showTipsDialog(AssuranceInfo assuranceInfo, String content_tips, View v) {
        DialogPlus dialog = DialogUtils.showOneButtonTitleDialog(mContext
                , assuranceInfo.getContent_name(), content_tips
                , "我知道了"
                , ((dialog1, view) -> {
                    onTipsDialogClick(dialog1, view);
                })
        );
        dialog.show();
    }

    /**
     * Only a click on `tv_ok` dismisses the dialog; clicks on other views are ignored.
     */
    private static void onTipsDialogClick(DialogPlus dialog1, View view) {
        int id = view.getId();
        if (id == R.id.tv_ok) {
            dialog1.dismiss();
        }
    }
}
