/*
 * Static helpers that build and show the price, deposit and payment dialogs from server models.
 * fetchGivebackFreeDetail is the only method that makes a network call: it requests the return
 * price items and passes the result to showGivebackFreeDetail. The other public methods take
 * models that are already loaded, inflate a layout, fill its text views and RecyclerViews through
 * data-binding adapters, and show a DialogPlus. bindOrderPayCoupons wires a list so that tapping a
 * row calls showOrderPayDetail, and that dialog can in turn open showFreeDepositInfoDialog for
 * rows that carry a topic. No state is kept between calls.
 */
package com.qualador.airent.util;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.business.submit.ChoosePayTypeActivity;
import com.qualador.airent.business.submit.adapter.RentDetialDialogAdapter;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.changephone.EarlyReturnBody;
import com.qualador.airent.model.changephone.EarlyReturnTips;
import com.qualador.airent.model.order.RentDetial;
import com.qualador.airent.model.service.PayItemShowInfo;
import com.qualador.airent.model.submit.CouponInfo;
import com.qualador.airent.model.submit.DetailInfo;
import com.qualador.airent.model.submit.FirstPerReduceInfo;
import com.qualador.airent.model.submit.LeasePriceInfo;
import com.qualador.airent.model.submit.OrderPayDetailInfo;
import com.qualador.airent.model.submit.RentInfo;
import com.qualador.airent.model.submit.Vas;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.base.BaseCommonActivity;
import com.qualador.commonlib.base.adapter.BaseDatabindingQuickAdapter;
import com.qualador.commonlib.utils.DialogUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.commonlib.widget.OneButtonDialog;
import com.orhanobut.dialogplus.OnClickListener;
import com.alipay.deviceid.module.x.LeaseServiceHolder;
import com.alipay.deviceid.module.binding.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.dialogplus.DialogPlus;
import com.lorrotix.commonservice.model.ReturnOtherInfo;
import com.lorrotix.commonservice.model.ReturnPriceItem;
import com.lorrotix.commonservice.model.ReturnPriceItemInfo;
import com.lorrotix.commonservice.utils.router.ArouterUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Holds only static methods, so callers never create an instance, and each dialog is built from
 * nothing on every call.
 */
public class RentDialogs {

    /**
     * 获取详情
     */
    public static void fetchGivebackFreeDetail(final BaseActivity activity, String returnPayOrderNo, String orderNo) {

        // An empty return pay order number or a null activity makes the call do nothing: no
        // progress dialog, no request and no dialog.
        if (StringUtils.isNotEmpty(returnPayOrderNo) && activity != null) {

            // The progress dialog is shown before the request starts, and this method never hides
            // it itself.
            activity.showProgressDialog();
            // The cast in the compose step requires the given BaseActivity to also be a
            // BaseCommonActivity. A failed request goes to AppUtils.reportError, and no detail
            // dialog appears.
            LeaseServiceHolder.getAppApi().getReturnPriceItem(returnPayOrderNo, orderNo)
                    .compose(RequestTransformers.INSTANCE.commonActivityTransformer((BaseCommonActivity) activity))
                    .subscribe(new Action1<ReturnPriceItemInfo>() {
                        @Override
                        public void call(ReturnPriceItemInfo info) {
                            // Runs only when the request succeeds, and hands the server result
                            // straight to the dialog builder.
                            showGivebackFreeDetail(activity, info);
                        }
                    }, AppUtils::reportError);
        }

    }

    /**
     * 显示详情
     */
    private static void showGivebackFreeDetail(final BaseActivity activity, ReturnPriceItemInfo info) {

        // A null result shows nothing.
        if (info != null) {

            // Inflated with no parent because the bottom dialog becomes the view's container.
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_giveback_free_detail, null);
            ViewUtils.applyLayoutFix(view.findViewById(R.id.tv_colse));
            // DialogPlus reports every click inside the dialog view to this listener, and
            // onGivebackCloseClick decides by view id which clicks close it.
            DialogPlus dialog = DialogUtils.createBottomDialog(activity, view, (ddialog, v) -> {
                onGivebackCloseClick(ddialog, v);
            });
            RecyclerView rv = view.findViewById(R.id.rv);
            View descLayout = view.findViewById(R.id.ll_desc);
            TextView desc = view.findViewById(R.id.tv_desc);
            // The description block is shown only when there is text, so an empty or missing
            // description hides the whole ll_desc section and not just the TextView.
            String text = info.getDesc();
            if (StringUtils.isNotEmpty(text)) {
                descLayout.setVisibility(View.VISIBLE);
                desc.setText(text);
            } else {
                descLayout.setVisibility(View.GONE);
            }
            ArrayList<ReturnPriceItem> list = info.getList();
            // With an empty or null list no adapter is set, and the dialog still shows with only
            // the description.
            if (ListUtils.isNotEmpty(list)) {
                rv.setLayoutManager(new LinearLayoutManager(activity));
                rv.setNestedScrollingEnabled(false);
                // Each ReturnPriceItem row is bound through data binding by the parent class, and
                // the override below adds the expandable "other" section by hand.
                rv.setAdapter(new BaseDatabindingQuickAdapter<ReturnPriceItem>(R.layout.item_dialog_giveback_free_detail, list) {

                    @Override
                    protected void onPrepareBinding(BaseQuickAdapter adapter, ViewDataBinding binding, BaseViewHolder holder, ReturnPriceItem item) {
                        super.onPrepareBinding(adapter, binding, holder, item);
                        // Only rows with an other_name get the toggle wiring and the nested list.
                        // Rows without one keep whatever the item layout defines for tv_other and
                        // ll_other.
                        if (StringUtils.isNotEmpty(item.getOther_name())) {
                            TextView other = holder.getView(R.id.tv_other);
                            View llOther = holder.getView(R.id.ll_other);
                            RecyclerView rvOther = holder.getView(R.id.rv_other);
                            // Each tap checks ll_other's current visibility and flips it, so the
                            // arrow icon appended to the name always matches the state the section
                            // has just been given. applyClickStyle is run again after every
                            // setText so the new label keeps its clickable look.
                            other.setOnClickListener(v -> {
                                if (llOther.getVisibility() == View.GONE) {
                                    llOther.setVisibility(View.VISIBLE);
                                    other.setText(item.getOther_name() + other.getResources().getString(R.string.icon_common_arrow_up));
                                } else {
                                    llOther.setVisibility(View.GONE);
                                    other.setText(item.getOther_name() + other.getResources().getString(R.string.icon_common_arrow_down));
                                }
                                ViewUtils.applyClickStyle(other);
                            });
                            // Sets the starting label with the down arrow before any tap. A later
                            // tap reads the real visibility of ll_other, not this label.
                            other.setText(item.getOther_name() + other.getResources().getString(R.string.icon_common_arrow_down));
                            ViewUtils.applyClickStyle(other);
                            // This local info and the list below it shadow the outer dialog's info
                            // and list, so from here on they refer to the row's nested data.
                            ReturnOtherInfo info = item.getOther_info();
                            if (info != null) {
                                ArrayList<String> list = info.getList();
                                if (ListUtils.isNotEmpty(list)) {
                                    // Numbers the entries in a copy, leaving the model's own list
                                    // as it is. For example ["a","b"] shows as ["1 a","2 b"].
                                    ArrayList<String> numbered = new ArrayList<>(list.size());
                                    for (int i = 0; i < list.size(); i++) {
                                        String data = list.get(i);
                                        numbered.add((i + 1) + " " + data);
                                    }
                                    // The nested list uses its own context and turns off nested
                                    // scrolling so that it scrolls with the outer dialog content.
                                    rvOther.setLayoutManager(new LinearLayoutManager(rvOther.getContext()));
                                    rvOther.setNestedScrollingEnabled(false);
                                    // The numbered strings are shown with the item_dialog_quality
                                    // row layout through plain data binding.
                                    rvOther.setAdapter(new BaseDatabindingQuickAdapter<>(R.layout.item_dialog_quality, numbered));
                                }
                            }
                        }
                    }
                });
            }
            // Shown even when no rows were bound.
            dialog.show();
        }
    }

    /**
     * This receives every click the dialog reports. Only a click on the close view reaches
     * dialog.dismiss().
     */
    private static void onGivebackCloseClick(DialogPlus dialog, View v) {

        if (v.getId() == R.id.tv_colse) {
            dialog.dismiss();
        }

    }

    /**
     * 显示租金明细
     *
     * @param priceInfo 租金
     * @param vasList   增值服务
     * @param isPerTerm 是否是分期
     */
    public static void showRentDetailDialog(Activity activity, LeasePriceInfo priceInfo, ArrayList<Vas> vasList, boolean isPerTerm, ArrayList<CouponInfo> couponInfos, String payPrice, FirstPerReduceInfo reduceInfo) {

        // Rows are added in display order: monthly rent first, then the special service, the
        // premium, and then each value-added service.
        ArrayList<RentDetial> list = new ArrayList<>();
        // A null priceInfo shows nothing, and nothing is logged.
        if (priceInfo != null) {
            View view = View.inflate(activity, R.layout.dialog_rent_detail, null);
            ViewUtils.applyLayoutFix(view.findViewById(R.id.tv_colse));
            RecyclerView recyclerView = view.findViewById(R.id.rv);
            TextView head = view.findViewById(R.id.tv_header_name);
            TextView head2 = view.findViewById(R.id.tv_after_12);
            TextView head3 = view.findViewById(R.id.tv_price_after_12);
            View llOther2 = view.findViewById(R.id.ll_other);
            TextView tvYouhuiFirst = view.findViewById(R.id.tv_youhui_first);
            TextView youhuiOther = view.findViewById(R.id.tv_youhui_other);

            // With a null reduceInfo, both discount lines keep the visibility and text defined by
            // the layout.
            if (reduceInfo != null) {

                //首期优惠金额
                if (reduceInfo.is_show_first_text()) {

                    // Builds an HTML line from three coloured runs: the label, the count text
                    // padded with non-breaking spaces, and a bold amount prefixed with the
                    // currency string.
                    tvYouhuiFirst.setText(Html.fromHtml("<font color='#AAAAAA'>" + reduceInfo.getFirst_price_text() + "</font>" +
                            "<font color='#333333'>&nbsp;&nbsp;" + reduceInfo.getFirst_price_count_text() + "&nbsp;&nbsp;</font>" +
                            "<font color='#FF5544'><b>" + activity.getResources().getString(R.string.yang) + " " + reduceInfo.getFirst_price_count() + "</b></font>"));
                    tvYouhuiFirst.setVisibility(View.VISIBLE);
                } else {

                    tvYouhuiFirst.setVisibility(View.GONE);
                }

                // The per-term discount goes into the separate youhuiOther view, while
                // tvYouhuiFirst holds the first-term line.
                bindPerPriceText(activity, reduceInfo, youhuiOther);
            }

            LinearLayout couponContener = view.findViewById(R.id.coupon_contener);
            // The coupon rows are rebuilt from the list each time, and the whole container is
            // hidden when there are no coupons.
            if (ListUtils.isNotEmpty(couponInfos)) {

                addCouponViews(couponContener, couponInfos);
                couponContener.setVisibility(View.VISIBLE);
            } else {
                couponContener.setVisibility(View.GONE);
            }
            // The lease term is put in front of a fixed suffix. For example, a term of 12 gives
            // "12期后还款包含".
            head2.setText(priceInfo.getLease_term() + "期后还款包含");
            // When payPrice is empty, the price view keeps its layout text.
            if (StringUtils.isNotEmpty(payPrice)) {
                head3.setText("¥ " + payPrice);
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setNestedScrollingEnabled(false);
            // The monthly rent row passes term_rent_line_price as both its total and its per-term
            // value.
            list.add(new RentDetial("月租", priceInfo.getTerm_rent_line_price(), priceInfo.getTerm_rent_line_price()));
            String special_service_price = priceInfo.getAp_service_price();
            // The service row appears only when isPositiveAmount accepts its price, and its second
            // value is the per-term service price.
            if (StringUtils.isPositiveAmount(special_service_price)) {
                list.add(new RentDetial(priceInfo.getService_name(), special_service_price, priceInfo.getTerm_ap_service_price()));
            }
            // The premium row depends only on the server flag, not on the amount, and it shows the
            // same price in both columns.
            if (priceInfo.is_show_premium()) {
                String premium_price = priceInfo.getPremium_price();
                list.add(new RentDetial(priceInfo.getPremium_name(), premium_price, premium_price));
            }
            if (ListUtils.isNotEmpty(vasList)) {
                // Null entries and services whose price is not a positive amount are skipped, so a
                // free service adds no row.
                for (Vas vas : vasList) {
                    if (vas != null) {
                        String price = vas.getVas_price();
                        if (StringUtils.isPositiveAmount(price)) {
                            list.add(new RentDetial(vas.getVas_name(), price, vas.getVas_term_price()));
                        }
                    }
                }
            }
            // The adapter receives isPerTerm and a fixed true, and it uses them to choose how each
            // RentDetial row is shown.
            RentDetialDialogAdapter adapter = new RentDetialDialogAdapter(R.layout.item_dialog_rent_detail, list, isPerTerm, true);
            // In the installment case tvYouhuiFirst is written a second time, so the per-term text
            // replaces the first-term text set above. For example, show_first true with show_per
            // false first fills the view and then hides it here.
            if (isPerTerm) {
                head.setText("每期还款包含");
                llOther2.setVisibility(View.GONE);

                if (reduceInfo != null && reduceInfo.is_show_per_text()) {

                    tvYouhuiFirst.setText(Html.fromHtml("<font color='#AAAAAA'>" + reduceInfo.getPer_price_text() + "</font>" +
                            "<font color='#333333'>&nbsp;&nbsp;" + reduceInfo.getPer_price_count_text() + "&nbsp;&nbsp;</font>" +
                            "<font color='#FF5544'><b>" + activity.getResources().getString(R.string.yang) + " " + reduceInfo.getPer_price_count() + "</b></font>"));
                    tvYouhuiFirst.setVisibility(View.VISIBLE);
                } else {

                    tvYouhuiFirst.setVisibility(View.GONE);
                }
            } else {
                // In the full-payment case the ll_other block is shown, with the monthly line
                // price as its total.
                head.setText("首期还款包含");
                llOther2.setVisibility(View.VISIBLE);
                TextView total = view.findViewById(R.id.tv_price);
                total.setText("¥ " + priceInfo.getTerm_rent_line_price());
            }
            recyclerView.setAdapter(adapter);
            // The anonymous listener is created, handed to the dialog and shown in one chain, so
            // no reference to the dialog is kept.
            DialogUtils.createBottomDialog(activity, view, (ddialog, v) -> {
                onRentDetailCloseClick(ddialog, v);
            }).show();

            // Logged only after the dialog has been shown, and only when priceInfo was non-null.
            TrackingUtils.instance.logScreenWithParam("RentDetail", "ViewRentDetails");
        }


    }

    private static void onRentDetailCloseClick(DialogPlus dialog, View view) {


        // Null-safe. Only the close view logs the close event and reaches dialog.dismiss().
        if (view != null && view.getId() == R.id.tv_colse) {

            TrackingUtils.instance.logScreenWithParam("RentDetail", "RentDetailsclosed");
            dialog.dismiss();

        }
    }

    /**
     * Uses the same three-run HTML layout as the first-term line, filled with the per-term fields.
     * The caller has to pass a non-null reduceInfo.
     */
    private static void bindPerPriceText(Activity activity, FirstPerReduceInfo reduceInfo, TextView youhuiOther) {

        if (reduceInfo.is_show_per_text()) {

            youhuiOther.setText(Html.fromHtml("<font color='#AAAAAA'>" + reduceInfo.getPer_price_text() + "</font>" +
                    "<font color='#333333'>&nbsp;&nbsp;" + reduceInfo.getPer_price_count_text() + "&nbsp;&nbsp;</font>" +
                    "<font color='#FF5544'><b>" + activity.getResources().getString(R.string.yang) + " " + reduceInfo.getPer_price_count() + "</b></font>"));
            youhuiOther.setVisibility(View.VISIBLE);
        } else {

            youhuiOther.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the container with one narrow coupon row per non-null entry.
     */
    private static void addCouponViews(LinearLayout couponContener, ArrayList<CouponInfo> couponInfos) {

        if (ListUtils.isNotEmpty(couponInfos)) {
            // Clearing first means that calling this again on the same container replaces the rows
            // instead of adding more.
            couponContener.removeAllViews();
            for (int i = 0; i < couponInfos.size(); i++) {

                CouponInfo couponInfo = couponInfos.get(i);
                if (couponInfo != null) {
                    // Each row is inflated against the container with attach set to false, so it
                    // gets the container's layout params and is added exactly once by the addView
                    // call below.
                    LayoutInflater inflater = (LayoutInflater) couponContener.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View couponView = inflater.inflate(R.layout.item_coupon_narrow, couponContener, false);

                    ImageView iv = couponView.findViewById(R.id.icon);
                    TextView price = couponView.findViewById(R.id.price);
                    TextView text = couponView.findViewById(R.id.text);

                    // The icon URL is loaded with a placeholder, so a missing icon still leaves
                    // the row laid out.
                    ImageLoader.loadImageWithPlaceholder(couponContener.getContext(), couponInfo.getCoupon_icon(), iv);
                    // The price is shown after the fuyang string resource and a space.
                    price.setText(couponContener.getResources().getString(R.string.fuyang) + " " + couponInfo.getCoupon_price());
                    text.setText(couponInfo.getCoupon_title());
                    couponContener.addView(couponView);
                }
            }
        }
    }


    /**
     * 显示详情
     */
    public static void showEarlyReturnDetail(Context context, EarlyReturnTips tips) {
        // A null tips object shows nothing.
        if (tips != null) {
            View view = View.inflate(context, R.layout.dialog_price_detail, null);
            ViewUtils.applyLayoutFix(view.findViewById(R.id.tv_colse));
            TextView title = view.findViewById(R.id.tv_title);
            TextView tvHead = view.findViewById(R.id.tv_head_text);
            TextView bodyTips = view.findViewById(R.id.tv_body_tips);
            LinearLayout contener = view.findViewById(R.id.ll_contener);

            // Each body entry becomes one row inside ll_contener, using the same row layout as the
            // rent detail list.
            ArrayList<EarlyReturnBody> body = tips.getBody();

            if (ListUtils.isNotEmpty(body)) {

                for (int i = 0; i < body.size(); i++) {
                    EarlyReturnBody item = body.get(i);
                    if (item != null) {

                        String priceStr = item.getMoney();

                        // A row is skipped when its money is empty or is exactly the string "0".
                        // The test compares strings, so "0.00" would still be shown.
                        if (StringUtils.isNotEmpty(priceStr)) {

                            if (!TextUtils.equals("0", priceStr)) {
                                // Inflated against the container with attach set to false and then
                                // added by hand, so the row keeps the container's layout params.
                                View itemView = LayoutInflater.from(context).inflate(R.layout.item_dialog_rent_detail, contener, false);
                                TextView name = itemView.findViewById(R.id.tv_name);
                                TextView price = itemView.findViewById(R.id.tv_price);
                                name.setText(item.getTitle());
                                price.setText(priceStr);
                                contener.addView(itemView);
                            }
                        }
                    }
                }
            }

            // The title, head text and body tips are set even when no body rows were added.
            title.setText(tips.getTitle());

            tvHead.setText(tips.getHead_text());
            bodyTips.setText(tips.getBody_tips());
            // Clicks are routed to onEarlyReturnCloseClick, which dismisses the dialog only for
            // the close view.
            DialogPlus dialog = DialogUtils.createBottomDialog(context, view, (dialog1, view1) -> {
                onEarlyReturnCloseClick(dialog1, view1);
            });
            dialog.show();
        }
    }

    private static void onEarlyReturnCloseClick(DialogPlus dialog, View view) {

        if (view.getId() == R.id.tv_colse) {
            dialog.dismiss();
        }
    }

    /**
     * 显示花呗支付失败的弹窗更换方式，然后重新下单的提示
     */
    public static void showHuabeiFailureDialog(final Activity activity, final boolean isPopActivity, final String orderNo, boolean isShortRent) {

        // The screen event is logged when the dialog is built, before the user does anything,
        // under a different name for short rent.
        if (isShortRent) {
            TrackingUtils.instance.logScreenWithParam("HuabeiGuarantee", "srHuabeiFailureFrame");
        } else {
            TrackingUtils.instance.logScreenWithParam("Frame", "HuabeiFailureFrame");
        }

        // Clicks on anything other than the tv_ok button, or with a null view, return at once and
        // leave the dialog open.
        final OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                if (view == null || view.getId() != R.id.tv_ok) {
                    return;
                }
                if (isShortRent) {
                    TrackingUtils.instance.logScreenWithParam("HuabeiGuarantee", "srReplaceGuaranteeMode");
                } else {
                    TrackingUtils.instance.logScreenWithParam("GuaranteeMode", "ReplaceGuaranteeMode");
                }
                dialog.dismiss();
                // When isPopActivity is false, the button only reaches dialog.dismiss() and nothing
                // navigates.
                if (isPopActivity) {

                    // This flag ends up true when the pay-type screen matching this rent kind is
                    // already running. For short rent the short-rent check is used, and otherwise
                    // the general check.
                    boolean currentChoosePayTypeIsShort = false;

                    boolean isChooosePayRunning = StrategyPayHelper.isChoosePayTypeRunning();
                    if (isShortRent) {
                        currentChoosePayTypeIsShort = StrategyPayHelper.isShortrentChoosePayTypeRunning();
                    } else {
                        currentChoosePayTypeIsShort = isChooosePayRunning;
                    }
                    // When the matching screen is already running, going back returns to it, so no
                    // new screen is opened.
                    if (currentChoosePayTypeIsShort) {
                        activity.onBackPressed();
                    } else {
                        // The stored sp_is_short_rent preference, not the isShortRent argument,
                        // decides which pay-type route is opened. Both routes pass the order
                        // number as tradeNo and then go back from the current activity.
                        boolean isInSubmit = AppApplication.getAppPreferences().getBoolean("sp_is_short_rent", false);
                        if (isInSubmit) {
                            ArouterUtils.INSTANCE.getRouter().build("/app/shortrent_choose_Pay_Type")
                                    .withString("tradeNo", orderNo)
                                    .navigation();
                            activity.onBackPressed();
                        } else {
                            ChoosePayTypeActivity.getRouter().build(RoutePaths.CHOOSE_PAY_TYPE)
                                    .withString("tradeNo", orderNo)
                                    .navigation();
                            activity.onBackPressed();
                        }
                    }
                }
            }
        };

        // Shows a one-button dialog with a title, and only the listener above reacts to its
        // button.
        DialogUtils.showOneButtonTitleDialog(activity, "花呗额度不足？", "您可以使用其他方式下单," +
                "成功率高达99%。", "更换押金方式", listener).show();

    }

    /**
     * 显示支付价格细节
     */
    public static void showPayPriceDetail(Activity activity, PayItemShowInfo price_detial) {
        // A null activity or null price detail shows nothing.
        if (activity != null && price_detial != null) {

            View view = View.inflate(activity, R.layout.dialog_pay_price_detail, null);
            // A centred dialog with a white background and a mask colour. Its dialog-level
            // listener ignores every click, so closing depends only on the listener set on the
            // close view below.
            DialogPlus dialog = DialogUtils.createCenterDialog(activity, view, R.color.white, R.color.mask_fg_color,
                    (ddialog, view1) -> {
                        ignoreDialogClick(ddialog, view1);
                    });

            View close = view.findViewById(R.id.tv_colse);
            ViewUtils.applyLayoutFix(close);
            // The lambda captures the dialog, which is assigned before this line, so the close
            // view can dismiss it.
            close.setOnClickListener(o -> onPayPriceCloseClick(dialog, o));
            TextView total = view.findViewById(R.id.tv_total);
            TextView title = view.findViewById(R.id.tv_title);
            // The label is followed by a bold, coloured amount. For example, a total_text of "合计"
            // with a price of "99" shows "合计¥99" with the amount emphasised.
            total.setText(Html.fromHtml(price_detial.getTotal_text() + "<b><font color='#FF5544'>¥" + price_detial.getTotal_price() + "</font></b>"));
            title.setText(price_detial.getP_title());

            RecyclerView rv = view.findViewById(R.id.rv);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.setNestedScrollingEnabled(false);
            // The list is raw-typed, and each entry is bound to item_dialog_price_detail purely
            // through data binding.
            ArrayList list = price_detial.getPrice_info();
            // With an empty list no adapter is set, and the dialog shows only the total and the
            // title.
            if (ListUtils.isNotEmpty(list)) {
                BaseDatabindingQuickAdapter adapter = new BaseDatabindingQuickAdapter<>(R.layout.item_dialog_price_detail, list);
                rv.setAdapter(adapter);
            }
            dialog.show();
        }


    }

    /**
     * An empty or null coupon list leaves the RecyclerView untouched, with no layout manager and
     * no adapter.
     */
    public static void bindOrderPayCoupons(RecyclerView rv2, ArrayList<OrderPayDetailInfo> coupons) {

        if (ListUtils.isNotEmpty(coupons)) {
            rv2.setLayoutManager(new LinearLayoutManager(rv2.getContext()));
            rv2.setNestedScrollingEnabled(false);
            final BaseDatabindingQuickAdapter adapter = new BaseDatabindingQuickAdapter<OrderPayDetailInfo>(R.layout.item_coupon_free, coupons);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped row is read from the adapter's own data. Passing type 1 tells
                    // showOrderPayDetail that the call comes from this list.
                    List<OrderPayDetailInfo> list = adapter.getData();
                    if (ListUtils.isNotEmpty(list)) {
                        showOrderPayDetail(list.get(position), rv2, 1);
                    }
                }
            });
            rv2.setAdapter(adapter);
        }
    }

    /**
     * 显示订单支付费用明细
     */
    public static void showOrderPayDetail(OrderPayDetailInfo item, RecyclerView view, int current_rv_tyep) {
        // Null items and items without detail show nothing.
        if (item != null) {
            DetailInfo detailInfo = item.getDetail();
            if (detailInfo != null) {
                ArrayList<RentInfo> rents = detailInfo.getRent_list();
                ArrayList<RentInfo> coupons = detailInfo.getCoupon_list();
                // The dialog opens when there are coupons, or when there are rent rows and either
                // the caller type is not 1 or there is more than one rent row. For example, type 1
                // with a single rent row and no coupons shows nothing, while type 2 with the same
                // data opens it.
                if (ListUtils.isNotEmpty(coupons) || (ListUtils.isNotEmpty(rents) && (current_rv_tyep != 1 || rents.size() > 1))) {
                    View dialogView = View.inflate(view.getContext(), R.layout.layout_rent_price_detail, null);
                    View line2 = dialogView.findViewById(R.id.line_2);
                    RecyclerView rv1 = dialogView.findViewById(R.id.rv_1);
                    RecyclerView rv2 = dialogView.findViewById(R.id.rv_2);
                    View rvLayout = dialogView.findViewById(R.id.ll_rv_2);
                    rv1.setLayoutManager(new LinearLayoutManager(view.getContext()));
                    rv1.setNestedScrollingEnabled(false);
                    rv2.setLayoutManager(new LinearLayoutManager(view.getContext()));
                    rv2.setNestedScrollingEnabled(false);
                    // The footer appears only when a total exists. For example, a price of "100"
                    // with 12 terms shows the currency string, then "100 X 12", and with 1 or
                    // fewer terms it shows no multiplier.
                    RentInfo total = detailInfo.getTotal();
                    if (total != null) {
                        TextView bottomDesc1 = dialogView.findViewById(R.id.tv_bottom_1);
                        TextView bottomDesc2 = dialogView.findViewById(R.id.tv_bottom_2);
                        int terms = item.getTerms();
                        bottomDesc1.setText(total.getTitle());
                        bottomDesc2.setText(view.getContext().getResources().getString(R.string.yang) + total.getPrice() + (terms <= 1 ? "" : " X " + terms));
                    }

                    if (ListUtils.isNotEmpty(rents)) {
                        for (RentInfo rentInfo : rents) {
                            if (rentInfo != null) {
                                // This changes the caller's RentInfo objects in place: each rent
                                // row is marked type 1 and given the item's term count, and the
                                // row binding below reads that type.
                                rentInfo.setType(1);
                                rentInfo.setTerms(item.getTerms());
                            }
                        }
                        BaseDatabindingQuickAdapter adapter1 = new BaseDatabindingQuickAdapter<RentInfo>(R.layout.item_rent_price_detail, rents) {
                            @Override
                            protected void onPrepareBinding(BaseQuickAdapter<RentInfo, BaseViewHolder> adapter, ViewDataBinding binding, BaseViewHolder holder, RentInfo rentInfo) {

                                super.onPrepareBinding(adapter, binding, holder, rentInfo);
                                TextView title = holder.getView(R.id.tv_content);
                                // A type 1 row with a topic gets a question-mark icon after its
                                // title, and tapping it opens the free-deposit explanation. A type
                                // 1 row without a topic shows only its title, and other types show
                                // the title followed by the description.
                                if (rentInfo.getType() == 1) {
                                    if (StringUtils.isNotEmpty(rentInfo.getTopic())) {

                                        title.setText(Html.fromHtml(rentInfo.getTitle() + " <font color='#00A699'> " + view.getContext().getResources().getString(R.string.icon_wenhao_2) + " </font>"));
                                        ViewUtils.applyLayoutFix(title);
                                        // The title view becomes the click target, so the whole
                                        // label opens the topic dialog.
                                        title.setOnClickListener(v -> showTopicInfo(view, rentInfo, v));
                                    } else {
                                        title.setText(rentInfo.getTitle());
                                    }
                                } else {
                                    title.setText(rentInfo.getTitle() + " " + rentInfo.getDesc());
                                }
                            }

                            /**
                             * 显示问号内容
                             */
                            private void showTopicInfo(RecyclerView view, RentInfo rentInfo, View v) {

                                //弹出提示框
                                showFreeDepositInfoDialog(view.getContext(), rentInfo.getTopic());

                            }
                        };
                        rv1.setAdapter(adapter1);
                        // The rent list and the divider under it are shown or hidden together.
                        rv1.setVisibility(View.VISIBLE);
                        line2.setVisibility(View.VISIBLE);
                    } else {
                        rv1.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                    }

                    if (ListUtils.isNotEmpty(coupons)) {
                        for (RentInfo rentInfo : coupons) {
                            // Coupon rows are marked type 2 and given the item's term count, again
                            // by changing the caller's objects.
                            rentInfo.setType(2);
                            rentInfo.setTerms(item.getTerms());
                        }
                        // Coupon rows use the same item layout as the rent rows, but with plain
                        // data binding and no click handling.
                        final BaseDatabindingQuickAdapter adapter2 = new BaseDatabindingQuickAdapter<RentInfo>(R.layout.item_rent_price_detail, coupons);
                        rv2.setAdapter(adapter2);
                        rvLayout.setVisibility(View.VISIBLE);
                    } else {
                        rvLayout.setVisibility(View.GONE);
                    }
                    // The title is the item title followed by "明细", and the click listener does
                    // nothing.
                    DialogPlus detailDialog = DialogUtils.showBottomViewDialog(view.getContext(), dialogView, item.getTitle() + "明细", new OnClickListener() {
                        @Override
                        public void onClick(DialogPlus dialog, View view) {

                        }
                    });
                    detailDialog.show();
                }


            }
        }
    }

    /**
     * 显示免押权益服务费用
     */
    public static void showFreeDepositInfoDialog(Context context, String topic) {

        // The title and button text are fixed, and the server topic becomes the message body.
        OneButtonDialog oneButtonDialog = new OneButtonDialog(context, "免押权益服务费", topic, "我知道了");
        oneButtonDialog.setConfirmListener(new OneButtonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The anonymous listener can capture oneButtonDialog because the local is never
                // reassigned.
                oneButtonDialog.dismiss();
            }
        }).show();
    }

    /**
     * Dismisses without checking the view, because it is attached only to the close view.
     */
    private static void onPayPriceCloseClick(DialogPlus d, View v) {

        d.dismiss();
    }

    /**
     * Passed as the dialog-level listener so that clicks on the dialog content have no effect.
     */
    private static void ignoreDialogClick(DialogPlus dialogPlus, View view) {
    }

}
