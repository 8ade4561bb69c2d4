package com.qualador.airent.util.router;

/**
 * ARouter paths of the app's pages, fragments and services. Each value is the path in the
 * target's {@code @Route} annotation; the few pages without one in this tree keep the app's
 * "/app/camelCase" form.
 */
public final class RoutePaths {

    private RoutePaths() {
    }

    public static final String HOME_PAGE_NEW = "/app/homePageNew";
    public static final String ACCOUNT = "/app/account";
    public static final String ACTIVITY_PAGE = "/app/activityPage";
    public static final String SHARE = "/app/share";
    public static final String EV_CONFIG_ACTIVITY = "/app/evConfigActivity";
    public static final String COUPON = "/app/coupon";
    public static final String JIE_DIAN_COUPON = "/app/jieDianCoupon";
    public static final String MY_BALANCE = "/app/myBalance";
    public static final String CREDIT_FOOTPRINT = "/app/creditFootprint";
    public static final String GIVE_BACK_BREAK_CONTRACT_RECORD = "/app/giveBackBreakContractRecord";
    public static final String MESSAGE = "/user/aMessage";
    public static final String MESSAGE_CENTER = "/user/aMessageCenter";

    public static final String PRODUCT_DETAIL_NEW = "/app/productDetailNew";
    public static final String ORDER_CONFIRM = "/app/orderConfirm";
    public static final String CHOOSE_PAY_TYPE = "/app/choosePayType";
    public static final String AUTHORIZE_CONFIRM = "/app/authorizeConfirm";
    public static final String AUTHORIZATION_RESULT = "/app/authorizationResult";
    public static final String EVALUATE_RESULT = "/app/evaluateResult";
    public static final String WITHHOLD_TYPE = "/app/orderaWithholdType";
    public static final String WITHHOLD_MANAGER = "/app/orderaWithholdManager";
    public static final String BANK_CARD_MANAGE = "/app/bankCardManage";
    public static final String F_ADD_BANK_CARD = "/app/fAddBankCard";
    public static final String F_VERIFICATION_CODE = "/app/fVerificationCode";
    public static final String APPLY_TELEPHONE_CARD = "/app/applyTelephoneCard";
    public static final String ID_CARD_CAMERA = "/app/idCardCamera";
    public static final String CROPPER = "/app/cropper";
    public static final String BIG_IMAGE = "/app/bigImage";
    public static final String GESTURE_IMAGE = "/app/gestureImage";

    public static final String MY_SERVICE = "/service/aMyService";
    public static final String SERVICE_DETAIL = "/service/aServiceDetail";
    public static final String CANCEL_SERVICE = "/service/aCancelService";
    public static final String F_SERVICE_DETAIL = "/service/fServiceDetail";
    public static final String F_ORDER_RECORD = "/service/fOrderRecord";
    public static final String F_PROFIT = "/service/fProfit";
    public static final String F_CANCEL_RESULT = "/service/fCancelResult";
    public static final String OPEN_AUTO_RENT = "/app/openAutoRent";
    public static final String NEW_BUYOUT = "/app/confirmBuyOut";

    public static final String CHANGE_PHONE_NOTICE = "/changephone/fChangePhoneNotice";
    public static final String CHANGE_PHONE_TYPE_CHOOSE = "/changephone/fChooseChangePhoneType";
    public static final String CHANGE_PHONE_CONFIRM = "/changephone/fChangePhoneConfirm";

    public static final String APPLY_GIVE_BACK_V2 = "/giveBack/app/ApplyGiveBackV2";
    public static final String GIVE_BACK_FREE_INFO = "/app/giveBackFreeInfo";
    public static final String GIVEBACK_RESULT = "/app/givebackResult";
    public static final String CONTACT_SHOP = "/app/contactShop";
    public static final String LOOK_MAP = "/app/lookMap";
}
