/*
 * Fills one ConvenientBanner page with three recommended items and, on a tap, opens the product
 * detail screen and logs a tracking event. createView inflates the layout, binds the three-slot
 * view arrays and attaches one shared listener to every cell. UpdateUI then writes item i into
 * slot i and keeps the item itself as the cell's tag. openProduct reads that tag back to get the
 * id, so a tap only has an effect once UpdateUI has bound that cell.
 */
package com.qualador.airent.business.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import com.qualador.airent.R;
import com.qualador.airent.business.product.ProductDetailNewActivity;
import com.qualador.airent.model.home.RLitem;
import com.qualador.airent.util.TrackingUtils;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CenterFragmentViewHolderV2 implements Holder<ArrayList<RLitem>> {
    @BindViews({R.id.iv_product_1, R.id.iv_product_2, R.id.iv_product_3}) ImageView[] ivProducts;
    @BindViews({R.id.tv_name_1, R.id.tv_name_2, R.id.tv_name_3}) TextView[] tv_names;
    @BindViews({R.id.tv_price_1, R.id.tv_price_2, R.id.tv_price_3}) TextView[] tv_prices;
    @BindViews({R.id.ll_1, R.id.ll_2, R.id.ll_3}) View[] lls;

    View.OnClickListener clickListener = view -> openProduct(view);

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = View.inflate(context, R.layout.banner_center_fragment, null);
        ButterKnife.bind(this, view);
        for (int i = 0; i < lls.length; i++) {
            lls[i].setOnClickListener(clickListener);
        }
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, ArrayList<RLitem> data) {
        // 数据绑定
        if (data.size() == 3) {
            // Binding happens only for exactly three items; other sizes, and null entries, leave
            // the slots with their old content and tag.
            for (int i = 0; i < data.size(); i++) {
                RLitem e = data.get(i);
                if (e == null) {
                    continue;
                }
                Glide.with(context).load(e.getImage()).into(ivProducts[i]);
                tv_names[i].setText(e.getTitle());
                tv_prices[i].setText(context.getString(R.string.yang) + e.getPrice() + context.getString(R.string.gang) + context.getString(R.string.yueqi));
                lls[i].setTag(e);
            }
        }
    }

    private static void openProduct(View view) {
        Object object = view.getTag();
        if (object != null && object instanceof RLitem) {
            RLitem productEntity = (RLitem) object;
            Integer id = productEntity.getId();
            ProductDetailNewActivity.launch(view.getContext(), id, view);
            // Logged after the launch; the parameter is the id as text, so id 42 becomes "42".
            TrackingUtils.instance.logScreenWithParam("Recommendation", "" + id);
        }
    }

}
