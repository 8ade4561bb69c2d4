/*
 * Resolves six login-related layouts to their generated binding classes. A static table maps each
 * layout resource id to a local constant from 1 to 6. getDataBinder looks the id up, requires the
 * root view to carry a tag, and builds the binding only if the tag equals the string expected for
 * that layout. Ids not in the table return null. convertBrIdToString names binding variable ids 0
 * to 4, and collectDependencies returns four mappers from other modules.
 */
package com.lorrotix.loginflow;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.alipay.deviceid.module.binding.ChangeBindPhoneNumBindingImpl;
import com.alipay.deviceid.module.binding.LoginActivityChangeBindPhoneNumBindingImpl;
import com.alipay.deviceid.module.binding.LoginActivityChooseBindPhoneNumBindingImpl;
import com.alipay.deviceid.module.binding.LoginActivityLoginBindingImpl;
import com.alipay.deviceid.module.binding.PhoneLoginBindingImpl;
import com.alipay.deviceid.module.binding.LoginActivityWechatBindPhoneBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray returns 0 for a missing key, which the
   * lookup below reads as "not handled here".
   */
  private static final int LAYOUT_LOGINACTIVITYBINDPHONENUM = 1;

  private static final int LAYOUT_LOGINACTIVITYCHANGEBINDPHONENUM = 2;

  private static final int LAYOUT_LOGINACTIVITYCHOOSEBINDPHONENUM = 3;

  private static final int LAYOUT_LOGINACTIVITYLOGIN = 4;

  private static final int LAYOUT_LOGINACTIVITYPHONELOGIN = 5;

  private static final int LAYOUT_LOGINACTIVITYWECHATBINDPHONE = 6;

  /**
   * Filled once in the static block below; the capacity of 6 equals the number of layouts
   * registered.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_bind_phone_num, LAYOUT_LOGINACTIVITYBINDPHONENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_change_bind_phone_num, LAYOUT_LOGINACTIVITYCHANGEBINDPHONENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_choose_bind_phone_num, LAYOUT_LOGINACTIVITYCHOOSEBINDPHONENUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_login, LAYOUT_LOGINACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_phone_login, LAYOUT_LOGINACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity_wechat_bind_phone, LAYOUT_LOGINACTIVITYWECHATBINDPHONE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a layout this mapper owns, a missing tag is an error rather than a fallback to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: login_activity_login maps to 4, so the view must be tagged
      // "layout/login_activity_login_0" to get LoginActivityLoginBindingImpl. Any other tag throws
      // IllegalArgumentException carrying the value received.
      switch(localizedLayoutId) {
        case LAYOUT_LOGINACTIVITYBINDPHONENUM: {
          if("layout/login_activity_bind_phone_num_0".equals(tag)) {
            return new ChangeBindPhoneNumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_bind_phone_num is invalid. Received: " + tag);
        }
        case LAYOUT_LOGINACTIVITYCHANGEBINDPHONENUM: {
          if("layout/login_activity_change_bind_phone_num_0".equals(tag)) {
            return new LoginActivityChangeBindPhoneNumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_change_bind_phone_num is invalid. Received: " + tag);
        }
        case LAYOUT_LOGINACTIVITYCHOOSEBINDPHONENUM: {
          if("layout/login_activity_choose_bind_phone_num_0".equals(tag)) {
            return new LoginActivityChooseBindPhoneNumBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_choose_bind_phone_num is invalid. Received: " + tag);
        }
        case LAYOUT_LOGINACTIVITYLOGIN: {
          if("layout/login_activity_login_0".equals(tag)) {
            return new LoginActivityLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_login is invalid. Received: " + tag);
        }
        case LAYOUT_LOGINACTIVITYPHONELOGIN: {
          if("layout/login_activity_phone_login_0".equals(tag)) {
            return new PhoneLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_phone_login is invalid. Received: " + tag);
        }
        case LAYOUT_LOGINACTIVITYWECHATBINDPHONE: {
          if("layout/login_activity_wechat_bind_phone_0".equals(tag)) {
            return new LoginActivityWechatBindPhoneBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_activity_wechat_bind_phone is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table; every known id either returns a binding or
    // throws in its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null. Otherwise only views[0] is checked for a tag, and no
    // binding is built here, so a known id yields null or a RuntimeException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added: common library, base adapters, base and pay
    // modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.qualador.commonlib.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorrotix.base.DataBinderMapperImpl());
    result.add(new com.lorrotix.pay.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Ids 0 to 4 are named here; ids 1 and 4 have no constant in BindingKeys, and an unregistered
     * id returns null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "titleViewModel");
      sKeys.put(4, "data");
    }
  }
}
