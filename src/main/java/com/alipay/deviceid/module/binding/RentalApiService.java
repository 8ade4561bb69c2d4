package com.alipay.deviceid.module.binding;

import com.alibaba.fastjson.JSONObject;
import com.qualador.airent.model.home.UserCenterInfo;
import com.qualador.airent.model.homev2.NavIconInfo;
import com.qualador.airent.model.product.ModelCommentInfo;
import com.qualador.airent.model.service.CancelContractResultInfo;
import com.qualador.airent.model.service.CancelDetailInfo;
import com.qualador.airent.model.service.ContractListInfo;
import com.qualador.airent.model.service.TradeDetailInfoV2;
import com.qualador.airent.model.service.TradeListInfo;
import com.qualador.airent.model.submit.AgreementInfo;
import com.qualador.airent.model.submit.AgreementSignResult;
import com.qualador.airent.model.submit.ExpireDisposeData;
import com.qualador.airent.model.submit.FaceLink;
import com.qualador.commonlib.model.StaticPage;
import com.qualador.httplib.basebean.BaseRespose;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The rental API that ServiceHolder creates on each base URL (contracts, trades, cancel, user
 * actions, agreement signing, comments). Same endpoints as the rental API pool, under the names
 * its callers use.
 */
public interface RentalApiService {

    // 获取合同列表 (status 1 当前, 2 历史)
    @GET("/contract/list")
    Observable<BaseRespose<ContractListInfo>> getContractList(
            @Query("status") int status,
            @Query("page") int page,
            @Query("limit") int limit
    );

    // 下单记录列表
    @GET("/trade/v2/getTradeList")
    Observable<BaseRespose<TradeListInfo>> getTradeList(
            @Query("contract_no") String contract_no
    );

    // 下单记录详情
    @GET("/trade/v2/getTradeDetail")
    Observable<BaseRespose<TradeDetailInfoV2>> getTradeDetail(
            @Query("trade_no") String trade_no,
            @Query("contract_no") String contract_no
    );

    // 到期处理信息
    @GET("/trade/v2/getTradeDetailMsg")
    Observable<BaseRespose<ExpireDisposeData>> getTradeDetailMessage(
            @Query("trade_no") String trade_no
    );

    // 取消详情 (原因列表)
    @GET("/trade/v2/getCancelDetail")
    Observable<BaseRespose<CancelDetailInfo>> getCancelDetail(
            @Query("contract_no") String contract_no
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
    Observable<BaseRespose<CancelContractResultInfo>> cancelContractResult(
            @Field("trade_no") String trade_no,
            @Field("old_trade_no") String old_trade_no
    );

    // 上报用户打开行为
    @POST("userAction/open")
    Observable<BaseRespose<Object>> openUserAction();

    // 还机流程状态 (无主流水号)
    @POST("/bfa/getReturnFlowStatus")
    Observable<BaseRespose<Object>> getReturnFlowStatusPlaceholder();

    // 获取个人中心
    @GET("/user/center")
    Observable<BaseRespose<UserCenterInfo>> getUserCenter();

    // 绑定用户设备V2
    @GET("/v2/bindUserDevice")
    Observable<BaseRespose<Object>> bindUserDeviceV2();

    // 首页静态页地址
    @POST("/v2c/app/home/staticUrl")
    Observable<BaseRespose<StaticPage>> getStaticHomeUrl();

    // 首页导航图标
    @GET("/v2c/v3/getNavIcons")
    Observable<BaseRespose<NavIconInfo>> getNavIcons();

    // 进行身份验证
    @GET("/credit/user-real-name")
    Observable<BaseRespose<JSONObject>> getRealNameCheck(
            @Query("name") String name,
            @Query("identi_card") String identi_card
    );

    // 租赁协议
    @POST("/getRealManAgreement")
    Observable<BaseRespose<AgreementInfo>> getRealManAgreement();

    // 获取签约结束页
    @GET("/userSign/signResultPage")
    Observable<BaseRespose<AgreementSignResult>> getSignResultPage(
            @Query("out_order_no") String out_order_no,
            @Query("business_id") String business_id,
            @Query("sign_no") String sign_no,
            @Query("type") String type
    );

    // 获取人脸签链接
    @GET("/userSign/getFaceLink")
    Observable<BaseRespose<FaceLink>> getFaceLink(
            @Query("out_order_no") String out_order_no,
            @Query("business_id") String business_id,
            @Query("callback_url") String callback_url,
            @Query("sign_no") String sign_no
    );

    // 商品评价
    @FormUrlEncoded
    @POST("/comment")
    Observable<BaseRespose<ModelCommentInfo>> getProductComments(
            @Field("activity_id") String activity_id,
            @Field("rent_id") String rent_id,
            @Field("product_type") int product_type,
            @Field("tag") int tag_id,
            @Field("limit") int limit
    );
}
