/*
 * Fetches return price items for a check-price id and type, and shows them in a centered
 * DialogPlus dialog. The request goes through ApiTransformers for the given activity and is
 * handled by an ErrorLoggingSubscriber. On success it inflates a layout, fills the description and
 * item list, and shows the dialog. A click on the close view ends up in onCloseClick, which
 * dismisses it.
 */
package com.alipay.deviceid.module.binding;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.network.ApiTransformers;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.lorrotix.commonservice.model.ReturnPriceItem;
import com.lorrotix.commonservice.model.ReturnPriceItemInfo;
import com.lorrotix.shortrent.R;

import java.util.ArrayList;

public class FreeDetailDialog {
    public static void showFreeDetailDialog(BaseCommonActivity activity, String check_price_id, String type) {
        // No request is made unless the id passes StringUtils.isNotEmpty and an activity is given.
        if (!StringUtils.isNotEmpty(check_price_id) || activity == null) {
            return;
        }
        ApiServiceProvider.getService().getReturnPriceItem(check_price_id, type)
                .compose(ApiTransformers.INSTANCE.responseForActivity(activity))
            .subscribe(new ErrorLoggingSubscriber<ReturnPriceItemInfo>() {
            @Override protected void onSuccess(ReturnPriceItemInfo result) {
                // A null result shows no dialog at all.
                if (result == null) {
                    return;
                }
                View detailView = LayoutInflater.from(activity)
                        .inflate(R.layout.shortrent_dialog_giveback_free_detail, null);
                ViewUtils.setup(detailView.findViewById(R.id.tv_colse));

                // The dialog is created before its content is filled. It is shown only at the end,
                // after the text and list are set.
                DialogPlus dialog = DialogUtils.createCenterDialog(activity, detailView, FreeDetailDialog::onCloseClick);

                TextView desc = detailView.findViewById(R.id.tv_msg);
                String content = result.getDesc();
                // An empty description hides the message view instead of leaving a blank line.
                if (StringUtils.isNotEmpty(content)) {
                    desc.setText(content);
                    desc.setVisibility(View.VISIBLE);
                } else {
                    desc.setVisibility(View.GONE);
                }

                ArrayList<ReturnPriceItem> list = result.getList();
                // With an empty list the RecyclerView gets no layout manager or adapter, so it
                // shows nothing. Otherwise each ReturnPriceItem is bound through the item layout.
                if (ListUtils.isNotEmpty(list)) {
                    RecyclerView rv = detailView.findViewById(R.id.rv);
                    rv.setLayoutManager(new LinearLayoutManager(activity));
                    rv.setAdapter(new BaseDatabindingQuickAdapter<>(R.layout.shortrent_item_dialog_free_detail, list));
                }
                dialog.show();
            }
        });
    }

    /**
     * Dismisses only for the view with id tv_colse. Any other view passed in is ignored.
     */
    private static void onCloseClick(DialogPlus dialog, View view) {
        if (view.getId() == R.id.tv_colse) {
            dialog.dismiss();
        }
    }
}
