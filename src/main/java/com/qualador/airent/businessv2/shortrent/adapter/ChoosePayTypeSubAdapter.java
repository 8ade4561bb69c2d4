/*
 * Binds each pay option in one assurance group: its icon, name, radio state, and optional
 * recommend and guarantee texts. Selection is driven through the activity. Binding an option that
 * is already selected reports it through `onAssuranceChanged`, and tapping a row reports it
 * through `onGuaranteeSelected`. The radio state comes only from `is_select()`; no selection state
 * is kept here.
 */
package com.qualador.airent.businessv2.shortrent.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.businessv2.shortrent.ShortrentChoosePayTypeActivity;
import com.qualador.airent.model.submit.Assurance;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChoosePayTypeSubAdapter extends BaseQuickAdapter<Assurance, BaseViewHolder> {
    private final ShortrentChoosePayTypeActivity activity;

    public ChoosePayTypeSubAdapter(ShortrentChoosePayTypeActivity activity, int layoutResId, @Nullable List<Assurance> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Assurance item) {
        bindPayType(helper, item);
    }

    protected void bindPayType(BaseViewHolder helper, final Assurance assurance) {
        if (assurance == null || helper == null) {
            return;
        }
        // This runs on every bind, so rebinding a selected option, such as after recycling, calls
        // `onAssuranceChanged` again.
        if (assurance.is_select()) {
            activity.onAssuranceChanged(assurance);
        }
        // The divider is visible for every option except the last one, using the last flag set by
        // `ChoosePayTypeAdapter`.
        helper.setGone(R.id.line, !assurance.isLast());
        // The whole row is the click target; updating the selection is left to the activity.
        helper.setOnClickListener(R.id.rl_root, v -> onPayTypeClick(assurance, v));
        final ImageView iv_pay_icon = helper.getView(R.id.iv_pay_icon);
        ImageLoader.loadImageFromView(assurance.getPay_icon(), iv_pay_icon);
        helper.setText(R.id.tv_name, assurance.getPay_name());
        RadioButton rbCheck = helper.getView(R.id.rb_check);
        rbCheck.setChecked(assurance.is_select());
        String recommend_text = assurance.getRecommend_text();
        TextView tv_recommend = helper.getView(R.id.tv_recommend);
        // An empty or null `recommend_text` hides its view, so a recycled row does not keep an
        // older text.
        if (StringUtils.isNotEmpty(recommend_text)) {
            tv_recommend.setVisibility(View.VISIBLE);
            tv_recommend.setText(recommend_text);
        } else {
            tv_recommend.setVisibility(View.GONE);
        }
        TextView tv_guarantee_text = helper.getView(R.id.tv_guarantee_text);
        String guarantee_text = assurance.getGuarantee_text();
        // The guarantee text follows the same rule: it is shown only when non-empty and hidden
        // otherwise.
        if (StringUtils.isNotEmpty(guarantee_text)) {
            tv_guarantee_text.setVisibility(View.VISIBLE);
            tv_guarantee_text.setText(guarantee_text);
        } else {
            tv_guarantee_text.setVisibility(View.GONE);
        }
    }

    private void onPayTypeClick(Assurance assurance, View v) {
        activity.onGuaranteeSelected(assurance);
    }
}
