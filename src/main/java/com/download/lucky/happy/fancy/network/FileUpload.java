/*
 * Retrofit upload service. Two methods post to the relative path UploadServerAddr: one sends
 * separate multipart parts and the other a whole MultipartBody. A third method posts a
 * MultipartBody to /updateCapTask and expects a BaseResponse wrapper.
 */
package com.download.lucky.happy.fancy.network;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface FileUpload {
    @Multipart
    @POST("UploadServerAddr")
    Call<String> uploadFilesMultipartBodyParts(
            @Part List<MultipartBody.Part> parts);


    @POST("UploadServerAddr")
    Call<String> uploadFilesMultipartBody(
            @Body MultipartBody body);

    @POST("/updateCapTask")
    Call<BaseResponse<String>> uploadFile(@Body MultipartBody files);
}
