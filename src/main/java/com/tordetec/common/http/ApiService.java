/*
 * Declares the customer-side HTTP calls for Retrofit, covering the home and discover pages, goods
 * lists and details, captcha login, saved addresses, cities, orders, coupons and the push token.
 * The presenters in this package obtain it through ApiWrapper.getApiService() and compose each
 * returned Observable with RetrofitUtil's applySchedulers before subscribing. Unlike the driver
 * service, users are identified by a userid field or query rather than unique_device_id. @GET
 * arguments go into the query string and @FormUrlEncoded @POST arguments into the body. For
 * example, orderCreate posts thirteen fields, with addressList and total_money carried as strings.
 * Address update and delete both return a list of AddressInfo.
 */
package com.tordetec.common.http;

import com.rennolix.library.http.Response;
import com.tordetec.common.entites.AddressInfo;
import com.tordetec.common.entites.Capthcha;
import com.tordetec.common.entites.CityList;
import com.tordetec.common.entites.CouponInfo;
import com.tordetec.common.entites.FindType;
import com.tordetec.common.entites.GoodsDetail;
import com.tordetec.common.entites.GoodsInfoTemp;
import com.tordetec.common.entites.Home;
import com.tordetec.common.entites.OrderInfo;
import com.tordetec.common.entites.OrderListTemp;
import com.tordetec.common.entites.TabMyInfo;
import com.tordetec.common.entites.UserInfo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * commentOrder and updateOrderStatusById share the order/updateOrderStatusById path, and
 * commentOrder differs only by the extra comment_star query. For example, commentOrder("a1", "6",
 * 5) sends orderid=a1, status=6 and comment_star=5. getCouponList needs an orderid as well as the
 * userid.
 */
public interface ApiService {


    /**
     * 获取首页的数据
     */
    @GET("homePage/all")
    Observable<Response<Home>> getHome();


    /**
     * 获取发现的数据
     */
    @GET("homePage/discover")
    Observable<Response<FindType>> getHomeDiscover();


    /**
     * 获取发现界面所有分类的物品
     */
    @GET("goods/getGoodsListByType")
    Observable<Response<GoodsInfoTemp>> getGoodsListById(@Query("id") String id, @Query("page") String page);

    /**
     * 获取产品详情
     */
    @GET("goods/getGoodsDetailById")
    Observable<Response<GoodsDetail>> getDoodsDetails(@Query("id") String id);


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("ylmember/identify")
    Observable<Response<Capthcha>> getCaptcha(@Field("cMob") String mobile);


    /**
     * 登陆或者注册
     */
    @FormUrlEncoded
    @POST("ylmember/login")
    Observable<Response<UserInfo>> login(@Field("cMob") String mobNumber, @Field("code") String code, @Field("deviceId") String deviceId, @Field("deviceType") String deviceType);


    /**
     * Shares the homePage/mineinfo path with the driver service's getTabMyInfo and sends no
     * userid, so the request itself does not name the user.
     */
    @GET("homePage/mineinfo")
    Observable<Response<TabMyInfo>> getTabMyInfo();


    /**
     * 获取用户的地址列表
     */
    @GET("ylmember/findUserAddressList")
    Observable<Response<List<AddressInfo>>> getUserAddressList(@Query("userid") String userId);


    /**
     * 更新/添加/默认 用户地址
     */
    @FormUrlEncoded
    @POST("ylmember/updateUserAddress")
    Observable<Response<List<AddressInfo>>> updateUserAddress(@Field("addressInfo") String addressInfo);


    /**
     * 删除用户地址
     */
    @FormUrlEncoded
    @POST("ylmember/deleteUserAddress")
    Observable<Response<List<AddressInfo>>> deleteUserAddress(@Field("addr_id") String addrId);


    /**
     * 获取所有开通的城市
     */
    @GET("homePage/cities")
    Observable<Response<List<CityList>>> getCity();


    /**
     * 获取订单
     * status
     * 1 未付款 statusSet=1
     * 2 未服务 statusSet=2
     * 3 服务中 statusSet=3
     * 4.服务完成 statusSet=4
     * 5.已取消 statusSet=5
     * 6.已评论 statusSet=6
     */
    @GET("order/findOrderByStatusSet")
    Observable<Response<OrderListTemp>> findOrderList(@Query("userid") String userid, @Query("status_set") int status_set, @Query("page") String page);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("order/submit")
    Observable<Response<OrderInfo>> orderCreate(@Field("userid") String userid,
                                                @Field("execution_timestamp") String execution_timestamp,
                                                @Field("user_remark") String user_remark,
                                                @Field("user_money") double user_money,
                                                @Field("pay_mode") int pay_mode,
                                                @Field("around_money") double around_money,
                                                @Field("assign_driver_mode") int assign_driver_mode,
                                                @Field("car_typeid") String car_typeid,
                                                @Field("driver_fee") double driver_fee,
                                                @Field("service_add") String service_add,
                                                @Field("addressList") String addressList,
                                                @Field("total_money") String total_money,
                                                @Field("couponid") String couponid);


    /**
     * 下单后获取订单信息
     */
    @GET("order/findOrderByOrderid")
    Observable<Response<OrderInfo>> findOrderById(@Query("orderid") String orderid);

    /**
     * 确定下单
     */
    @FormUrlEncoded
    @POST("order/ylconfirmOrder")
    Observable<Response<OrderInfo>> confirmOrder(@Field("orderid") String orderid,@Field("total_money") String total_money,@Field("couponid") String couponid);

    /**
     * 更改评论
     */
    @GET("order/updateOrderStatusById")
    Observable<Response<Void>> commentOrder(@Query("orderid") String orderid, @Query("status") String status, @Query("comment_star") int comment_star);

    /**
     * 修改订单状态
     */
    @GET("order/updateOrderStatusById")
    Observable<Response<Void>> updateOrderStatusById(@Query("orderid") String orderid, @Query("status") String status);

    /**
     * 查询当前未使用，未过期的优惠券
     */
    @GET("juan/selectByUid")
    Observable<Response<List<CouponInfo>>> getCouponList(@Query("userid") String userId,@Query("orderid") String orderid);

    /**
     * 更新用户token
     */
    @GET("ylmember/upateUserDeviceToken")
    Observable<Response<Void>> push(@Query("userid") String userId, @Query("device_token") String deviceToken, @Query("device_type") String deviceType);


}
