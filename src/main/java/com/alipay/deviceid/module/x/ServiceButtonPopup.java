/*
 * Popup that shows a row of sub-action buttons next to an anchor view, with an arrow aligned to
 * the anchor's centre. The caller first stores the activity, child buttons and parent action
 * through a(BaseActivity, list, ActionInfo). a(View) then, when there are buttons, rebuilds them
 * into the container and positions the container and arrow before passing the anchor to the base
 * class. Each button carries an ActionInfo tag, built from its child entry plus the parent's order
 * fields, and shares one click listener type built with this popup and the activity.
 */
package com.alipay.deviceid.module.x;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualador.airent.R;
import com.qualador.airent.base.BaseActivity;
import com.qualador.airent.model.home.ChildButtonList;
import com.qualador.airent.model.service.ActionInfo;
import com.qualador.airent.util.ViewMeasureUtils;
import com.qualador.commonlib.utils.DeviceUtils;
import com.qualador.commonlib.utils.ListUtils;

import java.util.ArrayList;

public class ServiceButtonPopup extends BasePopup
{

    /**
     * Null until a(BaseActivity, ...) runs; it is passed to each button's click listener.
     */
    private BaseActivity activity;

    private ImageView arrowView;
    /**
     * Starts empty. If it is never given a non-empty list, a(View) skips building and positioning
     * and leaves the container as inflated.
     */
    private ArrayList<ChildButtonList> childButtons = new ArrayList<>();
    private LinearLayout buttonContainer;
    private ActionInfo parentAction;

    public ServiceButtonPopup(Context context)
    {
        super(context);
    }

    @Override
    public View a()
    {
        // arrowView and buttonContainer are assigned only here, so this must run before a(View)
        // builds or positions buttons.
        View view = inflate(R.layout.pop_service_button);
        arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
        buttonContainer = (LinearLayout) view.findViewById(R.id.ll_contener);
        return view;
    }

    @Override
    public void a(View anchor)
    {
        if (ListUtils.isNotEmpty(childButtons))
        {
            // The buttons are built before positioning because relocate measures the container's
            // width.
            createChildButtons();
            relocate(anchor);
        }
        super.a(anchor);
    }

    /**
     * 重新定位弹窗位置
     */
    private void relocate(View anchor)
    {
        if (anchor == null)
        {
            return;
        }
        int viewLeft = DeviceUtils.getViewWindowLeft(anchor);
        ViewMeasureUtils.measureView(buttonContainer);
        int windowWidth = DeviceUtils.getScreenSize(h())[0];
        int popupWidth = buttonContainer.getMeasuredWidth();
        // The container is centred on the anchor's middle, then clamped. If it would run past the
        // right edge, x becomes screen width minus its width minus twice qb_px_15; if it would run
        // past the left edge, x becomes twice qb_px_15. Example: screen 1080, anchor left 900 and
        // width 100, popup 300: 950+150 > 1080, so x = 780 minus twice qb_px_15.
        int popupOffset = viewLeft + anchor.getWidth() / 2 + popupWidth / 2 > windowWidth ? windowWidth - popupWidth - h().getResources().getDimensionPixelOffset(R.dimen.qb_px_15) * 2 :
                viewLeft + anchor.getWidth() / 2 - popupWidth / 2 < 0 ? h().getResources().getDimensionPixelOffset(R.dimen.qb_px_15) * 2 : viewLeft + anchor.getWidth() / 2 - popupWidth / 2;
        buttonContainer.setX(popupOffset);
        // The arrow stays centred on the anchor even when the container is clamped away from it.
        arrowView.setX(viewLeft + anchor.getWidth() / 2 - arrowView.getMeasuredWidth() / 2);
    }

    /**
     * 创建子按钮
     */
    private void createChildButtons()
    {
        if (ListUtils.isNotEmpty(childButtons))
        {
            // Earlier buttons are removed first, so repeated a(View) calls do not stack
            // duplicates.
            buttonContainer.removeAllViews();
            Resources r = h().getResources();
            for (int i = 0; i < childButtons.size(); i++)
            {
                ChildButtonList childButton = childButtons.get(i);
                // A null entry gets no button and no divider of its own.
                if (childButton != null)
                {
                    TextView mTextView = new TextView(h());
                    mTextView.setTextColor(r.getColor(com.lorrotix.pay.R.color.white));
                    mTextView.setTextSize(12f);
                    mTextView.setGravity(Gravity.CENTER);
                    mTextView.setText(childButton.getButton_name());
                    ActionInfo actionInfo = new ActionInfo();
                    actionInfo.setButton_name(childButton.getButton_name());
                    // A null button_type becomes 0. Below, a null returnflow_type and a null
                    // is_ali_small likewise become 0 and false before being set.
                    actionInfo.setButton_type(childButton.getButton_type() == null ? 0 : childButton.getButton_type());
                    actionInfo.setButton_link(childButton.getButton_link());
                    actionInfo.setSubButton(true);
                    if (parentAction != null)
                    {
                        actionInfo.setPay_no(parentAction.getPay_no());
                        actionInfo.setContract_no(parentAction.getContract_no());
                        actionInfo.setTrade_no(parentAction.getTrade_no());
                        actionInfo.setReturnflow_trade_no(parentAction.getReturnflow_trade_no());
                        actionInfo.setReturnflow_sub_trade_no(parentAction.getReturnflow_sub_trade_no());
                        actionInfo.setReturnflow_type(parentAction.getReturnflow_type() == null ? 0 : parentAction.getReturnflow_type());
                        actionInfo.set_ali_small(parentAction.is_ali_small() == null ? false : parentAction.is_ali_small());
                        actionInfo.setPis_code(parentAction.getPis_code());
                    }
                    mTextView.setTag(actionInfo);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams((int) r.getDimensionPixelSize(com.lorrotix.pay.R.dimen.qb_px_72),
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    mParams.gravity = Gravity.CENTER_VERTICAL;
                    mTextView.setLayoutParams(mParams);
                    mTextView.setOnClickListener(new ContractButtonHelper.ActionClickListener(this, activity));
                    buttonContainer.addView(mTextView);
                    // A 1px vertical divider, inset top and bottom by qb_px_9, follows every entry
                    // except the one at the last index.
                    if (!ListUtils.isLast(childButtons, i))
                    {
                        View lineview = View.inflate(h(), com.lorrotix.pay.R.layout.line_cut_1px_vertical, null);
                        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                        int padding = r.getDimensionPixelOffset(com.lorrotix.pay.R.dimen.qb_px_9);
                        viewParams.setMargins(0, padding, 0, padding);
                        lineview.setLayoutParams(viewParams);
                        buttonContainer.addView(lineview);
                    }
                }

            }
        }

    }

    /**
     * Null or empty arguments keep the earlier values rather than clearing them, so a reused popup
     * given an empty list still shows its previous buttons.
     */
    public void a(BaseActivity activity, ArrayList<ChildButtonList> childButtons, ActionInfo actionInfo)
    {
        this.activity = activity;
        if (ListUtils.isNotEmpty(childButtons))
        {
            this.childButtons = childButtons;
        }
        if (actionInfo != null)
        {
            this.parentAction = actionInfo;
        }
    }
}
