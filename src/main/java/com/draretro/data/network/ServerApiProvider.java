/*
 * Maps the app's network requests onto two injected Retrofit service interfaces, and one of them
 * is used only for insurance linking. Most methods follow one path: they arrange the arguments in
 * the order the service method declares, sometimes packing them into a HashMap, a request wrapper
 * or an OkHttp RequestBody. They then get a Retrofit Call, enqueue it with a RetrofitCallback
 * built around the caller's observer, and build a NetworkApiProviderCall from the same call. The
 * two payment submission methods work differently: they add fields to the caller's JSONObject,
 * execute the call synchronously on the current thread and turn failures into
 * PaymentResponseState.Error. The class keeps no state of its own besides the two services.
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
import com.draretro.data.model.UserContent;
import com.draretro.data.model.UserVerification;
import com.draretro.data.model.config.AppConfigurationResponse;
import com.draretro.data.model.config.ConfigurationRequest;
import com.draretro.data.network.data.changePassword.ChangePasswordRequest;
import com.draretro.data.network.data.login.LoginAttributes;
import com.draretro.data.network.data.profile.UpdateProfileRequest;
import com.draretro.data.network.data.signUp.SignUpRequest;
import com.draretro.data.network.mapper.UserFieldMapper;
import com.draretro.data.network.model.ZendeDexActionRequest;
import com.draretro.data.network.model.ZendeDexResultsRequest;
import com.draretro.data.network.model.PaymentRequest;
import com.draretro.data.network.model.PaymentResponse;
import com.draretro.data.network.model.ProductResponse;
import com.draretro.data.network.model.ProfileMetadata;
import com.draretro.data.network.model.PurchaseRequest;
import com.draretro.data.requests.VersionResponse;
import com.draretro.domain.billingDropin.data.DropinAmount;
import com.draretro.domain.billingDropin.data.GetPaymentMethodsDetails;
import com.draretro.domain.billingDropin.data.PaymentResponseState;

import studies.StyledSpan;

import app.followup.FollowupRequestHolder;

import app.res.PaymentConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Every public method overrides NetworkApiProviderInterface, so changing a signature here also
 * means changing the interface.
 */
public class ServerApiProvider implements NetworkApiProviderInterface {

    /**
     * The main service; every endpoint in this class except linkInsurance goes through it.
     */
    private final RetrofitNetworkService server;
    /**
     * The second service, reached only from linkInsurance.
     */
    private final RetrofitNetworkMySvService mySvServer;

    @Inject
    public ServerApiProvider(@Named("ApiSv") RetrofitNetworkService server, @Named("ApiMySv") RetrofitNetworkMySvService mySvServer) {
        this.server = server;
        this.mySvServer = mySvServer;
    }

    /**
     * The overwriteZerosAndNulls flag is handed to UserFieldMapper, which turns the user into the
     * attribute map that UpdateProfileRequest wraps. The profile id for the call is read from the
     * user object itself, not from a separate argument, so the user must already carry its profile
     * id.
     */
    @Override
    public NetworkApiProviderCall<User> updateProfile(String authToken, User user, boolean overwriteZerosAndNulls,
                              @NonNull NetworkApiProviderObserver<User> callback) {
        Map<String, Object> userAttributes = new UserFieldMapper(overwriteZerosAndNulls).mapFields(user);
        UpdateProfileRequest updateProfileReq = new UpdateProfileRequest(userAttributes);
        Call<User> call = server.updateProfile(user.getProfileId(), authToken, updateProfileReq);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The service takes id, then the token, then profileId. The token therefore moves from third
     * place in this signature to second place in the call, while the name fields keep their order.
     */
    @Override
    public NetworkApiProviderCall<User> updateProfile(int id, Integer profileId, String authToken, String gender, String firstName, String lastName,
                                                      @NonNull NetworkApiProviderObserver<User> callback) {
        Call<User> call = server.updateProfile(id, authToken, profileId, gender, firstName, lastName);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Builds a seven-entry body from the answer list and the toggle. answers must hold at least
     * five entries or get throws IndexOutOfBoundsException, and a null entry throws when it is
     * unboxed for the ternary.
     */
    @Override
    public NetworkApiProviderCall<Analysis> updateAnalysisQuestion(int analysisId, List<Boolean> answers, boolean isOn, String authToken, int profileId, @NonNull NetworkApiProviderObserver<Analysis> callback) {
        HashMap<String, Object> attributes = new HashMap<>(7);
        // The list positions do not follow the key order: index 0 is no_complaints, 1 changing, 2
        // itching, 3 bleeding, 4 ulcerating. For example, answers [true, false, false, true,
        // false] sends no_complaints 1 and bleeding 1, with the other three at 0.
        attributes.put("no_complaints", answers.get(0) ? 1 : 0);
        attributes.put("bleeding", answers.get(3) ? 1 : 0);
        attributes.put("ulcerating", answers.get(4) ? 1 : 0);
        attributes.put("changing", answers.get(1) ? 1 : 0);
        attributes.put("itching", answers.get(2) ? 1 : 0);
        attributes.put("analysis_id", analysisId);
        // The flag is inverted and sent as a boolean, unlike the 1/0 answers; isOn true sends
        // smart_check_disabled false.
        attributes.put("smart_check_disabled", !isOn);
        Call<Analysis> call = server.updateAnalysisQuestion(analysisId, attributes, authToken, profileId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The analysis id goes both to the service as its own argument and into the body next to
     * changing_duration, so the two must stay equal.
     */
    @Override
    public NetworkApiProviderCall<Analysis> updateChangingDuration(int analysisId, int duration, String authToken, int profileId, @NonNull NetworkApiProviderObserver<Analysis> callback) {
        HashMap<String, Object> attributes = new HashMap<>(2);
        attributes.put("changing_duration", duration);
        attributes.put("analysis_id", analysisId);
        Call<Analysis> call = server.updateChangingDuration(analysisId, attributes, authToken, profileId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Only the token is needed; the option list comes back through the observer and nothing is
     * returned to the caller.
     */
    @Override
    public void fetchChangingDurationOptions(String authToken, @NonNull NetworkApiProviderObserver<List<OptionQuestion>> callback) {
        Call<List<OptionQuestion>> call = server.fetchChangingDurationOptions(authToken);
        call.enqueue(new RetrofitCallback<>(callback));
        new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<ProfileMetadata> fetchProfileMetadata(int profileId, String authToken, @NonNull NetworkApiProviderObserver<ProfileMetadata> callback) {
        Call<ProfileMetadata> call = server.fetchProfileMetadata(profileId, authToken);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The metadata object is nested under the single key "profile" instead of being sent as the
     * whole body.
     */
    @Override
    public NetworkApiProviderCall<Response<Void>> updateProfileMetadata(int profileId, String authToken, ProfileMetadata metadata,
                                                              @NonNull NetworkApiProviderObserver<Response<Void>> callback) {
        HashMap<String, Object> attributes = new HashMap<>(1);
        attributes.put("profile", metadata);
        Call<Response<Void>> call = server.updateProfileMetadata(profileId, authToken, attributes);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * This overload scopes the request by profile id as well; the overload further down takes only
     * the token and the analysis id and uses a different service method.
     */
    @Override
    public NetworkApiProviderCall<List<Feedback>> getFeedbacks(String authToken, int profileId, int analysisId, @NonNull NetworkApiProviderObserver<List<Feedback>> callback) {
        Call<List<Feedback>> call = server.getFeedbacks(authToken, profileId, analysisId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * profileId is a boxed Integer and is passed as it is, so a null reaches the service
     * unchanged.
     */
    @Override
    public void fetchRiskProfileQuestionnaire(String authToken, Integer profileId, String personalizationFlowName, @NonNull NetworkApiProviderObserver<QuestionnaireResponse> callback) {
        Call<QuestionnaireResponse> call = server.fetchRiskProfileQuestionnaire(authToken, profileId, personalizationFlowName);
        call.enqueue(new RetrofitCallback<>(callback));
        new NetworkApiProviderCall<>(call);
    }

    @Override
    public void fetchProducts(String authToken, Integer profileId, String region, String personalizationFlowName, @NonNull NetworkApiProviderObserver<List<ProductResponse>> callback) {
        Call<List<ProductResponse>> call = server.getProducts(authToken, profileId, region, personalizationFlowName);
        call.enqueue(new RetrofitCallback<>(callback));
        new NetworkApiProviderCall<>(call);
    }

    /**
     * The int amount and the currency are joined into a DropinAmount, which goes last in the
     * GetPaymentMethodsDetails constructor after shopperLocale.
     */
    @Override
    public void fetchPaymentMethods(int productId, int profileId, String authToken,
                                    String merchantAccount,
                                    String channel,
                                    String countryCode,
                                    int amount,
                                    String currency,
                                    String shopperLocale,
                                    @NonNull NetworkApiProviderObserver<ResponseBody> callback) {
        // The parameters come in the order MemoryPaymentRepository passes them; currency and amount
        // travel together inside DropinAmount.
        Call<ResponseBody> call = server.getPaymentMethods(authToken, new GetPaymentMethodsDetails(productId, profileId, merchantAccount,
                channel,
                countryCode,
                shopperLocale,
                new DropinAmount(currency,
                        amount)));
        call.enqueue(new RetrofitCallback<>(callback));
        new NetworkApiProviderCall<>(call);
    }

    /**
     * Needs no auth token; the service method takes no arguments.
     */
    @Override
    public NetworkApiProviderCall<VersionResponse> fetchVersion(@NonNull NetworkApiProviderObserver<VersionResponse> callback) {
        Call<VersionResponse> call = server.fetchVersion();
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * threshold is sent under the key "frequency". The boxed arguments may be null, and HashMap
     * keeps null values, so an unset flag still appears in the map as a null entry.
     */
    @Override
    public NetworkApiProviderCall<Void> updateReminders(int profileId, String token, Integer threshold, Boolean smsAllowed, Boolean pushNotificationsAllowed, Boolean emailAllowed, @NonNull NetworkApiProviderObserver<Void> callback) {
        HashMap<String, Object> attributes = new HashMap<>(4);
        attributes.put("frequency", threshold);
        attributes.put("sms_reminder", smsAllowed);
        attributes.put("push_reminder", pushNotificationsAllowed);
        attributes.put("email_reminder", emailAllowed);
        Call<Void> call = server.updateReminders(token, profileId, attributes);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The service takes studyId, title, id, token, while this method takes studyId, token, id,
     * title; the call reorders them to match.
     */
    @Override
    public void updateStudy(int studyId, String token, Integer id, String title, @NonNull NetworkApiProviderObserver<Folder> callback) {
        Call<Folder> call = server.updateStudy(studyId, title, id, token);
        call.enqueue(new RetrofitCallback<>(callback));
        new NetworkApiProviderCall<>(call);
    }

    /**
     * Two separate tokens are passed, the auth token and a phone-specific token, in the same order
     * as in this signature.
     */
    @Override
    public void deletePhoneNumber(int profileId, String phoneNumber, String authToken, String phoneToken, @NonNull NetworkApiProviderObserver<Object> callback) {
        Call<Object> call = server.deletePhoneNumber(profileId, phoneNumber, authToken, phoneToken);
        call.enqueue(new RetrofitCallback<>(callback));
        new NetworkApiProviderCall<>(call);
    }

    /**
     * Here profileId is a String and the personalization flow is an int, unlike the risk-profile
     * fetch, which takes a boxed id and a flow name.
     */
    @Override
    public NetworkApiProviderCall<QuestionnaireResponse> fetchSkinToneQuestionnaire(String profileId, String token, int personalizationFlow, @NonNull NetworkApiProviderObserver<QuestionnaireResponse> callback) {
        Call<QuestionnaireResponse> call = server.fetchSkinToneQuestionnaire(profileId, token, personalizationFlow);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<Analysis> fetchAnalysis(int analysisId, String authToken, int profileId, @NonNull NetworkApiProviderObserver<Analysis> callback) {
        Call<Analysis> call = server.fetchAnalysis(analysisId, authToken, profileId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Same arguments as the skin tone fetch plus fetchLatest, which is passed straight through as
     * the fourth argument.
     */
    @Override
    public NetworkApiProviderCall<QuestionnaireResponse> fetchSkinTypeQuestionnaire(String profileId, String token, int personalizationFlow, boolean fetchLatest, @NonNull NetworkApiProviderObserver<QuestionnaireResponse> callback) {
        Call<QuestionnaireResponse> call = server.fetchSkinTypeQuestionnaire(profileId, token, personalizationFlow, fetchLatest);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Sends both the target study id and the analysis id in the body; the analysis id also goes to
     * the service as its own argument.
     */
    @Override
    public NetworkApiProviderCall<Analysis> updateAnalysis(int analysisId, int studyId, String token, int profileId, NetworkApiProviderObserver<Analysis> callback) {
        HashMap<String, Object> attributesMap = new HashMap<>(2);
        attributesMap.put("study_id", studyId);
        attributesMap.put("analysis_id", analysisId);
        Call<Analysis> call = server.updateAnalysis(analysisId, attributesMap, token, profileId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Takes no profile id; the note text is passed as a plain argument and not wrapped in a map.
     */
    @Override
    public NetworkApiProviderCall<Analysis> addNoteToAnalysis(int analysisId, String token, String note, @NonNull NetworkApiProviderObserver<Analysis> callback) {
        Call<Analysis> call = server.addNoteToAnalysis(analysisId, token, note);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Delegates to the service's fetchStudies; the folders come back as a List<Folder>.
     */
    @Override
    public NetworkApiProviderCall<List<Folder>> getStudies(String token, int profileId, @NonNull NetworkApiProviderObserver<List<Folder>> callback) {
        Call<List<Folder>> call = server.fetchStudies(token, profileId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Takes no separate token parameter; the ChangePasswordRequest is passed unchanged beside the
     * profile id.
     */
    @Override
    public NetworkApiProviderCall<Response<Void>> changePassword(int profileId, ChangePasswordRequest request, @NonNull NetworkApiProviderObserver<Response<Void>> callback) {
        Call<Response<Void>> call = server.changePassword(profileId, request);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * All four values are passed in the order they arrive; the value named token is an Integer
     * here.
     */
    @Override
    public NetworkApiProviderCall<Void> deleteAccount(int profileId, String noReturn, String email, Integer token, @NonNull NetworkApiProviderObserver<Void> callback) {
        Call<Void> call = server.deleteAccount(profileId, noReturn, email, token);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The body always holds auth_token plus exactly one of two entries, chosen by clearEmail.
     */
    @Override
    public NetworkApiProviderCall<Response<Void>> changeEmail(int profileId, String token, String email, boolean clearEmail, @NonNull NetworkApiProviderObserver<Response<Void>> callback) {
        HashMap<String, Object> attributes = new HashMap<>(2);
        attributes.put("auth_token", token);

        // With clearEmail true the email argument is ignored and only clear_email true is sent.
        // Otherwise the email is wrapped in a fresh UserContent under "user"; for example,
        // clearEmail false with a new address sends the keys auth_token and user.
        if (clearEmail) {
            attributes.put("clear_email", true);
        } else {
            final UserContent userContent = new UserContent();
            userContent.setEmail(email);
            attributes.put("user", userContent);
        }

        Call<Response<Void>> call = server.changeEmail(profileId, attributes);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The server's answer is read as a User, so the observer receives the profile as returned
     * after the code is applied.
     */
    @Override
    public NetworkApiProviderCall<User> sendPromoCode(int profileId, String token, String promotionCode, NetworkApiProviderObserver<User> callback) {
        Call<User> call = server.sendPromoCode(profileId, token, promotionCode);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The service takes the country code, then the number, then the token, which is the reverse of
     * this method's order.
     */
    @Override
    public NetworkApiProviderCall<Object> createPhoneNumber(String authToken, String phoneNumber, String phoneCountryCode, @NonNull NetworkApiProviderObserver<Object> callback) {
        Call<Object> call = server.createTelephoneNumber(phoneCountryCode, phoneNumber, authToken);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<UserVerification> resendConfirmationEmail(String token, @NonNull NetworkApiProviderObserver<UserVerification> callback) {
        Call<UserVerification> call = server.resendConfirmationEmail(token);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The request body goes first, then the token and the id, matching both this signature and the
     * service.
     */
    @Override
    public NetworkApiProviderCall<RealtimePartnerLinkResponse> realtimePartnerLink(RealtimePartnerLinkRequest body, String token, int id, @NonNull NetworkApiProviderObserver<RealtimePartnerLinkResponse> callback) {
        Call<RealtimePartnerLinkResponse> call = server.realtimePartnerLink(body, token, id);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Unpacks the request into seven separate service arguments in a fixed order, from partner
     * attribution through auth token. request itself must be non-null; its individual getters may
     * return null, and those values pass through unchanged.
     */
    @Override
    public NetworkApiProviderCall<AppConfigurationResponse> fetchConfigurations(ConfigurationRequest request,
                                                                                @NonNull NetworkApiProviderObserver<AppConfigurationResponse> callback) {
        Call<AppConfigurationResponse> call = server.getConfigurations(
                request.getPartnerAttribution(),
                request.getCountry(),
                request.getLocale(),
                request.getOsName(),
                request.getOsVersion(),
                request.getProfileId(),
                request.getAuthToken());
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The login attributes are passed unchanged; the response is an AuthenticationResponse, the
     * same type signUp returns.
     */
    @Override
    public NetworkApiProviderCall<AuthenticationResponse> login(LoginAttributes loginAttributes, @NonNull NetworkApiProviderObserver<AuthenticationResponse> callback) {
        Call<AuthenticationResponse> call = server.login(loginAttributes);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<Void> logout(String authToken, @NonNull NetworkApiProviderObserver<Void> callback) {
        Call<Void> call = server.logout(authToken);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The caller builds the complete RequestBody; this method passes it on unchanged.
     */
    @Override
    public NetworkApiProviderCall<Picture> createImage(RequestBody requestBody, @NonNull NetworkApiProviderObserver<Picture> callback) {
        Call<Picture> call = server.createPicture(requestBody);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Like createImage, the caller provides the full body and the result is read as an Analysis.
     */
    @Override
    public NetworkApiProviderCall<Analysis> createAnalysis(RequestBody requestBody, @NonNull NetworkApiProviderObserver<Analysis> callback) {
        Call<Analysis> call = server.createAnalysis(requestBody);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<FetchStudyResponse> fetchStudy(int profileId, String token, int studyId, @NonNull NetworkApiProviderObserver<FetchStudyResponse> callback) {
        Call<FetchStudyResponse> call = server.fetchStudy(profileId, token, studyId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The follow-up token goes first and only the inner request taken from the holder is sent, not
     * the holder itself.
     */
    @Override
    public NetworkApiProviderCall<Response<Void>> createFollowup(FollowupRequestHolder followupRequest, String followupToken, @NonNull NetworkApiProviderObserver<Response<Void>> callback) {
        Call<Response<Void>> call = server.createFollowup(followupToken, followupRequest.getRequest());
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The fixed string "email" is passed as the first service argument, ahead of the address and
     * the locale.
     */
    @Override
    public NetworkApiProviderCall<EmailValidationResponse> validateEmail(String email, String locale, @NonNull NetworkApiProviderObserver<EmailValidationResponse> callback) {
        Call<EmailValidationResponse> call = server.validateEmail("email", email, locale);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Takes only the code and no token.
     */
    @Override
    public NetworkApiProviderCall<PromocodeValidationResponse> validatePromocode(String promocode, @NonNull NetworkApiProviderObserver<PromocodeValidationResponse> callback) {
        Call<PromocodeValidationResponse> call = server.validatePromocode(promocode);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<AuthenticationResponse> signUp(SignUpRequest signUpReq, @NonNull NetworkApiProviderObserver<AuthenticationResponse> callback) {
        Call<AuthenticationResponse> call = server.signUp(signUpReq);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Builds a six-entry body; the boxed arguments may be null and then go in as null entries.
     */
    @Override
    public NetworkApiProviderCall<Folder> createStudy(String title, int analysisId, Integer repeatInterval, Double longitude, Double latitude, Integer sharingPeriod, String token, int profileId, @NonNull NetworkApiProviderObserver<Folder> callback) {

        HashMap<String, Object> attributesMap = new HashMap<>(6);
        attributesMap.put("analysis_id", analysisId);
        attributesMap.put("title", title);
        attributesMap.put("repeat_interval", repeatInterval);
        // Longitude, latitude and sharingPeriod are stored under the keys x, y and z, in that
        // order.
        attributesMap.put("x", longitude);
        attributesMap.put("y", latitude);
        attributesMap.put("z", sharingPeriod);

        Call<Folder> call = server.createStudy(token, profileId, attributesMap);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Same parameter list as createManualAnalysis; only the service endpoint differs, and all nine
     * values are passed in the order received.
     */
    @Override
    public NetworkApiProviderCall<Analysis> createParkedAnalysis(MultipartBody.Part image, String analysisAttributes, String studyId, String token, String height, String photoSide, String model, String creationDate, String bodyPart, NetworkApiProviderObserver<Analysis> callBack) {
        Call<Analysis> call = server.createParkedAnalysis(image, analysisAttributes, studyId, token, height, photoSide, model, creationDate, bodyPart);
        call.enqueue(new RetrofitCallback<>(callBack));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Mirrors createParkedAnalysis argument for argument but calls createManualAnalysis on the
     * service.
     */
    @Override
    public NetworkApiProviderCall<Analysis> createManualAnalysis(MultipartBody.Part image, String analysisAttributes, String studyId, String token, String height, String photoSide, String model, String creationDate, String bodyPart, NetworkApiProviderObserver<Analysis> callBack) {
        Call<Analysis> call = server.createManualAnalysis(image, analysisAttributes, studyId, token, height, photoSide, model, creationDate, bodyPart);
        call.enqueue(new RetrofitCallback<>(callBack));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<Object> verifyPhoneNumber(String phoneNumber, String token, @NonNull NetworkApiProviderObserver<Object> callback) {
        Call<Object> call = server.verifyTelephoneNumber(phoneNumber, token);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<User> fetchProfile(int id, String token, @NonNull NetworkApiProviderObserver<User> callback) {
        Call<User> call = server.fetchProfile(id, token);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * fields is passed last and sets which profile fields the call asks for.
     */
    @Override
    public NetworkApiProviderCall<User> fetchProfileV5(int profileId, String authToken, String fields, @NonNull NetworkApiProviderObserver<User> callback) {
        // the profile id is passed twice to the endpoint
        Call<User> call = server.fetchProfileV5(profileId, authToken, profileId, fields);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The PurchaseDetails are wrapped in a PurchaseRequest. The response is left as a raw Gson
     * JsonElement, so the caller must read its structure itself.
     */
    @Override
    public NetworkApiProviderCall<JsonElement> setUpPayment(String Auth, PurchaseDetails purchaseDetails, @NonNull NetworkApiProviderObserver<JsonElement> callback) {
        Call<JsonElement> call = server.setupPayment(Auth, new PurchaseRequest(purchaseDetails));
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The PaymentDetails are wrapped in a PaymentRequest, and the reply is parsed as
     * PaymentResponse.
     */
    @Override
    public NetworkApiProviderCall<PaymentResponse> verifyPayment(String authToken, PaymentDetails paymentDetails, @NonNull NetworkApiProviderObserver<PaymentResponse> callback) {
        Call<PaymentResponse> call = server.verifyPayment(authToken, new PaymentRequest(paymentDetails));
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Runs synchronously and blocks the calling thread until the request completes, so it must not
     * run on the main thread. A JSONException while adding fields, a non-success status, an empty
     * body or an IOException all give Error; only a successful response with a body gives Success
     * with the body text.
     */
    @Override
    public PaymentResponseState<String> submitPayment(int platformType, int id, int profileId, String authToken, JSONObject paymentComponentData) {
        try {
            // put changes the caller's JSONObject in place and replaces any existing values under
            // these keys. The platformType argument is stored under productId.
            paymentComponentData.put("profileId", profileId);
            paymentComponentData.put("productId", platformType);
            paymentComponentData.put("channel", "Android");
            // The returnUrl value depends only on PaymentConfig.isStaging, so switching that flag
            // changes where the payment flow returns.
            if (PaymentConfig.isStaging) {
                paymentComponentData.put("returnUrl", "adyencheckout://staging.checkout.example");
            } else {
                paymentComponentData.put("returnUrl", "adyencheckout://checkout.example");
            }
            // An id of -1 means no analysis, and then analysisId is left out of the body entirely.
            if (id != -1) {
                paymentComponentData.put("analysisId", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new PaymentResponseState.Error<>();
        }
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        paymentComponentData.toString().replace("\"null\"", "null").replace(":\\/\\/", "://")
                );
        Call<ResponseBody> reqCall =
                server.submitPayment(authToken, requestBody);
        try {
            // execute runs the request on the current thread, unlike the enqueue calls elsewhere
            // in this class.
            Response<ResponseBody> response = reqCall.execute();
            // A 2xx status alone is not enough; a null body also gives Error.
            if (response.isSuccessful() && response.body() != null) {
                // string() reads the whole body; an IOException while reading is caught below and
                // also gives Error.
                return new PaymentResponseState.Success<>(response.body().string());
            } else {
                return new PaymentResponseState.Error<>();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new PaymentResponseState.Error<>();
        }

    }

    /**
     * Follows the same synchronous pattern as submitPayment: it blocks the calling thread and
     * turns a failed put, a failed status, an empty body or an IOException into Error.
     */
    @Override
    public PaymentResponseState<String> submitPaymentDetails(String paymentReference, int id, int profileId, String authToken, JSONObject paymentComponentData) {
        try {
            // paymentReference and profileId are always added; analysisId is added only when id is
            // not -1.
            paymentComponentData.put("paymentReference", paymentReference);
            paymentComponentData.put("profileId", profileId);
            if (id != -1) {
                paymentComponentData.put("analysisId", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new PaymentResponseState.Error<>();
        }
        // Unlike submitPayment, the serialized JSON is sent as it is, without rewriting escaped
        // slashes or "null" strings.
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        paymentComponentData.toString()
                );
        Call<ResponseBody> reqCall =
                server.submitPaymentDetails(authToken, requestBody);


        try {
            Response<ResponseBody> response = reqCall.execute();
            if (response.isSuccessful() && response.body() != null) {
                return new PaymentResponseState.Success<>(response.body().string());
            } else {
                return new PaymentResponseState.Error<>();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new PaymentResponseState.Error<>();
        }
    }

    /**
     * The feedback id and the analysis id are both passed, with the token between them, as the
     * service declares.
     */
    @Override
    public NetworkApiProviderCall<Feedback> getFeedback(int feedbackId, String authToken, int analysisId,
                                                        @NonNull NetworkApiProviderObserver<Feedback> callback) {
        Call<Feedback> call = server.getFeedback(feedbackId, authToken, analysisId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The overload without a profile id; it calls a two-argument getFeedbacks on the service.
     */
    @Override
    public NetworkApiProviderCall<List<Feedback>> getFeedbacks(String authToken, int analysisId,
                                                               @NonNull NetworkApiProviderObserver<List<Feedback>> callback) {
        Call<List<Feedback>> call = server.getFeedbacks(authToken, analysisId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<Feedback> updateFeedback(StyledSpan.FeedbackKey feedbackKey, String authToken,
                                                           @NonNull NetworkApiProviderObserver<Feedback> callback) {
        // The feedback id picks the path; the body carries the attributes and the analysis id.
        Call<Feedback> call = server.updateFeedback(feedbackKey.getFeedbackId(), feedbackKey.getAttributes(), authToken);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<ForgotPasswordResponse> forgottenPassword(String email, @NonNull NetworkApiProviderObserver<ForgotPasswordResponse> callback) {
        Call<ForgotPasswordResponse> call = server.forgottenPassword(email);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * id, token and study id are passed in the order received; a success carries no body.
     */
    @Override
    public NetworkApiProviderCall<Void> deleteStudy(int id, String authToken, int studyId, @NonNull NetworkApiProviderObserver<Void> callback) {
        Call<Void> call = server.deleteStudy(id, authToken, studyId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Same pattern as deleteStudy, with an analysis id in place of the study id.
     */
    @Override
    public NetworkApiProviderCall<Void> deleteAnalysis(int id, String authToken, int analysisId, @NonNull NetworkApiProviderObserver<Void> callback) {
        Call<Void> call = server.deleteAnalysis(id, authToken, analysisId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Returns every analysis the service lists for the given study as a List<Analysis>.
     */
    @Override
    public NetworkApiProviderCall<List<Analysis>> fetchAnalysesForStudy(int id, String authToken, int studyId,
                                                                        @NonNull NetworkApiProviderObserver<List<Analysis>> callback) {
        Call<List<Analysis>> call = server.fetchAnalysesForStudy(id, authToken, studyId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * A third updateProfile overload that sends locale, names, email, service and country as
     * separate arguments in the order received.
     */
    @Override
    public NetworkApiProviderCall<User> updateProfile(int profileId, String token, String locale, String firstName,
                                                      String lastName, String email, String service, String country,
                                                      @NonNull NetworkApiProviderObserver<User> callback) {
        Call<User> call = server.updateProfile(profileId, token, locale, firstName, lastName, email, service, country);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<Response<Void>> linkInsurance(String token, int profileId, InsuranceLinkingRequest
            insuranceLinkingRequest, @NonNull NetworkApiProviderObserver<Response<Void>> callback) {

        // The only call that goes through mySvServer; the profile id goes first and the token
        // second, unlike this method's signature.
        retrofit2.Call<Response<Void>> call = mySvServer.linkInsurance(profileId, token, insuranceLinkingRequest);
        call.enqueue(new RetrofitCallback<>(callback));

        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Takes only the id and the token; the referrals come back as a list.
     */
    @Override
    public NetworkApiProviderCall<List<Referral>> getReferrals(int id, String authToken,
                                                               @NonNull NetworkApiProviderObserver<List<Referral>> callback) {
        Call<List<Referral>> call = server.getReferrals(id, authToken);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<ZendeDexFeedback> getZendeDexFeedback(String authToken, int profileId, String zendeDexId,
                                                                                  @NonNull NetworkApiProviderObserver<ZendeDexFeedback> callback) {
        // The service takes profileId, zendeDexId and then the token, while this method takes
        // the token first. Keep the order matched to the service signature.
        Call<ZendeDexFeedback> call = server.getZendeDexFeedback(profileId, zendeDexId, authToken);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<Response<Void>> updateZendeDexFeedbackStatus(String authToken, int analysisId, int journeyStepId,
                                                                          ZendeDexActionRequest actionRequest,
                                                                          @NonNull NetworkApiProviderObserver<Response<Void>> callback) {
        // The service takes both ids first, then the token, then the body, while this method takes
        // the token first.
        Call<Response<Void>> call = server.updateZendeDexFeedbackStatus(analysisId, journeyStepId, authToken, actionRequest);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<Response<Void>> updateZendeDexFeedbackResults(String authToken, int analysisId, int journeyStepId,
                                                                           ZendeDexResultsRequest resultsRequest,
                                                                           @NonNull NetworkApiProviderObserver<Response<Void>> callback) {
        // Reorders the arguments the same way as the status update: ids first, then token, then
        // the results body.
        Call<Response<Void>> call = server.updateZendeDexFeedbackResults(analysisId, journeyStepId, authToken, resultsRequest);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Calls the service's getFeatures; only the token is needed.
     */
    @Override
    public NetworkApiProviderCall<FeatureResponse> fetchFeatures(String authToken,
                                                                 @NonNull NetworkApiProviderObserver<FeatureResponse> callback) {
        Call<FeatureResponse> call = server.getFeatures(authToken);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The answers object goes first, then the token and the profile id, in both this method and
     * the service.
     */
    @Override
    public NetworkApiProviderCall<ResponseBody> submitSkinToneQuestionnaire(QuestionnaireAnswersRequest questionnaireAnswersRequest,
                                                                            String authToken,
                                                                            int profileId,
                                                                            @NonNull NetworkApiProviderObserver<ResponseBody> callback) {
        Call<ResponseBody> call = server.submitSkinToneQuestionnaire(questionnaireAnswersRequest, authToken, profileId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    @Override
    public NetworkApiProviderCall<ResponseBody> submitRiskProfileQuestionnaire(QuestionnaireAnswersRequest questionnaireAnswersRequest, String authToken, int profileId,
                                                                               @NonNull NetworkApiProviderObserver<ResponseBody> callback) {
        // Delegates to the service method named submitRiskProfileOptions, not one named after this
        // method.
        Call<ResponseBody> call = server.submitRiskProfileOptions(questionnaireAnswersRequest, authToken, profileId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * Same argument order as the skin tone submission, with only the endpoint differing.
     */
    @Override
    public NetworkApiProviderCall<ResponseBody> submitSkinTypeQuestionnaire(QuestionnaireAnswersRequest questionnaireAnswersRequest,
                                                                            String authToken,
                                                                            int profileId,
                                                                            @NonNull NetworkApiProviderObserver<ResponseBody> callback) {
        Call<ResponseBody> call = server.submitSkinTypeQuestionnaire(questionnaireAnswersRequest, authToken, profileId);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }

    /**
     * The JSONObject is serialized with toString and sent as a UTF-8 JSON body without the slash
     * or null rewriting that submitPayment applies, and unlike the payment methods the call is
     * enqueued, not executed.
     */
    @Override
    public NetworkApiProviderCall<ResponseBody> trackEvent(String authToken, JSONObject jsonObject,
                                                           @NonNull NetworkApiProviderObserver<ResponseBody> callback) {
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()
                );
        Call<ResponseBody> call = server.trackEvent(authToken, requestBody);
        call.enqueue(new RetrofitCallback<>(callback));
        return new NetworkApiProviderCall<>(call);
    }
}
