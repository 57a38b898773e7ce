/*
 * Declares the chat app's content and user endpoints as a Retrofit interface: videos, assessments,
 * journeys, toolpacks, onboarding screens, preferences, notifications, consent and events.
 * Retrofit generates the implementation, and a caller runs each returned Call synchronously or
 * asynchronously. Paths with a leading slash resolve against the host root of the base URL.
 * Several methods share one path and differ only in HTTP method, query, body type or expected
 * response type, so the right method must be chosen by what the caller needs back.
 */
package base.wysa.resetApi;

import base.wysa.model.AssessmentRoot;
import base.wysa.model.BaseModel;
import base.wysa.model.CategoryListModel;
import base.wysa.model.Content;
import base.wysa.model.Cta;
import base.wysa.model.HomeScreen;
import base.wysa.model.ImageMetaData;
import base.wysa.model.JourneyItemModel;
import base.wysa.model.JourneyModel;
import base.wysa.model.LocalNotification;
import base.wysa.model.NotificationModel;
import base.wysa.model.PrivacyTermsModel;
import base.wysa.model.ResponseModel;
import base.wysa.model.ResumeSession;
import base.wysa.model.ScienceContent;
import base.wysa.model.ShareIntent;
import base.wysa.model.SosModel;
import base.wysa.model.StatusModel;
import base.wysa.model.StressShield;
import base.wysa.model.SubscriptionStatus;
import base.wysa.model.TherapistModel;
import base.wysa.model.ToolModel;
import base.wysa.model.ElreVoModel;
import base.wysa.model.UserModel;
import base.wysa.model.VideoDataModel;
import base.wysa.storage.Event;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface BotApiService {

    @GET("/interactive/video")
    Call<VideoDataModel> getVideoData(@Query("type") String tag);

    @GET("/assessment")
    Call<AssessmentRoot> getAssessment(@Query("type") String tag);

    /**
     * Sends the assessment as a typed body but reads the reply as video data.
     */
    @POST("/assessment")
    Call<VideoDataModel> postAssessment(@Query("type") String tag,@Body AssessmentRoot model);

    @GET("/content/science")
    Call<ScienceContent> getScienceContent(@Query("question") String question);

    @GET("/snackbar")
    Call<ResumeSession> getResumeSessionData();

    /**
     * The path argument is URL-encoded before substitution, so a slash in it becomes part of one
     * segment, not a new segment.
     */
    @GET("/summary/{path}")
    Call<Map<String, Object>> getReport(@Path("path") String path);

    @GET("/sdk/journey/list")
    Call<BaseModel> getListData(@Query("listId") String listId);

    /**
     * The raw Map response leaves the JSON shape untyped, so callers must cast its values.
     */
    @POST("/log/event")
    Call<Map> logEvent(@Body Map<String, String> map);

    @GET("/sdk/toolpacks")
    Call<ElreVoModel> getSdkElreVoData();

    @GET("/toolpacks")
    Call<ElreVoModel> getElreVoData();

    @GET("/sdk/journey/screen/all")
    Call<JourneyModel> getJourney();

    @POST("/sdk/journey/summary/page")
    Call<Map<String, List<JourneyItemModel>>> getExtendJourney(@Body Map<String, String> map);

    @GET("/sdk/coach-tab")
    Call<TherapistModel> getLandingData();

    /**
     * Same request as getToolsInfo below: same path and the same elrevoId query parameter.
     */
    @GET("/toolpacks/information")
    Call<ToolModel> getSdkToolsInfo(@Query("elrevoId") String id);

    @GET("/toolpacks/information")
    Call<ToolModel> getToolsInfo(@Query("elrevoId") String id);

    @GET("/elrevo/unlock")
    Call<ToolModel> getUpdatedToolsInfo(@Query("elrevoId") String id);

    @GET("/sdk/status")
    Call<StatusModel> checkStatus();

    @GET("/user/list")
    Call<BaseModel> getList(@Query("type") String type);

    @POST("/sdk/journey/session/data")
    Call<List<Content>> getSessionTranscript(@Body Map<String, String> map);

    @POST("/sdk/journey/list/share")
    Call<ShareIntent> getSharableData(@Body BaseModel.ShareModel model);

    /**
     * Retrofit leaves out a query parameter whose argument is null, so either value may be null to
     * omit it.
     */
    @GET("/sdk/v4/feed")
    Call<HomeScreen.Data> getHomeScreenData(@Query(value = "referral_banner_variant") String variant,@Query(value = "pre_purchase_appointment") Boolean flag);

    /**
     * A null flag or variant leaves its parameter out of the URL.
     */
    @GET("/v2/stressshield")
    Call<StressShield> getShieldData(@Query("pre_purchase_appointment") Boolean flag, @Query("SS_variant") String variant);

    @GET("/sdk/v3/onboarding/screen/{screen}")
    Call<UserModel.OnboardingScreen> getOnBoardingScreen(@Path("screen") String id);

    /**
     * Shares its endpoint with postOnboardingAssessment; this form adds a type query and sends a
     * typed screen body.
     */
    @POST("/onboarding/response")
    Call<UserModel.ConversionResponse> sendOnbResponse(@Query("type") String type, @Body UserModel.OnboardingScreen response);

    /**
     * Sends an arbitrary JSON map as the body, with no type query.
     */
    @POST("/onboarding/response")
    Call<UserModel.ConversionResponse> postOnboardingAssessment(@Body Map<String, Object> responseJson);

    @POST("/sdk/subscription/referral")
    Call<SubscriptionStatus> validateAccessCode(@Body RequestBody body);

    /**
     * Posts preferences as a prebuilt RequestBody; postNotifications uses the same endpoint and
     * body form.
     */
    @POST("/user/preferences")
    Call<ResponseBody> postCategories(@Body RequestBody body);

    @POST("/response/audio/complete")
    Call<ResponseBody> postAudioPercentage(@Body Map<String, String> id);

    /**
     * The response is read as a JSON array of strings.
     */
    @POST("/sdk/app/events")
    Call<String[]> insertEvent(@Body List<Event> eventList);

    @GET("/sdk/public/config/screens")
    Call<PrivacyTermsModel> getPrivacyTermsData(@QueryMap Map<String, String> map);

    /**
     * Reads /user/preferences as a category list when a type is given, while
     * getNotificationSettings reads the same path without a query as a single notification model.
     */
    @GET("/user/preferences")
    Call<List<CategoryListModel>> getSubCategory(@Query("type") String type);

    @GET("/user/preferences")
    Call<NotificationModel> getNotificationSettings();

    @GET("/sdk/config/screens")
    Call<List<SosModel>> getSosData(@QueryMap Map<String, String> map);

    @POST("/user/preferences")
    Call<ResponseBody> postNotifications(@Body RequestBody body);

    @GET("/user/segments")
    Call<Map<String, Object>> getUserProperty();

    @POST("/user/config")
    Call<ResponseModel> postRemoteConfig(@Body Map<String, Object> map);

    @POST("/wcag/image-metadata")
    Call<List<ImageMetaData>> postWcag(@Body List<ImageMetaData> map);

    /**
     * Same query-map form as getPrivacyTermsData but against /sdk/config/screens instead of the
     * public path.
     */
    @GET("/sdk/config/screens")
    Call<PrivacyTermsModel> getPrivatePrivacyTermsData(@QueryMap Map<String, String> map);

    /**
     * The screen name is fixed in the path; only type and checkpoint vary.
     */
    @GET("/v3/onboarding/screen/lifechallenges_selection_screen")
    Call<UserModel.OnboardingScreen> updateData(@Query("type") String type, @Query("checkpoint") String checkpoint);

    /**
     * A GET with no parameters; the response is read as an untyped map.
     */
    @GET("/consent/opt-out")
    Call<Map> revokeConsent();

    @POST("/consent/toggle")
    Call<Map<String, Object>> toggleDataSharing(@Body RequestBody map);

    @POST("/sdk/v2/notification/acknowledge")
    Call<ResponseBody> setNotificationAcknowledge(@Body Map<String, String> map);

    /**
     * With encoded set, the path is inserted as given, keeping slashes and existing escapes, so a
     * caller can pass a multi-segment route.
     */
    @POST("{path}")
    Call<Cta> postBack(@Path(value = "path", encoded = true) String path,
                       @Body Map<String, String> id);

    @GET("/notification/schedule/local")
    Call<List<LocalNotification>> getLocalNotifications();

    @POST("/research/opt-out")
    Call<Map<String, Object>> researchOpt(@Body RequestBody body);

    /**
     * Call<Object> leaves the result shape to the converter, so callers must inspect it at run
     * time.
     */
    @GET("/v3/tools/information")
    Call<Object> getv3ToolInformation(@Query("bannerQuestionId") String bannerQuestionId, @Query("taskId") String taskId);

    @POST("/v3/tasks/start")
    Call<ResponseBody> markToolStarted(@Body Map<String, Object> map);


    @POST("/session/delete")
    Call<Map<String,String>> deleteSession(@Body RequestBody requestBody);

}
