/*
 * Maps Android layout resource ids to generated data binding objects for this module's 122
 * layouts, and also names its binding variables and the mappers it depends on. A static table
 * turns a layout resource id into a compact id from 1 to 122. getDataBinder splits that compact id
 * into blocks of 50 and hands it to one of three helper methods. Each helper checks the root
 * view's tag against the one string expected for that layout and constructs the binding class for
 * it. Unknown layouts give null, and the nine mappers returned by collectDependencies are offered
 * for layouts and variables kept elsewhere.
 */
package com.qualador.airent;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper, so the library reaches it through the
 * overridden getDataBinder, convertBrIdToString and collectDependencies. Both static tables are
 * filled when the classes are initialised and only read by the methods shown.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are compact ids from 1 to 122, which the switch
   * statements use as case labels. The initial capacity of 122 equals the number of entries put
   * below. SparseIntArray.get returns 0 for a missing key, and no entry uses 0, so 0 can only mean
   * "not in this table".
   */
  private static final android.util.SparseIntArray layoutIdMap = new android.util.SparseIntArray(122);

  static {
    // Compact ids run from 1 upward in alphabetical order of layout name. A new layout needs an
    // unused compact id whose case sits in the helper for its block of 50. If two layouts shared a
    // value, both would reach the same case and the second would always fail its tag check.
    layoutIdMap.put(com.qualador.airent.R.layout.activity_account_layout, 1);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_agreement_signing, 2);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_agreement_signing_result, 3);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_apply_giveback_v2, 4);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_apply_telephone_card, 5);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_authorize_result, 6);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_bank_card_manage, 7);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_big_image, 8);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_buy_out_result, 9);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_cancel_service, 10);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_choose_pay_type, 11);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_common_fragment_contanner, 12);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_credit_footprint, 13);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_cropper, 14);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_demo, 15);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_estimate, 16);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_ev_config, 17);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_evaluate_result, 18);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_gesture_image, 19);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_giveback_break_contract_record, 20);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_giveback_free_info, 21);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_giveback_result, 22);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_id_authentication, 23);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_idcard_camera, 24);
    // activity_jiedian_coupon gets compact id 25, so getDataBinder computes (25 - 1) / 50 = 0 and
    // the layout is built by createBindingGroupOne.
    layoutIdMap.put(com.qualador.airent.R.layout.activity_jiedian_coupon, 25);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_loading, 26);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_look_map, 27);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_message, 28);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_message_center, 29);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_my_balance, 30);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_my_profit, 31);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_my_service, 32);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_new_buyout, 33);
    // activity_new_main gets compact id 34, which also falls in block 0 because (34 - 1) / 50 = 0.
    layoutIdMap.put(com.qualador.airent.R.layout.activity_new_main, 34);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_open_auto_rent, 35);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_order_authorization_result, 36);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_order_confirm, 37);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_overdue_buyout, 38);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_pay_giveback_free_activity, 39);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_processing_package, 40);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_product_detail_new, 41);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_product_secondary_page, 42);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_quality_report, 43);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_relet_detail, 44);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_select_phone_num, 45);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_service_detail, 46);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_settings, 47);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_shop_choose, 48);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_shop_contact, 49);
    // Compact id 50 is the last one handled by createBindingGroupOne, since (50 - 1) / 50 = 0.
    layoutIdMap.put(com.qualador.airent.R.layout.activity_shortrent_authorize_result, 50);
    // Compact id 51 starts the second block: (51 - 1) / 50 = 1, so this layout is built by
    // createBindingGroupTwo rather than the first helper.
    layoutIdMap.put(com.qualador.airent.R.layout.activity_shortrent_choose_pay_type, 51);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_shortrent_evaluate_result, 52);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_test, 53);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_user_investigate, 54);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_withhold_manager, 55);
    layoutIdMap.put(com.qualador.airent.R.layout.activity_withhold_type, 56);
    layoutIdMap.put(com.qualador.airent.R.layout.common_address, 57);
    layoutIdMap.put(com.qualador.airent.R.layout.empty_view_layout, 58);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_ad, 59);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_add_bank_card, 60);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_bank_card_list, 61);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_bind_cancel, 62);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_cancel_result, 63);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_category_layout_v3, 64);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_center_v2, 65);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_change_phone_choose_type, 66);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_change_phone_confirm, 67);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_change_phone_notice, 68);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_choose_shop, 69);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_coupon_unuse_layout, 70);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_giveback_mail, 71);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_giveback_store, 72);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_guide, 73);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_home_layout_v2, 74);
    // fragment_main gets compact id 75, and (75 - 1) / 50 = 1 places it in the second helper.
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_main, 75);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_my_bill, 76);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_order_record, 77);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_profit, 78);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_receive_coupon, 79);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_repayment_schedule_v2, 80);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_service_detail, 81);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_short_rent_bill, 82);
    layoutIdMap.put(com.qualador.airent.R.layout.fragment_verification_code, 83);
    layoutIdMap.put(com.qualador.airent.R.layout.header_common, 84);
    layoutIdMap.put(com.qualador.airent.R.layout.include_apply_giveback_success, 85);
    layoutIdMap.put(com.qualador.airent.R.layout.include_apply_giveback_v2, 86);
    layoutIdMap.put(com.qualador.airent.R.layout.include_home_rent_category, 87);
    layoutIdMap.put(com.qualador.airent.R.layout.include_home_seckill, 88);
    layoutIdMap.put(com.qualador.airent.R.layout.include_order_confirm_expire_dispose, 89);
    layoutIdMap.put(com.qualador.airent.R.layout.include_order_step, 90);
    layoutIdMap.put(com.qualador.airent.R.layout.include_order_tips, 91);
    layoutIdMap.put(com.qualador.airent.R.layout.include_remote_district, 92);
    layoutIdMap.put(com.qualador.airent.R.layout.include_service_detail_expire_dispose, 93);
    layoutIdMap.put(com.qualador.airent.R.layout.item_buy_out_item, 94);
    layoutIdMap.put(com.qualador.airent.R.layout.item_coupon_free, 95);
    layoutIdMap.put(com.qualador.airent.R.layout.item_credit_footprint, 96);
    layoutIdMap.put(com.qualador.airent.R.layout.item_dialog_giveback_free_detail, 97);
    layoutIdMap.put(com.qualador.airent.R.layout.item_dialog_price_detail, 98);
    layoutIdMap.put(com.qualador.airent.R.layout.item_dialog_quality, 99);
    // Compact id 100 is the last in block 1, since (100 - 1) / 50 = 1.
    layoutIdMap.put(com.qualador.airent.R.layout.item_give_back_contract_record, 100);
    // Compact id 101 starts block 2: (101 - 1) / 50 = 2 routes it to createBindingGroupThree.
    layoutIdMap.put(com.qualador.airent.R.layout.item_giveback_free, 101);
    layoutIdMap.put(com.qualador.airent.R.layout.item_jiedian_coupon, 102);
    layoutIdMap.put(com.qualador.airent.R.layout.item_mail_change_type, 103);
    layoutIdMap.put(com.qualador.airent.R.layout.item_message_act, 104);
    layoutIdMap.put(com.qualador.airent.R.layout.item_message_center, 105);
    layoutIdMap.put(com.qualador.airent.R.layout.item_message_common, 106);
    layoutIdMap.put(com.qualador.airent.R.layout.item_month_rent, 107);
    layoutIdMap.put(com.qualador.airent.R.layout.item_my_bill_history, 108);
    layoutIdMap.put(com.qualador.airent.R.layout.item_my_profit, 109);
    layoutIdMap.put(com.qualador.airent.R.layout.item_overdue, 110);
    layoutIdMap.put(com.qualador.airent.R.layout.item_pay_give_back_free, 111);
    layoutIdMap.put(com.qualador.airent.R.layout.item_quality_report, 112);
    layoutIdMap.put(com.qualador.airent.R.layout.item_rent_price_detail, 113);
    layoutIdMap.put(com.qualador.airent.R.layout.item_rv_vas, 114);
    layoutIdMap.put(com.qualador.airent.R.layout.item_select_time, 115);
    layoutIdMap.put(com.qualador.airent.R.layout.layout_after12, 116);
    layoutIdMap.put(com.qualador.airent.R.layout.layout_home_tab, 117);
    layoutIdMap.put(com.qualador.airent.R.layout.layout_order_price_detail, 118);
    layoutIdMap.put(com.qualador.airent.R.layout.layout_vas_list, 119);
    layoutIdMap.put(com.qualador.airent.R.layout.my_bill_include_bill_details, 120);
    layoutIdMap.put(com.qualador.airent.R.layout.my_bill_include_settle_details, 121);
    // This is the highest compact id. Block 2 covers ids up to 150, so ids 123 to 150 would reach
    // createBindingGroupThree once a case is added there. Id 151 or higher gives block 3, which
    // getDataBinder has no case for, so such a layout would get null.
    layoutIdMap.put(com.qualador.airent.R.layout.share_item, 122);
  }

  /**
   * Builds the binding for compact ids 1 to 50. Each case compares the tag with the single literal
   * expected for that layout and, on a match, constructs the binding class with the component and
   * the root view. Any other tag throws IllegalArgumentException naming the layout and the
   * received tag. The comparison uses the literal's equals, so a tag of another type, or a String
   * with different text, fails the match.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // localizedLayoutId is the compact value taken from layoutIdMap, not the R.layout resource id,
    // so the case labels here are 1 to 50.
    switch (localizedLayoutId) {
      case 1: {
        // Worked trace for activity_account_layout: the table gives compact id 1, (1 - 1) / 50 = 0
        // selects this helper, and the root view's tag must then equal
        // "layout/activity_account_layout_0" exactly.
        if ("layout/activity_account_layout_0".equals(tag)) {
          // The class constructed for a layout is fixed by this line and need not share the
          // layout's name. Here activity_account_layout gets UserAccountItemBinding, so replacing
          // the binding class means editing this constructor call.
          return new com.alipay.deviceid.module.binding.UserAccountItemBinding(bindingComponent, view);
        }
        // Throwing here, instead of returning null, keeps a tag mismatch from looking like an
        // unknown layout to the caller. The message includes the received tag so the view that was
        // actually passed can be identified.
        throw new IllegalArgumentException("The tag for activity_account_layout is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_agreement_signing_0".equals(tag)) {
          // Binding classes come from two packages, .x and .binding, mixed within one helper. The
          // package is chosen per layout, not per block.
          return new com.alipay.deviceid.module.x.ActivityAgreementSigningBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_agreement_signing is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_agreement_signing_result_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityAgreementSigningResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_agreement_signing_result is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_apply_giveback_v2_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.GiveBackTipsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_giveback_v2 is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_apply_telephone_card_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityApplyTelephoneCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_telephone_card is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_authorize_result_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityAuthorizeResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_authorize_result is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_bank_card_manage_0".equals(tag)) {
          // activity_bank_card_manage, compact id 7, is bound by ContainerBindingImpl once its tag
          // is "layout/activity_bank_card_manage_0".
          return new com.alipay.deviceid.module.binding.ContainerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank_card_manage is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_big_image_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.IconTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_big_image is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_buy_out_result_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityBuyOutResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_buy_out_result is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_cancel_service_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.CancelDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cancel_service is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_choose_pay_type_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityChoosePayTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_pay_type is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_common_fragment_contanner_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ActivityCommonFragmentContannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_fragment_contanner is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_credit_footprint_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.PageListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_credit_footprint is invalid. Received: " + tag);
      }
      case 14: {
        // Trace for activity_cropper: compact id 14, (14 - 1) / 50 = 0, tag
        // "layout/activity_cropper_0" yields a CropDialogBindingImpl, and any other tag text
        // throws.
        if ("layout/activity_cropper_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.CropDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cropper is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_demo_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.DemoActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_demo is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_estimate_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityEstimateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_estimate is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_ev_config_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.EnvSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_ev_config is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_evaluate_result_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityEvaluateResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_evaluate_result is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_gesture_image_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.PhotoPreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_gesture_image is invalid. Received: " + tag);
      }
      case 20: {
        // Every expected tag follows the pattern "layout/" + layout name + "_0", as here for
        // activity_giveback_break_contract_record, compact id 20.
        if ("layout/activity_giveback_break_contract_record_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ViolationListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_giveback_break_contract_record is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_giveback_free_info_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ActivityGivebackFreeInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_giveback_free_info is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_giveback_result_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ReturnFlowImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_giveback_result is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_id_authentication_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityIdAuthenticationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_id_authentication is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_idcard_camera_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityIdcardCameraBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_idcard_camera is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_jiedian_coupon_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.SectionListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_jiedian_coupon is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_loading_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_loading is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_look_map_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.MapNavigationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_look_map is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_message_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.MessageActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_message_center_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.MessageCenterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_my_balance_0".equals(tag)) {
          // activity_my_balance, compact id 30, returns ListBindingImpl; the returned type is
          // always the ViewDataBinding declared by the method, so callers cast if they need the
          // concrete class.
          return new com.alipay.deviceid.module.binding.ListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_balance is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_my_profit_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ServiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_profit is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_my_service_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ActivityMyServiceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_service is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_new_buyout_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityNewBuyoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_buyout is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_new_main_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityNewMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_main is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/activity_open_auto_rent_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityOpenAutoRentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_auto_rent is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_order_authorization_result_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityOrderAuthorizationResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_authorization_result is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/activity_order_confirm_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityOrderConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_confirm is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/activity_overdue_buyout_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityOverdueBuyoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_overdue_buyout is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/activity_pay_giveback_free_activity_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.PayPriceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_giveback_free_activity is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/activity_processing_package_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityProcessingPackageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_processing_package is invalid. Received: " + tag);
      }
      case 41: {
        // activity_product_detail_new, compact id 41, is one of the layouts whose binding class
        // name repeats the layout name with a BindingImpl suffix.
        if ("layout/activity_product_detail_new_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityProductDetailNewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_detail_new is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/activity_product_secondary_page_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityProductSecondaryPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_secondary_page is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/activity_quality_report_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityQualityReportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_quality_report is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/activity_relet_detail_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityReletDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_relet_detail is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/activity_select_phone_num_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivitySelectPhoneNumBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_phone_num is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/activity_service_detail_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.TabLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_detail is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.SettingsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/activity_shop_choose_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.CityTabPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_choose is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/activity_shop_contact_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.TwoTextItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shop_contact is invalid. Received: " + tag);
      }
      case 50: {
        // Compact id 50 is the final case of this helper. Together with cases 1 to 49 it covers
        // every value (localizedLayoutId - 1) / 50 = 0 can produce.
        if ("layout/activity_shortrent_authorize_result_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityShortrentAuthorizeResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shortrent_authorize_result is invalid. Received: " + tag);
      }
    }
    // Reached only for a compact id with no case above. getDataBinder returns this value
    // unchanged, so the caller sees null just as for an unknown layout.
    return null;
  }

  /**
   * Same tag check and construction as createBindingGroupOne, for compact ids 51 to 100. Splitting
   * the 122 cases over three methods keeps each switch to at most 50 cases.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Case labels here start at 51 because the compact id is passed unchanged and not reduced to
    // an offset within the block.
    switch (localizedLayoutId) {
      case 51: {
        // Trace for activity_shortrent_choose_pay_type: compact id 51, (51 - 1) / 50 = 1, and the
        // tag must be "layout/activity_shortrent_choose_pay_type_0".
        if ("layout/activity_shortrent_choose_pay_type_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityShortrentChoosePayTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shortrent_choose_pay_type is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/activity_shortrent_evaluate_result_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityShortrentEvaluateResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shortrent_evaluate_result is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/activity_test_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ActivityTestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/activity_user_investigate_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ActivityUserInvestigateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_investigate is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/activity_withhold_manager_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.SignListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_withhold_manager is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/activity_withhold_type_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.WithholdTypeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_withhold_type is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/common_address_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.CommonAddressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for common_address is invalid. Received: " + tag);
      }
      case 58: {
        // empty_view_layout, compact id 58, builds ItemBinding. The class name comes from this
        // line, not from the layout name.
        if ("layout/empty_view_layout_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for empty_view_layout is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/fragment_ad_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.FragmentAdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ad is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/fragment_add_bank_card_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.FragmentAddBankCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_bank_card is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/fragment_bank_card_list_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.RecyclerEmptyViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bank_card_list is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/fragment_bind_cancel_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ImageTextItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bind_cancel is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/fragment_cancel_result_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.FragmentCancelResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cancel_result is invalid. Received: " + tag);
      }
      case 64: {
        // fragment_category_layout_v3, compact id 64, keeps the "_v3" suffix inside its expected
        // tag, "layout/fragment_category_layout_v3_0", so the suffix is part of the exact string
        // compared.
        if ("layout/fragment_category_layout_v3_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.CategoryTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category_layout_v3 is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/fragment_center_v2_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.FragmentCenterV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_center_v2 is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/fragment_change_phone_choose_type_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ShopReturnBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_phone_choose_type is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/fragment_change_phone_confirm_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.FragmentChangePhoneConfirmBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_phone_confirm is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/fragment_change_phone_notice_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.TradeReplacementBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_phone_notice is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/fragment_choose_shop_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ChooseShopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_choose_shop is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/fragment_coupon_unuse_layout_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.CouponListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coupon_unuse_layout is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/fragment_giveback_mail_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ReturnDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_giveback_mail is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/fragment_giveback_store_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ApplyGivebackDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_giveback_store is invalid. Received: " + tag);
      }
      case 73: {
        // fragment_guide, compact id 73, returns FragmentHomeV2BindingImpl. The layout fixed in
        // the table row with value 73 and the class built here must change together.
        if ("layout/fragment_guide_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.FragmentHomeV2BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/fragment_home_layout_v2_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.HomeFragmentV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_layout_v2 is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.FragmentMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case 76: {
        // Trace for fragment_my_bill: compact id 76, (76 - 1) / 50 = 1, tag
        // "layout/fragment_my_bill_0" gives FragmentMyBillBindingImpl.
        if ("layout/fragment_my_bill_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.FragmentMyBillBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_bill is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/fragment_order_record_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.FragmentOrderRecordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_record is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/fragment_profit_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.BannerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profit is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/fragment_receive_coupon_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.FragmentReceiveCouponBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_receive_coupon is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/fragment_repayment_schedule_v2_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ContractPlanBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_repayment_schedule_v2 is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/fragment_service_detail_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.FragmentServiceDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_detail is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/fragment_short_rent_bill_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.BillListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_rent_bill is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/fragment_verification_code_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ServiceSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verification_code is invalid. Received: " + tag);
      }
      case 84: {
        // header_common, compact id 84, is one of the layouts outside the activity_ and fragment_
        // prefixes; the tag rule is the same for all of them.
        if ("layout/header_common_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.HeaderCommonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_common is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/include_apply_giveback_success_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.IncludeApplyGivebackSuccessBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_apply_giveback_success is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/include_apply_giveback_v2_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.BasicInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_apply_giveback_v2 is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/include_home_rent_category_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.HomeRentBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_home_rent_category is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/include_home_seckill_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.HomeSeckillBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_home_seckill is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/include_order_confirm_expire_dispose_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.IncludeOrderConfirmExpireDisposeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_order_confirm_expire_dispose is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/include_order_step_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.IncludeOrderStepBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_order_step is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/include_order_tips_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.HomeItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_order_tips is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/include_remote_district_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.IncludeRemoteDistrictBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_remote_district is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/include_service_detail_expire_dispose_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ExpireDisposeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_service_detail_expire_dispose is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/item_buy_out_item_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ItemBuyOutItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_buy_out_item is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/item_coupon_free_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ItemCouponFreeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon_free is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/item_credit_footprint_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.TextPairBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_footprint is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/item_dialog_giveback_free_detail_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ItemDialogGivebackFreeDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_giveback_free_detail is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/item_dialog_price_detail_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ItemDialogPriceDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_price_detail is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/item_dialog_quality_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ItemDialogQualityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_quality is invalid. Received: " + tag);
      }
      case 100: {
        // Compact id 100 is the last case in this helper, matching (100 - 1) / 50 = 1. Id 101
        // would already go to createBindingGroupThree.
        if ("layout/item_give_back_contract_record_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ViolationInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_give_back_contract_record is invalid. Received: " + tag);
      }
    }
    // Returned for a compact id outside 51 to 100; getDataBinder passes it on unchanged as null.
    return null;
  }

  /**
   * Handles compact ids 101 to 122 with the same tag check. Its block would also take ids 123 to
   * 150, so a new layout numbered in that range only needs a case added here.
   */
  private final ViewDataBinding createBindingGroupThree(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Trace for item_giveback_free: compact id 101, (101 - 1) / 50 = 2, tag
      // "layout/item_giveback_free_0" gives ReturnPriceInfoBinding.
      case 101: {
        if ("layout/item_giveback_free_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ReturnPriceInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_giveback_free is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/item_jiedian_coupon_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ItemJiedianCouponBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_jiedian_coupon is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/item_mail_change_type_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ItemMailChangeTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_mail_change_type is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/item_message_act_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.MessageDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_act is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/item_message_center_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.CategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_center is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/item_message_common_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.MessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_common is invalid. Received: " + tag);
      }
      case 107: {
        // item_month_rent, compact id 107, is bound with ItemMonthRentBindingImpl once the view's
        // tag matches "layout/item_month_rent_0".
        if ("layout/item_month_rent_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ItemMonthRentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_month_rent is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/item_my_bill_history_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.BillDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_bill_history is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/item_my_profit_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.PriceCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_profit is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/item_overdue_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ItemOverdueBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_overdue is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/item_pay_give_back_free_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.PriceItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_pay_give_back_free is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/item_quality_report_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ItemQualityReportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_quality_report is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/item_rent_price_detail_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ItemRentPriceDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rent_price_detail is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/item_rv_vas_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.ItemRvVasBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_vas is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/item_select_time_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.TimeItemLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_time is invalid. Received: " + tag);
      }
      case 116: {
        // layout_after12, compact id 116, expects the tag "layout/layout_after12_0", where the
        // digits belong to the layout name and "_0" is the common suffix.
        if ("layout/layout_after12_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.LayoutAfter12BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_after12 is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/layout_home_tab_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.NavIconBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_tab is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/layout_order_price_detail_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.OrderPriceDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_order_price_detail is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/layout_vas_list_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.LayoutVasListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_vas_list is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/my_bill_include_bill_details_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.MyBillIncludeBillDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_bill_include_bill_details is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/my_bill_include_settle_details_0".equals(tag)) {
          return new com.alipay.deviceid.module.x.MyBillIncludeSettleDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for my_bill_include_settle_details is invalid. Received: " + tag);
      }
      // Compact id 122 is the highest value in the table: (122 - 1) / 50 = 2, tag
      // "layout/share_item_0" gives ShareItemBindingImpl.
      case 122: {
        if ("layout/share_item_0".equals(tag)) {
          return new com.alipay.deviceid.module.binding.ShareItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for share_item is invalid. Received: " + tag);
      }
    }
    // Returned for any compact id without a case here; for ids 123 to 150 this null reaches the
    // caller unchanged.
    return null;
  }

  /**
   * Binds a single root view. The layout id is translated to a compact id, the view's tag must be
   * present, and the block number (id - 1) / 50 picks which of the three helpers builds the
   * binding. The result is null for a layout missing from the table, while a known layout with a
   * missing or wrong tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, 
      int layoutId) {
    // SparseIntArray.get gives 0 for a resource id not in the table, so no separate contains check
    // is needed.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only ids found in the table go further; 0 skips to the null return without reading the tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the helper, which compares it with the layout's
      // expected string.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag throws before any helper runs, so each helper's equals comparison is only
        // reached with a non-null tag.
        throw new RuntimeException("view must have a tag");
      }
      // localized ids start at 1; each helper handles a block of 50
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 holds compact ids 1 to 50. For example, id 34 gives (34 - 1) / 50 = 0.
        case 0: {
          return createBindingGroupOne(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 1 holds compact ids 51 to 100. For example, id 75 gives (75 - 1) / 50 = 1.
        case 1: {
          return createBindingGroupTwo(bindingComponent, view, localizedLayoutId, tag);
        }
        // Block 2 holds compact ids 101 to 150. For example, id 122 gives (122 - 1) / 50 = 2.
        case 2: {
          return createBindingGroupThree(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts missing from the table and for any block number without a case above; no
    // binding is created.
    return null;
  }

  /**
   * Overload for bindings built from several root views. It returns null at once for a null or
   * empty array. For a layout in the table it only requires the first view to carry a tag, since
   * no compact id has a multi-view case here. Every path that does not throw therefore ends in
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checking null and length first means views[0] below is always a valid index.
    if (views == null || views.length == 0) {
        return null;
    }
    // Uses the same table as the single-view overload, so the same layout ids count as known.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The exception is the same as in the single-view overload, so callers see one failure
        // type for a missing tag from either overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and, when no exception was thrown, for known ones too.
    return null;
  }

  /**
   * Looks the variable id up in VariableNames.names. SparseArray.get returns null for a key that
   * was never stored, so any id other than 0 to 21 yields null.
   */
  @Override
  public String convertBrIdToString(int variableId) {
      return VariableNames.names.get(variableId);
  }

  /**
   * Builds a new list on every call, holding nine newly constructed mappers in the order added.
   * The initial capacity of 9 matches the number of add calls below. Callers can consult these
   * mappers for layouts and variable ids this class returns null for.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // Each entry is a separate DataBinderMapperImpl from another package; the class name repeats,
    // so only the fully qualified name tells them apart.
    result.add(new com.qualador.commonlib.DataBinderMapperImpl());
    // This entry lives in the data binding library's own baseAdapters package, unlike the module
    // mappers around it.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorrotix.address.DataBinderMapperImpl());
    result.add(new com.lorrotix.base.DataBinderMapperImpl());
    result.add(new com.lorrotix.loginflow.DataBinderMapperImpl());
    result.add(new com.lorrotix.orderflow.DataBinderMapperImpl());
    result.add(new com.lorrotix.pay.DataBinderMapperImpl());
    result.add(new com.lorrotix.sellflow.DataBinderMapperImpl());
    // Adding or removing a dependent mapper means changing both these calls and the capacity above
    // if the two are to keep matching.
    result.add(new com.lorrotix.shortrent.DataBinderMapperImpl());
    return result;
  }
  /**
   * Holds the binding variable names keyed by integer id, for convertBrIdToString. The strings are
   * returned exactly as stored, so changing a spelling here changes what that method reports for
   * the id.
   */
  private static class VariableNames {
        /**
         * Keys are the consecutive integers 0 to 21 put by the static block below.
         */
        final static android.util.SparseArray<String> names = new android.util.SparseArray<String>(23);

        static {
                // Id 0 is "_all", the data binding library's id that stands for every variable of
                // a binding at once.
                names.put(0, "_all");
                names.put(1, "item");
                names.put(2, "viewModel");
                names.put(3, "titleViewModel");
                names.put(4, "data");
                names.put(5, "successIncludeViewModel");
                names.put(6, "mData");
                names.put(7, "basicData");
                names.put(8, "includeViewModel");
                names.put(9, "mailingDetailsViewModel");
                names.put(10, "addressViewModel");
                names.put(11, "priceSchemeInfo");
                names.put(12, "vasListViewModel");
                names.put(13, "after12ViewModel");
                names.put(14, "seckillData");
                names.put(15, "orderPayInfo");
                names.put(16, "orderStepViewModel");
                names.put(17, "orderTipsViewModel");
                names.put(18, "remoteDistrictViewModel");
                names.put(19, "emptyViewModel");
                // The name is kept exactly as spelled, so a lookup of id 20 returns "viewMdeol".
                names.put(20, "viewMdeol");
                // Id 21 is the highest key; convertBrIdToString returns null for 22 and above.
                names.put(21, "info");
        }
  }
}
