/*
 * Binds the nested Assurance option rows inside each ChoosePayTypeAdapter row. Each shows an icon,
 * a name, a radio state, optional recommend and guarantee texts, and a divider hidden on the last
 * option. Selected options are reported to ChoosePayTypeActivity while binding, and taps on the
 * row root go to the activity's selectAssurance.
 */
package com.qualador.airent.business.submit.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.submit.ChoosePayTypeActivity;
import com.qualador.airent.model.submit.Assurance;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChoosePayTypeSubAdapter extends BaseQuickAdapter<Assurance, BaseViewHolder> {

    private final ChoosePayTypeActivity activity;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Assurance assurance) {
        bindSubItem(baseViewHolder, assurance);
    }

    public ChoosePayTypeSubAdapter(ChoosePayTypeActivity activity, int layoutResId, @Nullable List<Assurance> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    protected void bindSubItem(BaseViewHolder helper, final Assurance assurance) {
        if (assurance == null || helper == null) {
            return;
        }
        boolean is_select = assurance.is_select();
        // Runs on every bind, so a selected option is reported to bindAssurance again whenever its
        // row is rebound or the nested adapter is rebuilt.
        if (is_select) {
            activity.bindAssurance(assurance);
        }
        // The divider shows for every option except the one the parent adapter flagged as last.
        helper.setGone(R.id.line, !assurance.isLast());
        // The click handler only notifies the activity, and it does not itself change the radio
        // state, which is set from is_select below.
        helper.setOnClickListener(R.id.rl_root, v -> onAssuranceClick(assurance, v));
        ImageLoader.loadImageFromView(assurance.getPay_icon(), (ImageView) helper.getView(R.id.iv_pay_icon));
        helper.setText(R.id.tv_name, assurance.getPay_name());
        ((RadioButton) helper.getView(R.id.rb_check)).setChecked(assurance.is_select());
        String recommend_text = assurance.getRecommend_text();
        TextView tvRecommend = helper.getView(R.id.tv_recommend);
        // Null or empty texts hide their views, so a recycled row does not keep an earlier
        // option's text visible.
        if (StringUtils.isNotEmpty(recommend_text)) {
            tvRecommend.setVisibility(View.VISIBLE);
            tvRecommend.setText(recommend_text);
        }
        else {
            tvRecommend.setVisibility(View.GONE);
        }

        TextView tvSignText = helper.getView(R.id.tv_guarantee_text);
        String signText = assurance.getGuarantee_text();
        if (StringUtils.isNotEmpty(signText)) {
            tvSignText.setVisibility(View.VISIBLE);
            tvSignText.setText(signText);
        }
        else {
            tvSignText.setVisibility(View.GONE);
        }
    }

    private void onAssuranceClick(Assurance assurance, View v) {
        activity.selectAssurance(assurance);

    }
}
