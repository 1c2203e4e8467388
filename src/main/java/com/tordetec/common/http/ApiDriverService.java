/*
 * Declares the driver app's HTTP calls for Retrofit. Each method maps to a path relative to the
 * service's base URL and returns an RxJava Observable of the library's Response wrapper around the
 * parsed body. @GET methods put their arguments in the query string, while @FormUrlEncoded @POST
 * methods send them as form fields; driverRegister sends whatever keys the caller puts in its map.
 * Most order, status and location calls carry both unique_device_id and driverid. The account
 * calls (captcha, register, login, password reset) and the upload token send neither. Numeric
 * arguments, such as the int page of getDriverNewOrders or the double coordinates of
 * upateDriverLocation, are written as text by Retrofit.
 */
package com.tordetec.common.http;

import com.rennolix.library.http.Response;
import com.tordetec.common.entites.Capthcha;
import com.tordetec.common.entites.DriverInfo;
import com.tordetec.common.entites.HomeCategory;
import com.tordetec.common.entites.OrderInfo;
import com.tordetec.common.entites.OrderListTemp;
import com.tordetec.common.entites.QiNiuToken;
import com.tordetec.common.entites.TabMyInfo;
import com.tordetec.common.entites.WorkStatusInfo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Driver-side endpoints. Nothing is sent until the returned Observable is subscribed. Endpoints
 * with nothing to return use com.tordetec.common.entites.Void, written out in full so it does not
 * clash with java.lang.Void.
 */
public interface ApiDriverService {

    /**
     * Sends no parameters at all. The body is parsed into a list of HomeCategory rather than a
     * single object, so the Observable emits the whole list as one item.
     */
    @GET("homePage/categorylist")
    Observable<Response<List<HomeCategory>>> getCarType();

    /**
     * 修改在线状态
     */
    @FormUrlEncoded
    @POST("yldriver/workOnOrOff")
    Observable<Response<WorkStatusInfo>> changeWorkStatus(@Field("unique_device_id") String uniqueDeviceId, @Field("driverid") String driverid, @Field("workOn") String workOn);

    /**
     * 获取司机在线状态
     */
    @FormUrlEncoded
    @POST("yldriver/workStatus")
    Observable<Response<WorkStatusInfo>> getWorkStatus(@Field("unique_device_id") String uniqueDeviceId, @Field("driverid") String driverid);


    /**
     * 获取司机的详细信息
     */
    @FormUrlEncoded
    @POST("yldriver/driverDataInfo")
    Observable<Response<DriverInfo>> getDriverInfo(@Field("unique_device_id") String uniqueDeviceId, @Field("driverid") String driverid);


    /**
     * 司机开始服务
     */
    @GET("driverOrder/updateOrderStatusById")
    Observable<Response<com.tordetec.common.entites.Void>> updateOrderStatusById(@Query("unique_device_id") String uniqueDeviceId, @Query("orderid") String orderid, @Query("status") String status);

    /**
     * 司机获取所有状态的订单
     */
    @GET("driverOrder/findOrderById")
    Observable<Response<OrderInfo>> findOrderById(@Query("unique_device_id") String uniqueDeviceId, @Query("orderid") String orderid);

    /**
     * 司机获取不同状态的订单
     */
    @GET("driverOrder/findOrderByOrderStatus")
    Observable<Response<OrderListTemp>> findOrderByOrderStatus(@Query("unique_device_id") String uniqueDeviceId, @Query("driverid") String driverid, @Query("orderStatusSet") String orderStatusSet, @Query("page") String page);

    /**
     * 获取司机的最新订单
     */
    @GET("driverOrder/findNewOrderByDriverid")
    Observable<Response<OrderListTemp>> getDriverNewOrders(@Query("unique_device_id") String uniqueDeviceId, @Query("driverid") String driverid, @Query("page") int page);

    /**
     * 订单抢单
     */
    @FormUrlEncoded
    @POST("driverOrder/reciveOrderById")
    Observable<Response<com.tordetec.common.entites.Void>> reciveOrderById(@Field("unique_device_id") String uniqueDeviceId, @Field("driverid") String driverid, @Field("orderid") String orderid, @Field("recivedOrderFlag") String recivedOrderFlag);

    /**
     * 上传司机坐标
     */
    @FormUrlEncoded
    @POST("yldriver/upateDriverLocation")
    Observable<Response<com.tordetec.common.entites.Void>> upateDriverLocation(@Field("unique_device_id") String uniqueDeviceId, @Field("driverid") String driverid, @Field("longitude") double longitude, @Field("latitude") double latitude);


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("yldriver/identify")
    Observable<Response<Capthcha>> getDriverCaptcha(@Field("cMob") String cMob);

    /**
     * 司机注册
     */
    @FormUrlEncoded
    @POST("yldriver/register")
    Observable<Response<DriverInfo>> driverRegister(@FieldMap Map<String, String> info);


    /**
     * 司机登录
     */
    @FormUrlEncoded
    @POST("yldriver/login")
    Observable<Response<DriverInfo>> driverLogin(@Field("username") String username, @Field("password") String password);


    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("yldriver/updatePassword")
    Observable<Response<com.tordetec.common.entites.Void>> forgotPwd(@Field("cMob") String mobNumber, @Field("code") String code, @Field("password") String password);

    /**
     * 获取七牛的图片上传token
     */
    @GET("ylcommon/qiniuUploadToken")
    Observable<Response<QiNiuToken>> getQiNiuToken();


    /**
     * 更新司机token
     */
    @GET("yldriver/upateDriverDeviceToken")
    Observable<Response<com.tordetec.common.entites.Void>> push(@Query("unique_device_id") String uniqueDeviceId, @Query("driverid") String driverid, @Query("device_token") String deviceToken, @Query("device_type") String deviceType);


    /**
     * Uses the same homePage/mineinfo path as ApiService.getTabMyInfo and, like it, sends no
     * parameters. Nothing in this declaration tells the server which driver is asking.
     */
    @GET("homePage/mineinfo")
    Observable<Response<TabMyInfo>> getTabMyInfo();

}
