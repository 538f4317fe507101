/*
 * Declares the app's network operations: authentication, profile and account edits, analyses,
 * studies, questionnaires, feedback, phone numbers and payments. Most methods take their inputs
 * plus a NetworkApiProviderObserver and report the outcome through onSuccess or through onFailure
 * with an error and status code. Most return a NetworkApiProviderCall whose cancel() lets the
 * caller abandon the request. Some return void and give no handle. submitPayment and
 * submitPaymentDetails take no observer and return a PaymentResponseState directly. Access tokens
 * are passed per call, and some methods take no token parameter at all.
 */
package com.draretro.data.network;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.draretro.data.EmailValidationResponse;
import com.draretro.data.PromocodeValidationResponse;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.FeatureResponse;
import com.draretro.data.model.Feedback;
import com.draretro.data.model.FetchStudyResponse;
import com.draretro.data.model.Folder;
import com.draretro.data.model.ForgotPasswordResponse;
import com.draretro.data.model.ZendeDexFeedback;
import com.draretro.data.model.InsuranceLinkingRequest;
import com.draretro.data.model.OptionQuestion;
import com.draretro.data.model.PaymentDetails;
import com.draretro.data.model.Picture;
import com.draretro.data.model.PurchaseDetails;
import com.draretro.data.model.QuestionnaireAnswersRequest;
import com.draretro.data.model.QuestionnaireResponse;
import com.draretro.data.model.RealtimePartnerLinkRequest;
import com.draretro.data.model.RealtimePartnerLinkResponse;
import com.draretro.data.model.Referral;
import com.draretro.data.model.User;
import com.draretro.data.model.UserVerification;
import com.draretro.data.model.config.AppConfigurationResponse;
import com.draretro.data.model.config.ConfigurationRequest;
import com.draretro.data.network.data.changePassword.ChangePasswordRequest;
import com.draretro.data.network.data.login.LoginAttributes;
import com.draretro.data.network.data.signUp.SignUpRequest;
import com.draretro.data.network.model.ZendeDexActionRequest;
import com.draretro.data.network.model.ZendeDexResultsRequest;
import com.draretro.data.network.model.PaymentResponse;
import com.draretro.data.network.model.ProductResponse;
import com.draretro.data.network.model.ProfileMetadata;
import com.draretro.data.requests.VersionResponse;
import com.draretro.domain.billingDropin.data.PaymentResponseState;

import studies.StyledSpan;

import app.followup.FollowupRequestHolder;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public interface NetworkApiProviderInterface {

    /**
     * Takes credentials in LoginAttributes and no access token. signUp delivers the same
     * AuthenticationResponse type.
     */
    NetworkApiProviderCall<AuthenticationResponse> login(final LoginAttributes attributes, @NonNull final NetworkApiProviderObserver<AuthenticationResponse> observer);

    /**
     * Typed Void, so onSuccess can only receive null. Success is signalled by onSuccess being
     * called at all.
     */
    NetworkApiProviderCall<Void> logout(String accessToken, @NonNull NetworkApiProviderObserver<Void> observer);

    NetworkApiProviderCall<AuthenticationResponse> signUp(final SignUpRequest attributes, @NonNull final NetworkApiProviderObserver<AuthenticationResponse> observer);

    NetworkApiProviderCall<ForgotPasswordResponse> forgottenPassword(final String email, @NonNull final NetworkApiProviderObserver<ForgotPasswordResponse> observer);

    /**
     * Needs only the email, with no token or user id.
     */
    NetworkApiProviderCall<UserVerification> resendConfirmationEmail(String email, @NonNull NetworkApiProviderObserver<UserVerification> observer);

    /**
     * Event properties travel as an org.json JSONObject, and the reply is a raw ResponseBody that
     * the observer must read itself.
     */
    NetworkApiProviderCall<ResponseBody> trackEvent(final String eventName, final JSONObject properties, @NonNull final NetworkApiProviderObserver<ResponseBody> observer);

    NetworkApiProviderCall<Feedback> getFeedback(int userId, String accessToken, int feedbackId, @NonNull NetworkApiProviderObserver<Feedback> observer);

    /**
     * Identifies the feedback by a StyledSpan.FeedbackKey rather than by user and feedback ids as
     * getFeedback does.
     */
    NetworkApiProviderCall<Feedback> updateFeedback(StyledSpan.FeedbackKey feedbackKey, String accessToken, @NonNull NetworkApiProviderObserver<Feedback> observer);

    NetworkApiProviderCall<List<Feedback>> getFeedbacks(String accessToken, int userId, @NonNull NetworkApiProviderObserver<List<Feedback>> observer);

    /**
     * Same as the overload above plus an int limit on how many feedbacks to request.
     */
    NetworkApiProviderCall<List<Feedback>> getFeedbacks(String accessToken, int userId, int limit, @NonNull NetworkApiProviderObserver<List<Feedback>> observer);

    NetworkApiProviderCall<VersionResponse> fetchVersion(@NonNull NetworkApiProviderObserver<VersionResponse> observer);

    /**
     * The boxed Integer and Boolean parameters accept null, unlike the int userId. What a null
     * means is up to the implementation.
     */
    NetworkApiProviderCall<Void> updateReminders(int userId, String accessToken, Integer interval, Boolean push, Boolean sms, Boolean email, @NonNull NetworkApiProviderObserver<Void> observer);

    NetworkApiProviderCall<EmailValidationResponse> validateEmail(final String email, String accessToken, @NonNull NetworkApiProviderObserver<EmailValidationResponse> observer);

    /**
     * Returns void, so the caller gets no handle and cannot cancel this request.
     */
    void fetchChangingDurationOptions(String accessToken, @NonNull NetworkApiProviderObserver<List<OptionQuestion>> observer);

    NetworkApiProviderCall<Analysis> fetchAnalysis(int userId, String accessToken, int analysisId, @NonNull NetworkApiProviderObserver<Analysis> observer);

    NetworkApiProviderCall<Void> deleteAnalysis(int userId, String accessToken, int analysisId, @NonNull NetworkApiProviderObserver<Void> observer);

    /**
     * The order is userId, analysisId, accessToken, whereas fetchAnalysis uses userId,
     * accessToken, analysisId. analysisId and explanationId are both ints, so swapping them still
     * compiles.
     */
    NetworkApiProviderCall<Analysis> updateAnalysis(int userId, int analysisId, String accessToken, int explanationId, NetworkApiProviderObserver<Analysis> observer);

    NetworkApiProviderCall<Analysis> addNoteToAnalysis(int userId, String accessToken, String note, @NonNull NetworkApiProviderObserver<Analysis> observer);

    /**
     * Same int-heavy order as updateAnalysis. changingDurationId is an id from the options that
     * fetchChangingDurationOptions returns.
     */
    NetworkApiProviderCall<Analysis> updateChangingDuration(int userId, int analysisId, String accessToken, int changingDurationId, @NonNull NetworkApiProviderObserver<Analysis> observer);

    /**
     * answers is a list of Booleans alongside a separate flag, with analysisId placed after the
     * token.
     */
    NetworkApiProviderCall<Analysis> updateAnalysisQuestion(int userId, List<Boolean> answers, boolean flag, String accessToken, int analysisId, @NonNull NetworkApiProviderObserver<Analysis> observer);

    /**
     * Returns void, so no cancel handle. Both this and verifyPhoneNumber take an explicit url
     * string next to the token.
     */
    void deletePhoneNumber(int id, String accessToken, String url, String phoneNumber, @NonNull NetworkApiProviderObserver<Object> observer);

    NetworkApiProviderCall<Object> verifyPhoneNumber(String accessToken, String url, @NonNull NetworkApiProviderObserver<Object> observer);

    NetworkApiProviderCall<FeatureResponse> fetchFeatures(String accessToken, @NonNull NetworkApiProviderObserver<FeatureResponse> observer);

    /**
     * Delivers the whole retrofit2 Response with a Void body, so the observer reads the result
     * from its status code and headers.
     */
    NetworkApiProviderCall<Response<Void>> linkInsurance(String accessToken, int id, InsuranceLinkingRequest insuranceRequest, @NonNull NetworkApiProviderObserver<Response<Void>> observer);

    /**
     * Returns void. The boxed Integer id can be null, unlike folderId.
     */
    void updateStudy(int folderId, String accessToken, Integer id, String name, @NonNull NetworkApiProviderObserver<Folder> observer);

    /**
     * Location fields lat, lng and radius are boxed and so can be null. color is a primitive int
     * and must always be given.
     */
    NetworkApiProviderCall<Folder> createStudy(String accessToken, int userId, Integer id, Double lat, Double lng, Integer radius, String name, int color, @NonNull NetworkApiProviderObserver<Folder> observer);

    NetworkApiProviderCall<User> updateProfile(int id, String accessToken, String firstName, String lastName, String email, String phoneNumber, String phoneNumberCountryCode, String dateDOB, @NonNull NetworkApiProviderObserver<User> observer);

    /**
     * This overload takes no access token and adds a boxed gender. The overload below sends a
     * whole User and an includeProfile flag.
     */
    NetworkApiProviderCall<User> updateProfile(int id, Integer gender, String firstName, String lastName, String dateOfBirth, String phoneNumber, @NonNull NetworkApiProviderObserver<User> observer);

    NetworkApiProviderCall<User> updateProfile(String accessToken, User user, boolean includeProfile, @NonNull NetworkApiProviderObserver<User> observer);

    /**
     * Takes no access token parameter. The id and the password fields travel in the request
     * object.
     */
    NetworkApiProviderCall<Response<Void>> changePassword(int id, ChangePasswordRequest changePasswordRequest, @NonNull NetworkApiProviderObserver<Response<Void>> observer);

    /**
     * confirmationEmailEnabled is passed as given with the new email.
     */
    NetworkApiProviderCall<Response<Void>> changeEmail(int id, String accessToken, String newEmail, boolean confirmationEmailEnabled, @NonNull NetworkApiProviderObserver<Response<Void>> observer);

    /**
     * The request model comes first and the user id last, an order unlike the neighbouring profile
     * calls.
     */
    NetworkApiProviderCall<RealtimePartnerLinkResponse> realtimePartnerLink(RealtimePartnerLinkRequest requestModel, String accessToken, int id, @NonNull NetworkApiProviderObserver<RealtimePartnerLinkResponse> observer);

    NetworkApiProviderCall<List<Referral>> getReferrals(int id, String accessToken, @NonNull NetworkApiProviderObserver<List<Referral>> observer);

    NetworkApiProviderCall<List<Folder>> getStudies(String accessToken, int userId, @NonNull NetworkApiProviderObserver<List<Folder>> observer);

    NetworkApiProviderCall<FetchStudyResponse> fetchStudy(int userId, String accessToken, int studyId, @NonNull NetworkApiProviderObserver<FetchStudyResponse> observer);

    NetworkApiProviderCall<Void> deleteStudy(int userId, String accessToken, int studyId, @NonNull NetworkApiProviderObserver<Void> observer);

    /**
     * Every id here is a String, not an int. createParkedAnalysis below has the same parameter
     * list, so the method name alone chooses the endpoint.
     */
    NetworkApiProviderCall<Analysis> createManualAnalysis(MultipartBody.Part part, String accessToken, String studyId, String bodyLocationId, String ageGroupId, String skinTypeId, String previousSkinCancerId, String invasiveTreatmentId, String notes, NetworkApiProviderObserver<Analysis> observer);

    /**
     * createImage and createAnalysis take a ready RequestBody and no separate token or ids.
     */
    NetworkApiProviderCall<Picture> createImage(RequestBody requestBody, @NonNull NetworkApiProviderObserver<Picture> observer);

    NetworkApiProviderCall<Analysis> createParkedAnalysis(MultipartBody.Part multipartBody, String accessToken, String studyId, String bodyLocationId, String ageGroupId, String skinTypeId, String previousSkinCancerId, String invasiveTreatmentId, String analysisNotes, NetworkApiProviderObserver<Analysis> observer);

    NetworkApiProviderCall<Analysis> createAnalysis(RequestBody requestBody, @NonNull NetworkApiProviderObserver<Analysis> observer);

    NetworkApiProviderCall<List<Analysis>> fetchAnalysesForStudy(int userId, String accessToken, int id, @NonNull NetworkApiProviderObserver<List<Analysis>> observer);

    NetworkApiProviderCall<User> fetchProfile(int userId, String accessToken, @NonNull NetworkApiProviderObserver<User> observer);

    /**
     * includeProfile is a String here but a boolean in the third updateProfile overload.
     */
    NetworkApiProviderCall<User> fetchProfileV5(int userId, String accessToken, String includeProfile, @NonNull NetworkApiProviderObserver<User> observer);

    /**
     * updateZendeDexFeedbackStatus and updateZendeDexFeedbackResults share a signature shape and
     * differ in the request object: action versus results.
     */
    NetworkApiProviderCall<Response<Void>> updateZendeDexFeedbackStatus(String accessToken, int userId, int feedbackId, ZendeDexActionRequest zendeDexActionRequest, @NonNull NetworkApiProviderObserver<Response<Void>> observer);

    NetworkApiProviderCall<Response<Void>> updateZendeDexFeedbackResults(String accessToken, int userId, int feedbackId, ZendeDexResultsRequest zendeDexResultsRequest, @NonNull NetworkApiProviderObserver<Response<Void>> observer);

    NetworkApiProviderCall<Response<Void>> createFollowup(FollowupRequestHolder followupRequestHolder, String accessToken, @NonNull NetworkApiProviderObserver<Response<Void>> observer);

    /**
     * The feedback id is a String here, but an int in updateZendeDexFeedbackStatus and
     * updateZendeDexFeedbackResults.
     */
    NetworkApiProviderCall<ZendeDexFeedback> getZendeDexFeedback(String accessToken, int userId, String zendeDexFeedbackId, @NonNull NetworkApiProviderObserver<ZendeDexFeedback> observer);

    /**
     * Takes only the code, with no token or user id.
     */
    NetworkApiProviderCall<PromocodeValidationResponse> validatePromocode(String promoCode, @NonNull NetworkApiProviderObserver<PromocodeValidationResponse> observer);

    NetworkApiProviderCall<PaymentResponse> verifyPayment(String accessToken, PaymentDetails paymentDetails, @NonNull NetworkApiProviderObserver<PaymentResponse> observer);

    /**
     * Delivers an untyped Gson JsonElement, so the observer must parse the setup data itself.
     * verifyPayment gets a typed PaymentResponse instead.
     */
    NetworkApiProviderCall<JsonElement> setUpPayment(String accessToken, PurchaseDetails purchaseDetails, @NonNull NetworkApiProviderObserver<JsonElement> observer);

    /**
     * Only the skin-tone fetch takes a locale and an int questionnaire version.
     */
    NetworkApiProviderCall<QuestionnaireResponse> fetchSkinToneQuestionnaire(String accessToken, String locale, int version, @NonNull NetworkApiProviderObserver<QuestionnaireResponse> observer);

    /**
     * Returns void, with no cancel handle. skinLesionCount is a nullable Integer here but a
     * primitive int in fetchSkinTypeQuestionnaire.
     */
    void fetchRiskProfileQuestionnaire(String accessToken, Integer skinLesionCount, String symptoms, @NonNull NetworkApiProviderObserver<QuestionnaireResponse> observer);

    NetworkApiProviderCall<QuestionnaireResponse> fetchSkinTypeQuestionnaire(String accessToken, String symptoms, int skinLesionCount, boolean skipSkipQuestion, @NonNull NetworkApiProviderObserver<QuestionnaireResponse> observer);

    /**
     * The three submit methods share one signature and differ only in questionnaire type. Each
     * returns a raw ResponseBody.
     */
    NetworkApiProviderCall<ResponseBody> submitSkinToneQuestionnaire(QuestionnaireAnswersRequest questionnaireAnswersRequest, String accessToken, int userId, @NonNull NetworkApiProviderObserver<ResponseBody> observer);

    NetworkApiProviderCall<ResponseBody> submitRiskProfileQuestionnaire(QuestionnaireAnswersRequest questionnaireAnswersRequest, String accessToken, int userId, @NonNull NetworkApiProviderObserver<ResponseBody> observer);

    NetworkApiProviderCall<ResponseBody> submitSkinTypeQuestionnaire(QuestionnaireAnswersRequest questionnaireAnswersRequest, String accessToken, int userId, @NonNull NetworkApiProviderObserver<ResponseBody> observer);

    /**
     * Takes only the request object, with no token parameter.
     */
    NetworkApiProviderCall<AppConfigurationResponse> fetchConfigurations(ConfigurationRequest configurationRequest, @NonNull NetworkApiProviderObserver<AppConfigurationResponse> observer);

    /**
     * Needs the account password. userAlgoId is boxed and may be null.
     */
    NetworkApiProviderCall<Void> deleteAccount(int userId, String accessToken, String password, Integer userAlgoId, @NonNull NetworkApiProviderObserver<Void> observer);

    /**
     * Returns void and delivers a raw ResponseBody. Nine positional arguments precede the
     * observer, several of them adjacent ints and Strings.
     */
    void fetchPaymentMethods(int customerId, int countryId, String locale, String currencyCode, String accessToken, String customerEmail, int productId, String platform, String channel, @NonNull NetworkApiProviderObserver<ResponseBody> observer);

    /**
     * Returns void, so there is no cancel handle for the product list.
     */
    void fetchProducts(String accessToken, Integer languageId, String locale, String currency, @NonNull NetworkApiProviderObserver<List<ProductResponse>> observer);

    /**
     * Resolves to the updated User rather than to a validation result as validatePromocode does.
     */
    NetworkApiProviderCall<User> sendPromoCode(int id, String accessToken, String promoCode, NetworkApiProviderObserver<User> observer);

    NetworkApiProviderCall<ProfileMetadata> fetchProfileMetadata(int id, String accessToken, @NonNull NetworkApiProviderObserver<ProfileMetadata> observer);

    /**
     * Sends the whole ProfileMetadata object and reports only the raw Response.
     */
    NetworkApiProviderCall<Response<Void>> updateProfileMetadata(int id, String accessToken, ProfileMetadata profileMetadataRequest, @NonNull NetworkApiProviderObserver<Response<Void>> observer);

    NetworkApiProviderCall<Object> createPhoneNumber(String accessToken, String phoneNumber, String countyCode, @NonNull NetworkApiProviderObserver<Object> networkApiProviderObserver);

    /**
     * No observer: the outcome comes back as the return value. The token is fourth here but first
     * in submitPaymentDetails, and both methods take customerId and countryId as ints.
     */
    PaymentResponseState<String> submitPayment(int customerId, int countryId, int productId, String accessToken, JSONObject data);

    PaymentResponseState<String> submitPaymentDetails(String accessToken, int customerId, int countryId, String paymentId, JSONObject data);
}
