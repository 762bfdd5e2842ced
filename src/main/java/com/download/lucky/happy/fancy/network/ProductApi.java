/*
 * Retrofit service declaring incentive, task and user endpoints under /rich/v1. Each method
 * returns an RxJava Observable of BaseResponse, so subscribers such as BaseResponsePrase can route
 * by response code. GET endpoints take their inputs as query parameters, while POST endpoints send
 * a Map as the request body, serialized by the converter configured on the Retrofit instance.
 */
package com.download.lucky.happy.fancy.network;

import com.download.lucky.happy.fancy.bean.BannerResponse;
import com.download.lucky.happy.fancy.bean.CheckInModel;
import com.download.lucky.happy.fancy.bean.GlobalBean;
import com.download.lucky.happy.fancy.bean.GoldAccountBean;
import com.download.lucky.happy.fancy.bean.TaskDetailBean;
import com.download.lucky.happy.fancy.bean.TaskResponse;
import com.download.lucky.happy.fancy.bean.UserInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ProductApi {

    @GET("/rich/v1/incentive/goldAccountInfo")
    Observable<BaseResponse<GoldAccountBean>> getGoldAccountInfo();

    @GET("/rich/v1/incentive/checkIn")
    Observable<BaseResponse<Object>> checkIn();

    /**
     * Raw BaseResponse with no type argument, so the payload is not mapped to a typed bean.
     */
    @POST("/rich/v1/incentive/withdraw")
    Observable<BaseResponse> draw(@Body Map<String, Object> params);

    @POST("/rich/v1/incentive/checkInList")
    Observable<BaseResponse<CheckInModel>> checkInList(@Body Map<String, Object> params);

    @GET
    Observable<BaseResponse> callSpecifal(@Url String url);

    @POST("/rich/v1/richTaskReport/reportTaskSummary")
    Observable<BaseResponse<String>> reportTaskSummary(@Body Map<String, Object> params);


    /**
     * Query map entries are appended after action and taskId; for example, action "click", taskId
     * 5 and {a=1} give ?action=click&taskId=5&a=1. Retrofit rejects a null map, a null key or a
     * null value.
     */
    @GET("/rich/v1/richTaskReport/reportAction")
    Observable<BaseResponse<String>> reportAction(@Query("action") String action, @Query("taskId") int taskId, @QueryMap Map<String, Object> params);

    @GET("/rich/v1/richTaskReport/reportActionExternal")
    Observable<BaseResponse<String>> reportActions(@Query("action") String action, @QueryMap Map<String, Object> params);

    @GET("/rich/v1/incentive/checkInListNew")
    Observable<BaseResponse<CheckInModel>> checkInListNew();

    @POST("/rich/v1/user/bindWithdrawAccount")
    Observable<BaseResponse> bindWithdrawAccount(@Body Map<String, Object> params);

    @GET("/rich/v1/richTask/getBannerList")
    Observable<BaseResponse<BannerResponse>> getBanner(@Query("limit") int limit);

    /**
     * page and pageSize are sent as integer query values; NetConstants.PAGE_SIZE, 15, is one value
     * for the size.
     */
    @GET("/rich/v1/richTask/getTaskList")
    Observable<BaseResponse<TaskResponse>> getMission(@Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Sends the given token as the qttAccessToken query parameter and expects a UserInfo payload
     * back.
     */
    @GET("/rich/v1/user/getToken")
    Observable<BaseResponse<UserInfo>> getToken(@Query("qttAccessToken") String token);

    @GET("/rich/v1/richTask/getTaskDetail")
    Observable<BaseResponse<TaskDetailBean>> getTaskDetail(@Query("taskId") String taskId);
    @GET("/rich/v1/user/globalConfig")
    Observable<BaseResponse<GlobalBean>> getQtt();



}
