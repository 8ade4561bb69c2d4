/*
 * Maps layout resource ids to the generated binding classes of this module. getDataBinder turns
 * the resource id into a local number from 1 to 23 through LAYOUT_IDS. It then checks the root
 * view's tag against the expected "layout/<name>_0" string before constructing the binding, and a
 * missing or wrong tag throws. convertBrIdToString reads the static PropertyNames table.
 * collectDependencies hands the data binding framework five mappers from other modules, so layouts
 * not listed here can be resolved there.
 */
package com.lorrotix.shortrent;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.alipay.deviceid.module.binding.ApplyReturnBindingImpl;
import com.alipay.deviceid.module.binding.ShortrentActivityCancelServiceBindingImpl;
import com.alipay.deviceid.module.binding.PriceDetailBinding;
import com.alipay.deviceid.module.binding.SimpleLinearBinding;
import com.alipay.deviceid.module.binding.ShortrentActivityGivebackFreeInfoBindingImpl;
import com.alipay.deviceid.module.binding.ReturnApplyBinding;
import com.alipay.deviceid.module.binding.ShortrentActivityOrderConfirmBindingImpl;
import com.alipay.deviceid.module.x.ShortrentActivityProductDetailNewBindingImpl;
import com.alipay.deviceid.module.x.ShortrentActivityShortSceneBindingImpl;
import com.alipay.deviceid.module.x.ShortrentFragmentCancelResultBindingImpl;
import com.alipay.deviceid.module.x.ShortrentFragmentReceiveCouponBindingImpl;
import com.alipay.deviceid.module.binding.ReturnInfoBindingImpl;
import com.alipay.deviceid.module.binding.ApplySuccessBindingImpl;
import com.alipay.deviceid.module.binding.MailingDetailsBindingImpl;
import com.alipay.deviceid.module.binding.GiveBackAddressBinding;
import com.alipay.deviceid.module.binding.ReleaseRefundBinding;
import com.alipay.deviceid.module.binding.DeliverInfoBinding;
import com.alipay.deviceid.module.binding.ReasonDetailBindingImpl;
import com.alipay.deviceid.module.binding.ReturnPriceItemBindingImpl;
import com.alipay.deviceid.module.binding.ReturnCommonInfoBindingImpl;
import com.alipay.deviceid.module.binding.OrderDetailBindingImpl;
import com.alipay.deviceid.module.binding.TimeItemBindingImpl;
import com.alipay.deviceid.module.binding.ServiceItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are local case numbers 1 to 23. The value 0 is never stored,
   * and getDataBinder relies on that because SparseIntArray.get returns 0 for an absent key. The
   * capacity of 23 matches the 23 entries below.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(23);

  static {
    // Each layout gets a distinct number, and that number alone selects its case in getDataBinder,
    // so a new layout needs an unused number here and a matching case there.
    LAYOUT_IDS.put(R.layout.shortrent_activity_apply_return, 1);
    LAYOUT_IDS.put(R.layout.shortrent_activity_cancel_service, 2);
    LAYOUT_IDS.put(R.layout.shortrent_activity_demo, 3);
    LAYOUT_IDS.put(R.layout.shortrent_activity_flutter_container, 4);
    LAYOUT_IDS.put(R.layout.shortrent_activity_giveback_free_info, 5);
    LAYOUT_IDS.put(R.layout.shortrent_activity_giveback_mail, 6);
    LAYOUT_IDS.put(R.layout.shortrent_activity_order_confirm, 7);
    LAYOUT_IDS.put(R.layout.shortrent_activity_product_detail_new, 8);
    LAYOUT_IDS.put(R.layout.shortrent_activity_short_scene, 9);
    LAYOUT_IDS.put(R.layout.shortrent_fragment_cancel_result, 10);
    LAYOUT_IDS.put(R.layout.shortrent_fragment_receive_coupon, 11);
    LAYOUT_IDS.put(R.layout.shortrent_include_apply_giveback, 12);
    LAYOUT_IDS.put(R.layout.shortrent_include_apply_giveback_success, 13);
    LAYOUT_IDS.put(R.layout.shortrent_include_apply_return_success, 14);
    LAYOUT_IDS.put(R.layout.shortrent_include_appointment_drop, 15);
    LAYOUT_IDS.put(R.layout.shortrent_include_deposit_info, 16);
    LAYOUT_IDS.put(R.layout.shortrent_include_oneself_mail_returns, 17);
    LAYOUT_IDS.put(R.layout.shortrent_item_cancel_detail, 18);
    LAYOUT_IDS.put(R.layout.shortrent_item_dialog_free_detail, 19);
    LAYOUT_IDS.put(R.layout.shortrent_item_mail_change_type, 20);
    LAYOUT_IDS.put(R.layout.shortrent_item_order_confirm_cost, 21);
    LAYOUT_IDS.put(R.layout.shortrent_item_select_time, 22);
    LAYOUT_IDS.put(R.layout.shortrent_item_service_detail_dialog, 23);
  }

  /**
   * Builds the binding for a single inflated root view. Example: a view inflated from
   * shortrent_activity_order_confirm maps to 7, its tag must read
   * "layout/shortrent_activity_order_confirm_0", and the result is a
   * ShortrentActivityOrderConfirmBindingImpl. Layout ids absent from LAYOUT_IDS return null
   * instead of throwing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means this module has no entry for the layout, so the tag check below is
    // skipped entirely.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so a view from one of them with no tag fails here
      // with a RuntimeException rather than inside a case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 23 stored in LAYOUT_IDS has a case, so control leaves this switch
      // only by returning or throwing. The class built for a case does not always share the
      // layout's name: case 3 builds PriceDetailBinding and case 21 builds OrderDetailBindingImpl.
      // Check the pairing here rather than inferring it from names.
      switch(localizedLayoutId) {
        case  1: {
          // The comparison is an exact string match, so a tag with any suffix other than _0 falls
          // through to the IllegalArgumentException, whose message includes the received tag.
          if("layout/shortrent_activity_apply_return_0".equals(tag)) {
            return new ApplyReturnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_activity_apply_return is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/shortrent_activity_cancel_service_0".equals(tag)) {
            return new ShortrentActivityCancelServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_activity_cancel_service is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/shortrent_activity_demo_0".equals(tag)) {
            return new PriceDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_activity_demo is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/shortrent_activity_flutter_container_0".equals(tag)) {
            return new SimpleLinearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_activity_flutter_container is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/shortrent_activity_giveback_free_info_0".equals(tag)) {
            return new ShortrentActivityGivebackFreeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_activity_giveback_free_info is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/shortrent_activity_giveback_mail_0".equals(tag)) {
            return new ReturnApplyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_activity_giveback_mail is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/shortrent_activity_order_confirm_0".equals(tag)) {
            return new ShortrentActivityOrderConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_activity_order_confirm is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/shortrent_activity_product_detail_new_0".equals(tag)) {
            return new ShortrentActivityProductDetailNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_activity_product_detail_new is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/shortrent_activity_short_scene_0".equals(tag)) {
            return new ShortrentActivityShortSceneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_activity_short_scene is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/shortrent_fragment_cancel_result_0".equals(tag)) {
            return new ShortrentFragmentCancelResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_fragment_cancel_result is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/shortrent_fragment_receive_coupon_0".equals(tag)) {
            return new ShortrentFragmentReceiveCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_fragment_receive_coupon is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/shortrent_include_apply_giveback_0".equals(tag)) {
            return new ReturnInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_include_apply_giveback is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/shortrent_include_apply_giveback_success_0".equals(tag)) {
            return new ApplySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_include_apply_giveback_success is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/shortrent_include_apply_return_success_0".equals(tag)) {
            return new MailingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_include_apply_return_success is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/shortrent_include_appointment_drop_0".equals(tag)) {
            return new GiveBackAddressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_include_appointment_drop is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/shortrent_include_deposit_info_0".equals(tag)) {
            return new ReleaseRefundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_include_deposit_info is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/shortrent_include_oneself_mail_returns_0".equals(tag)) {
            return new DeliverInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_include_oneself_mail_returns is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/shortrent_item_cancel_detail_0".equals(tag)) {
            return new ReasonDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_item_cancel_detail is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/shortrent_item_dialog_free_detail_0".equals(tag)) {
            return new ReturnPriceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_item_dialog_free_detail is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/shortrent_item_mail_change_type_0".equals(tag)) {
            return new ReturnCommonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_item_mail_change_type is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/shortrent_item_order_confirm_cost_0".equals(tag)) {
            return new OrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_item_order_confirm_cost is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/shortrent_item_select_time_0".equals(tag)) {
            return new TimeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_item_select_time is invalid. Received: " + tag);
        }
        // Case 23 is the highest number in LAYOUT_IDS. A layout given number 24 there but no case
        // here would fall out of the switch and get null.
        case  23: {
          if("layout/shortrent_item_service_detail_dialog_0".equals(tag)) {
            return new ServiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shortrent_item_service_detail_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the id, and the data binding
    // framework then tries the mappers returned by collectDependencies.
    return null;
  }

  /**
   * Variant for layouts whose root yields several views. For a listed layout it only verifies that
   * the first view carries a tag, throwing if not. No branch constructs a binding, so the method
   * returns null or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a generated BR id into its property name. SparseArray.get gives null for ids outside 0
   * to 9, so convertBrIdToString(10) returns null.
   */
  @Override
  public String convertBrIdToString(int id) {
    return PropertyNames.NAMES.get(id);
  }
  /**
   * Holder class for the id-to-name table; Java initialises it on the first convertBrIdToString
   * call.
   */
  private static class PropertyNames {
    static final SparseArray<String> NAMES = new SparseArray<String>(11);
    static {
      // Id 0 is "_all", the id data binding uses for a change to every property.
      NAMES.put(0, "_all");
      NAMES.put(1, "item");
      NAMES.put(2, "viewModel");
      NAMES.put(3, "titleViewModel");
      NAMES.put(4, "data");
      NAMES.put(5, "successIncludeViewModel");
      NAMES.put(6, "mData");
      NAMES.put(7, "basicData");
      NAMES.put(8, "includeViewModel");
      NAMES.put(9, "mailingDetailsViewModel");
    }
  }

  /**
   * Lists the five mappers from other modules that are consulted for layouts and BR ids this one
   * does not know; the initial capacity of 5 matches the five adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> insetMappers = new ArrayList<>(5);
    insetMappers.add(new com.qualador.commonlib.DataBinderMapperImpl());
    insetMappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    insetMappers.add(new com.lorrotix.address.DataBinderMapperImpl());
    insetMappers.add(new com.lorrotix.base.DataBinderMapperImpl());
    insetMappers.add(new com.lorrotix.pay.DataBinderMapperImpl());
    return insetMappers;
  }
}
