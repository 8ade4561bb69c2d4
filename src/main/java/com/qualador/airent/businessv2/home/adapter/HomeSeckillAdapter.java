/*
 * Binds flash sale items of two view types, product cards and a trailing footer, each registered
 * with its own layout in the constructor. Product cards show a status label based on the
 * adapter-wide status and the item's amount and stock. They show a struck-through rent price when
 * it exceeds the sale price, and open the item's redirect in BrowserActivity on tap. When the list
 * ends without a footer, the last product card swaps in margins on both sides and keeps its
 * original layout params in a view tag, so a recycled card can restore them. The footer hides its
 * arrow and opens its redirect on tap.
 */
package com.qualador.airent.businessv2.home.adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.homev2.SeckillProduct;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeSeckillAdapter extends BaseMultiItemQuickAdapter {

    /**
     * View type codes, mapped to the product and footer layouts by addItemType.
     */
    private final int productType = 0;
    private final int footType = 1;
    /**
     * Shared by every product card. Only value 1 computes stock-based labels; any other value
     * shows the 即将开始 label.
     */
    private int status;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SeckillProduct data = (SeckillProduct) item;
        bindItem(helper,data);
    }

    public HomeSeckillAdapter(List<SeckillProduct> data, int status) {
        super(data);
        this.status = status;
        addItemType(productType, R.layout.item_home_seckill_product);
        addItemType(footType, R.layout.item_home_seckill_foot);
    }

    protected void bindItem(BaseViewHolder helper,SeckillProduct t){
        // Dispatches on the view type; any type other than the two codes binds nothing.
        switch (helper.getItemViewType()) {
            case productType:
                bindProduct(helper,t);
                break;
            case footType:
                bindFoot(helper,t);
                break;
        }
    }

    private void bindProduct(BaseViewHolder helper,SeckillProduct t){

        ImageLoader.loadImageWithPlaceholder(mContext, t.getImage(), (ImageView) helper.getView(R.id.iv_product));
        TextView tvStatus = helper.getView(R.id.tv_status);
        if (status != 1) {
            tvStatus.setText("即将开始");
            tvStatus.setBackgroundResource(R.drawable.bg_home_seckill_desc_ff8c80_solid);
        } else {
            // The remaining count is amount minus stock, e.g. amount 50 and stock 20 give 30.
            int leftCount = t.getAmount() - t.getStock();
            if (leftCount > 0) {
                // A positive count shows 仅剩N件 when stock is above 0 and 限量N件 when stock is 0 or
                // less. A count of 0 or below shows 已抢光 with the lighter background.
                if (t.getStock() > 0) {
                    tvStatus.setText("仅剩" + leftCount + "件");
                } else {
                    tvStatus.setText("限量" + leftCount + "件");
                }
                tvStatus.setBackgroundResource(R.drawable.bg_home_seckill_desc_ff8c80_solid);
            } else {
                tvStatus.setText("已抢光");
                tvStatus.setBackgroundResource(R.drawable.bg_home_seckill_desc_ffafa7_solid);
            }
        }


        helper.setText(R.id.tv_name, t.getName());
        String yang = mContext.getString(R.string.yang);
        helper.setText(R.id.tv_price, t.getPrice());
        // The unit is shown with 起 appended.
        helper.setText(R.id.tv_unit, t.getUnit() + "起");

        TextView tvLinePrice = helper.getView(R.id.tv_line_price);
        // The line price appears only when StringUtils.greaterThan reports the rent price as above
        // the sale price.
        if (StringUtils.greaterThan(t.getRent_price(),t.getPrice())) {
            tvLinePrice.setVisibility(View.VISIBLE);
            tvLinePrice.setText(yang + t.getRent_price());
            tvLinePrice.getPaint().setFlags(tvLinePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvLinePrice.setVisibility(View.GONE);
        }

        LinearLayout llContent = helper.getView(R.id.ll_content);
        // Reads the last data item to check whether a footer closes the list. Only when none does,
        // the card at the last position gets the side margins.
        if (!((SeckillProduct) mData.get(getItemCount()-1)).isFoot() && helper.getLayoutPosition() == getItemCount() - 1){
            // The original params are saved only once, so repeated binds at the last position
            // don't overwrite them with the replacement params.
            if (llContent.getTag(R.id.ll_content) == null) {
                llContent.setTag(R.id.ll_content, llContent.getLayoutParams());
            }
            int padding = mContext.getResources().getDimensionPixelOffset(R.dimen.qb_px_12);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(padding,0,padding,0);
            llContent.setLayoutParams(layoutParams);
        } else if (llContent.getTag(R.id.ll_content) != null) {
            llContent.setLayoutParams((ViewGroup.LayoutParams) llContent.getTag(R.id.ll_content));
            llContent.setTag(R.id.ll_content, null);
        }

        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty redirect makes the tap do nothing.
                if (StringUtils.isNotEmpty(t.getRedirect())) {
                    BrowserActivity.start3(mContext, "", t.getRedirect());
                }
            }
        });
    }

    private void bindFoot(BaseViewHolder helper,SeckillProduct t){
        // Hides the arrow on every footer bind.
        ViewUtils.hide(helper.getView(R.id.tv_arrow));
        helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(t.getRedirect())) {
                    BrowserActivity.start3(mContext, "", t.getRedirect());
                }
            }
        });
    }
}
