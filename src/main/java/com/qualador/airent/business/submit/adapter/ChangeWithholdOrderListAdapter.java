/*
 * Binds withhold order rows with an icon, a title, a divider and an icon-styled label, for a list
 * the user can reorder. Long-pressing a row vibrates the device. Drag moves reported through
 * SwipeMoveListener swap entries in the adapter's data and notify RecyclerView of the move.
 */
package com.qualador.airent.business.submit.adapter;

import android.app.Service;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.submit.WithholdInfoV2;
import com.qualador.airent.util.recyclerview.SwipeMoveListener;
import com.qualador.commonlib.utils.ViewUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;
import java.util.List;

public class ChangeWithholdOrderListAdapter extends BaseQuickAdapter<WithholdInfoV2, BaseViewHolder> implements SwipeMoveListener {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WithholdInfoV2 orderInfo) {

        bindItem(baseViewHolder, orderInfo);
    }

    public ChangeWithholdOrderListAdapter(int layoutResId, @Nullable List<WithholdInfoV2> data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder holder, WithholdInfoV2 orderInfo) {
        // A null holder or item returns early and leaves the row as it was last bound.
        if (holder == null || orderInfo == null) {
            return;
        }
        ImageLoader.loadImageFromView(orderInfo.getIcon(), (ImageView) holder.getView(R.id.icon));
        holder.setText(R.id.tv_title, orderInfo.getTitle());

        //添加分割线
        holder.setGone(R.id.line, true);

        //长按
        ViewUtils.applyIconStyle(((TextView) holder.getView(R.id.tv_icon)));
        // Setting the listener on each bind replaces any listener left on a recycled row, so each
        // row has exactly one.
        holder.getView(R.id.fl_root).setOnLongClickListener(this::vibrate);
    }

    /**
     * Vibrates for 70 ms when a vibrator service is available. It returns false so the long press
     * is not consumed and other long-press handling on the view can still run.
     */
    private boolean vibrate(View view) {
        Vibrator vibrator=(Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
        if(vibrator != null) {
            vibrator.vibrate(70);
        }
        return false;
    }



    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // The data is swapped before the notify so the list and the screen agree on the order.
        // Positions outside the list make Collections.swap throw.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemSwiped(int pos) {

    }
}
