/*
 * Binds each Trans record into one list row by copying its event type name, amount, remarks and
 * creation time into four text views of the layout given to the constructor.
 */
package com.qualador.airent.business.balance.adapter;

import android.content.Context;

import com.qualador.airent.R;
import com.qualador.airent.model.balance.Trans;
import com.qualador.airent.util.MyCommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class UserTransRecycleAdapter extends MyCommonAdapter<Trans> {
    public UserTransRecycleAdapter(Context context, int layoutId, List<Trans> dataRows) {
        super(context, layoutId, dataRows);
    }

    @Override
    protected void convert(ViewHolder holder, Trans item, int position) {
        // A null item is skipped, so a recycled row keeps the text it showed last.
        if (item != null) {
            holder.setText(R.id.tv_event_type_name, item.getEvent_type_name())
                    .setText(R.id.tv_amount, item.getAmount())
                    .setText(R.id.tv_remarks, item.getRemarks())
                    .setText(R.id.tv_created_at, item.getCreated_at());
        }
    }
}
