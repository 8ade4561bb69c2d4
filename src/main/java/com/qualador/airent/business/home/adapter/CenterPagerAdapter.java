/*
 * Shows the user's contracts as ViewPager pages, building a full card whenever the pager asks for
 * one. instantiateItem fills a card from its MyContract with status, product, rent kind, dates or
 * amount, equity items and action buttons, and wires clicks that log tracking events and route to
 * the service detail screen. Tips stay hidden once the contract number is in the application-wide
 * coloseTipsList, which the close buttons here add to, so a dismissed tip stays hidden when cards
 * are rebuilt.
 */
package com.qualador.airent.business.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.business.service.ServiceDetailActivity;
import com.qualador.airent.global.AppApplication;
import com.qualador.airent.model.home.ButtonGroup;
import com.qualador.airent.model.home.ELitem;
import com.qualador.airent.model.home.Equity;
import com.qualador.airent.model.home.MyContract;
import com.qualador.airent.model.submit.SkuInfoSmall;
import com.qualador.airent.util.TrackingUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.airent.util.router.RouterHelper;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ListUtils;
import com.qualador.commonlib.utils.StringUtils;
import com.qualador.commonlib.utils.ViewUtils;
import com.alipay.deviceid.module.x.ContractButtonHelper;
import com.alipay.deviceid.module.binding.ImageLoader;

import java.util.ArrayList;

public class CenterPagerAdapter extends PagerAdapter {
    /**
     * Held by reference, since setContracts stores the caller's list itself; it starts empty, so
     * the pager shows no pages until a list is set.
     */
    private ArrayList<MyContract> contracts = new ArrayList<>();

    /**
     * Only used as the host passed to ContractButtonHelper.renderButtons.
     */
    private final BaseActivity activity;

    public CenterPagerAdapter(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return contracts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View view = inflater.inflate(R.layout.item_center_contract,
                container, false);
        MyContract contract = contracts.get(position);
        // A null contract still yields a blank card, so every position has a view in the
        // container.
        if (contract == null) {
            container.addView(view);
            return view;
        }
        FrameLayout flBg = (FrameLayout) view.findViewById(R.id.fl_root);
        LinearLayout llButtonContaner = (LinearLayout) view.findViewById(R.id.ll_button_contanner);
        HorizontalScrollView hsvButton = (HorizontalScrollView) view.findViewById(R.id.hsv_button);
        View line = view.findViewById(R.id.line);
        LinearLayout llTips = (LinearLayout) view.findViewById(R.id.ll_tips);
        View tvCloseTips = view.findViewById(R.id.tv_tips_close);
        TextView tvContractTips = (TextView) view.findViewById(R.id.tv_logistics_tip);
        ImageView ivSkuImg = (ImageView) view.findViewById(R.id.iv_sku_img);
        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);
        TextView tvSkuName = (TextView) view.findViewById(R.id.tv_sku_name);
        TextView tvRentType = (TextView) view.findViewById(R.id.tv_order_type);
        TextView tvNext = (TextView) view.findViewById(R.id.tv_next);
        LinearLayout llProfitRoot = (LinearLayout) view.findViewById(R.id.ll_profit_root);
        // The close button hides the logistics tip and records the contract number in
        // coloseTipsList.
        tvCloseTips.setOnClickListener((v) -> dismissContractTips(llTips, contract, v));
        boolean isShortRent = contract.getContract_type() == 3; //根据合同类型 来判读是日程还是租赁
        // The whole equity area opens the equity tab at sub-page 0; type 0 makes the listener log
        // the view-all event, and the empty title goes unused.
        view.findViewById(R.id.fl_profit).setOnClickListener(new EquityClickListener(contract.getTrade_no(),
                contract.getContract_no(), 0 , 0, "", isShortRent)); //点击查看权益
        // Tapping the card root opens this contract's service detail.
        flBg.setOnClickListener((v) -> openContract(contract, v));
        ViewUtils.enlargeClickArea(tvCloseTips);

        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The status background colour resource comes from ContractButtonHelper, chosen by the
        // contract's colour type.
        tvStatus.setBackgroundColor(tvStatus.getContext().getResources().getColor(ContractButtonHelper.getStatusColor(contract.getColor_type())));
        tvStatus.setText(contract.getShow_text());
        SkuInfoSmall sku_info = contract.getSku_info();
        if (sku_info != null) {
            ImageLoader.loadImageFromView(sku_info.getSku_img_url(), ivSkuImg);
            tvSkuName.setText("　　　" +sku_info.getSku_name());
        }

        tvRentType.setText(isShortRent?"日租":"月租");
        // Day rent shows the sign date over the return date; monthly rent shows the next pay date
        // over the repayment amount.
        if (isShortRent){
            tvNext.setText(contract.getSign_date() + "\n" + contract.getReturn_date());
        }else {
            tvNext.setText(contract.getNext_pay_date() + "\n" + contract.getRepayment_amount());
        }

        Equity equity = contract.getEquity();//用户权益
        LinearLayout llProfitContaner = (LinearLayout) view.findViewById(R.id.ll_profit_contanner);
        TextView mNoProfit = (TextView) view.findViewById(R.id.tv_no_profit);
        // The equity row appears only for a non-null equity with a non-empty list; otherwise the
        // no-profit text is shown instead.
        if (equity != null) {
            ArrayList<ELitem> list = equity.getList();
            if (ListUtils.isNotEmpty(list)) {
                addProfitItems(inflater, view, list, contract.getContract_no(), contract.getTrade_no(),isShortRent);
                llProfitContaner.setVisibility(View.VISIBLE);
                mNoProfit.setVisibility(View.GONE);
            }else {
                llProfitContaner.setVisibility(View.GONE);
                mNoProfit.setVisibility(View.VISIBLE);
            }
        }else {
            llProfitContaner.setVisibility(View.GONE);
            mNoProfit.setVisibility(View.VISIBLE);
        }

        ArrayList<ButtonGroup> buttonGroups = contract.getButton_group();

        // With buttons, the logistics tip row is hidden and a floating button tip may appear
        // instead; without buttons, the logistics tip shows only when it is non-empty and not
        // dismissed for this contract.
        if (ListUtils.isNotEmpty(buttonGroups)) {
            ContractButtonHelper.renderButtons(activity, llButtonContaner, contract);
            addButtonTips(inflater, flBg, llButtonContaner, buttonGroups, contract.getContract_no());
            hsvButton.setVisibility(View.VISIBLE);
            llTips.setVisibility(View.GONE);
            // Posted because the buttons just added have not been laid out yet; once they have
            // widths, scrolling to the right edge brings the last button into view.
            hsvButton.post(() -> scrollButtonsToEnd(hsvButton));
        } else {
            hsvButton.setVisibility(View.GONE);
            String logistics_tip = contract.getLogistics_tip();
            if (StringUtils.isNotEmpty(logistics_tip)) {
                if (!AppApplication.coloseTipsList.contains(contract.getContract_no())) {
                    llTips.setVisibility(View.VISIBLE);
                    tvContractTips.setText(logistics_tip);
                } else {
                    llTips.setVisibility(View.GONE);
                }
            } else {
                llTips.setVisibility(View.GONE);
            }
        }
        // Every path adds the view to the container before returning it, as PagerAdapter requires
        // of instantiateItem.
        container.addView(view);
        return view;
    }

    // Opens the equity tab of the service detail page
    class EquityClickListener implements View.OnClickListener {
        String tradeNo;
        String contractNo;
        /**
         * Equity sub-page to open: 0 for the whole area, or the tapped item's page index.
         */
        int profitPage = 0;
        /**
         * 0 for the whole-area entry and 1 for a single item; it only selects which tracking event
         * is logged.
         */
        private final int type;
        private final String title;
        boolean shortRent;
        public EquityClickListener(String tradeNo, String contractNo, int profitPage, int type, String title, boolean shortRent) {
            this.tradeNo = tradeNo;
            this.contractNo = contractNo;
            this.profitPage = profitPage;
            this.type = type;
            this.title = title;
            this.shortRent = shortRent;
        }

        @Override
        public void onClick(View view) {
            if (type == 0) {
                TrackingUtils.instance.logScreenWithParam("ViewAll", "ViewAllRights");
            } else {
                TrackingUtils.instance.logScreenWithParam("Right", title);
            }
            // The rent kind is stored only when both numbers are non-empty; otherwise the
            // preference keeps its previous value, while navigation still happens.
            if (!TextUtils.isEmpty(tradeNo) && StringUtils.isNotEmpty(contractNo)) {
                AppApplication.getAppPreferences().put("sp_is_short_rent", shortRent);
            }
            // selectedPage is always 2 here, while profitSelectedPage picks the sub-page within
            // it.
            ServiceDetailActivity.getRouter().build(RoutePaths.SERVICE_DETAIL)
                    .withString("contract_no", contractNo)
                    .withString("trade_no", tradeNo)
                    .withInt("selectedPage", 2)
                    .withInt("profitSelectedPage", profitPage)
                    .navigation();
        }
    }

    /**
     * The dismissal key is the contract number, shared with button tips, so closing either tip
     * suppresses both for that contract from then on.
     */
    private static void dismissContractTips(LinearLayout llTips, MyContract contract, View v) {
        llTips.setVisibility(View.GONE);
        AppApplication.coloseTipsList.add(contract.getContract_no());
    }

    private static void openContract(MyContract contract, View v) {

        TrackingUtils.instance.logScreenWithParam("Commodity", "Commodity");
        // Unlike the equity listener, this writes the rent kind every time: true only for contract
        // type 3.
        AppApplication.getAppPreferences().put("sp_is_short_rent", contract.getContract_type() == 3);
        RouterHelper.INSTANCE.getRouter().build(RoutePaths.SERVICE_DETAIL)
                .withString("contract_no", contract.getContract_no())
                .withString("jumpType", "center") //表示是从中间页 进入服务详情页
                .withString("trade_no", contract.getTrade_no())
                .navigation();
    }


    private static void scrollButtonsToEnd(HorizontalScrollView hsvButton) {
        hsvButton.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }

    /**
     * address carries the contract number. Only the group for which ListUtils.isLast is true is
     * considered; a null group, an empty tip or an already dismissed contract adds no tip.
     */
    private void addButtonTips(LayoutInflater inflater, FrameLayout flBg, LinearLayout buttonContaner, ArrayList<ButtonGroup> buttonGroups, String address) {
        for (int i = 0; i < buttonGroups.size(); i++) {
            if (ListUtils.isLast(buttonGroups, i)) {
                ButtonGroup buttonGroup = buttonGroups.get(i);
                if (buttonGroup == null) {
                    continue;
                }
                String button_tip = buttonGroup.getButton_tip();
                if (StringUtils.isNotEmpty(button_tip) && !AppApplication.coloseTipsList.contains(address)) {
                    postButtonTip(inflater, flBg, buttonContaner, button_tip, address);
                }
            }
        }
    }

    private void postButtonTip(LayoutInflater inflater, FrameLayout flBg, LinearLayout buttonContaner, String button_tip, String address) {
        // Deferred with post so the first button has been laid out and its height and window
        // position are real when the tip is placed.
        buttonContaner.post(() -> inflateButtonTip(inflater, flBg, button_tip, buttonContaner, address));
    }

    private static void inflateButtonTip(LayoutInflater inflater, FrameLayout flBg, String button_tip, LinearLayout buttonContaner, String contractNumber) {
        View tip = inflater.inflate(R.layout.tips_center_contract, flBg, false);
        TextView tvTips = (TextView) tip.findViewById(R.id.tv_tips);
        tvTips.setText(button_tip);
        // With no button in the container there is nothing to anchor to, so the inflated tip is
        // dropped without being added.
        View childAt = buttonContaner.getChildAt(0);
        if (childAt == null) {
            return;
        }
        int height = childAt.getHeight();
        // The Y position is relative to flBg: the first button's window top minus flBg's window
        // top, plus the button height and a small gap, so the tip sits just under the button. For
        // example, a button top of 600, a card top of 400, a height of 80 and a gap of 8 give 288.
        tip.setY(DeviceUtils.getViewWindowTop(childAt) - DeviceUtils.getViewWindowTop(flBg) + height + childAt.getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_4));
        View tvClose = tip.findViewById(R.id.tv_tips_close);
        View llTipsRoot = tip.findViewById(R.id.ll_tips_root);
        tvClose.setOnClickListener(v -> dismissButtonTip(llTipsRoot, contractNumber, v));
        ViewUtils.enlargeClickArea(tvClose);
        flBg.addView(tip);
    }

    /**
     * Hides only this tip view; recording the number keeps both this tip and the contract's
     * logistics tip hidden when cards are rebuilt.
     */
    private static void dismissButtonTip(View llTipsRoot, String address, View v) {
        llTipsRoot.setVisibility(View.GONE);
        AppApplication.coloseTipsList.add(address);
    }

    private void addProfitItems(LayoutInflater inflater, View view, ArrayList<ELitem> list, String contract_no, String tradeNo, boolean isShortRent) {
        if (ListUtils.isNotEmpty(list)) {
            LinearLayout llProfitContaner = (LinearLayout) view.findViewById(R.id.ll_profit_contanner);
            // Cleared first so the row never keeps children from the layout or from an earlier
            // fill.
            llProfitContaner.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                ELitem elItem = list.get(i);
                if (elItem == null) continue;
                View profit = inflater.inflate(R.layout.item_profit, llProfitContaner, false);
                ImageView ivIcon = (ImageView) profit.findViewById(R.id.icon);
                TextView tvTitle = (TextView) profit.findViewById(R.id.tv_title);
                ImageLoader.loadImageFromView(elItem.getIcon(), ivIcon);
                tvTitle.setText(elItem.getTitle());
                // Zero width with weight 1 gives every child an equal share of the row.
                profit.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                llProfitContaner.addView(profit);
                // A missing page index opens equity sub-page 0; type 1 makes the listener log this
                // item's title.
                Integer pageIndex = elItem.getPageIndex();
                profit.setOnClickListener(new EquityClickListener(tradeNo, contract_no, pageIndex == null ? 0 : pageIndex, 1, elItem.getTitle(), isShortRent));
            }
            int childCount = llProfitContaner.getChildCount();
            // Pads with empty weighted views up to four children, so fewer items keep quarter
            // widths; two items get two spacers, while four or more get none.
            if (childCount < 4) {
                for (int j = 0; j < 4 - childCount; j++) {
                    View view1 = new View(llProfitContaner.getContext());
                    view1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                    llProfitContaner.addView(view1);
                }
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setContracts(ArrayList<MyContract> contracts) {
        this.contracts = contracts;
        // Together with POSITION_NONE from getItemPosition, this makes the pager destroy every
        // existing page and rebuild it from the new list, so no card keeps stale tip or button
        // state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
