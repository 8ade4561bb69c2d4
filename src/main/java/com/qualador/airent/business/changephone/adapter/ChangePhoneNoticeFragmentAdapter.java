/*
 * Binds a list of TradeInfo orders for the phone-change notice screen and tracks one chosen row by
 * its position. Each row shows the product image, alias and usage texts. It shows an early-return
 * block only for a positive early-return amount, and that block's tip icon opens a detail dialog
 * and logs a tracking event. setSelectedPosition stores the choice, redraws the rows so the
 * highlight moves, and logs it. getSelectedTradeInfo reads the choice back and treats a one-item
 * list as already selected.
 */
package com.qualador.airent.business.changephone.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.qualador.airent.R;
import com.qualador.airent.model.changephone.TradeInfo;
import com.qualador.airent.util.RentDialogs;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.StringResolver;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChangePhoneNoticeFragmentAdapter extends BaseQuickAdapter<TradeInfo, BaseViewHolder> {

    /**
     * -1 means nothing is chosen. The value is a row index, so setNewData, which cannot see this
     * private field, leaves it as it is.
     */
    private int selectedPosition = -1;

    @Override
    protected void convert(BaseViewHolder helper, TradeInfo item) {
        bindItem(helper, item);
    }

    public ChangePhoneNoticeFragmentAdapter(int layoutResId, @Nullable List<TradeInfo> data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder helper, TradeInfo tradeInfo) {
        if (tradeInfo != null) {
            View contentView = helper.getView(R.id.ll_contener);
            // The selected row shows tv_select and a green border; every other row hides it and
            // drops the background. Both branches are needed because recycled views keep the
            // previous row's state.
            if (selectedPosition == helper.getLayoutPosition()) {
                helper.setGone(R.id.tv_select, true);
                contentView.setBackgroundResource(R.drawable.bg_round_green_border);
            } else {
                helper.setGone(R.id.tv_select, false);
                contentView.setBackground(null);
            }
            final View tips = helper.getView(R.id.tv_wenhao);
            ViewUtils.setupTipsView(tips);
            tips.setOnClickListener(createTipsClickListener(tradeInfo));
            ImageView imageView = helper.getView(R.id.iv_product);
            ImageLoader.loadImageFromView(tradeInfo.getSku_small_img(), imageView);
            helper.setText(R.id.tv_alias, tradeInfo.getAlias());
            helper.setText(R.id.tv_use_text, tradeInfo.getUse_text());
            helper.setText(R.id.tv_use_time, tradeInfo.getUse_time());
            String earlyReturn = tradeInfo.getEarly_return_money();
            // The early-return block appears only when StringUtils.isPositiveAmount accepts the
            // string. The money text is the R.string.yang prefix followed by the raw amount, for
            // example prefix + "30.00".
            if (StringUtils.isPositiveAmount(earlyReturn)) {
                helper.setGone(R.id.ll_early_return, true);
                helper.setText(R.id.tv_early_return_text, tradeInfo.getEarly_return_text());
                helper.setText(R.id.tv_early_return_money, StringResolver.INSTANCE.getStringResource(
                    contentView.getContext(),
                    R.string.yang) + earlyReturn);
                helper.setText(R.id.tv_early_return_text_tips,
                    tradeInfo.getEarly_return_text_tips());
            } else {
                helper.setGone(R.id.ll_early_return, false);
            }
        }
    }

    @NonNull
    private View.OnClickListener createTipsClickListener(TradeInfo tradeInfo) {
        // Each bind makes a new listener that captures that row's own TradeInfo, so a recycled
        // view never opens another order's tips.
        return view -> showEarlyReturnTips(tradeInfo, view);
    }

    private static void showEarlyReturnTips(TradeInfo tradeInfo, View view) {
        // Opens the dialog with the order's early-return tips, then logs an event whose parameter
        // ends with the trade number.
        RentDialogs.showEarlyReturnDetail(view.getContext(),
            tradeInfo.getEarly_return_tips());
        //收集埋点
        TrackingUtils.INSTANCE.logScreenWithParam("ReplacementRemind","NotesForReturnFeeReplacementRemind"+tradeInfo.getTrade_no());
    }

    //选择一条订单
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full redraw is needed so the previously selected row also loses its highlight.
        notifyDataSetChanged();
        TradeInfo tradeInfo = getSelectedTradeInfo();
        if (null!=tradeInfo){
            TrackingUtils.INSTANCE.logScreenWithParam("ReplacementRemind",
                "OrderChoose"+tradeInfo.getTrade_no());
        }
    }

    //获取选择的订单
    public TradeInfo getSelectedTradeInfo() {
        TradeInfo tradeInfo = null;
        // With exactly one row, that row is returned even while selectedPosition is -1.
        if (getItemCount() == 1) {
            tradeInfo = getData().get(0);
        } else if (getData() != null && selectedPosition != -1) {
            tradeInfo = getData().get(selectedPosition);
        } else {
            tradeInfo = null;
        }
        return tradeInfo;
    }
}
