/*
 * Declares the shop's HTTP endpoints for Retrofit, which turns each method into a POST request
 * against the configured base URL and returns an RxJava Observable of a BaseJson envelope whose
 * type argument names the expected data. Almost every call sends form-encoded fields: a single
 * @Field for version, or a caller-built @FieldMap whose entries go into the request body as given.
 * Calls that take no arguments leave out @FormUrlEncoded, because Retrofit rejects a form-encoded
 * method that has no field parameter. One endpoint sends a multipart upload instead. The interface
 * holds no state of its own.
 */
package com.example.smallponyshop.httpconfig;

import com.example.smallponyshop.bean.AddShopCartBean;
import com.example.smallponyshop.bean.AddressListBean;
import com.example.smallponyshop.bean.BalanceRecordBean;
import com.example.smallponyshop.bean.CalculatePriceBean;
import com.example.smallponyshop.bean.CalssifyBean;
import com.example.smallponyshop.bean.ConfirmOrderBean;
import com.example.smallponyshop.bean.CouponListBean;
import com.example.smallponyshop.bean.GetOrderSnBean;
import com.example.smallponyshop.bean.GoodsDetailsBean;
import com.example.smallponyshop.bean.GoodsListBean;
import com.example.smallponyshop.bean.HomeDataBean;
import com.example.smallponyshop.bean.KefuBean;
import com.example.smallponyshop.bean.LoginBean;
import com.example.smallponyshop.bean.MyCollectionBean;
import com.example.smallponyshop.bean.MyCouponBean;
import com.example.smallponyshop.bean.MyOrderListBean;
import com.example.smallponyshop.bean.MyPoseterBean;
import com.example.smallponyshop.bean.OrderDetailsBean;
import com.example.smallponyshop.bean.PTDetailsBean;
import com.example.smallponyshop.bean.PTGoodsBean;
import com.example.smallponyshop.bean.PTSubmitBean;
import com.example.smallponyshop.bean.PTlistBean;
import com.example.smallponyshop.bean.PeisongPriceBean;
import com.example.smallponyshop.bean.PersonDataBean;
import com.example.smallponyshop.bean.PtPaySuccess;
import com.example.smallponyshop.bean.RechargeBean;
import com.example.smallponyshop.bean.RechargeRecordBean;
import com.example.smallponyshop.bean.ShopBean;
import com.example.smallponyshop.bean.ShopCartListBean;
import com.example.smallponyshop.bean.StoreIndexBean;
import com.example.smallponyshop.bean.SubmitOrderBean;
import com.example.smallponyshop.bean.VersionBean;
import com.example.smallponyshop.bean.WeChatBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {

    @FormUrlEncoded
    @POST("api/index/version")
    Observable<BaseJson<VersionBean>> version(@Field("scene") String scene);
    //注册
    @FormUrlEncoded
    @POST("api/register")
    Observable<BaseJson<Object>> UserRegister(@FieldMap Map<String, String> options);
    //登录
    @FormUrlEncoded
    @POST("api/login")
    Observable<BaseJson<LoginBean>> login(@FieldMap Map<String, String> options);
     //获取验证码
    @FormUrlEncoded
    @POST("api/sms")
    Observable<BaseJson<Object>> getMessage(@FieldMap Map<String, String> options);
    //忘记密码
    @FormUrlEncoded
    @POST("api/forget")
    Observable<BaseJson<Object>> forgetPas(@FieldMap Map<String, String> options);
    //修改密码
    @FormUrlEncoded
    @POST("api/changpwd")
    Observable<BaseJson<Object>> modifyPas(@FieldMap Map<String, String> options);
    //设置支付密码
    @FormUrlEncoded
    @POST("api/changePaypwd")
    Observable<BaseJson<Object>> payPas(@FieldMap Map<String, String> options);
    //客服
    @POST("api/index/kefu")
    Observable<BaseJson<KefuBean>> kefu();
    //Home页数据
    @FormUrlEncoded
    @POST("api/index/index")
    Observable<BaseJson<HomeDataBean>> homeData(@FieldMap Map<String, String> options);
    //店铺审核
    @FormUrlEncoded
    @POST("api/store/add")
    Observable<BaseJson<Object>> applyShop(@FieldMap Map<String, String> options);
    //店铺列表
    @FormUrlEncoded
    @POST("api/store/index")
    Observable<BaseJson<List<StoreIndexBean>>> shop_index(@FieldMap Map<String, String> options);
    //店铺详情
    @FormUrlEncoded
    @POST("api/store/detail")
    Observable<BaseJson<ShopBean>> shopDetails(@FieldMap Map<String, String> options);
    //网创商品列表
    @FormUrlEncoded
    @POST("api/team_activity/index")
    Observable<BaseJson<List<PTGoodsBean>>> homePTGoodsData(@FieldMap Map<String, String> options);
    //网创列表
    @FormUrlEncoded
    @POST("api/team_activity/canFollowTeams")
    Observable<BaseJson<List<PTlistBean>>> goodsDetailsPTlist(@FieldMap Map<String, String> options);
    //网创团队
    @FormUrlEncoded
    @POST("api/team_activity/teamFollow")
    Observable<BaseJson<PTDetailsBean>> pTDetails(@FieldMap Map<String, String> options);
    //添加网创
    @FormUrlEncoded
    @POST("api/team_activity/addTeamFound")
    Observable<BaseJson<PTSubmitBean>> joinPt(@FieldMap Map<String, String> options);
    //网创支付成功
    @FormUrlEncoded
    @POST("api/team_activity/teamFound")
    Observable<BaseJson<PtPaySuccess>> ptPaySuccess(@FieldMap Map<String, String> options);
    //商品列表
    @FormUrlEncoded
    @POST("api/goods/index")
    Observable<BaseJson<List<GoodsListBean>>> goodsGoodsList(@FieldMap Map<String, String> options);
    //分类
    @POST("api/goods/categoryTree")
    Observable<BaseJson<List<CalssifyBean>>> classify();
    //商品详情
    @FormUrlEncoded
    @POST("api/goods/detail")
    Observable<BaseJson<GoodsDetailsBean>> goodsDetails(@FieldMap Map<String, String> options);
    //商品评论
    @FormUrlEncoded
    @POST("api/goods/getGoodsComment")
    Observable<BaseJson<List<GoodsDetailsBean.CommentListBean>>> goodsCommentList(@FieldMap Map<String, String> map);
    //添加购物车
    @FormUrlEncoded
    @POST("api/cart/add")
    Observable<BaseJson<AddShopCartBean>> addShopCart(@FieldMap Map<String, String> map);
    //收藏商品
    @FormUrlEncoded
    @POST("api/collect/add")
    Observable<BaseJson<Object>> collectionGoods(@FieldMap Map<String, String> map);
    //个人信息
    @POST("api/me")
    Observable<BaseJson<PersonDataBean>> persondata();
    //修改个人信息
    @FormUrlEncoded
    @POST("api/profile")
    Observable<BaseJson<Object>> editPersondata(@FieldMap Map<String, String> options);
    //addressList
    @FormUrlEncoded
    @POST("api/address/index")
    Observable<BaseJson<List<AddressListBean>>> addressList(@FieldMap Map<String, String> options);
    //添加address
    @FormUrlEncoded
    @POST("api/address/add")
    Observable<BaseJson<Object>> addaddress(@FieldMap Map<String, String> map);
    //删除address
    @FormUrlEncoded
    @POST("api/address/del")
    Observable<BaseJson<Object>> deleteaddressList(@FieldMap Map<String, String> map);
    //设置默认地址
    @FormUrlEncoded
    @POST("api/address/setDefault")
    Observable<BaseJson<Object>> setDefault(@FieldMap Map<String, String> map);
    //修改地址
    @FormUrlEncoded
    @POST("api/address/edit")
    Observable<BaseJson<Object>> editaddressList(@FieldMap Map<String, String> map);
    //shopCartList
    @POST("api/cart/index")
    Observable<BaseJson<List<ShopCartListBean>>> shopCartList();
    //deleteShopCart
    @FormUrlEncoded
    @POST("api/cart/del")
    Observable<BaseJson> deleteShopCart(@FieldMap Map<String, String> map);
    //确认订单
    @FormUrlEncoded
    @POST("api/order/confirmOrder")
    Observable<BaseJson<ConfirmOrderBean>> confirmOrder(@FieldMap Map<String, String> map);
    //修改购物车选中
    @FormUrlEncoded
    @POST("api/cart/changeSelect")
    Observable<BaseJson<Object>> changeSelect(@FieldMap Map<String, String> map);
    //编辑购物车数量
    @FormUrlEncoded
    @POST("api/cart/changeNum")
    Observable<BaseJson> editShopCartNum(@FieldMap Map<String, String> map);
    //提交订单
    @FormUrlEncoded
    @POST("api/cart/addOrder")
    Observable<BaseJson<SubmitOrderBean>> submitOrder(@FieldMap Map<String, String> map);
    //获取海报
    @POST("api/poster")
    Observable<BaseJson<MyPoseterBean>> poster();
    //微信支付
    @FormUrlEncoded
    @POST("/api/wechatpay/index")
    Observable<BaseJson<WeChatBean>> wxPay(@FieldMap Map<String, String> map);
    //支付宝支付
    @FormUrlEncoded
    @POST("/api/alipay/index")
    Observable<BaseJson<String>> alipay(@FieldMap Map<String, String> map);
    //支付
    @FormUrlEncoded
    @POST("api/order/doPay")
    Observable<BaseJson<GetOrderSnBean>> doPay(@FieldMap Map<String, String> map);
    //餘額支付
    @FormUrlEncoded
    @POST("api/order/userPay")
    Observable<BaseJson<String>> balancePay(@FieldMap Map<String, String> map);
    //充值
    @FormUrlEncoded
    @POST("api/recharge/add")
    Observable<BaseJson<RechargeBean>> recharge(@FieldMap Map<String, String> map);
    //余额记录
    @FormUrlEncoded
    @POST("api/moneyLog")
    Observable<BaseJson<List<BalanceRecordBean>>> balanceRecord(@FieldMap Map<String, String> map);
    //充值记录
    @POST("api/recharge/log")
    Observable<BaseJson<List<RechargeRecordBean>>> rechargeRecord();
    //计算价格
    @FormUrlEncoded
    @POST("api/order/calculatePrice")
    Observable<BaseJson<List<CalculatePriceBean>>> calculatePrice(@FieldMap Map<String, String> map);
    //配送费用
    @POST("api/order/delivery")
    Observable<BaseJson<List<PeisongPriceBean>>> delivery();
    //我的订单列表
    @FormUrlEncoded
    @POST("api/order/index")
    Observable<BaseJson<List<MyOrderListBean>>> myOrderList(@FieldMap Map<String, String> map);
    //对订单评价
    @FormUrlEncoded
    @POST("api/comment/add")
    Observable<BaseJson<Object>> orderComment(@FieldMap Map<String, String> map);
    //取消订单
    @FormUrlEncoded
    @POST("api/order/cancel")
    Observable<BaseJson<Object>> cancelmyOrder(@FieldMap Map<String, String> map);
    //删除订单
    @FormUrlEncoded
    @POST("api/order/del")
    Observable<BaseJson<Object>> deletemyOrder(@FieldMap Map<String, String> map);
    //确认收货
    @FormUrlEncoded
    @POST("api/order/orderConfirm")
    Observable<BaseJson<Object>> confirmReceiveGoods(@FieldMap Map<String, String> map);
    //订单详情
    @FormUrlEncoded
    @POST("api/order/detail")
    Observable<BaseJson<OrderDetailsBean>> myOrderDetails(@FieldMap Map<String, String> map);
    //优惠券列表
    @FormUrlEncoded
    @POST("api/coupon/index")
    Observable<BaseJson<List<CouponListBean>>> couponList(@FieldMap Map<String, String> map);
    //我的优惠券
    @FormUrlEncoded
    @POST("api/coupon/myCoupon")
    Observable<BaseJson<List<MyCouponBean>>> MyCouponList(@FieldMap Map<String, String> map);
    //领取优惠券
    @FormUrlEncoded
    @POST("api/coupon/getCoupon")
    Observable<BaseJson<Object>> receiveCouponList(@FieldMap Map<String, String> map);
    //图片上传base64
    @FormUrlEncoded
    @POST("api/base64Upload")
    Observable<BaseJson<String>> upLoadImage(@FieldMap Map<String, String> map);
    //获取api/collect/goods
    @FormUrlEncoded
    @POST("api/collect/goods")
    Observable<BaseJson<List<MyCollectionBean>>> MyCollectionList(@FieldMap Map<String, String> map);

    /**
     * Like deleteShopCart and editShopCartNum, this call declares BaseJson with no type argument.
     * The converter therefore gets no element type to map the data onto, and the caller receives
     * the data untyped. The request fields come entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("api/common/getConfigByName")
    Observable<BaseJson> getConfigByName(@FieldMap Map<String, String> map);

    @Multipart
    @POST("shangcheng/public/duoshangcheng/index.php?service=Shangchuan.ludan")
    Observable<BaseJson> ScreenBreakingProtection(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);
}
