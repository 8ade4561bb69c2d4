/*
 * Backs the shop-picking list, where each AHSShop row shows its name, address, a check mark and
 * three tappable areas. Tapping a row's location area saves the choice in SharedPrefsUtils under
 * keys built from the trade number and updates the owning ChooseShopListFragment's header. It then
 * posts an EventBus notice and finishes the host activity with the shop as its result. A shop
 * saved earlier under the same trade number is read once at construction; when it exists, it
 * decides the check mark on every bind.
 */
package com.qualador.airent.business.giveback.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.qualador.airent.R;
import com.qualador.airent.business.common.ContactShopActivity;
import com.qualador.airent.business.common.LookMapActivity;
import com.qualador.airent.business.giveback.fragment.ChooseShopListFragment;
import com.qualador.airent.model.giveback.AHSCity;
import com.qualador.airent.model.giveback.AHSShop;
import com.qualador.airent.util.SharedPrefsUtils;
import com.qualador.airent.util.router.RoutePaths;
import com.qualador.commonlib.utils.ViewUtils;
import com.qualador.httplib.utils.LogUtils;
import com.alipay.deviceid.module.binding.NotifyMsgEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ChooseShopFragmentListAdapter extends BaseQuickAdapter<AHSShop, BaseViewHolder> {
    /**
     * Owning fragment, used both for its header label and for its host activity.
     */
    private final ChooseShopListFragment fragment;
    private final String shopCacheKey;
    /**
     * Adapter position of the row tapped in this session; -1 matches no row, so no row is marked
     * until a tap.
     */
    public int selectedPosition = -1;
    private final String tradeNo;
    private final AHSCity city;
    private final AHSShop cachedShop;

    public ChooseShopFragmentListAdapter(ChooseShopListFragment ChooseShopListFragment, @Nullable List<AHSShop> data, String tradeNo, AHSCity city) {
        super(R.layout.item_choose_shop_fragment, data);
        fragment = ChooseShopListFragment;
        this.tradeNo = tradeNo;
        // Example: tradeNo "A1" gives key "A1_shop"; the same key is read here and written on
        // selection, so a later adapter for that trade starts from the last pick.
        this.shopCacheKey = tradeNo + "_shop";
        this.city = city;
        setOnItemChildClickListener(onItemChildClickListener);
        // Read only once, so picks written while this adapter lives are not reloaded into this
        // field.
        cachedShop = (AHSShop) SharedPrefsUtils.getObject("productProperty", shopCacheKey);
        LogUtils.log(ChooseShopFragmentListAdapter.class.getSimpleName(), "tradeNo=" + tradeNo + " tradeNoCache=" + shopCacheKey);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AHSShop item) {
        bindItem(baseViewHolder, item);
    }

    protected void bindItem(BaseViewHolder helper, AHSShop item) {
        ViewUtils.styleView(helper.getView(R.id.tv_look_map));
        ViewUtils.styleView(helper.getView(R.id.tv_call_shop));
        if (item != null) {
            helper.setText(R.id.tv_name, item.getStore_name());
            helper.setText(R.id.tv_location, item.getAddress());
        }

        // The position comparison marks only the tapped row; the notifyDataSetChanged after a tap
        // rebinds every row, so the previous mark clears.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setImageResource(R.id.iv, R.mipmap.check);
        } else {
            helper.setImageResource(R.id.iv, R.mipmap.unchecked);
        }
        helper.addOnClickListener(R.id.rl_location);
        helper.addOnClickListener(R.id.ll_look_map);
        helper.addOnClickListener(R.id.ll_call_shop);

        // A saved shop overrides the mark set above: the row whose store id equals the saved one
        // is checked and the rest unchecked, and the header text is set again on every bind.
        if (cachedShop != null) {
            fragment.showChosenShop(cachedShop.getStore_name());
            if (cachedShop.getStore_id() == item.getStore_id()) {
                helper.setImageResource(R.id.iv, R.mipmap.check);
            } else {
                helper.setImageResource(R.id.iv, R.mipmap.unchecked);
            }
        }
    }

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // position comes from the click callback and indexes mData, the adapter's current
            // list.
            final AHSShop item = mData.get(position);
            if (item != null) {
                switch (view.getId()) {
                    case R.id.ll_call_shop:
                        ContactShopActivity.getRouter().build(RoutePaths.CONTACT_SHOP).withString("phone", item.getPhone()).navigation();
                        break;
                    case R.id.ll_look_map:
                        LookMapActivity.getRouter().build(RoutePaths.LOOK_MAP).withString("latitude", item.getLatitude())
                                .withString("longitude", item.getLongitude())
                                .withString("address", item.getAddress())
                                .withString("imgUrl", item.getImg()).navigation();
                        break;
                    case R.id.rl_location:
                        // Order: mark the row and redraw, update the header, save the shop, the
                        // city and a false choose-city flag, post the event, then return the
                        // result and close.
                        selectedPosition = position;
                        notifyDataSetChanged();

                        fragment.showChosenShop(item.getStore_name());
                        SharedPrefsUtils.putObject("productProperty", shopCacheKey, item);
                        SharedPrefsUtils.putObject("productProperty", tradeNo + "_city", city);
                        LogUtils.log("gotoShopChooseActivity", "ahsCity_key=" + tradeNo + "_city");
                        // Stored under tradeNo + "_choose_city", next to the "_shop" and "_city"
                        // keys written above.
                        SharedPrefsUtils.putObject("productProperty", tradeNo + "_choose_city", false);
                        LogUtils.log("gotoShopChooseActivity", "CHOOSE_CITY_key=" + tradeNo + "_choose_city");
                        postShopSelected(item);
                        Intent intent = new Intent();
                        intent.putExtra("ahsshop_select", item);
                        // Result code 2 with the extra "ahsshop_select" carries the shop back to
                        // the caller of the host activity, and finish ends the flow right after.
                        fragment.activity.setResult(2, intent);
                        fragment.activity.finish();
                        break;
                }
            }
        }
    };

    /**
     * Posts a NotifyMsgEntity with code 304 and the shop to the default EventBus; a null shop
     * posts nothing.
     */
    private void postShopSelected(AHSShop item) {
        if (item != null) {
            NotifyMsgEntity entity = new NotifyMsgEntity();
            entity.setCode(304);
            entity.setData(item);
            EventBus.getDefault().post(entity); //发送了事件
        }
    }
}
