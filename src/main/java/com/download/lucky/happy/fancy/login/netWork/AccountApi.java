/*
 * Declares the account endpoints as Retrofit POST calls, each returning an Observable of the
 * server's BaseResponse wrapping a UserInfo. Every call except checkToken takes a map sent as the
 * request body.
 */
package com.download.lucky.happy.fancy.login.netWork;

import com.download.lucky.happy.fancy.bean.UserInfo;
import com.download.lucky.happy.fancy.network.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccountApi {

    @POST("/rich/v1/user/generateAuthCode")
    Observable<BaseResponse<UserInfo>> sendCode(@Body Map<String, Object> params);

    @POST("/rich/v1/user/verifyAuthCode")
    Observable<BaseResponse<UserInfo>> login(@Body Map<String, Object> params);

    /**
     * Same path as login; only the body's targetAction tells the two requests apart.
     */
    @POST("/rich/v1/user/verifyAuthCode")
    Observable<BaseResponse<UserInfo>> register(@Body Map<String, Object> params);

    /**
     * Sends no body.
     */
    @POST("/rich/v1/user/checkToken")
    Observable<BaseResponse<UserInfo>> checkToken();
}
