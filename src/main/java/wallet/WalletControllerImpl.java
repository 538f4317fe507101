/*
 * Drives the wallet screen from three use cases and a tracking repository. start sets the started
 * flag and triggers reloadPlans. The profile callback picks the plan header and then chains
 * loadPlans with the parsed expiry, so the plan list is requested only after the header is chosen.
 * Profile and plan callbacks drop their result unless the controller is started and a view is
 * attached, while purchase callbacks check only for a view. startPlanPurchase records the plan as
 * pending before the payment-methods request and passes the parsed JSON answer to the view.
 */
package wallet;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import app.billing.dropin.PaymentMethodsUseCase;
import app.card.CardService;
import app.format.DateFormats;
import app.product.Product;
import app.profile.usecase.FetchUserProfileUseCase;

import com.draretro.data.model.User;

import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wallet's logic. A reload fetches the profile: a subscription expiring after now shows the
 * active plan with its expiry, otherwise the subscription prompt (with the remaining standard
 * checks when there are any); then the PLAN products are listed with that expiry. A purchase asks
 * the server for the plan's payment methods and hands them to the view for the drop-in; a failed
 * request shows the purchase as declined. Results arriving after stop() are dropped.
 */
public class WalletControllerImpl implements WalletController {

    /**
     * Sent as the merchant account in every payment-methods request.
     */
    private static final String MERCHANT_ACCOUNT = "ExampleMerchantCOM";

    private final FetchUserProfileUseCase fetchProfile;
    private final CardService productList;
    private final PaymentMethodsUseCase paymentMethods;
    private final TrackEventRepository trackEvent;

    private WalletView view;
    private boolean started;
    /**
     * Set at the start of each purchase and never cleared here, so it names the last plan tried,
     * even after a decline.
     */
    private Product pendingPurchase;

    public WalletControllerImpl(FetchUserProfileUseCase fetchProfile, CardService productList,
                                PaymentMethodsUseCase paymentMethods, TrackEventRepository trackEvent) {
        this.fetchProfile = fetchProfile;
        this.productList = productList;
        this.paymentMethods = paymentMethods;
        this.trackEvent = trackEvent;
    }

    @Override
    public void attachView(WalletView view) {
        this.view = view;
    }

    @Override
    public void start() {
        started = true;
        // attachView must come first for results to reach a view, because a null view makes the
        // result callbacks return early.
        reloadPlans();
    }

    @Override
    public void stop() {
        // Only a flag: requests already sent keep running, and their profile and plan results are
        // dropped when they arrive.
        started = false;
    }

    @Override
    public Product getPendingPurchase() {
        return pendingPurchase;
    }

    @Override
    public void reloadPlans() {
        fetchProfile.fetchUserProfile(new UseCase.Destination(), new UseCaseCallback<FetchUserProfileUseCase.FetchUserProfileResult>() {
            @Override
            public void onSuccess(FetchUserProfileUseCase.FetchUserProfileResult result) {
                if (!started || view == null) return;
                User user = result.getProfile();
                Date expiry = parseExpiry(user.getSubscriptionExpireAt());
                // An expiry at or before now, or one that did not parse, counts as no active plan.
                // For example, an expiry of yesterday with a balance of 3 shows the prompt with 3,
                // and with a balance of 0 it shows the plain prompt.
                if (expiry != null && expiry.after(new Date())) {
                    view.showActivePlan(DateFormats.dateFormat.format(expiry));
                } else if (user.getStandardCheckBalance() > 0) {
                    view.showSubscriptionPromptWithCount(user.getStandardCheckBalance());
                } else {
                    view.showSubscriptionPrompt();
                }
                // Plans load after the header either way, carrying the parsed expiry, which may
                // lie in the past.
                loadPlans(expiry);
            }

            @Override
            public void onError(ApiError error) {
                if (!started || view == null) return;
                // A failed profile fetch is shown as no subscription, and plans still load with no
                // expiry.
                view.showSubscriptionPrompt();
                loadPlans(null);
            }
        });
    }

    private void loadPlans(final Date expiry) {
        productList.check(new CardService.CheckRequest(CardService.CheckType.PLANS), new UseCaseCallback<CardService.CheckResponse>() {
            @Override
            public void onSuccess(CardService.CheckResponse response) {
                if (!started || view == null) return;
                List<Product> plans = new ArrayList<>();
                for (Product product : response.products) {
                    // Only PLAN products are listed, in the order the response gives them.
                    if (product.getType() == Product.Type.PLAN) plans.add(product);
                }
                view.onPlansLoaded(plans, expiry);
            }

            @Override
            public void onError(ApiError error) {
                if (!started || view == null) return;
                // A failed product fetch is reported as an empty list with the same expiry.
                view.onPlansLoaded(Collections.<Product>emptyList(), expiry);
            }
        });
    }

    @Override
    public void startPlanPurchase(final Product plan, String locale, String country) {
        // Recorded before the request, so getPendingPurchase names this plan even if the request
        // fails.
        pendingPurchase = plan;
        // The price in minor units of its currency (9.9 EUR is 990).
        int amount = (int) plan.getAmount();
        // The plan id must be numeric: parseInt throws NumberFormatException before any request is
        // made.
        PaymentMethodsUseCase.PaymentMethodsParams params = new PaymentMethodsUseCase.PaymentMethodsParams(
                Integer.parseInt(plan.getId()), -1, MERCHANT_ACCOUNT, country, plan.getCurrency(), amount, locale);
        paymentMethods.requestPaymentMethods(params, new UseCaseCallback<PaymentMethodsUseCase.PaymentMethodsResponse>() {
            @Override
            public void onSuccess(PaymentMethodsUseCase.PaymentMethodsResponse response) {
                // These callbacks check only that a view is attached, not the started flag, so an
                // answer reaches the view even after stop().
                if (view == null) return;
                JSONObject json;
                try {
                    // The body is read as one string and parsed as a JSON object. An unreadable
                    // body or invalid JSON is shown as a declined payment.
                    json = new JSONObject(response.body.string());
                } catch (IOException | JSONException e) {
                    view.onPaymentDeclined();
                    return;
                }
                view.submitPayment(plan, json);
            }

            @Override
            public void onError(ApiError error) {
                if (view != null) view.onPaymentDeclined();
            }
        });
    }

    @Override
    public void trackScreen(String screenId, String eventName, int screenSubstate) {
        // Fire and forget: both outcomes are ignored, and no extra data is sent with the event.
        trackEvent.sendEvent(new TrackEventRequestModel(screenId, eventName, screenSubstate, null),
                new UseCaseCallback<TrackEventRepository.Success>() {
                    @Override
                    public void onSuccess(TrackEventRepository.Success response) {
                    }

                    @Override
                    public void onError(ApiError error) {
                    }
                });
    }

    /** The server's expiry (ISO date-time or date); null when absent or unreadable. */
    private static Date parseExpiry(String value) {
        // A null or blank value means there is no subscription expiry.
        if (value == null || value.trim().isEmpty()) return null;
        // Tried in this order with strict parsing, and patterns without an offset are read as UTC.
        // For example, 2030-01-31T10:00:00Z fails the first pattern at the missing fraction and
        // parses with the second, while 2030-01-31 reaches the last pattern and means midnight
        // UTC.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            // A new formatter is built for each pattern, so no parse state is shared between calls
            // or threads.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(value.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
