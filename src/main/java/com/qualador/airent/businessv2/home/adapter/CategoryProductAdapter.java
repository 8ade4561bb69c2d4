/*
 * Binds a sectioned list of category products. Header rows show a section title. Product rows show
 * an image, name, price, an optional tag, property tags, a struck-through base fee and comparison
 * texts, and each part is hidden when its value is empty. The casts in convert and convertHead
 * require every list item to be a CategoryProductSection, whose header and t fields feed
 * bindHeader and bindProduct. Tapping a product row opens one of two product detail routes, chosen
 * by product type, and logs a tracking event. The mode set through setMode only decides whether
 * the first row gets a top margin.
 */
package com.qualador.airent.businessv2.home.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.model.homev2.CategoryProduct;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.lorrotix.commonservice.utils.router.ArouterUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 分类商品列表 适配器
 */
public class CategoryProductAdapter extends BaseSectionQuickAdapter {


    /**
     * Layout mode set by setMode. Values below 2 give the row at layout position 0 a top margin; 2
     * and above never do.
     */
    private int mode = 0;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every non-header item must be a CategoryProductSection, or this cast throws
        // ClassCastException.
        CategoryProductSection data = (CategoryProductSection) item;
        bindProduct(helper,data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        CategoryProductSection data = (CategoryProductSection) item;
        bindHeader(helper,data);
    }

    public CategoryProductAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    /**
     * Sets the section title and, when the section carries a product, tags the row view with that
     * product's view tag.
     */
    protected void bindHeader(BaseViewHolder helper,CategoryProductSection data){
        TextView tvTitle = helper.getView(R.id.tv_tag_header);
        tvTitle.setText(data.header);
        CategoryProduct product = data.t;
        if (product != null){
            helper.itemView.setTag(product.getView_tag());
        }
    }

    protected void bindProduct(BaseViewHolder helper,CategoryProductSection data){

        CategoryProduct product = data.t;
        // Rows without a product are skipped entirely, and none of their views are touched.
        if (product == null) {
            return;
        }
        // Tags the row view with the product's view tag, the same way bindHeader tags header rows.
        helper.itemView.setTag(product.getView_tag());
        LinearLayout llProduct = helper.getView(R.id.ll_product);
        // New layout params are built on every bind, so a recycled row never keeps the top margin
        // it got at position 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Example: with mode 0 or 1, the row at position 0 gets the qb_px_16 top margin. With mode
        // 2, or at any later position, the margin is zero.
        if (mode < 2 && helper.getLayoutPosition() == 0) {
            layoutParams.setMargins(0, mContext.getResources().getDimensionPixelOffset(R.dimen.qb_px_16), 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        llProduct.setLayoutParams(layoutParams);
        ImageLoader.loadImageWithPlaceholderRes(mContext, product.getImage(), (ImageView) helper.getView(R.id.iv_icon),R.mipmap.ic_product_placeholder_figure);
        TextView tvTag = helper.getView(R.id.tv_tag);
        helper.setText(R.id.tv_title, product.getName());
        TagFlowLayout tfl = helper.getView(R.id.tfl);
        helper.setText(R.id.tv_price, product.getPrice());
        helper.setText(R.id.tv_price_unit, product.getPrice_unit());
        TextView tvLinePrice = helper.getView(R.id.tv_line_price);
        TextView tvCompareBuy = helper.getView(R.id.tv_compare_buy);
        TextView tvCompareStage = helper.getView(R.id.tv_compare_stage);

        if (StringUtils.isNotEmpty(product.getTag())) {
            tvTag.setText(product.getTag());
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        if (ListUtils.isNotEmpty(product.getProperty_tags())) {
            tfl.setVisibility(View.VISIBLE);
            // A new TagAdapter is set on each bind, inflating one chip per property tag string.
            tfl.setAdapter(new TagAdapter<String>(product.getProperty_tags()) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    // Requires mContext to be an Activity; any other Context makes this cast
                    // throw.
                    LayoutInflater mInflater = ((Activity) mContext).getLayoutInflater();
                    View view = mInflater.inflate(R.layout.item_category_product_tag, tfl, false);
                    TextView tv = (TextView) view.findViewById(R.id.tv_tag);
                    tv.setText(o);
                    return view;
                }
            });
        } else {
            tfl.setVisibility(View.GONE);
        }
        // The base fee is shown only when it is non-empty and StringUtils treats it as a positive
        // amount. It is prefixed with the yang string and struck through.
        if (StringUtils.isNotEmpty(product.getBase_fee()) && StringUtils.isPositiveAmount(product.getBase_fee())) {
            String yang = mContext.getString(R.string.yang);
            tvLinePrice.setText(yang + product.getBase_fee());
            // ORing in the flag adds strikethrough while keeping the paint's existing flags.
            tvLinePrice.getPaint().setFlags(tvLinePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvLinePrice.setVisibility(View.VISIBLE);
        } else {
            tvLinePrice.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(product.getCompare_buy())) {
            tvCompareBuy.setText(product.getCompare_buy());
            tvCompareBuy.setVisibility(View.VISIBLE);
        } else {
            tvCompareBuy.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(product.getCompare_stage())) {
            tvCompareStage.setText(product.getCompare_stage());
            tvCompareStage.setVisibility(View.VISIBLE);
        } else {
            tvCompareStage.setVisibility(View.GONE);
        }
        // The listener captures this bind's product, so a rebound row navigates to its current
        // product.
        llProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty product id makes the tap do nothing, not even tracking.
                if (StringUtils.isNotEmpty(product.getProduct_id())) {
                    // Product type 1 opens the productDetailNew route. Every other type, including
                    // 0, opens the aProductDetail route.
                    if (product.getProduct_type() == 1) {
                        ArouterUtils.INSTANCE.getRouter().build("/app/productDetailNew")
                                .withString("productId", product.getProduct_id()).navigation();
                    }else{
                        ArouterUtils.INSTANCE.getRouter().build("/ShortRent/aProductDetail")
                                .withString("productId", product.getProduct_id()).navigation();
                    }

                    // The event label joins the first tag id, second tag id and product id, e.g.
                    // CategoryProduct_3_7_1001.
                    TrackingUtils.Companion.trackEvent("Classify", "CategoryProduct_" + product.getFirst_tag_id() + "_" + product.getSecond_tag_id() + "_" + product.getProduct_id());
                }
            }
        });
    }

    /**
     * Takes effect on the next bind; rows already on screen keep their margins until they are
     * rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }



}
