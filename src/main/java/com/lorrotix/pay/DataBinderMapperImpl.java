/*
 * Supplies data-binding objects for the pay module's three layouts. A static table turns each
 * R.layout id into a local number from 1 to 3. getDataBinder uses that number to pick a binding
 * class, after checking that the root view's tag matches the layout's expected tag string. Layout
 * ids not in the table give null. collectDependencies names the mappers of other modules, and
 * convertBrIdToString reads names from a fixed table of binding variable ids.
 */
package com.lorrotix.pay;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.alipay.deviceid.module.binding.PayActivityBindingImpl;
import com.alipay.deviceid.module.binding.PayItemBindingImpl;
import com.alipay.deviceid.module.binding.PayPageBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_PAYACTIVITYPAY = 1;

  private static final int LAYOUT_PAYACTIVITYPAYPAGE = 2;

  private static final int LAYOUT_PAYITEMPAYTYPE = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local numbers start at 1 and 0 means
   * the layout id does not belong to this module.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    layoutIds.put(R.layout.pay_activity_pay, LAYOUT_PAYACTIVITYPAY);
    layoutIds.put(R.layout.pay_activity_pay_page, LAYOUT_PAYACTIVITYPAYPAGE);
    layoutIds.put(R.layout.pay_item_pay_type, LAYOUT_PAYITEMPAYTYPE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout id from another module looks up as 0, so it skips the whole block and returns null
    // at the end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PAYACTIVITYPAY: {
          // If a known layout's tag differs from this exact string, the method throws instead of
          // returning null, so a wrong view is reported rather than left unbound.
          if("layout/pay_activity_pay_0".equals(tag)) {
            return new PayActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pay_activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYACTIVITYPAYPAGE: {
          if("layout/pay_activity_pay_page_0".equals(tag)) {
            return new PayPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pay_activity_pay_page is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYITEMPAYTYPE: {
          if("layout/pay_item_pay_type_0".equals(tag)) {
            return new PayItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pay_item_pay_type is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns null for a null or empty array. For a known layout it only checks that the first
    // view has a tag; no case here builds a multi-view binding, so the result is null unless that
    // tag is missing.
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
    // SparseArray.get gives null for any id outside 0 to 4.
    return PayBindingKeys.keyNames.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.qualador.commonlib.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorrotix.base.DataBinderMapperImpl());
    return result;
  }

  private static class PayBindingKeys {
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
