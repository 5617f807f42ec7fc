/*
 * Retrofit interface for the login endpoints; each method takes the full address through @Url, so
 * the Retrofit base URL is not used for these calls. Alive, logout and profile send the
 * remember-me cookie in a Cookie header, while login, pre-login and profile post form fields.
 * Alive, login and logout return the raw ResponseBody for the caller to read; pre-login and
 * profile are converted into model classes. Each method only builds a Call, which the caller must
 * execute or enqueue.
 */
package com.welravel.sportnews.feature.login.network.interfaces;

import com.welravel.sportnews.feature.login.network.model.PreLoginResponse;
import com.welravel.sportnews.feature.login.network.model.UserProfile;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LoginInterface {

    @POST
    Call<ResponseBody> getAliveCall(@Url String url, @Header("Cookie") String remembermeCookie);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> getLoginCall(@Url String url, @Field("username") String email, @Field("password") String password, @Field("rememberMe") String rememberMe, @Field("timestamp") String epochTime, @Field("subscription") String subscription, @Field("token") String purchaseToken);

    @GET
    Call<ResponseBody> getLogoutCall(@Url String url, @Header("Cookie") String remembermeCookie);

    /**
     * Only a hash of the username is sent here, not the username itself.
     */
    @FormUrlEncoded
    @POST
    Call<PreLoginResponse> getPreLoginCall(@Url String url, @Field("usernameHash") String usernameHash);

    @FormUrlEncoded
    @POST
    Call<UserProfile> getUserProfileCall(@Url String url, @Header("Cookie") String remembermeCookie, @Field("subscription") String subscription, @Field("token") String purchaseToken);

}
