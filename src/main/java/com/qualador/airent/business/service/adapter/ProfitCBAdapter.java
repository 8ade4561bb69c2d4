/*
 * Fills one ConvenientBanner page per ExclusiveEquityInfo. createView inflates item_pager_profit
 * and binds the views through ButterKnife, then UpdateUI writes the image, title, price, content,
 * validity text and an action button into them. ButtonClickListener decides what the button does
 * at click time, from the info's operation and native types. UpdateUI relies on createView having
 * run first, because the bound fields are null until then.
 */
package com.qualador.airent.business.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.qualador.airent.R;
import com.qualador.airent.business.myprofit.JieDianCouponActivity;
import com.qualador.airent.global.activity.BrowserActivity;
import com.qualador.airent.model.service.ExclusiveEquityInfo;
import com.qualador.airent.util.EventTracker;
import com.qualador.airent.util.router.RouterPath;
import com.qualador.commonlib.utils.StringUtils;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.bigkoo.convenientbanner.holder.Holder;

public class ProfitCBAdapter implements Holder<ExclusiveEquityInfo> {

    @BindView(R.id.iv)
    ImageView iv;

    /**
     * The array follows the order of the ids: 0 title, 1 price, 2 content, 3 button, 4 time.
     * UpdateUI indexes by these positions, so reordering the ids changes which view each index
     * writes.
     */
    @BindViews({
            R.id.tv_title,
            R.id.tv_price,
            R.id.tv_content,
            R.id.btn,
            R.id.tv_time,
    })
    TextView[] textViews;

    @Override
    public View createView(Context context) {
        View itemView = View.inflate(context, R.layout.item_pager_profit, null);
        ButterKnife.bind(this, itemView);

        return itemView;
    }

    @Override
    public void UpdateUI(Context context, int position, ExclusiveEquityInfo info) {
        if (info != null) {
            ImageLoader.loadImageFromView(info.getImg_url(), iv);
            // Operation type 1 hides the button and sets no listener. Any other type shows the
            // button with its name and a new listener for this info.
            if (info.getOperation_type() == 1) {
                textViews[3].setVisibility(View.GONE);
            } else {
                textViews[3].setVisibility(View.VISIBLE);
                textViews[3].setText(info.getButton_name());
                textViews[3].setOnClickListener(new ButtonClickListener(info));
            }

            textViews[0].setText(info.getTitle());
            String price = info.getPrice();
            // An empty price hides the price view instead of showing a blank line.
            if (StringUtils.isNotEmpty(price)) {
                textViews[1].setVisibility(View.VISIBLE);
                textViews[1].setText(price);
            } else {
                textViews[1].setVisibility(View.GONE);
            }

            textViews[2].setText(info.getContent());

            String date = info.getDate();
            String date_name = info.getDate_name();
            // date_name and date are joined with a full-width colon only when both are present.
            // For example, name A with date B gives "A：B", date B alone gives "B", and both empty
            // hides the view.
            if (StringUtils.isNotEmpty(date_name) || StringUtils.isNotEmpty(date)) {
                textViews[4].setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                if (StringUtils.isNotEmpty(date_name)) {
                    builder.append(date_name);
                }
                if (StringUtils.isNotEmpty(date_name) && StringUtils.isNotEmpty(date)) {
                    builder.append("：");
                }

                if (StringUtils.isNotEmpty(date)) {
                    builder.append(date);
                }
                textViews[4].setText(builder.toString());
            } else {
                textViews[4].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the info for one page and routes the button click.
     */
    class ButtonClickListener implements View.OnClickListener {
        private final ExclusiveEquityInfo info;

        public ButtonClickListener(ExclusiveEquityInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            if (info != null) {
                // Type 3 with native type 1 opens the coupon page through the router, passing the
                // user privilege id and type. Type 3 with any other native type, and every other
                // operation type, opens the link in BrowserActivity when the link is non-empty.
                if (info.getOperation_type() == 3) {
                    if (info.getNative_type() != 1) {
                        String link = info.getLink();
                        if (StringUtils.isNotEmpty(link)) {
                            BrowserActivity.openPage(link, info.getLink_title());
                        }
                    } else {
                        JieDianCouponActivity.getRouter()
                                .build(RouterPath.JIE_DIAN_COUPON)
                                .withString("userPrivId", info.getUser_priv_id())
                                .withString("type", info.getUser_priv_type())
                                .navigation();
                    }
                } else {
                    String link = info.getLink();
                    if (StringUtils.isNotEmpty(link)) {
                        BrowserActivity.openPage(link, info.getLink_title());
                    }
                }

                // The tracking event fires on every click with non-null info, even when an empty
                // link opened nothing.
                EventTracker.INSTANCE.trackEvent("RightButton", info.getLink_title());
            }
        }
    }
}
