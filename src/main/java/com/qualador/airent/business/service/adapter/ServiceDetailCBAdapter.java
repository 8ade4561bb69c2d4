/*
 * Fills one banner page per Replacement on a service detail screen, showing either a single
 * product or an old-and-new product pair. createView inflates item_service_detail_change_phone and
 * binds the views. UpdateUI picks the layout from the replacement type, and adjusts the height and
 * the change-time row from the layoutMode given at construction.
 */
package com.qualador.airent.business.service.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.qualador.airent.R;
import com.qualador.airent.model.service.Replacement;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.bigkoo.convenientbanner.holder.Holder;

public class ServiceDetailCBAdapter implements Holder<Replacement> {

    @BindView(R.id.iv_old)
    ImageView iv_old;//显示旧机
    @BindView(R.id.iv_old_one)
    ImageView iv_old_one;//一次只显示一个商品
    @BindView(R.id.iv_new)
    ImageView iv_new;
    @BindView(R.id.tv_old)
    TextView tv_old;//显示旧机
    @BindView(R.id.tv_old_one)
    TextView tv_old_one;//一次只显示一个商品
    @BindView(R.id.tv_new)
    TextView tv_new;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindViews({
            R.id.ll_one,//只有一个商品
            R.id.ll_two,//有两个商品
            R.id.ll_change_time,
    })
    LinearLayout[] linearLayoutList;

    /**
     * The constructor argument always replaces this value; only modes 1 and 2 change anything in
     * UpdateUI.
     */
    private int layoutMode = 2;//默认值2

    public ServiceDetailCBAdapter(int layoutMode) {
        this.layoutMode = layoutMode;
    }


    @Override
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.item_service_detail_change_phone, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int positon, Replacement item) {
        if (item != null) {
            // Type 1 shows ll_one, hides ll_two and loads the new product's image and name into
            // the single-product views. In layout mode 2, ll_one's height is also set to the
            // qb_px_166 dimension.
            if (item.getReplacement_type() == 1) {//只有一个商品
                if (layoutMode == (2)) {//仅在 layoutMode 为 2 时调整高度
                    ViewGroup.LayoutParams layoutParams = linearLayoutList[0/*ll_one只有一个商品*/].getLayoutParams();
                    layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.qb_px_166);
                    linearLayoutList[0].setLayoutParams(layoutParams);
                }
                linearLayoutList[0/*ll_one只有一个商品*/].setVisibility(View.VISIBLE);
                linearLayoutList[1/*ll_two有两个商品*/].setVisibility(View.GONE);
                ImageLoader.loadImageFromView(item.getNew_sku_img(), iv_old_one);
                tv_old_one.setText(item.getNew_sku_name());

            } else if (item.getReplacement_type() == 2) {//有两个商品
                // Type 2 shows ll_two with the old product beside the new one and the replacement
                // time in tv_content. Mode 2 hides the change-time row, mode 1 shows it, and other
                // modes leave it as the layout had it. Replacement types other than 1 and 2 leave
                // the page unchanged.
                linearLayoutList[0/*ll_one只有一个商品*/].setVisibility(View.GONE);
                linearLayoutList[1/*ll_two有两个商品*/].setVisibility(View.VISIBLE);
                if (layoutMode == (2)) {
                    linearLayoutList[2].setVisibility(View.GONE);

                } else if (layoutMode == (1)) {
                    linearLayoutList[2].setVisibility(View.VISIBLE);
                }
                ImageLoader.loadImageFromView(item.getOld_sku_img(), iv_old);
                tv_old.setText(item.getOld_sku_name());
                ImageLoader.loadImageFromView(item.getNew_sku_img(), iv_new);
                tv_new.setText(item.getNew_sku_name());
                tv_content.setText(item.getReplacement_time());
            }
        }
    }
}
