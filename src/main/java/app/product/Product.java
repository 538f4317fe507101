/*
 * Holds one product as the server describes it and derives what screens show from its price string
 * and currency code. The constructor fills in a missing symbol and formatted price from the
 * currency, and getAmount turns the decimal price into minor units, all through the JDK Currency
 * lookup that currencyOf guards against unknown codes.
 */
package app.product;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * A product from the server's product list: a PLAN lasting some days or a single SMART_CHECK, with
 * its price in major units of its currency.
 */
public class Product implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Type {
        PLAN,
        SMART_CHECK,
        STANDARD_CHECK;

        /**
         * Normalises case, hyphens and spaces and accepts a trailing S: " smart-check " gives
         * SMART_CHECK and "plans" gives PLAN; null or an unknown word gives null.
         */
        public static Type fromValue(String value) {
            if (value == null) {
                return null;
            }
            String key = value.trim().toUpperCase(Locale.ROOT).replace('-', '_').replace(' ', '_');
            for (Type type : values()) {
                if (type.name().equals(key) || (type.name() + "S").equals(key)) {
                    return type;
                }
            }
            return null;
        }
    }

    private final String id;
    private final String name;
    private final Type type;
    private final int durationDays;
    private final String price;
    private final String currency;
    private final String currencySymbol;
    private final String formattedPrice;
    private final int discountPercentage;

    public Product(String id, String name, Type type, int durationDays, String price, String currency,
                   String currencySymbol, String formattedPrice, int discountPercentage) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.durationDays = durationDays;
        this.price = price;
        this.currency = currency;
        // With no symbol given, a known code gives its JDK symbol, an unknown code is used as is,
        // and a null code gives an empty string.
        this.currencySymbol = currencySymbol != null ? currencySymbol : symbolOf(currency);
        this.formattedPrice = formattedPrice != null ? formattedPrice : format(price, currency, this.currencySymbol);
        this.discountPercentage = discountPercentage;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    public int getDurationDays() {
        return durationDays;
    }

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    /**
     * Moves the decimal point by the currency's minor digits and rounds half up: "9.99" in EUR
     * gives 999 and "500" in JPY gives 500. The price must be a non-null number, and a result that
     * does not fit in a long throws ArithmeticException.
     */
    public long getAmount() {
        return new BigDecimal(price.trim())
                .movePointRight(fractionDigits(currency))
                .setScale(0, RoundingMode.HALF_UP)
                .longValueExact();
    }

    public boolean hasDiscount() {
        return discountPercentage > 0;
    }

    public int getDiscountPercentage() {
        return discountPercentage;
    }

    private static Currency currencyOf(String code) {
        if (code == null) {
            return null;
        }
        try {
            return Currency.getInstance(code.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String symbolOf(String code) {
        Currency instance = currencyOf(code);
        if (instance != null) {
            return instance.getSymbol();
        }
        return code != null ? code : "";
    }

    private static int fractionDigits(String code) {
        Currency instance = currencyOf(code);
        // The JDK reports -1 digits for currencies without defined minor units; those, and unknown
        // codes, fall back to two digits.
        return instance != null && instance.getDefaultFractionDigits() >= 0 ? instance.getDefaultFractionDigits() : 2;
    }

    private static String format(String price, String code, String symbol) {
        if (price == null) {
            return null;
        }
        Currency instance = currencyOf(code);
        try {
            BigDecimal value = new BigDecimal(price.trim());
            if (instance == null) {
                // Without a known currency the price is rounded to two places after the symbol:
                // code "POINTS" and price "12.5" give "POINTS12.50".
                return symbol + value.setScale(2, RoundingMode.HALF_UP).toPlainString();
            }
            // Uses the device's default locale, so symbol position and separators follow it.
            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            formatter.setCurrency(instance);
            formatter.setMinimumFractionDigits(fractionDigits(code));
            formatter.setMaximumFractionDigits(fractionDigits(code));
            return formatter.format(value);
        } catch (NumberFormatException e) {
            // A price that is not a number is shown as the symbol followed by the raw text.
            return symbol + price;
        }
    }
}
