/*
 * Declares the calls of the main API, each mapping a Java method to an HTTP verb, a path relative
 * to the base URL and the parts of the request. Most v4 paths carry the session token as an
 * auth_token query or form field, while v5 paths send authToken and profileId as headers. Every
 * method only returns an unexecuted Call, which the caller enqueues or executes. The declared body
 * type decides which converter reads the reply. Several methods share a path and verb and differ
 * only in what they send.
 */
package com.draretro.data.network;

import kotlin.Unit;

import com.google.gson.JsonElement;
import com.draretro.data.EmailValidationResponse;
import com.draretro.data.PromocodeValidationResponse;
import com.draretro.data.UVCallResult;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.FeatureResponse;
import com.draretro.data.model.Feedback;
import com.draretro.data.model.FetchStudyResponse;
import com.draretro.data.model.Folder;
import com.draretro.data.model.FollowupRequest;
import com.draretro.data.model.ForgotPasswordResponse;
import com.draretro.data.model.ZendeDexFeedback;
import com.draretro.data.model.VelvaZoDownloadModel;
import com.draretro.data.model.VelvazoReportOverviewModel;
import com.draretro.data.model.OptionQuestion;
import com.draretro.data.model.Picture;
import com.draretro.data.model.QuestionnaireAnswersRequest;
import com.draretro.data.model.QuestionnaireResponse;
import com.draretro.data.model.RealtimePartnerLinkRequest;
import com.draretro.data.model.RealtimePartnerLinkResponse;
import com.draretro.data.model.Referral;
import com.draretro.data.model.ObroVoModel;
import com.draretro.data.model.ObroVoResponseModel;
import com.draretro.data.model.SubmitFormResponse;
import com.draretro.data.model.User;
import com.draretro.data.model.chat.ChatRequest;
import com.draretro.data.model.chat.ChatResponse;
import com.draretro.data.model.UserVerification;
import com.draretro.data.model.config.AppConfigurationResponse;
import com.draretro.data.model.permission.PermissionRequestModel;
import com.draretro.data.network.data.changePassword.ChangePasswordRequest;
import com.draretro.data.network.data.login.LoginAttributes;
import com.draretro.data.network.data.profile.UpdateProfileRequest;
import com.draretro.data.network.data.signUp.SignUpRequest;
import com.draretro.data.network.model.ZendeDexActionRequest;
import com.draretro.data.network.model.ZendeDexResultsRequest;
import com.draretro.data.network.model.PaymentRequest;
import com.draretro.data.network.model.PaymentResponse;
import com.draretro.data.network.model.ProductResponse;
import com.draretro.data.network.model.ProfileMetadata;
import com.draretro.data.network.model.PurchaseRequest;
import com.draretro.data.requests.VersionResponse;
import com.draretro.domain.billingDropin.data.GetPaymentMethodsDetails;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitNetworkService {

    /**
     * The token goes in the query string, so it becomes part of the request URL, as in
     * v4/features?auth_token=abc.
     */
    @GET("v4/features")
    Call<FeatureResponse> getFeatures(
            @Query("auth_token") String authToken
    );

    /**
     * A Void reply lets Retrofit discard whatever body comes back, so the status code alone tells
     * success.
     */
    @DELETE("v4/sessions")
    Call<Void> logout(
            @Query("auth_token") String token
    );

    /**
     * A full URL in the annotation replaces the base URL for this call only, so it reaches
     * /api/version at the root of its own host whatever base the service was built with.
     */
    @GET("https://api.service.example/api/version")
    Call<VersionResponse> fetchVersion(); //does not need authorisation

    /**
     * Takes no token argument; signUp and login both send their whole payload as a Gson-serialized
     * JSON body.
     */
    @POST("v5/users/signup")
    Call<AuthenticationResponse> signUp(
            @Body SignUpRequest signUpRequest
    );
    /**
     * All three values go into the query string, and Retrofit leaves a null one out of the URL
     * rather than sending it empty.
     */
    @GET("v4/validations")
    Call<EmailValidationResponse> validateEmail(@Query("validate") String paramName,
                                                @Query("email") String email, @Query("registration_token") String registrationToken);

    @POST("v5/users/login")
    Call<AuthenticationResponse> login(
            @Body LoginAttributes loginAttributes
    );

    /**
     * Form-encoded body in which the bracketed key user[email] is used as the field name exactly
     * as written.
     */
    @FormUrlEncoded
    @POST("v4/confirmations")
    Call<UserVerification> resendConfirmationEmail(@Field("user[email]") String email);

    /**
     * With Object as the result type, Gson builds an untyped tree of maps, lists, strings, numbers
     * and booleans, so callers can only inspect it loosely.
     */
    @FormUrlEncoded
    @POST("v4/phone_numbers")
    Call<Object> createTelephoneNumber(
                                       @Field("phone_country_code") String phoneCountryCode,
                                        @Field("phone_number") String phoneNumber,
                                        @Field("auth_token") String authToken);

    /**
     * Shares the v4/phone_numbers path with createTelephoneNumber and posts the confirmation code
     * to its verify sub-path with the same form token.
     */
    @FormUrlEncoded
    @POST("v4/phone_numbers/verify")
    Call<Object> verifyTelephoneNumber(
                                       @Field("phone_confirmation_code") String phoneConfirmationCode,
                                        @Field("auth_token") String authToken);


    /**
     * Retrofit writes int headers as text, so a profileId of 7 goes out as the header value 7. The
     * order of parameters in the signature does not matter.
     */
    @GET("v5/users/questionnaire/risk_profile")
    Call<QuestionnaireResponse> fetchRiskProfileQuestionnaire(
    @Header("authToken") String authToken,
    @Header("profileId") int profileId,
    @Header("locale") String locale
    );

    /**
     * shortVersion is a Boolean so that null leaves the query parameter off entirely, while true
     * or false send shortVersion=true or shortVersion=false.
     */
    @GET("v5/users/questionnaire/skin_type")
    Call<QuestionnaireResponse> fetchSkinTypeQuestionnaire(
    @Header("authToken") String authToken,
    @Header("locale") String locale,
    @Header("profileId") int profileId,
    @Query("shortVersion") Boolean shortVersion
    );

    /**
     * The same path serves GET for the form and POST for submitting it (submitSpanishObroVo).
     */
    @GET("v5/users/forms/spanish_study")
    Call<ObroVoResponseModel> fetchSpanishObroVo(
            @Header("authToken") String authToken,
            @Header("locale") String locale,
            @Header("profileId") int profileId
    );

    /**
     * Unlike the matching fetch, no locale header is sent when submitting.
     */
    @POST("v5/users/forms/spanish_study")
    Call<SubmitFormResponse> submitSpanishObroVo(
            @Body ObroVoModel obroVoModel,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    @GET("v5/users/questionnaire/skin_tone")
    Call<QuestionnaireResponse> fetchSkinToneQuestionnaire(
        @Header("authToken") String authToken,
        @Header("locale") String locale,
        @Header("profileId") int profileId
    );

    /**
     * The three questionnaire submissions share one shape. The answers go out as JSON, and the
     * reply comes back as a raw ResponseBody that the caller reads itself.
     */
    @POST("v5/users/questionnaire/risk_profile")
    Call<ResponseBody> submitRiskProfileOptions(
            @Body QuestionnaireAnswersRequest result,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    @POST("v5/users/questionnaire/skin_type")
    Call<ResponseBody> submitSkinTypeQuestionnaire(
            @Body QuestionnaireAnswersRequest result,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    @POST("v5/users/questionnaire/skin_tone")
    Call<ResponseBody> submitSkinToneQuestionnaire(
            @Body QuestionnaireAnswersRequest result,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    /**
     * Both body and reply stay raw: the caller builds the RequestBody with its own media type and
     * parses the ResponseBody. submitPaymentDetails below follows the same pattern.
     */
    @POST("v5/payments/submit")
    Call<ResponseBody> submitPayment(
            @Header("authToken") String authToken,
            @Body RequestBody requestBody
    );

    @POST("v5/payments/details")
    Call<ResponseBody> submitPaymentDetails(
            @Header("authToken") String authToken,
            @Body RequestBody requestBody
    );

    /**
     * Uses POST so the GetPaymentMethodsDetails object can travel as a JSON body.
     */
    @POST("v5/payments/paymentMethods")
    Call<ResponseBody> getPaymentMethods(
            @Header("authToken") String authToken,
            @Body GetPaymentMethodsDetails getPaymentMethodsDetails
    );



    @POST("v5/events")
    Call<ResponseBody> trackEvent(@Header("authToken") String authToken, @Body RequestBody requestBody);

    /**
     * Gson serializes the HashMap as a JSON object of its entries, so the keys the caller puts in
     * decide what is sent, and an empty map sends {}.
     */
    @PUT("v5/users/reminders")
    Call<Void> updateReminders(
            @Header("authToken") String authToken,
            @Header("profileId") int profileId,
            @Body HashMap<String, Object> attributes
    );


    /**
     * Both option calls read a JSON array into List<OptionQuestion> and take the token in the
     * query.
     */
    @GET("v4/options/changing_duration")
    Call<List<OptionQuestion>> fetchChangingDurationOptions(
    @Query("auth_token") String authToken
    );

    @GET("v4/options/cost_of_expert_review")
    Call<List<OptionQuestion>> fetchCostOfExpertReview(
    @Query("auth_token") String authToken
    );



    /**
     * Returns studies as Folder objects; fetchStudy and fetchAnalysesForStudy below each take a
     * study id in the path.
     */
    @GET("v5/studies")
    Call<List<Folder>> fetchStudies(
                                     @Header("authToken") String authToken,
                                     @Header("profileId") int profileId
    );

    /**
     * The study id fills {id}, so a studyId of 12 requests v5/studies/12.
     */
    @GET("v5/studies/{id}")
    Call<FetchStudyResponse> fetchStudy(
        @Path("id") int studyId,
        @Header("authToken") String authToken,
        @Header("profileId") int profileId
    );

    @GET("v5/studies/{id}/analyses")
    Call<List<Analysis>> fetchAnalysesForStudy(
        @Path("id") int studyId,
        @Header("authToken") String authToken,
        @Header("profileId") int profileId
    );

    /**
     * updateAnalysis, updateAnalysisQuestion and updateChangingDuration all send PUT
     * v5/analyses/{id} with a map body. They differ only in name, and the map's keys decide which
     * fields are sent.
     */
    @PUT("v5/analyses/{id}")
    Call<Analysis> updateAnalysis(
            @Path("id") int id,
            @Body HashMap<String, Object> attributes,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    /**
     * This v4 call targets the analysis by id with the form field analysis[note], and passes the
     * token as a query parameter instead of headers.
     */
    @FormUrlEncoded
    @PUT("v4/analyses/{id}")
    Call<Analysis> addNoteToAnalysis(
                                      @Path("id") int id,
                                      @Field("analysis[note]") String note,
                                      @Query("auth_token") String authToken);


    @Multipart
    @POST("v4/analyses/manual")
    Call<Analysis> createManualAnalysis(
                                         @Part MultipartBody.Part picture,
                                         @Query("analysis[title]") String title,
                                         @Query("locale") String locale,
                                         @Query("analysis[device_type]") String deviceType,
                                         @Query("analysis[device_identifier]") String deviceIdentifier,
                                         @Query("analysis[device_manufacturer]") String deviceManufacturer,
                                         @Query("analysis[device_model]") String deviceModel,
                                         @Query("analysis[device_app_version]") String deviceAppVersion,
                                         @Query("auth_token") String authToken
    );

    @Multipart
    @POST("v4/analyses/park")
    Call<Analysis> createParkedAnalysis(
                                         @Part MultipartBody.Part picture,
                                         @Query("analysis[title]") String title,
                                         @Query("locale") String locale,
                                         @Query("analysis[device_type]") String deviceType,
                                         @Query("analysis[device_identifier]") String deviceIdentifier,
                                         @Query("analysis[device_manufacturer]") String deviceManufacturer,
                                         @Query("analysis[device_model]") String deviceModel,
                                         @Query("analysis[device_app_version]") String deviceAppVersion,
                                         @Query("auth_token") String authToken);

    @PUT("v5/analyses/{id}")
    Call<Analysis> updateAnalysisQuestion(
            @Path("id") int id,
            @Body HashMap<String, Object> questionId,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    /**
     * Takes no token argument: the caller-built RequestBody is the entire request, unlike the
     * neighbouring analysis calls.
     */
    @POST("v4/analyses/automatic")
    Call<Analysis> createAnalysis(
            @Body RequestBody analysis
    );


    @GET("v5/analyses/{id}")
    Call<Analysis> fetchAnalysis(
        @Path("id") int id,
        @Header("authToken") String authToken,
        @Header("profileId") int profileId
    );

    @DELETE("v5/analyses/{id}")
    Call<Void> deleteAnalysis(
        @Path("id") int id,
        @Header("authToken") String authToken,
        @Header("profileId") int profileId
    );

    @PUT("v5/analyses/{id}")
    Call<Analysis> updateChangingDuration(
            @Path("id") int id,
            @Body HashMap<String, Object> number,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    /**
     * Date and coordinates go as strings, so their format, such as the number of decimal places,
     * is whatever the caller passes.
     */
    @GET("v4/uv")
    Call<UVCallResult> fetchUvIndex(
                                     @Query("date") String date,
                                     @Query("latitude") String latitude,
                                     @Query("longitude") String longitude,
                                     @Query("auth_token") String authToken);

    /**
     * is_predefined is an Integer so that null omits it from the query, and answer is likewise
     * dropped when null.
     */
    @DELETE("v5/users")
    Call<Void> deleteAccount(
            @Header("profileId") int profileId,
            @Header("authToken") String authToken,
            @Query("answer") String answer,
            @Query("is_predefined") Integer answerIsPredefined
    );

    /**
     * Reads its reply into ForgotPasswordResponse, the same model that forgottenPassword uses.
     */
    @FormUrlEncoded
    @POST("v4/credits_refund")
    Call<ForgotPasswordResponse> refundCredits(
                                                @Field("credit[details]") String details,
                                                @Field("auth_token") String authToken);

    @POST("v4/passwords")
    @FormUrlEncoded
    Call<ForgotPasswordResponse> forgottenPassword(
                                                    @Field("user[email]") String email);

    /**
     * The Response<Void> body type is handled by EMPTY_BODY_AS_NULL, so an empty success body
     * yields null rather than a Gson failure. The callback therefore receives a Response wrapping
     * that inner Response.
     */
    @PUT("v4/users/{id}")
    Call<Response<Void>> changePassword(@Path("id") int userId, @Body ChangePasswordRequest changePasswordRequest);

    @FormUrlEncoded
    @PUT("v4/profiles/{id}/terms_and_conditions")
    Call<User> agreeTermsAndConditions(
                                        @Path("id") int userId,
                                        @Field("auth_token") String authToken);


    /**
     * Shares PUT v4/profiles/{id} with the updateProfile overloads, but sends only the token and
     * the two phone fields.
     */
    @FormUrlEncoded
    @PUT("v4/profiles/{id}")
    Call<Object> deletePhoneNumber(
                                   @Path("id") int userId,
                                    @Field("auth_token") String authToken,
                                    @Field("profile[phone_country_code]") String phoneCountryCode,
                                    @Field("profile[phone_number]") String phoneNumber);

    /**
     * The map becomes a JSON object body; this v4 call takes no token parameter.
     */
    @PUT("v4/users/{id}/email")
    Call<Response<Void>> changeEmail(
        @Path("id") int userId,
        @Body HashMap<String, Object> changeEmailRequest
    );

    @GET("v4/profiles/{id}/invites")
    Call<List<Referral>> getReferrals(
                                       @Path("id") int profileId,
                                       @Query("auth_token") String authToken);

    /**
     * This v5 profile read takes the user id in the path and the profile id as a header.
     * fetchProfile below is the v4 read keyed by profile id with a query token.
     */
    @GET("v5/users/{id}/profile")
    Call<User> fetchProfileV5(
            @Path("id") int userId,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId,
            @Header("locale") String locale
    );

    @GET("v4/profiles/{id}")
    Call<User> fetchProfile(
            @Path("id") int profileId,
            @Query("auth_token") String authToken);


    @GET("v4/profiles/{id}/metadata")
    Call<ProfileMetadata> fetchProfileMetadata(
                                                @Path("id") int profileId,
                                                @Query("auth_token") String authToken);

    /**
     * Shares its path with fetchProfileMetadata. This PUT sends the map as JSON and yields a
     * Response<Void> that is null on an empty body.
     */
    @PUT("v4/profiles/{id}/metadata")
    Call<Response<Void>> updateProfileMetadata(
                                                @Path("id") int userId,
                                                @Query("auth_token") String authToken,
                                                @Body HashMap<String, Object> userMetadata);


    /**
     * This overload and the one further down both form-encode PUT v4/profiles/{id}. Java tells
     * them apart by parameter count and types, Integer gender here versus String genderIds there.
     * A null field is left out of the form body.
     */
    @FormUrlEncoded
    @PUT("v4/profiles/{id}")
    Call<User> updateProfile(
                              @Path("id") int userId,
                              @Field("auth_token") String authToken,
                              @Field("profile[gender_ids][]") Integer gender,
                              @Field("profile[first_name]") String firstName,
                              @Field("profile[last_name]") String lastName,
                              @Field("profile[birthday]") String birthday);



    /**
     * Like createAnalysis, takes only a caller-built body and no token argument.
     */
    @POST("v4/images")
    Call<Picture> createPicture(
                                 @Body RequestBody body);

    /**
     * The value passed is sent under the query key promo-code, and no token accompanies it.
     */
    @GET("v5/promo-codes/validate")
    Call<PromocodeValidationResponse> validatePromocode(
            @Query("promo-code") String partnerExternalId
    );

    /**
     * profileId is an Integer here, so null leaves the header off instead of failing on unboxing.
     */
    @GET("v5/products")
    Call<List<ProductResponse>> getProducts(
            @Header("authToken") String authToken,
            @Header("profileId") Integer profileId,
            @Query("type") String type,
            @Query("countryCode") String countryCode
    );

    /**
     * osVersion is a primitive int and is always sent, as in os_version=33. The nullable profileId
     * and authToken headers are dropped when null.
     */
    @GET("v5/configurations")
    Call<AppConfigurationResponse> getConfigurations(
            @Query("partner_attribution") String partnerAttributionId,
            @Query("country") String country,
            @Query("locale") String locale,
            @Query("os_name") String osName,
            @Query("os_version") int osVersion,
            @Header("profileId") Integer profileId,
            @Header("authToken") String authToken
    );

    /**
     * The study id addresses one report slot: this POST uploads to v5/velvazo-reports/{id},
     * downloadVelvazoReport GETs it and deleteVelvazoReport DELETEs it. The filename travels as
     * its own part named filename beside the file part.
     */
    @POST("v5/velvazo-reports/{id}")
    @Multipart
    Call<Unit> uploadVelvazoReports(
            @Path("id") int studyId,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId,
            @Part("filename") RequestBody filename,
            @Part MultipartBody.Part file
    );

    /**
     * One step of an assessment's chat: sends the answer given (none to read where the chat
     * stands) and returns the chat with its next question.
     */
    @POST("v5/chat")
    Call<ChatResponse> sendChatAnswer(
            @Body ChatRequest request,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    @GET("v5/velvazo-reports")
    Call<List<VelvazoReportOverviewModel>> getVelvazoReports(
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    @GET("v5/velvazo-reports/{id}")
    Call<VelvaZoDownloadModel> downloadVelvazoReport(
            @Path("id") int studyId,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    @DELETE("v5/velvazo-reports/{id}")
    Call<Unit> deleteVelvazoReport(
            @Path("id") int studyId,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    /**
     * Creates a study with v5 headers and a map body, while updateStudy below edits through the v4
     * form path with a query token.
     */
    @POST("v5/studies")
    Call<Folder> createStudy(
            @Header("authToken") String authToken,
            @Header("profileId") int profileId,
            @Body HashMap<String, Object> study
    );

    /**
     * repeatInterval is an Integer so that null leaves study[repeat_interval] out of the form.
     */
    @FormUrlEncoded
    @PUT("v4/studies/{id}")
    Call<Folder> updateStudy(
            @Path("id") int id,
            @Field("study[title]") String title,
            @Field("study[repeat_interval]") Integer repeatInterval,
            @Query("auth_token") String authToken);

    @DELETE("v5/studies/{id}")
    Call<Void> deleteStudy(
    @Path("id") int id,
    @Header("authToken") String authToken,
    @Header("profileId") int profileId

    );

    @FormUrlEncoded
    @PUT("v4/profiles/{id}")
    Call<User> updateProfile(
            @Path("id") int userId,
            @Field("auth_token") String authToken,
            @Field("profile[first_name]") String firstName,
            @Field("profile[last_name]") String lastName,
            @Field("profile[birthday]") String birthday,
            @Field("profile[gender_ids][]") String genderIds,
            @Field("profile[phone_country_code]") String phoneCountryCode,
            @Field("profile[phone_number]") String phoneNumber);

    /**
     * Third overload of the same PUT, which Gson-serializes the whole UpdateProfileRequest as a
     * JSON body.
     */
    @PUT("v4/profiles/{id}")
    Call<User> updateProfile(
            @Path("id") int id,
            @Query("auth_token") String authToken,
            @Body UpdateProfileRequest userRequest);

    /**
     * The promo code goes in the query as profile[promo_code], not in a body.
     */
    @POST("v4/profiles/{id}/promo_code")
    Call<User> sendPromoCode(
                              @Path("id") int userId, @Query("auth_token") String token, @Query("profile[promo_code]") String promoCode);

    /**
     * Both payment calls put the token in the query and send a typed JSON body. setupPayment
     * returns a bare JsonElement tree, which callers read without a model class.
     */
    @POST("v4/payments/verify")
    Call<PaymentResponse> verifyPayment(
                                         @Query("auth_token") String authToken,
                                         @Body PaymentRequest request);

    @POST("v4/payments/setup")
    Call<JsonElement> setupPayment(
                                    @Query("auth_token") String authToken,
                                    @Body PurchaseRequest purchaseRequest);


    /**
     * Two overloads share this path. The second adds analysis_id to the query, as in
     * v5/feedbacks?analysis_id=5.
     */
    @GET("v5/feedbacks")
    Call<List<Feedback>> getFeedbacks(
        @Header("authToken") String authToken,
        @Header("profileId") int profileId
    );

    @GET("v5/feedbacks")
    Call<List<Feedback>> getFeedbacks(
                                       @Header("authToken") String authToken,
                                       @Header("profileId") int profileId,
                                       @Query("analysis_id") int analysisId
    );

    @GET("v5/feedbacks/{id}")
    Call<Feedback> getFeedback(
            @Path("id") int id,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    /**
     * Updates go to the v4 path with a map body and a query token, while the reads above use v5
     * headers.
     */
    @PUT("v4/feedbacks/{id}")
    Call<Feedback> updateFeedback(@Path("id") int id, @Body HashMap<String, Object> attr, @Query("auth_token") String authToken);


    /**
     * journeyId is a String here and an int in the two writes below. Either way Retrofit writes it
     * into the path as text.
     */
    @GET("v4/users/{userId}/user_health_journey_feedback/{journeyId}")
    Call<ZendeDexFeedback> getZendeDexFeedback(@Path("userId") int userId, @Path("journeyId") String journeyId, @Query("auth_token") String authToken);

    @POST("v4/users/{userId}/user_health_journey_feedback/{journeyId}/results")
    Call<Response<Void>> updateZendeDexFeedbackResults(
            @Path("userId") int userId,
            @Path("journeyId") int journeyId,
            @Query("auth_token") String authToken,
            @Body ZendeDexResultsRequest zendeDexResultsRequest);

    @PUT("v4/users/{userId}/user_health_journey_feedback/{journeyId}")
    Call<Response<Void>> updateZendeDexFeedbackStatus(
            @Path("userId") int userId, @Path("journeyId") int journeyId,
            @Query("auth_token") String authToken, @Body ZendeDexActionRequest zendeDexActionRequest);

    @POST("v5/users/permissions")
    Call<ResponseBody> submitLocationPermissionData(
            @Body PermissionRequestModel permissionRequestModel,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    @POST("v5/users/link-partner")
    Call<RealtimePartnerLinkResponse> realtimePartnerLink(
            @Body RealtimePartnerLinkRequest realtimePartnerLinkRequest,
            @Header("authToken") String authToken,
            @Header("profileId") int profileId
    );

    /**
     * Response<Void> again, so EMPTY_BODY_AS_NULL turns an empty success body into null.
     */
    @POST("v4/followups")
    Call<Response<Void>> createFollowup(
                                         @Query("auth_token") String authToken,
                                         @Body FollowupRequest followupRequest);
}
