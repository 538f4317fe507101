/*
 * Renders one purchasable plan as a card. The constructor inflates the layout, binds the views and
 * stores the plan and listener, then fills in the price, title, day count, a monthly-equivalent or
 * fallback bullet, the resulting expiry date and a discount badge. Tapping the card's click area
 * reports the stored plan to the listener. The expiry shown extends an existing future expiry
 * instead of always starting from today.
 */
package com.draretro.ui.domains.settings.wallet.cards;

import app.product.Product;
import paywall.PaymentListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.format.DateFormats;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.R;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import java.util.Calendar;
import java.util.Date;

@SuppressLint("ViewConstructor")
public class PlanCard extends FrameLayout {

    private Product plan;
    private PaymentListener listener;

    @BindView(R.id.discountPercentageLabel)
    OpenSansBoldTextView discountPercentageLabel;
    @BindView(R.id.firstBulletItemTv)
    OpenSansTextView firstBulletItemTv;
    @BindView(R.id.planDaysLabel)
    OpenSansBoldTextView planDaysLabel;
    @BindView(R.id.secondBulletItemTv)
    OpenSansTextView secondBulletItemTv;
    @BindView(R.id.subscriptionPriceTv)
    OpenSansTextView subscriptionPriceTv;
    @BindView(R.id.subscriptionTitleTv)
    OpenSansTextView subscriptionTitleTv;

    public PlanCard(Context context, PaymentListener listener, Product plan, Date expiryDate) {
        super(context);
        init(context, listener, plan, expiryDate);
    }


    /**
     * Starts from now, or from completeSubscriptionExpiry if that date is still in the future,
     * then adds the plan's days. For example, a 30-day plan with an expiry 10 days ahead gives a
     * date 40 days from now, while a null or past expiry gives 30 days from now.
     */
    private Date calculateExpiryDate(Product plan, Date completeSubscriptionExpiry) {
        Date today = Calendar.getInstance().getTime();
        Calendar cal = Calendar.getInstance();

        if (completeSubscriptionExpiry != null) {
            if (completeSubscriptionExpiry.after(today)) {
                cal.setTime(completeSubscriptionExpiry);
            }
        }
        cal.add(Calendar.DAY_OF_YEAR, plan.getDurationDays());
        return cal.getTime();
    }

    /**
     * getPrice() must parse as a double, or NumberFormatException is thrown. For example, a price
     * of 59.99 over 90 days becomes 59.99 / 90 * 30 ≈ 19.997, shown as 20.00. The currency symbol
     * goes in front when the formatted price begins with it, and otherwise after a space.
     */
    private String formatPrice(Product plan) {
        // plans longer than 30 days show a monthly equivalent price
        double price = Double.parseDouble(plan.getPrice());
        if (plan.getDurationDays() > 30) {
            price = (price / plan.getDurationDays()) * 30;
        }

        String priceToDisplay;
        if (plan.getFormattedPrice().startsWith(plan.getCurrencySymbol())) {
            priceToDisplay = String.format(plan.getCurrencySymbol() + "%.2f", price);
        } else {
            priceToDisplay = String.format("%.2f " + plan.getCurrencySymbol(), price);
        }
        return priceToDisplay;
    }

    private void init(Context context, PaymentListener listener, Product plan, Date expiryDate) {
        // With a null plan or listener the card stays empty: no layout is inflated and the bound
        // view fields remain null.
        if (plan == null || listener == null) return;

        LayoutInflater.from(context).inflate(R.layout.plan_package_layout, this);
        // Binding must follow the inflate, because it looks up views inside the layout that was
        // just added.
        ButterKnife.bind(this);
        this.plan = plan;
        this.listener = listener;

        bind(plan, expiryDate);
    }

    /**
     * Requires the views bound by init. The plan argument is used only for display; the plan
     * reported on click is still the one init stored.
     */
    public void bind(Product plan, Date expiryDate) {

        subscriptionPriceTv.setText(plan.getFormattedPrice());
        // Fills the two placeholders in the title string: [PROGRAM] with another string resource
        // and [NUMBER] with the plan's day count.
        subscriptionTitleTv.setText(getResources().getString(R.string.paywall_base_v2_title)
                .replace("[PROGRAM]", getResources().getString(R.string.home_start_skin_program))
                .replace("[NUMBER]", String.valueOf(plan.getDurationDays())));

        planDaysLabel.setText(String.valueOf(plan.getDurationDays()));

        // Uses the same over-30-day threshold as formatPrice, so the monthly-equivalent text
        // appears only when the price was actually divided down to a month.
        if (plan.getDurationDays() > 30) {
            firstBulletItemTv.setText(getResources().getString(R.string.paywall_base_v2_extended_monthly_equivalent).replace("[PRICE]", formatPrice(plan)));
        } else {
            firstBulletItemTv.setText(R.string.paywall_extden_no_montly);
        }

        secondBulletItemTv.setText(getResources().getString(R.string.paywall_extend_expires_date).replace("[DATE]", DateFormats.dateFormat.format(calculateExpiryDate(plan, expiryDate))));

        discountPercentageLabel.setVisibility(plan.hasDiscount() ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden; a discount of 25 shows as -25%.
        discountPercentageLabel.setText(String.format("-%d%%", plan.getDiscountPercentage()));
    }

    @OnClick(R.id.planClickView)
    void planClicked() {
        listener.onPlanSelected(plan);
    }
}
