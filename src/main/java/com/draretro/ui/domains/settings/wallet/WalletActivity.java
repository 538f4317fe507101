package com.draretro.ui.domains.settings.wallet;

import richtext.SpanStyle;
import richtext.StyledText;
import richtext.TypefaceProvider;

import analytics.AnalyticsElement;
import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ButtonId;
import analytics.ButtonMetaData;
import analytics.ScreenCode;

import app.appconfig.AppConfigAccessor;
import app.appconfig.ZendeskHelper;
import app.payment.PaymentFlow;
import app.payment.PaymentResultCode;
import paywall.PaymentListener;
import com.adyen.checkout.dropin.DropInResult;
import com.adyen.checkout.dropin.DropInCallback;
import com.adyen.checkout.dropin.DropIn;
import app.product.Product;
import wallet.WalletController;
import wallet.WalletView;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.base.dialogs.GeneralPopup;
import com.draretro.ui.domains.settings.wallet.cards.PlanCard;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.json.JSONObject;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.ui.domains.settings.wallet.DaggerWalletComponent;

/**
 * Shows a wallet screen of purchasable plans and runs their payment. The injected WalletController
 * drives it through callbacks: showSubscriptionPrompt, showSubscriptionPromptWithCount or
 * showActivePlan fill the header, and onPlansLoaded adds plan cards filtered by an allow-list from
 * app config. Choosing a plan logs an analytics click and asks the presenter to start the
 * purchase, which returns through submitPayment to paymentProcessor. The Drop-in launcher
 * registered in onCreate receives the outcome, maps it to success, pending, declined, cancelled or
 * error, and tracks it. presenter.start() and stop() follow onStart and onStop.
 */
public class WalletActivity extends BaseActivity implements WalletView, PaymentListener {

    @Inject
    WalletController presenter;

    @Inject
    PaymentFlow paymentProcessor;

    @Inject
    AnalyticsTracker tracker;

    @Inject
    TypefaceProvider fontProvider;

    @Inject
    ZendeskHelper checkoutStarter;

    private WalletViewModel viewModel;

    /**
     * An empty set means no filter. loadAllowedPlans fills it in onCreate, so it is in place
     * before onStart starts the presenter.
     */
    private Set<String> allowedPlanIds = new HashSet<>();

    private final WalletActivityViewHolder viewHolder = new WalletActivityViewHolder();
    /**
     * Each id is one benefit line, shown in array order.
     */
    private final int[] benefitLineIds = {2131888047,
            2131888048,
            2131888049,
            2131888050,
            2131888051,
    };

    private void onAuthCancelled() {
        tracker.onPaymentCancelled();
    }

    /**
     * Shows a short confirmation, then asks the presenter to reload plans.
     */
    private void showPaymentSuccess() {
        tracker.onPurchaseStarted(presenter.getPendingPurchase());
        Toast.makeText(this, 2131887515, Toast.LENGTH_SHORT).show();
        presenter.reloadPlans();
    }

    /**
     * A null or empty allow-list shows every plan. Otherwise only listed ids pass, so an
     * allow-list of {"p1"} hides a plan with id "p2".
     */
    private boolean isPlanVisible(Product plan) {
        if (allowedPlanIds == null || allowedPlanIds.isEmpty()) {
            return true;
        }
        String planId = plan.getId();
        return allowedPlanIds.contains(planId);
    }

    private void startCheckout() {
        checkoutStarter.showCategory(this, checkoutStarter.getLatestCategoryId());
    }

    /**
     * Registration happens in onCreate, before the activity starts, as AndroidX result launchers
     * require. The launcher is then handed to paymentProcessor.
     */
    private void registerPaymentLauncher() {
        ActivityResultLauncher launcher = DropIn.registerForDropInResult(this, new DropInCallback() {
            @Override
            public void onDropInResult(DropInResult outcome) {
                // A null outcome is dropped without any tracking.
                if (outcome == null) {
                    return;
                }
                PaymentResultCode status;
                String resultCode;
                if (outcome instanceof DropInResult.Finished) {
                    resultCode = ((DropInResult.Finished) outcome).getResult();
                    // "Authorised" and "AuthenticationFinished" count as success, and "Received"
                    // and "Pending" as pending. Any other string is treated as declined.
                    switch (resultCode) {
                        case "Authorised":
                        case "AuthenticationFinished":
                            showPaymentSuccess();
                            break;
                        case "Received":
                        case "Pending":
                            onPaymentPending();
                            break;
                        default:
                            onPaymentDeclined();
                            break;
                    }
                } else if (outcome instanceof DropInResult.CancelledByUser) {
                    onAuthCancelled();
                    resultCode = "Cancelled";
                } else if (outcome instanceof DropInResult.Error) {
                    onPaymentError();
                    resultCode = "Error";
                } else {
                    // An outcome of any other type is tracked with an empty code.
                    resultCode = "";
                }
                // Each non-null outcome is mapped through fromCode and logged once against screen
                // PAY02 with its int value.
                status = PaymentResultCode.Companion.fromCode(resultCode);
                presenter.trackScreen(ScreenCode.PAY02.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), status.getIntValue());
            }
        });
        paymentProcessor.setLauncher(launcher);
    }

    /**
     * Every line shares the same tags map and default span, so <bold> parts get the bold font and
     * the rest the regular one.
     */
    private void showBenefits() {
        HashMap<String, SpanStyle> tags = new HashMap<>();
        tags.put("bold", new SpanStyle(fontProvider.getBold(), 14,
                ContextCompat.getColor(this, 2131100735), 0, false));

        SpanStyle span = new SpanStyle(fontProvider.getRegular(), 14,
                ContextCompat.getColor(this, 2131100735), 0, false, ContextCompat.getColor(this, 2131100736));

        CharSequence[] lines = new CharSequence[benefitLineIds.length];
        for (int i = 0; i < benefitLineIds.length; i++) {
            StringBuilder line = new StringBuilder(getString(benefitLineIds[i]));
            if (i < benefitLineIds.length - 1) {
                line.append(System.lineSeparator());
            }
            StyledText bodyText = new StyledText(line.toString());
            lines[i] = bodyText.buildSpannable(tags, span);

        }
        viewHolder.benefitsTv.setText(TextUtils.concat(lines));
        viewHolder.benefitsLabelTv.setText(2131888052);
    }

    /**
     * Nothing changes unless partner branding is enabled. Each setting is applied only when
     * non-null, so missing ones keep what the caller set. Callers run this after setting their own
     * texts, so a program text replaces the description and makes it visible, even after
     * showActivePlan hid it.
     */
    private void loadPaymentBranding() {
        if (AppConfigAccessor.isBusinessPartnerBrandingEnabled()) {
            String logoUrl = AppConfigAccessor.getBusinessPartnerLogo();
            Integer color = AppConfigAccessor.getBusinessPartnerColor();
            Integer textColor = AppConfigAccessor.getBusinessPartnerTextColor();
            String planText = AppConfigAccessor.getBusinessPartnerWalletProgramText();

            if (logoUrl != null) {
                AppConfigAccessor.loadImage(logoUrl, viewHolder.icon);
            }

            if (color != null) {
                viewHolder.title.setTextColor(color);
            }

            if (textColor != null) {
                viewHolder.description.setTextColor(textColor);
            }
            if (planText != null) {
                viewHolder.description.setText(planText);
                viewHolder.description.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only hides the two conversion views and never makes them visible again. The returned flag
     * also decides in onPlansLoaded whether any cards are added.
     */
    private boolean applyConversionVisibility() {
        boolean purchaseEnabled = AppConfigAccessor.isWalletPurchaseEnabled();
        if (!purchaseEnabled) {
            viewHolder.conversionTitle.setVisibility(View.GONE);
            viewHolder.conversionDescription.setVisibility(View.GONE);
        }
        return purchaseEnabled;
    }

    private void showPopup(int id) {
        showPopup(GeneralPopup.createDefault(id, null));
    }

    /**
     * The "url" tag's ClickableSpan calls startCheckout. LinkMovementMethod is needed for taps on
     * that span to reach onClick.
     */
    private void showFaq() {
        HashMap<String, SpanStyle> tags = new HashMap<>();
        tags.put("url", new SpanStyle(fontProvider.getRegular(), 14, ContextCompat.getColor(this, 2131100736), 0, false, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startCheckout();
            }
        }));

        SpanStyle span = new SpanStyle(fontProvider.getRegular(), 14,
                ContextCompat.getColor(this, 2131100735), 0, false);

        StyledText bodyText = new StyledText(getString(2131888262));
        viewHolder.faqText.setText(bodyText.buildSpannable(tags, span));
        viewHolder.faqText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Clearing first keeps ids from an earlier call from mixing in. A null or empty config list
     * leaves the set empty, which means every plan is shown.
     */
    private void loadAllowedPlans() {
        allowedPlanIds.clear();
        List<String> allowed = AppConfigAccessor.getWalletProductsAvailable();
        if (allowed != null && !allowed.isEmpty()) {
            allowedPlanIds.addAll(allowed);
        }
    }

    public void onPaymentPending() {
        tracker.onLoginStarted();
        showPopup(2131558618);
    }

    public void onPaymentError() {
        tracker.onLoginCompleted();
        showPopup(2131558620);
    }

    @Override
    public void onPlansLoaded(List<Product> plans, Date expiry) {
        // Old cards are removed first so a reload does not add duplicates. When purchase is
        // disabled, the container stays empty.
        viewHolder.plansContainer.removeAllViews();
        boolean purchaseEnabled = applyConversionVisibility();
        if (purchaseEnabled) {
            for (Product plan : plans) {
                if (isPlanVisible(plan)) viewHolder.plansContainer.addView(new PlanCard(this, this, plan, expiry));
            }
        }
    }

    @Override
    public void onPlanSelected(Product product) {
        String buttonId;
        String buttonElement;
        // Only durations 1, 30 and 90 have their own ids. Any other value, such as 180 or 365, is
        // logged as the one-year plan.
        switch (product.getDurationDays()) {
            case 1:
                buttonId = ButtonId.MY_PLAN_ONE_DAY.getValue();
                buttonElement = AnalyticsElement.MY_PLAN_ONE_DAY.getValue();
                break;
            case 30:
                buttonId = ButtonId.MY_PLAN_ONE_MONTH.getValue();
                buttonElement = AnalyticsElement.MY_PLAN_ONE_MONTH.getValue();
                break;
            case 90:
                buttonId = ButtonId.MY_PLAN_THREE_MONTHS.getValue();
                buttonElement = AnalyticsElement.MY_PLAN_THREE_MONTHS.getValue();
                break;
            default:
                buttonId = ButtonId.MY_PLAN_ONE_YEAR.getValue();
                buttonElement = AnalyticsElement.MY_PLAN_ONE_YEAR.getValue();
                break;
        }
        ButtonMetaData metaData = new ButtonMetaData(buttonId, buttonElement, null, null);
        viewModel.dispatchEvent(ScreenCode.SET04, AnalyticsEventType.BUTTON_CLICKED, -1,metaData);
        // The click is dispatched before the purchase starts. Locale and country come from the
        // stored user.
        presenter.startPlanPurchase(product, persistenceProvider.getUser().getLocaleString(), persistenceProvider.getUser().getCountry());
    }

    @Override
    public void submitPayment(Product product, JSONObject paymentData) {
        // The purchase is tracked before the payment starts, so it is logged whatever the
        // payment's outcome.
        tracker.trackPurchase(product);
        paymentProcessor.startPayment(product, paymentData);
    }

    @Override
    public void showSubscriptionPrompt() {
        viewHolder.icon.setImageResource(2131231302);
        viewHolder.title.setText(2131888056);
        viewHolder.description.setText(2131888055);
        viewHolder.conversionTitle.setText(2131888054);
        viewHolder.conversionDescription.setText(2131888053);
        showBenefits();
        loadPaymentBranding();
    }

    @Override
    public void onPaymentDeclined() {
        tracker.trackPaymentFailed();
        showPopup(2131558616);
    }

    @Override
    public void showSubscriptionPromptWithCount(int count) {
        viewHolder.icon.setImageResource(2131231302);
        viewHolder.title.setText(2131888056);
        // For a count above 1, the "[NUMBER]" placeholder is replaced, so 3 puts "3" into that
        // text. A count of 1 or less uses the other string.
        viewHolder.description.setText(count > 1 ? getString(2131888265).replace("[NUMBER]", String.valueOf(count))
                : getString(2131888266));
        viewHolder.conversionTitle.setText(2131888054);
        viewHolder.conversionDescription.setText(2131888053);
        showBenefits();
        loadPaymentBranding();
    }

    /**
     * Order matters here. Views are bound to the activity and then to viewHolder, and injection
     * runs before paymentProcessor or presenter is used. paymentProcessor gets the activity before
     * the launcher is registered. The allow-list and FAQ are set up before onStart calls
     * presenter.start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(2131558495);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ButterKnife.bind(viewHolder, this);

        DaggerWalletComponent.builder()
                .appComponent(DrareTroApp.getInstance().getAppComponent())
                .build()
                .injectMembers(this);

        // ViewModelProvider keeps the ViewModel across configuration changes. Its dependencies are
        // injected through the app component afterwards.
        viewModel = new ViewModelProvider(this).get(WalletViewModel.class);
        DrareTroApp.getInstance().getAppComponent().injectViewModel(viewModel);

        paymentProcessor.setActivity(this);
        registerPaymentLauncher();

        presenter.attachView(this);
        viewHolder.mToolbar.setNavigationIcon(2131231331);
        viewHolder.toolBarTitleTv.setText(2131887895);
        setSupportActionBar(viewHolder.mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        loadAllowedPlans();
        showFaq();
        tracker.setScreen(ScreenCode.SET04);
        presenter.trackScreen(ScreenCode.SET04.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home/Up acts as Back. Other items return false, so they are handled elsewhere.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter runs only while the activity is started, paired with stop() in onStop.
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    /**
     * The description is hidden in favour of the expiry line. Its "[DATE]" placeholder is replaced
     * by expiryDate before the bold tags are applied.
     */
    @Override
    public void showActivePlan(String expiryDate) {
        viewHolder.icon.setImageResource(2131231284);

        viewHolder.title.setText(2131888060);
        viewHolder.description.setVisibility(View.GONE);

        HashMap<String, SpanStyle> tags = new HashMap<>();
        tags.put("bold", new SpanStyle(fontProvider.getBold(), 14,
                ContextCompat.getColor(this, 2131100735), 0, false));
        SpanStyle span = new SpanStyle(fontProvider.getRegular(), 14, ContextCompat.getColor(this, 2131100735), 0, false);
        viewHolder.expiresDate.setVisibility(View.VISIBLE);
        StyledText bodyText = new StyledText(getString(2131888059).replace("[DATE]", expiryDate));
        viewHolder.expiresDate.setText(bodyText.buildSpannable(tags, span));

        viewHolder.conversionTitle.setText(2131888058);
        viewHolder.conversionDescription.setText(2131888057);
        showBenefits();
        loadPaymentBranding();
    }
}
