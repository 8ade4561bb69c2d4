/*
 * Supplies data-binding objects for the sell-flow module's twelve layouts, the same way the pay
 * module's mapper does. The static layoutIds table maps each R.layout id to a local number from 1
 * to 12. getDataBinder switches on that number, requires the root view's tag to equal the layout's
 * tag string and constructs the matching binding; a missing or mismatched tag throws. Layout ids
 * outside the table return null. collectDependencies lists five other mappers, and
 * convertBrIdToString reads a fixed table of binding variable names.
 */
package com.lorrotix.sellflow;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.alipay.deviceid.module.x.SellActivityProductDetailsBindingImpl;
import com.alipay.deviceid.module.x.SellActivitySellEntryBindingImpl;
import com.alipay.deviceid.module.x.SellActivityTcAudienceBindingImpl;
import com.alipay.deviceid.module.x.SellActivityTcAudienceNoliveBindingImpl;
import com.alipay.deviceid.module.binding.SellActivityTxAudienceBindingImpl;
import com.alipay.deviceid.module.x.SellActivityTxAudienceFootBindingImpl;
import com.alipay.deviceid.module.x.SellActivityTxAudienceHeadBindingImpl;
import com.alipay.deviceid.module.binding.LiveProductItemBinding;
import com.alipay.deviceid.module.binding.LiveCouponListBinding;
import com.alipay.deviceid.module.binding.LiveProductListBinding;
import com.alipay.deviceid.module.binding.ReceiveCouponBinding;
import com.alipay.deviceid.module.binding.SkuItemBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These are the local numbers for the switch in getDataBinder. They must stay distinct and above
   * 0, because 0 is what layoutIds returns for an unknown layout.
   */
  private static final int LAYOUT_SELLACTIVITYPRODUCTDETAILS = 1;

  private static final int LAYOUT_SELLACTIVITYSELLENTRY = 2;

  private static final int LAYOUT_SELLACTIVITYTCAUDIENCE = 3;

  private static final int LAYOUT_SELLACTIVITYTCAUDIENCENOLIVE = 4;

  private static final int LAYOUT_SELLACTIVITYTXAUDIENCE = 5;

  private static final int LAYOUT_SELLACTIVITYTXAUDIENCEFOOT = 6;

  private static final int LAYOUT_SELLACTIVITYTXAUDIENCEHEAD = 7;

  private static final int LAYOUT_SELLACTIVITYTXAUDIENCEMESSAGE = 8;

  private static final int LAYOUT_SELLFRAGMENTLIVECOUPONLIST = 9;

  private static final int LAYOUT_SELLFRAGMENTLIVEPRODUCTLIST = 10;

  private static final int LAYOUT_SELLFRAGMENTRECEIVECOUPON = 11;

  private static final int LAYOUT_SELLFRAGMENTSELLSKU = 12;

  /**
   * The table is filled once in the static block, and each entry pairs a layout resource with one
   * of the twelve local numbers. Adding a layout therefore needs a constant, an entry here and a
   * case in getDataBinder.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    layoutIds.put(R.layout.sell_activity_product_details, LAYOUT_SELLACTIVITYPRODUCTDETAILS);
    layoutIds.put(R.layout.sell_activity_sell_entry, LAYOUT_SELLACTIVITYSELLENTRY);
    layoutIds.put(R.layout.sell_activity_tc_audience, LAYOUT_SELLACTIVITYTCAUDIENCE);
    layoutIds.put(R.layout.sell_activity_tc_audience_nolive, LAYOUT_SELLACTIVITYTCAUDIENCENOLIVE);
    layoutIds.put(R.layout.sell_activity_tx_audience, LAYOUT_SELLACTIVITYTXAUDIENCE);
    layoutIds.put(R.layout.sell_activity_tx_audience_foot, LAYOUT_SELLACTIVITYTXAUDIENCEFOOT);
    layoutIds.put(R.layout.sell_activity_tx_audience_head, LAYOUT_SELLACTIVITYTXAUDIENCEHEAD);
    layoutIds.put(R.layout.sell_activity_tx_audience_message, LAYOUT_SELLACTIVITYTXAUDIENCEMESSAGE);
    layoutIds.put(R.layout.sell_fragment_live_coupon_list, LAYOUT_SELLFRAGMENTLIVECOUPONLIST);
    layoutIds.put(R.layout.sell_fragment_live_product_list, LAYOUT_SELLFRAGMENTLIVEPRODUCTLIST);
    layoutIds.put(R.layout.sell_fragment_receive_coupon, LAYOUT_SELLFRAGMENTRECEIVECOUPON);
    layoutIds.put(R.layout.sell_fragment_sell_sku, LAYOUT_SELLFRAGMENTSELLSKU);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id absent from layoutIds yields 0, which skips every check and falls through to the null
    // at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so any known layout inflated without a tag fails
      // here with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SELLACTIVITYPRODUCTDETAILS: {
          // Each case compares the tag with one exact string. A mismatch throws an
          // IllegalArgumentException naming the layout and the received tag, so no case ever falls
          // through to the next.
          if("layout/sell_activity_product_details_0".equals(tag)) {
            return new SellActivityProductDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sell_activity_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLACTIVITYSELLENTRY: {
          if("layout/sell_activity_sell_entry_0".equals(tag)) {
            return new SellActivitySellEntryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sell_activity_sell_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLACTIVITYTCAUDIENCE: {
          if("layout/sell_activity_tc_audience_0".equals(tag)) {
            return new SellActivityTcAudienceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sell_activity_tc_audience is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLACTIVITYTCAUDIENCENOLIVE: {
          if("layout/sell_activity_tc_audience_nolive_0".equals(tag)) {
            return new SellActivityTcAudienceNoliveBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sell_activity_tc_audience_nolive is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLACTIVITYTXAUDIENCE: {
          if("layout/sell_activity_tx_audience_0".equals(tag)) {
            return new SellActivityTxAudienceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sell_activity_tx_audience is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLACTIVITYTXAUDIENCEFOOT: {
          if("layout/sell_activity_tx_audience_foot_0".equals(tag)) {
            return new SellActivityTxAudienceFootBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sell_activity_tx_audience_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLACTIVITYTXAUDIENCEHEAD: {
          if("layout/sell_activity_tx_audience_head_0".equals(tag)) {
            return new SellActivityTxAudienceHeadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sell_activity_tx_audience_head is invalid. Received: " + tag);
        }
        // The message layout is constructed as LiveProductItemBinding.
        case  LAYOUT_SELLACTIVITYTXAUDIENCEMESSAGE: {
          if("layout/sell_activity_tx_audience_message_0".equals(tag)) {
            return new LiveProductItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sell_activity_tx_audience_message is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLFRAGMENTLIVECOUPONLIST: {
          if("layout/sell_fragment_live_coupon_list_0".equals(tag)) {
            return new LiveCouponListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sell_fragment_live_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLFRAGMENTLIVEPRODUCTLIST: {
          if("layout/sell_fragment_live_product_list_0".equals(tag)) {
            return new LiveProductListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sell_fragment_live_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SELLFRAGMENTRECEIVECOUPON: {
          if("layout/sell_fragment_receive_coupon_0".equals(tag)) {
            return new ReceiveCouponBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sell_fragment_receive_coupon is invalid. Received: " + tag);
        }
        // The SKU fragment layout is constructed as SkuItemBinding.
        case  LAYOUT_SELLFRAGMENTSELLSKU: {
          if("layout/sell_fragment_sell_sku_0".equals(tag)) {
            return new SkuItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sell_fragment_sell_sku is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null at once. For a known layout only the first view's tag is
    // checked; no multi-view binding is built, so a tagged view still returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the stored name for ids 0 to 4 and null for any other id, through SparseArray.get.
    return SellFlowBindingKeys.keyNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mappers are returned in a fixed order: the common library, the base adapters, then the
    // address, base and pay modules. The pay entry is the mapper defined in com.lorrotix.pay.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new com.qualador.commonlib.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorrotix.address.DataBinderMapperImpl());
    result.add(new com.lorrotix.base.DataBinderMapperImpl());
    result.add(new com.lorrotix.pay.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names by id, identical to the pay module's table: 0 is _all, and 1 to 4 are
   * item, viewModel, titleViewModel and data.
   */
  private static class SellFlowBindingKeys {
    static final SparseArray<String> keyNames = new SparseArray<String>(6);
    static {
      keyNames.put(0, "_all");
      keyNames.put(1, "item");
      keyNames.put(2, "viewModel");
      keyNames.put(3, "titleViewModel");
      keyNames.put(4, "data");
    }
  }
}
