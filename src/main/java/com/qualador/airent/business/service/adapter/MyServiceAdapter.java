/*
 * Binds each MyContract in the service list to a row: a status badge, the payment date and amount,
 * the product image and name, a rent-type label, an optional notice strip and an optional row of
 * action buttons. Colours and button rendering come from ContractButtonHelper, which is given the
 * hosting MyServiceActivity passed in at construction. The notice strip and the button row have
 * their visibility set on both branches, because rows are recycled and would otherwise keep a
 * previous contract's state.
 */
package com.qualador.airent.business.service.adapter;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.business.service.MyServiceActivity;
import com.qualador.airent.model.home.LabelGroup;
import com.qualador.airent.model.home.MyContract;
import com.qualador.airent.model.submit.SkuInfoSmall;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.alipay.deviceid.module.x.ContractButtonHelper;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyServiceAdapter extends BaseQuickAdapter<MyContract, BaseViewHolder> {

    /**
     * Host handed to ContractButtonHelper.renderButtons for every row that has buttons.
     */
    private final MyServiceActivity activity;

    public MyServiceAdapter(int layoutResId,
                            @Nullable List<MyContract> data,
                            MyServiceActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyContract item) {
        bindContract(helper, item);
    }

    /**
     * Fetched from mContext on the first bind and reused for later rows.
     */
    private Resources resources;

    protected void bindContract(BaseViewHolder helper, MyContract item) {
        if (item != null) {
            if (resources == null) {
                resources = mContext.getResources();
            }

            helper.setText(R.id.tv_status, item.getShow_text());
            helper.setTextColor(R.id.tv_status, resources.getColor(R.color.white));
            helper.setBackgroundColor(R.id.tv_status, resources.getColor(ContractButtonHelper.getStatusColor(item.getColor_type())));

            // By default the text is the next pay date above the repayment amount. Day-rent
            // contracts with a return date overwrite it further down, so this line must stay
            // before that check.
            helper.setText(R.id.tv_next, item.getNext_pay_date() + "\n" + item.getRepayment_amount());
            ImageView iv_sku_img = helper.getView(R.id.iv_sku_img);
            SkuInfoSmall sku_info = item.getSku_info();
            if (sku_info != null) {
                ImageLoader.loadImageFromView(sku_info.getSku_img_url(), iv_sku_img);
                // The name is prefixed with three full-width spaces.
                helper.setText(R.id.tv_sku_name, "　　　" + sku_info.getSku_name());
            }
            TextView textview = helper.getView(R.id.tv_order_type);
            // Contract type 3 shows 日租; any other value shows 月租.
            textview.setText(item.getContract_type() == 3 ? "日租" : "月租");

            if (item.getContract_type() == 3 && StringUtils.isNotEmpty(item.getReturn_date())) {
                helper.setText(R.id.tv_next, item.getReturn_date());
            }
            // Only the first label group is shown. A null list, an empty list or a null first
            // entry hides ll_notify. BaseViewHolder.setGone(id, true) makes the view visible, and
            // false hides it.
            ArrayList<LabelGroup> label_group = item.getLabel_group();
            if (ListUtils.isNotEmpty(label_group)) {
                final LabelGroup labelGroup = label_group.get(0);
                if (labelGroup != null) {
                    helper.setText(R.id.tv_notity, labelGroup.getLabel_name());
                    ViewUtils.applyIconStyle(helper.getView(R.id.tv_jiantou));
                    // The lambda captures this row's labelGroup and item, so each row opens its
                    // own service.
                    helper.setOnClickListener(R.id.ll_notify, v -> {
                        openLabelGroup(labelGroup, item, v);
                    });

                    helper.setGone(R.id.ll_notify, true);
                } else {
                    helper.setGone(R.id.ll_notify, false);
                }
            } else {
                helper.setGone(R.id.ll_notify, false);
            }

            // When there are buttons, the scroll area is shown and the container is filled for
            // this contract; otherwise the scroll area is hidden.
            if (ListUtils.isNotEmpty(item.getButton_group())) {
                helper.setGone(R.id.hsv_button, true);
                LinearLayout contanner = helper.getView(R.id.ll_button_contanner);
                ContractButtonHelper.renderButtons(activity, contanner, item);
            } else {
                helper.setGone(R.id.hsv_button, false);

            }
        }
    }

    /**
     * Opens a service chosen by the label type, passing the contract's trade number and the
     * label's service providers; the clicked view is not used.
     */
    private static void openLabelGroup(LabelGroup labelGroup, MyContract data, View v) {
        ContractButtonHelper.openServiceByType(labelGroup.getLabel_type(), data.getTrade_no(),
                labelGroup.getService_providers());
    }
}
