/*
 * Holds the profile fields of a user as a Gson payload, each field serialized under its snake_case
 * key. Instances are built only through create, which copies eight values from a User; after that
 * the setters can change any field. equals compares all eight fields, so two profiles built from
 * users with the same data are equal.
 */
package com.draretro.data.network.data.signUp;

import com.google.gson.annotations.SerializedName;
import com.draretro.data.model.User;

import java.util.Objects;

public class UserProfile {
    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("promo_code")
    private String promocode;

    @SerializedName("birthday")
    private String birthDate;

    @SerializedName("country")
    private String country;

    @SerializedName("locale")
    private String locale;

    @SerializedName("accepted_terms")
    private boolean acceptedTerms;

    @SerializedName("marketing_consent")
    private boolean marketingConsent;

    /**
     * Private, so callers must go through create; arguments are stored as given, nulls included.
     */
    private UserProfile(String firstName, String lastName, String promocode, String birthDate, String country, String locale, boolean acceptedTerms, boolean marketingConsent) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.promocode = promocode;
        this.birthDate = birthDate;
        this.country = country;
        this.locale = locale;
        this.acceptedTerms = acceptedTerms;
        this.marketingConsent = marketingConsent;
    }

    /**
     * Copies the User's values in the constructor's parameter order; the locale comes from
     * getLocaleString and the two flags from didAcceptTerms and marketingConsent. A null user
     * throws NullPointerException on the first getter.
     */
    public static UserProfile create(User user) {
        return new UserProfile(
                user.getFirstName(),
                user.getLastName(),
                user.getPromoCode(),
                user.getBirthdate(),
                user.getCountry(),
                user.getLocaleString(),
                user.didAcceptTerms(),
                user.marketingConsent()
        );
    }

    /**
     * Checks identity, then exact class, so a subclass instance never equals a UserProfile. The
     * two booleans are compared first because they are cheapest. The strings go through
     * Objects.equals, which treats two nulls as equal: two profiles with null promo codes and
     * otherwise equal fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        UserProfile that = (UserProfile) o;

        if (acceptedTerms != that.acceptedTerms) return false;
        if (marketingConsent != that.marketingConsent) return false;
        if (!Objects.equals(firstName, that.firstName)) return false;
        if (!Objects.equals(lastName, that.lastName)) return false;
        if (!Objects.equals(promocode, that.promocode)) return false;
        if (!Objects.equals(birthDate, that.birthDate)) return false;
        if (!Objects.equals(country, that.country)) return false;
        return Objects.equals(locale, that.locale);
    }

    public boolean isAcceptedTerms() {
        return acceptedTerms;
    }

    public boolean isMarketingConsent() {
        return marketingConsent;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCountry() {
        return country;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocale() {
        return locale;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setAcceptedTerms(boolean acceptedTerms) {
        this.acceptedTerms = acceptedTerms;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMarketingConsent(boolean marketingConsent) {
        this.marketingConsent = marketingConsent;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

}
