/*
 * Declares the HTTP API of a device-rental client as a Retrofit interface. It covers home and
 * catalogue data, login and account binding, orders, payment and signing, contracts and bills,
 * buyout, device return, and phone-number selection. Retrofit generates the implementation, and
 * each method returns an RxJava Observable, so a request is sent only when something subscribes,
 * and a second subscription sends it again. Most responses arrive wrapped in BaseRespose<T>; a few
 * return the raw Response<JsonObject>. Many payment calls post to the same "/gateway" path, and
 * only their method, appId and version fields tell them apart. Paths without a leading slash
 * resolve against the base URL's own path instead of its host root.
 */
package com.alipay.deviceid.module.x;

import com.qualador.airent.model.balance.UserTransInfo;
import com.qualador.airent.model.bankcard.BankListInfo;
import com.qualador.airent.model.bankcard.CardBindInfoV2;
import com.qualador.airent.model.bankcard.UserBindCardInfo;
import com.qualador.airent.model.bankcard.UserManyIdentiInfo;
import com.qualador.airent.model.buyout.BuyoutData;
import com.qualador.airent.model.buyout.BuyoutStatusInfo;
import com.qualador.airent.model.buyout.OverdueBuyoutData;
import com.qualador.airent.model.buyout.OverdueBuyoutInfo;
import com.qualador.airent.model.buyout.SaveBuyOutPayInfo;
import com.qualador.airent.model.changephone.CreateReplacementTradeInfo;
import com.qualador.airent.model.changephone.ReplaceMentTradeInfo;
import com.qualador.airent.model.changephone.ReplacementReturnInfo;
import com.qualador.airent.model.common.MaintenancePic;
import com.qualador.airent.model.coupon.CouponEntity;
import com.qualador.airent.model.creditfootprint.CreditFootprintInfo;
import com.qualador.airent.model.creditfootprint.ViolationInfo;
import com.qualador.airent.model.giveback.AHSCity;
import com.qualador.airent.model.giveback.AHSCityInfo;
import com.qualador.airent.model.giveback.AHSShop;
import com.qualador.airent.model.giveback.QualityReport;
import com.qualador.airent.model.giveback.ReturnFlowDetailInfo;
import com.qualador.airent.model.giveback.ReturnFlowStatusInfo;
import com.qualador.airent.model.givebackv2.GivebackScheduleInfo;
import com.qualador.airent.model.givebackv2.PayPriceInfo;
import com.qualador.airent.model.givebackv2.ReturnDetailInfo;
import com.qualador.airent.model.home.UserCenterInfo;
import com.qualador.airent.model.home.VersionInfoV3;
import com.qualador.airent.model.homev2.BrandZoneInfo;
import com.qualador.airent.model.homev2.CategoryProductInfoV3;
import com.qualador.airent.model.homev2.CategoryTagInfoV3;
import com.qualador.airent.model.homev2.CommonModel;
import com.qualador.airent.model.homev2.HomeInfoV2;
import com.qualador.airent.model.homev2.NavIconInfo;
import com.qualador.airent.model.message.MessageCategoryInfo;
import com.qualador.airent.model.message.MessageInfo;
import com.qualador.airent.model.myprofit.Privilege;
import com.qualador.airent.model.myprofit.UserPrivilege;
import com.qualador.airent.model.product.CouponResult;
import com.qualador.airent.model.product.Discounts;
import com.qualador.airent.model.product.ModelCommentInfo;
import com.qualador.airent.model.relet.RenewFlowDetail;
import com.qualador.airent.model.relet.RenewResult;
import com.qualador.airent.model.relet.TradeRentListInfo;
import com.qualador.airent.model.selectphonenum.PackageData;
import com.qualador.airent.model.selectphonenum.ReturnData;
import com.qualador.airent.model.selectphonenum.SelectPhoneInfo;
import com.qualador.airent.model.service.BillCoupon;
import com.qualador.airent.model.service.BillData;
import com.qualador.airent.model.service.CancelContractResultInfo;
import com.qualador.airent.model.service.CancelDetailInfo;
import com.qualador.airent.model.service.ContractListInfo;
import com.qualador.airent.model.service.ContractPlanListInfo;
import com.qualador.airent.model.service.ExclusiveEquityInfo;
import com.qualador.airent.model.service.MiniAppAutoRentInfo;
import com.qualador.airent.model.service.RepaymentScheduleV2PayInfo;
import com.qualador.airent.model.service.ServiceDetailInfo;
import com.qualador.airent.model.service.ShortRentBillData;
import com.qualador.airent.model.service.TradeDetailInfoV2;
import com.qualador.airent.model.service.TradeListInfo;
import com.qualador.airent.model.submit.AgreementInfo;
import com.qualador.airent.model.submit.AgreementSignPage;
import com.qualador.airent.model.submit.AgreementSignResult;
import com.qualador.airent.model.submit.AppraiseResultInfo;
import com.qualador.airent.model.submit.AssesLoadingData;
import com.qualador.airent.model.submit.AuthorizeResultInfo;
import com.qualador.airent.model.submit.Coupon;
import com.qualador.airent.model.submit.ExpireDisposeData;
import com.qualador.airent.model.submit.FaceLink;
import com.qualador.airent.model.submit.OrderApplyInfo;
import com.qualador.airent.model.submit.OrderConfirmInfo;
import com.qualador.airent.model.submit.PlaceOrderDetailInfo;
import com.qualador.airent.model.submit.PayDetailV3;
import com.qualador.airent.model.submit.PayResultInfo;
import com.qualador.airent.model.submit.SignListInfoV2;
import com.qualador.airent.model.submit.StrategyPayInfo;
import com.qualador.airent.model.submit.SubmitSignInfo;
import com.qualador.airent.model.submit.TradeUserDetailInfo;
import com.qualador.airent.model.submit.TradeUserFieldInfo;
import com.qualador.airent.model.submit.UploadByAppInfo;
import com.qualador.airent.model.submit.WithholdTypeInfoV2;
import com.qualador.airent.model.user.LoginImageInfo;
import com.qualador.airent.model.user.LoginModel;
import com.qualador.airent.model.user.UserInfo;
import com.qualador.airent.model.user.WechatLoginInfo;
import com.qualador.airent.model.userinvestigate.UserQuestions;
import com.qualador.commonlib.model.CommonModelData;
import com.qualador.commonlib.model.StaticPage;
import com.qualador.commonlib.network.bean.PaymentRespose;
import com.qualador.httplib.basebean.BaseRespose;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.lorrotix.commonservice.model.ReturnPriceItemInfo;
import com.lorrotix.commonservice.model.VersionInfoV2;
import com.lorrotix.pay.entity.PayPageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 租赁接口池
 */
public interface LeaseApiService {
    /**
     * 获取首页数据
     *
     * @return HomeInfoV2
     */
    @GET("/v2c/getHome")
    Observable<BaseRespose<HomeInfoV2>> getHome();

    /**
     * 首页底部的圈圈icon
     *
     * @return NavIconInfo
     */
    @Headers("cacheTime:300")
    @GET("/v2c/v3/getNavIcons")
    Observable<BaseRespose<NavIconInfo>> getNavIcons();

    /**
     * ISO分类页 - 分类导航数据
     *
     * @return CategoryTagInfoV3
     */
    @Headers("cacheTime:60")
    @GET("/v2c/v1/getCategoryTags")
    Observable<BaseRespose<CategoryTagInfoV3>> getCategoryTags();

    /**
     * ISO分类页 - 产品列表数据
     *
     * @param primaryId 一级标签id
     * @param tagId     二级标签id
     * @return CategoryProductInfoV3
     */
    @Headers("cacheTime:60")
    @GET("/v2c/v1/getCategoryProducts")
    Observable<BaseRespose<ArrayList<CategoryProductInfoV3>>> getCategoryProducts(
            @Query("primary_tag_id") String primaryId
            , @Query("tag_id") int tagId
    );

    /**
     * check是否可以发起租金缴纳
     *
     * @return JSONObject
     */
    @GET("/contract/checkTradeCondition")
    Observable<BaseRespose<JSONObject>> checkTradeCondition();

    /**
     * 获取短租合同分期账单
     *
     * @param contractNo 合同id
     * @return ShortRentBillData
     */
    @GET("/short/order/bill/list")
    Observable<BaseRespose<ArrayList<ShortRentBillData>>> getShortRentBillList(
            @Query("contract_no") String contractNo
    );

    /**
     * 获取合同分期账单
     *
     * @param contractNo 合同id
     * @return BillData
     */
    @GET("/contract/bill/list")
    Observable<BaseRespose<BillData>> getContractBillList(
            @Query("contract_no") String contractNo
    );

    // 获取分期账单的优惠券计划
    @GET("/order/coupon/plan")
    Observable<BaseRespose<BillCoupon>> getBillCouponPlan(
            @Query("bill_no") String bill_no
    );

    /**
     * 激活支付
     *
     * @param bill_no 分期id
     * @return RepaymentScheduleV2PayInfo
     */
    @FormUrlEncoded
    @POST("/contract/bill/activePay")
    Observable<BaseRespose<RepaymentScheduleV2PayInfo>> activeBillPay(
            @Field("bill_no") String bill_no,
            @Field("cash_pay") boolean cash_pay
    );

    // 获取分期支付信息
    @FormUrlEncoded
    @POST("/pay/v2/getPayInfo")
    Observable<BaseRespose<RepaymentScheduleV2PayInfo>> getPlanPayInfo(
            @Field("trade_no") String trade_no,
            @Field("plan_id") String plan_id
    );

    /**
     * 修改账号绑定的微信号
     *
     * @param wechatUnionId 微信唯一标示
     * @return JSONObject
     */
    @GET("/user/wechat-bind")
    Observable<BaseRespose<JSONObject>> bindWechat(
            @Query("wechat_unionid") String wechatUnionId
    );

    /**
     * 解绑微信
     *
     * @return JSONObject
     */
    @POST("/user/wechat-unbind")
    Observable<BaseRespose<JSONObject>> unbindWechat(
    );

    /**
     * 微信登陆
     *
     * @param wechatLoginCode 微信登录code
     * @return WechatLoginInfo
     */
    @FormUrlEncoded
    @POST("/user/wechat-login")
    Observable<BaseRespose<WechatLoginInfo>> wechatLogin(
            @Field("wechat_login_code") String wechatLoginCode
    );

    /**
     * 校验电子签章
     *
     * @return JSONObject
     */
    @GET("/sign/validate")
    Observable<BaseRespose<JSONObject>> validateSign(
    );

    /**
     * 新版本提示
     *
     * @return VersionInfoV2
     */
    @FormUrlEncoded
    @POST("/app/newVersionTips")
    Observable<BaseRespose<VersionInfoV2>> getNewVersionTips(
            @Field("sense_type") String sense_type
    );

    /**
     * 首页meta数据
     *
     * @return StaticPage
     */
    @POST("/v2c/app/home/staticUrl")
    Observable<BaseRespose<StaticPage>> getStaticHomeUrl(
    );

    /**
     * 获取新版本信息
     *
     * @return VersionInfoV3
     */
    @POST("/app/version")
    Observable<BaseRespose<VersionInfoV3>> getAppVersion(
    );

    /**
     * 单品页数据
     *
     * @param product_id 产品id
     * @param rent_id    租期id
     * @return 原始响应
     */

    @FormUrlEncoded
    @POST("/v2c/v3/product/info")
    Observable<Response<JsonObject>> getProductInfo(
            @Field("product_id") String product_id,
            @Field("rent_id") String rent_id
    );

    /**
     * Sends a GET with no query or body, so the endpoint gets nothing from this signature that
     * tells one user from another. It returns the same CommonModel type as getNotLoginUserTags,
     * which uses a separate path. A caller chooses between the two methods rather than passing a
     * flag, and code that reads the result can treat both responses the same way.
     */
    @GET("/v2/getUserTag")
    Observable<BaseRespose<CommonModel>> getUserTags(
    );

    /**
     * Takes no parameters and, unlike getNavIcons or the category calls, carries no cacheTime
     * header. Each subscription therefore builds a fresh request with no per-method header added.
     * The response body is parsed into LoginImageInfo inside the usual BaseRespose wrapper.
     */
    @GET("/v2c/getLogin")
    Observable<BaseRespose<LoginImageInfo>> getLoginImage(
    );

    @GET("/v2c/getBrandConvergenceProducts")
    @Headers("cacheTime:120")
    Observable<BaseRespose<ArrayList<CommonModelData>>> getBrandConvergenceProducts(
            @Query("brand_convergence_id") String brand_convergence_id,
            @Query("tag_id") String tag_id
    );

    /**
     * Shares the brand_convergence_id query key with getBrandConvergenceProducts, so passing the
     * same id to both returns the description and the product list for one brand zone. Unlike the
     * product call it has no cacheTime header. A null id drops the query entirely and requests the
     * bare path.
     */
    @GET("/v2c/getBrandConvergenceDesc")
    Observable<BaseRespose<BrandZoneInfo>> getBrandConvergenceDesc(
            @Query("brand_convergence_id") String brand_convergence_id
    );

    /**
     * The counterpart of getUserTags, declared with a different path, and it sends no parameters
     * either. Both parse into CommonModel, so a caller can switch between the two endpoints
     * without changing how it handles the result.
     */
    @GET("/v2c/getNotLoginUserTag")
    Observable<BaseRespose<CommonModel>> getNotLoginUserTags(
    );

    // 发送短信验证码
    @GET("/common/getSmsCode")
    Observable<BaseRespose<JSONObject>> getSmsCode(
            @Query("phone") String phone,
            @Query("type") String type,
            @Query("image_code") String image_code
    );

    // 上传图片返回图片路径
    @Multipart
    @POST("/common/uploadByApp")
    Observable<BaseRespose<UploadByAppInfo>> uploadFile(
            @Part MultipartBody.Part part
    );

    // 获取设置页用户信息
    @FormUrlEncoded
    @POST("/user/getSettingUserInfo")
    Observable<BaseRespose<UserInfo>> getSettingUserInfo(
            @Field("user_access_token") String user_access_token
    );

    // 获取个人中心
    @GET("/user/center")
    Observable<BaseRespose<UserCenterInfo>> getUserCenter(
    );

    // 获取用户交易记录
    @GET("/user/getUserTrans")
    Observable<BaseRespose<UserTransInfo>> getUserTransactions(
            @Query("curPage") int curPage,
            @Query("perPage") int perPage
    );

    // 获取优惠券列表
    @GET("/order/coupon/list")
    Observable<BaseRespose<Coupon>> getCouponList(
            @QueryMap Map<String, String> userCouponList
    );

    // 获取优惠券列表
    @POST("/getUserCouponList")
    Observable<BaseRespose<List<List<CouponEntity>>>> getUserCouponList(
    );

    // 获取message-category列表
    @GET("/user/message/category/list")
    Observable<BaseRespose<MessageInfo>> getMessageCategoryList(
            @Query("type") String type,
            @Query("page") int page,
            @Query("page_size") int pageSize
    );

    // 获取message-categories
    @GET("/user/message/list")
    Observable<BaseRespose<MessageCategoryInfo>> getMessageCategories(
    );

    // 获取message-quantity
    @GET("/user/message/quantity")
    Observable<BaseRespose<JSONObject>> getMessageQuantity(
    );

    // 获取订单详情
    @GET("/trade/v2/getTradeDetail")
    Observable<BaseRespose<TradeDetailInfoV2>> getTradeDetail(
            @Query("trade_no") String trade_no,
            @Query("contract_no") String contract_no
    );

    // 获取订单列表
    @GET("/trade/v2/getTradeList")
    Observable<BaseRespose<TradeListInfo>> getTradeList(
            @Query("contract_no") String contract_no
    );

    // 获取支付详情
    @FormUrlEncoded
    @POST("/order/getPayDetail")
    Observable<BaseRespose<PayDetailV3>> getPayDetail(
            @Field("order_no") String orderNo,
            @Field("pis_code") String pis_code
    );

    // 获取支付详情
    @FormUrlEncoded
    @POST("/order/getPayDetail")
    Observable<BaseRespose<PayDetailV3>> getPayDetailV2(
            @Field("order_no") String orderNo,
            @Field("pis_code") String pis_code
    );

    // 创建策略支付
    @FormUrlEncoded
    @POST("/order/createStrategyPay")
    Observable<BaseRespose<StrategyPayInfo>> createStrategyPay(
            @FieldMap Map<String, Object> param
    );

    // 创建策略支付
    @FormUrlEncoded
    @POST("/order/createStrategyPay")
    Observable<BaseRespose<StrategyPayInfo>> createStrategyPayV2(
            @FieldMap Map<String, Object> param
    );

    // 获取订单支付结果
    @FormUrlEncoded
    @POST("/order/getOrderResult")
    Observable<BaseRespose<PayResultInfo>> getOrderResult(
            @Field("order_no") String orderNo
    );

    // 订单初始化
    @GET("/trade/v2/pay/static")
    Observable<BaseRespose<OrderConfirmInfo>> getStaticPayOrder(
            @QueryMap Map<String, String> param
    );

    // 获取营销下单申请结果
    @GET("/marketing/getOrderApplyResult")
    Observable<BaseRespose<OrderApplyInfo>> getMarketingOrderApplyResult(
            @Query("apply_no") String apply_no
    );

    // 获取订单信息
    @GET("/marketing/getPlaceOrderDetail")
    Observable<BaseRespose<PlaceOrderDetailInfo>> getMarketingPlaceOrderDetail(
            @QueryMap Map<String, String> param
    );

    // 营销下单申请
    @GET("/marketing/orderApply")
    Observable<BaseRespose<OrderApplyInfo>> getOrderApply(
            @QueryMap Map<String, String> param
    );

    // 提交上门取件信息
    @FormUrlEncoded
    @POST("/deliver/pickup/commit")
    Observable<BaseRespose<JSONObject>> submitPickupCommit(
            @FieldMap Map<String, Object> param
    );

    // 获取上门取件时间节点
    @POST("/deliver/pickup/getSchedule")
    Observable<BaseRespose<ArrayList<GivebackScheduleInfo>>> getPickupSchedule(
    );

    // 更改上门取件时间
    @FormUrlEncoded
    @POST("/deliver/pickup/change")
    Observable<BaseRespose<JSONObject>> changePickupTime(
            @Field("sub_trade_no") String sub_trade_no,
            @Field("time") String time
    );

    // 获取订单审核结果页信息
    @FormUrlEncoded
    @POST("/order/getAppraiseResult")
    Observable<BaseRespose<AppraiseResultInfo>> getAppraiseResult(
            @Field("order_no") String orderNo,
            @Field("return_url") String return_url
    );

    // 获取订单审核结果页信息
    @FormUrlEncoded
    @POST("/order/getAppraiseResult")
    Observable<BaseRespose<AppraiseResultInfo>> getAppraiseResultV2(
            @Field("order_no") String orderNo,
            @Field("return_url") String return_url
    );

    // 获取合同列表
    @GET("/contract/list")
    Observable<BaseRespose<ContractListInfo>> getContractList(
            @Query("status") int status,
            @Query("page") int page,
            @Query("limit") int limit
    );

    // 获取合同详情
    @GET("/contract/getServiceDetail")
    Observable<BaseRespose<ServiceDetailInfo>> getServiceDetail(
            @Query("contract_no") String contract_no
    );

    // 获取合同分期计划列表
    @GET("/contract/getContractPlanList")
    Observable<BaseRespose<ContractPlanListInfo>> getContractPlanList(
            @Query("contract_no") String contract_no
    );

    // 获取授权结果
    @FormUrlEncoded
    @POST("/order/getAuthorizeResult")
    Observable<BaseRespose<AuthorizeResultInfo>> getAuthorizeResult(
            @Field("order_no") String orderNo
    );

    // 获取授权结果
    @FormUrlEncoded
    @POST("/order/getAuthorizeResult")
    Observable<BaseRespose<AuthorizeResultInfo>> getOrderAuthorizeResult(
            @Field("order_no") String orderNo
    );

    // 检查用户资料是否已完善
    @GET("/tradeUserApp/getTradeUserField")
    Observable<BaseRespose<TradeUserFieldInfo>> getTradeUserField(
            @Query("service_providers") int service_providers
    );

    // 提交用户资料
    @FormUrlEncoded
    @POST("/tradeUserApp/save")
    Observable<BaseRespose<JSONObject>> saveTradeUser(
            @FieldMap Map<String, Object> param
    );

    // 获取loading banner
    @GET("/order/v4/loadingBanner")
    Observable<BaseRespose<AssesLoadingData>> getOrderLoadingBanner(
            @Query("order_no") String orderNo
    );

    // 保存用户确认操作
    @GET("/order/v4/saveUserCheckAction")
    Observable<BaseRespose<JSONObject>> saveUserCheckAction(
            @Query("trade_no") String trade_no,
            @Query("status") String status,
            @Query("type") String type
    );

    // 返回用户填写资料
    @FormUrlEncoded
    @POST("/tradeUser/detail")
    Observable<BaseRespose<TradeUserDetailInfo>> getTradeUserDetail(
            @Field("trade_no") String trade_no
    );

    // 上传用户面签
    @POST("/sense-face-certify/auth-file")
    Observable<BaseRespose<JSONObject>> uploadSenseFaceAuthFile(
            @Body RequestBody requestBody
    );

    // 租赁协议
    @POST("/getRealManAgreement")
    Observable<BaseRespose<AgreementInfo>> getRealManAgreement(
    );

    // 获取续租详情：
    @FormUrlEncoded
    @POST("/renewflow/detail")
    Observable<BaseRespose<RenewFlowDetail>> getRenewFlowDetail(
            @Field("trade_no") String trade_no
    );

    // 确认续租
    @FormUrlEncoded
    @POST("/renewflow/open")
    Observable<BaseRespose<RenewResult>> openRenew(
            @Field("trade_no") String trade_no
    );

    // 续租授权资金
    @FormUrlEncoded
    @POST("/renewflow/preAuth")
    Observable<BaseRespose<RenewResult>> preAuthRenew(
            @Field("mode") String mode,
            @Field("trade_no") String trade_no
    );

    // 续租创建签约
    @FormUrlEncoded
    @POST("/renewFlow/newSignCreate")
    Observable<BaseRespose<JSONObject>> createRenewSign(
            @Field("trade_no") String trade_no
    );

    // 检查小程序自动续租
    @GET("/trade/autoRent/checkMiniAppAutoRent")
    Observable<BaseRespose<MiniAppAutoRentInfo>> checkMiniAppAutoRent(
            @Query("trade_no") String trade_no
    );

    // 获取签约列表
    @FormUrlEncoded
    @POST("/gateway")
    Observable<BaseRespose<PaymentRespose<SignListInfoV2>>> getSignList(
            @Field("method") String method,
            @Field("appId") String appId,
            @Field("version") String version
    );

    // 生成签名串
    @FormUrlEncoded
    @POST("/gateway")
    Observable<BaseRespose<PaymentRespose<JSONObject>>> queryPaySign(
            @Field("signNo") String signNo,
            @Field("method") String method,
            @Field("appId") String appId,
            @Field("version") String version
    );

    // 按签约排序调用支付网关
    @FormUrlEncoded
    @POST("/gateway")
    Observable<BaseRespose<PaymentRespose<JSONObject>>> payGatewaySignSort(
            @Field("signSort") String signSort,
            @Field("method") String method,
            @Field("appId") String appId,
            @Field("version") String version
    );

    // 获取签约方式
    @FormUrlEncoded
    @POST("/gateway")
    Observable<BaseRespose<PaymentRespose<WithholdTypeInfoV2>>> getWithholdType(
            @Field("signNo") String signNo,
            @Field("method") String method,
            @Field("appId") String appId,
            @Field("version") String version
    );

    // 解约代扣
    @FormUrlEncoded
    @POST("/gateway")
    Observable<BaseRespose<PaymentRespose<JSONObject>>> unSignWithhold(
            @Field("agreementNo") String agreementNo,
            @Field("type") String type,
            @Field("method") String method,
            @Field("appId") String appId,
            @Field("version") String version
    );

    // 检查能否解绑代扣
    @GET("/withhold/checkUnbind")
    Observable<BaseRespose<JSONObject>> checkWithholdUnbind();

    // 支付初始化
    @FormUrlEncoded
    @POST("/gateway")
    Observable<BaseRespose<PaymentRespose<JSONObject>>> payGatewayInit(
            @Field("signNo") String signNo,
            @Field("returnUrl") String returnUrl,
            @Field("method") String method,
            @Field("appId") String appId,
            @Field("version") String version
    );

    // 支付验证码
    @FormUrlEncoded
    @POST("/gateway")
    Observable<BaseRespose<PaymentRespose<JSONObject>>> payGatewayVerify(
            @Field("signNo") String signNo,
            @Field("tradeNo") String tradeNo,
            @Field("verifyCode") String verifyCode,
            @Field("method") String method,
            @Field("appId") String appId,
            @Field("version") String version
    );

    // 查询缴纳状态
    @FormUrlEncoded
    @POST("/gateway")
    Observable<BaseRespose<PaymentRespose<JSONObject>>> payGatewayQuery(
            @Field("signNo") String signNo,
            @Field("tradeNo") String tradeNo,
            @Field("method") String method,
            @Field("appId") String appId,
            @Field("version") String version
    );

    // 查询缴纳协议
    @FormUrlEncoded
    @POST("/gateway")
    Observable<BaseRespose<PaymentRespose<JSONObject>>> payGatewayAgreement(
            @Field("agreementNo") String agreementNo,
            @Field("type") String type,
            @Field("method") String method,
            @Field("appId") String appId,
            @Field("version") String version
    );

    // 提交人脸流水
    @GET("/userSign/submitSignInfo")
    Observable<BaseRespose<SubmitSignInfo>> submitSignInfo(
            @Query("out_order_no") String out_order_no,
            @Query("business_id") String business_id,
            @Query("user_phone") String user_phone,
            @Query("pay_no") String pay_no
    );

    // 获取人脸签链接
    @GET("/userSign/getFaceLink")
    Observable<BaseRespose<FaceLink>> getFaceLink(
            @Query("out_order_no") String out_order_no,
            @Query("business_id") String business_id,
            @Query("callback_url") String callback_url,
            @Query("sign_no") String sign_no
    );

    // 提交签约验证码
    @GET("/userSign/submitSignVerifyCode")
    Observable<BaseRespose<JSONObject>> submitSignVerifyCode(
            @Query("out_order_no") String out_order_no,
            @Query("business_id") String business_id,
            @Query("sign_no") String sign_no,
            @Query("verify_code") String verify_code
    );

    // 获取签约验证码
    @GET("/userSign/getSignVerifyCode")
    Observable<BaseRespose<JSONObject>> getSignVerifyCode(
            @Query("out_order_no") String out_order_no,
            @Query("business_id") String business_id,
            @Query("sign_no") String sign_no
    );

    // 检查协议签署
    @GET("/userSign/checkAgreementSign")
    Observable<BaseRespose<JSONObject>> checkAgreementSign(
            @Query("out_order_no") String out_order_no,
            @Query("business_id") String business_id
    );

    // 获取签约结束页
    @GET("/userSign/signResultPage")
    Observable<BaseRespose<AgreementSignResult>> getSignResultPage(
            @Query("out_order_no") String out_order_no,
            @Query("business_id") String business_id,
            @Query("sign_no") String sign_no,
            @Query("type") String type
    );

    // 获取绑定银行卡列表
    @FormUrlEncoded
    @POST("/gateway")
    Observable<BaseRespose<PaymentRespose<ArrayList<BankListInfo>>>> getBankCardList(
            @Field("method") String method,
            @Field("appId") String appId,
            @Field("version") String version
    );

    // 绑定银行卡
    @FormUrlEncoded
    @POST("/gateway")
    Observable<BaseRespose<PaymentRespose<CardBindInfoV2>>> bindCardGateway(
            @FieldMap Map<String, Object> param
    );

    // 取消绑定银行卡
    @FormUrlEncoded
    @POST("/card/bindCancel")
    Observable<BaseRespose<JSONObject>> cancelCardBind(
            @FieldMap Map<String, Object> param
    );

    // 用户绑卡操作
    @FormUrlEncoded
    @POST("/user-bind-card")
    Observable<BaseRespose<UserBindCardInfo>> userBindCard(
            @Field("action") String action,
            @Field("protocolNo") String protocolNo
    );

    // 获取用户绑卡列表
    @FormUrlEncoded
    @POST("/user-bind-card")
    Observable<BaseRespose<ArrayList<UserBindCardInfo>>> getUserBindCardList(
            @Field("action") String action
    );

    // 获取用户多重身份信息
    @FormUrlEncoded
    @POST("/user-many-identi-info")
    Observable<BaseRespose<UserManyIdentiInfo>> getUserManyIdentiInfo(
            @Field("action") String action
    );

    // 查询绑定信息
    @FormUrlEncoded
    @POST("/gateway")
    Observable<BaseRespose<PaymentRespose<JSONObject>>> queryPaymentMethods(
            @Field("method") String method,
            @Field("appId") String appId,
            @Field("version") String version
    );

    // 检查是否可以解除绑定
    @GET("/card/cancelValidate")
    Observable<BaseRespose<JSONObject>> cancelCardValidate();

    // 检查当前订单类型, 合同编号是否满足买断条件
    @GET("/order/v2/checkBuyOutStatus")
    Observable<BaseRespose<JSONObject>> checkBuyOutStatus(
            @Query("contract_no") String contract_no
    );

    // 买断详情
    @FormUrlEncoded
    @POST("/order/getBuyoutInfo")
    Observable<BaseRespose<BuyoutData>> getBuyoutInfo(
            @Field("trade_no") String trade_no,
            @Field("contract_no") String contract_no,
            @Field("user_coupon_num") String user_coupon_num
    );

    // 绑定用户设备
    @FormUrlEncoded
    @POST("/bindUserDevice")
    Observable<BaseRespose<JSONObject>> bindUserDevice(
            @Field("device_id") String device_id
    );

    // 绑定用户设备V2
    @GET("/v2/bindUserDevice")
    Observable<BaseRespose<Object>> bindUserDeviceV2();

    // 解绑用户设备
    @FormUrlEncoded
    @POST("/unbindUserDevice")
    Observable<BaseRespose<JSONObject>> unbindUserDevice(
            @Field("device_id") String device_id
    );

    // 获取图片验证码
    @GET("/common/getImageCode")
    Observable<BaseRespose<JSONObject>> getImageCode(
            @Query("phone") String phone,
            @Query("type") String type
    );

    // 保存买断信息
    @FormUrlEncoded
    @POST("/order/saveBuyoutInfo")
    Observable<BaseRespose<SaveBuyOutPayInfo>> saveBuyoutInfo(
            @Field("trade_no") String trade_no,
            @Field("contract_no") String contract_no,
            @Field("pay_info") String pay_info,
            @Field("pay_amount") String pay_amount,
            @Field("user_coupon_num") String user_coupon_num,
            @Field("cash_pay") boolean cash_pay //是否提前还租期
    );

    // 获取短租收银台列表
    @GET("/short/order/getCashierList")
    Observable<BaseRespose<PayPageInfo>> getCashierList(@QueryMap Map<String, Object> param
    );

    //  获取支付宝授权链接
    @FormUrlEncoded
    @POST("/app/getAlipayAuthUrl")
    Observable<BaseRespose<JSONObject>> getAlipayAuthUrl(
            @Field("type") int type,
            @Field("callback_url") String callbackUrl
    );

    // 绑定支付宝
    @GET("/bindAlipay")
    Observable<BaseRespose<LoginModel>> bindAlipay(
            @Query("alipay_user_id") String alipayUserId
    );

    // 部分买断详情
    @GET("/risk/overdueActivePayPriceDetail")
    Observable<BaseRespose<OverdueBuyoutData>> getOverdueActivePayDetail(
            @Query("main_no") String main_no
    );

    // 查看是否可以进行部分买断
    @GET("/contract/status")
    Observable<BaseRespose<OverdueBuyoutInfo>> getContractStatus(
            @Query("trade_no") String trade_no,
            @Query("contract_no") String contract_no
    );

    // 查看部分买断结果
    @FormUrlEncoded
    @POST("/order/getBuyoutResult")
    Observable<BaseRespose<BuyoutStatusInfo>> getBuyoutResult(
            @Field("trade_no") String trade_no,
            @Field("contract_no") String contract_no,
            @Field("out_trade_no") String out_trade_no
    );

    // 获取用户调查问卷
    @POST("home/getUserQuestions")
    Observable<BaseRespose<ArrayList<UserQuestions>>> getUserQuestions();

    // 提交调查问卷结果
    @FormUrlEncoded
    @POST("trade/saveUserQuestionsResult")
    Observable<BaseRespose<JSONObject>> saveUserQuestionsResult(
            @Field("datas") String datas);

    // 兑换码兑换
    @FormUrlEncoded
    @POST("activity/saveRedeemCode")
    Observable<BaseRespose<JSONObject>> saveRedeemCode(
            @Field("code") String code
    );

    // 用户订阅
    @FormUrlEncoded
    @POST("/user-subscribe")
    Observable<BaseRespose<Boolean>> userSubscribe(
            @FieldMap Map<String, Object> param
    );

    // 获取用户信用记录
    @POST("/user/v2/getUserCreditList")
    Observable<BaseRespose<CreditFootprintInfo>> getUserCreditList();

    // 获取用户违约记录
    @FormUrlEncoded
    @POST("/user/v2/getUserViolation")
    Observable<BaseRespose<ArrayList<ViolationInfo>>> getUserViolation(
            @Field("credit_type") String credit_type
    );

    // 更换手机号
    @FormUrlEncoded
    @POST("/trade/v2/getReplacementContract")
    Observable<BaseRespose<ReplaceMentTradeInfo>> getReplacementContract(
            @Field("contract_product_id") int contract_product_id,
            @Field("old_trade_no") String old_trade_no
    );

    // 更换手机号
    @FormUrlEncoded
    @POST("/trade/v2/getPlaceOrderDetail")
    Observable<BaseRespose<OrderConfirmInfo>> getPlaceOrderDetail(
            @Field("contract_product_id") int contract_product_id,
            @Field("vas_id") String vas_id,
            @Field("trade_type") int trade_type,
            @Field("old_trade_no") String old_trade_no
    );

    // 更换手机号
    @FormUrlEncoded
    @POST("/trade/v2/getReplacementReturnInfo")
    Observable<BaseRespose<ReplacementReturnInfo>> getReplacementReturnInfo(
            @Field("old_trade_no") String old_trade_no,
            @Field("trade_type") int trade_type
    );

    // 更换手机号
    @FormUrlEncoded
    @POST("/trade/v2/createReplacementTrade")
    Observable<BaseRespose<CreateReplacementTradeInfo>> createReplacementTrade(
            @FieldMap Map<String, Object> param
    );

    // 取消合同
    @GET("/trade/v2/cancelContract")
    Observable<BaseRespose<JSONObject>> cancelContract(
            @Query("contract_no") String contract_no,
            @Query("reason_id") String reason_id,
            @Query("reason_dec") String reason_dec
    );

    // 获取取消合同结果
    @FormUrlEncoded
    @POST("/trade/v2/cancelContractResult")
    Observable<BaseRespose<CancelContractResultInfo>> getCancelContractResult(
            @Field("trade_no") String trade_no,
            @Field("old_trade_no") String old_trade_no
    );

    // 进行身份验证
    @GET("/credit/user-real-name")
    Observable<BaseRespose<JSONObject>> getRealNameCheck(
            @Query("name") String name,
            @Query("identi_card") String identi_card
    );

    // 上报用户注册行为
    @POST("userAction/register")
    Observable<BaseRespose<Object>> registerUserAction();

    // 上报用户打开行为
    @POST("userAction/open")
    Observable<BaseRespose<Object>> openUserAction();

    // 上报用户下单行为
    @POST("userAction/order")
    Observable<BaseRespose<Object>> openOrderUserAction();

    // 更换手机号
    @GET("/trade/v2/getReplaceConfirmMsg")
    Observable<BaseRespose<ExpireDisposeData>> getReplaceConfirmMessage(
            @Query("contract_product_id") String contract_product_id
    );

    // 获取订单详情提示
    @GET("/trade/v2/getTradeDetailMsg")
    Observable<BaseRespose<ExpireDisposeData>> getTradeDetailMessage(
            @Query("trade_no") String trade_no
    );

    // 获取取消详情
    @GET("/trade/v2/getCancelDetail")
    Observable<BaseRespose<CancelDetailInfo>> getCancelDetail(
            @Query("contract_no") String contract_no
    );

    // 获取协议签署页
    @GET("/userSign/agreementSignPage")
    Observable<BaseRespose<AgreementSignPage>> getAgreementSignPage(
            @Query("out_order_no") String out_order_no,
            @Query("pay_no") String pay_no,
            @Query("business_id") String business_id
    );

    // 获取买断优惠券列表
    @FormUrlEncoded
    @POST("/order/buyout/getCouponList")
    Observable<BaseRespose<Coupon>> getBuyoutCouponList(
            @Field("trade_no") String trade_no,
            @Field("user_coupon_num") String user_coupon_num
    );

    // 检查订单是否完成
    @POST("/trade/v3/checkTradeDone")
    Observable<BaseRespose<JSONObject>> checkTradeDone();

    // 获取地区数据
    @GET("/remote/district")
    Observable<BaseRespose<JSONObject>> getRemoteDistrict();

    /**
     * 元癞设备检测
     *
     */
    @GET("/skill/index")
    Observable<Response<JsonObject>> getSkillIndex();

    /**
     * 短租评论页
     *
     * @param activity_id  关联id
     * @param rent_id      租期
     * @param product_type 产品类型
     * @param tag_id       评价标签
     * @param limit        条数
     * @return ModelCommentInfo
     */
    @FormUrlEncoded
    @POST("/comment")
    Observable<BaseRespose<ModelCommentInfo>> getModelComments(
            @Field("activity_id") String activity_id,
            @Field("rent_id") String rent_id,
            @Field("product_type") int product_type,
            @Field("tag") int tag_id,
            @Field("limit") int limit
    );

    //  保存物流单物流公司和物流单号
    @FormUrlEncoded
    @POST("/return_flow/v2/CreateMailReturnBill")
    Observable<BaseRespose<JSONObject>> createMailReturnBill(
            @FieldMap Map<String, Object> params
    );

    // 可得奖励
    @GET("/trade/v2/getExclusiveEquity")
    Observable<BaseRespose<ArrayList<ExclusiveEquityInfo>>> getExclusiveEquity(
            @Query("contract_no") String contractNo
    );

    // 门店还机首页
    @FormUrlEncoded
    @POST("/returnflow/store/index")
    Observable<BaseRespose<ReturnDetailInfo>> getStoreReturnIndex(
            @Field("trade_no") String trade_no
    );

    // 门店还机详情
    @FormUrlEncoded
    @POST("/returnflow/store/detail")
    Observable<BaseRespose<ReturnDetailInfo>> getStoreReturnDetail(
            @Field("sub_trade_no") String sub_trade_no
    );

    // 申请门店还机
    @FormUrlEncoded
    @POST("/returnflow/store/apply")
    Observable<BaseRespose<JSONObject>> applyStoreReturn(
            @Field("trade_no") String trade_no,
            @Field("user_phone") String user_phone,
            @Field("ahs_store_id") int ahs_store_id,
            @Field("vcode") String vcode
    );

    // 取消门店还机
    @FormUrlEncoded
    @POST("/returnflow/store/cancel")
    Observable<BaseRespose<JSONObject>> cancelStoreReturn(
            @Field("sub_trade_no") String sub_trade_no
    );

    // 获取还机详情
    @FormUrlEncoded
    @POST("/return_flow/v2/getReturnDetail")
    Observable<BaseRespose<ReturnDetailInfo>> getReturnDetail(
            @Field("trade_no") String trade_no
    );

    // 获取还机申请结果
    @FormUrlEncoded
    @POST("/return_flow/v2/getApplyResult")
    Observable<BaseRespose<ReturnDetailInfo>> getApplyResult(
            @Field("sub_trade_no") String sub_trade_no
    );

    // 取消还机单
    @FormUrlEncoded
    @POST("/return_flow/v2/cancelReturnBill")
    Observable<BaseRespose<JSONObject>> cancelReturnBill(
            @Field("sub_trade_no") String sub_trade_no
    );

    // 获取质检报告
    @FormUrlEncoded
    @POST("/return_flow/v2/qualityResult")
    Observable<BaseRespose<QualityReport>> getQualityResult(
            @Field("sub_trade_no") String sub_trade_no
    );

    // 获取还机支付费用明细
    @GET("/return_flow/v2/showPayPriceItem")
    Observable<BaseRespose<PayPriceInfo>> getReturnPayPriceItem(
            @Query("sub_trade_no") String sub_trade_no
    );

    // 还机发起支付
    @GET("/return_flow/v2/activePay")
    Observable<BaseRespose<JSONObject>> activeReturnPay(
            @Query("sub_trade_no") String sub_trade_no
    );

    // 获取还机费用项
    @GET("/return_flow/v2/getReturnPriceItem")
    Observable<BaseRespose<ReturnPriceItemInfo>> getReturnPriceItem(
            @Query("trade_no") String trade_no,
            @Query("sub_trade_no") String sub_trade_no
    );

    // 获取还机流程详情
    @FormUrlEncoded
    @POST("/bfa/getReturnFlowDetail")
    Observable<BaseRespose<ReturnFlowDetailInfo>> getReturnFlowDetail(
            @Field("trade_no") Object trade_no
    );

    // 获取还机流程状态
    @FormUrlEncoded
    @POST("/bfa/getReturnFlowStatus")
    Observable<BaseRespose<ReturnFlowStatusInfo>> getReturnFlowStatus(
            @Field("main_trade_no") Object main_trade_no
    );

    // 检查还机状态
    @GET("/order/v2/checkReturnStatus")
    Observable<BaseRespose<JSONObject>> checkReturnStatus(
            @Query("contract_no") String contract_no,
            @Query("source") String source
    );

    // 获取商品优惠
    @FormUrlEncoded
    @POST("/v3/product/discount")
    Observable<BaseRespose<Discounts>> getDiscounts(
            @Field("product_id") String product_id
    );

    // 领取优惠券
    @FormUrlEncoded
    @POST("/v3/product/getCoupon")
    Observable<BaseRespose<CouponResult>> getCoupon(
            @Field("coupon_id") String coupon_id
    );


    // 获取用户权益列表
    @POST("/getUserPrivileges")
    Observable<BaseRespose<List<UserPrivilege>>> getUserPrivilegeList(
    );

    // 获取用户权益
    @FormUrlEncoded
    @POST("/getUserPrivilege")
    Observable<BaseRespose<List<Privilege>>> getUserPrivileges(
            @Field("user_priv_id") String user_priv_id,
            @Field("type") String type
    );

    // 查是否可以生成节电码
    @FormUrlEncoded
    @POST("/getJiedianCode")
    Observable<BaseRespose<Privilege>> getJiedianCode(
            @Field("user_priv_id") String user_priv_id,
            @Field("type") String type
    );

/* **************************************** start 选号接口 ****************************************/

    // 解锁号码
    @GET("/selection/unlockPhone")
    Observable<BaseRespose<JSONObject>> unlockPhone(
            @Query("phone_number") String phone_number,
            @Query("flow_code") String flow_code
    );


    // 处理电话套餐
    @FormUrlEncoded
    @POST("/processing/package")
    Observable<BaseRespose<ReturnData>> processPackage(
            @Field("code") String code,
            @Field("flow_code") String flow_code
    );

    // 获取验证码
    @GET("/verification/code")
    Observable<BaseRespose<ReturnData>> getVerificationCode(
            @Query("flow_code") String flow_code
    );

    // 查看选号套餐详情
    @GET("/package/processing")
    Observable<BaseRespose<PackageData>> getPackageProcessing(
            @Query("vas_id") String vas_id
    );

    // 锁定电话号码
    @GET("/selection/lockPhone")
    Observable<BaseRespose<JSONObject>> lockPhone(
            @Query("vas_id") String vas_id,
            @Query("phone_number") String phone_number,
            @Query("flow_code") String flow_code
    );

    // 检查短租续租条件
    @GET("/short/relet/checkReletCondition")
    Observable<BaseRespose<JSONObject>> checkShortReletCondition(
            @Query("order_no") String order_no
    );


    // 检查是否可以换机
    @GET("/trade/v2/checkReplacement")
    Observable<BaseRespose<JSONObject>> checkReplacement(
            @Query("contract_no") String contract_no
    );

    // 获取推荐号码
    @GET("/selection/recommendPhone")
    Observable<BaseRespose<SelectPhoneInfo>> recommendPhones(
            @Query("vas_id") String vas_id,
            @Query("page_size") int page_size,
            @Query("page_index") int page_index,
            @Query("flow_code") String flow_code
    );

    // 搜索号码
    @GET("/selection/searchPhone")
    Observable<BaseRespose<SelectPhoneInfo>> searchPhones(
            @Query("vas_id") String vas_id,
            @Query("page_size") int page_size,
            @Query("phone_number") String phone_number,
            @Query("flow_code") String flow_code
    );

    /* **************************************** end 选号接口 ****************************************/


    // 获取维修图片地址
    @POST("maintenance/pic")
    Observable<BaseRespose<MaintenancePic>> getMaintenancePics(
    );

    // 获取自助寄回城市
    @POST("return-flow/ahs-cities")
    Observable<BaseRespose<AHSCityInfo>> getAhsCities(
    );

    // 获取城市下的区域
    @Headers("cacheTime:86400")
    @FormUrlEncoded
    @POST("return-flow/ahs-regions")
    Observable<BaseRespose<ArrayList<AHSCity>>> getAhsRegions(
            @Field("ahs_city_id") int ahs_city_id
    );

    // 获取区域下的门店列表
    @FormUrlEncoded
    @POST("return-flow/ahs-store-list")
    Observable<BaseRespose<ArrayList<AHSShop>>> getAhsStoreList(
            @Field("ahs_city_id") int ahs_city_id,
            @Field("ahs_region_id") int ahs_region_id
    );

    // 获得租赁子单详情
    @FormUrlEncoded
    @POST("subTrade/getTradeRentList")
    Observable<BaseRespose<ArrayList<TradeRentListInfo>>> getTradeRentList(
            @Field("tradeNo") String tradeNo
    );

}
