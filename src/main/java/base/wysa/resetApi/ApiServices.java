/*
 * Declares the account-level HTTP calls as a Retrofit interface: signup variants, nickname and
 * push-token updates, activity upload, branding lookup and data clearing. Each method only
 * describes a request, and callers execute or enqueue the returned Call. Because every path starts
 * with a slash, Retrofit resolves it against the host root of the base URL.
 */
package base.wysa.resetApi;

import base.wysa.model.ClientModel;
import base.wysa.model.FitModel;
import base.wysa.model.ResponseModel;
import base.wysa.model.UserModel;
import base.wysa.model.WellbeingData;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface ApiServices {

    @POST("/sdk/v4/user/signup")
    Call<UserModel> authV3(@Body RequestBody body);

    @POST("/v3/user/signup")
    Call<UserModel> sleepAuthV3(@Body RequestBody body);

    @POST("/v2/sdk/signup")
    Call<UserModel> sdkAuthentication(@Body RequestBody body);

    @POST("/update/nickname")
    Call<UserModel> updateNickName(@Body RequestBody body);

    @PUT("/push-token")
    Call<ResponseModel> updateGcmToken(@Body RequestBody body);

    /**
     * The whole list becomes the request body, serialized by the Retrofit instance's converter.
     */
    @POST("/sdk/activitydata")
    Call<WellbeingData> postGoogleFitData(@Body ArrayList<FitModel> fitModel);

    /**
     * Each map entry becomes one query parameter, so an empty map sends no query string.
     */
    @GET("/sdk/onboarding/branding")
    Call<ClientModel> getBrandByLocal(@QueryMap Map<String, String> map);

    @GET("/sdk/clear-data")
    Call<ResponseModel> logout();

}
