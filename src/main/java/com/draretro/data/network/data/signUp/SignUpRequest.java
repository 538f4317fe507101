/*
 * Carries the sign-up form to the server as one flat JSON object that Gson builds from these final
 * fields. The class has no getters, so the values are only ever read by serialization.
 */
package com.draretro.data.network.data.signUp;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the sign-up call (POST v5/users/signup): the credentials and the profile fields, under
 * the same keys as UserProfile. Null values are left out of the JSON.
 */
public class SignUpRequest {

    @SerializedName("email")
    private final String email;

    @SerializedName("password")
    private final String password;

    @SerializedName("first_name")
    private final String firstName;

    @SerializedName("last_name")
    private final String lastName;

    /**
     * The server compares this with password, so callers pass the second entry of the form here,
     * not a copy of password.
     */
    @SerializedName("password_confirmation")
    private final String passwordConfirmation;

    @SerializedName("phone_country_code")
    private final String phoneCountryCode;

    @SerializedName("phone_number")
    private final String phoneNumber;

    /**
     * Primitive booleans are never null, so both consent flags are always sent, as false when
     * unchecked.
     */
    @SerializedName("marketing_consent")
    private final boolean marketingConsent;

    @SerializedName("accepted_terms")
    private final boolean acceptedTerms;

    @SerializedName("promo_code")
    private final String promoCode;

    /**
     * The Java name differs from the JSON key: the value goes out as "birthday".
     */
    @SerializedName("birthday")
    private final String birthDate;

    @SerializedName("country")
    private final String country;

    @SerializedName("locale")
    private final String locale;

    /**
     * Most parameters are Strings in a fixed order that differs from the field order above, so two
     * swapped arguments still compile and send the wrong value under a key.
     */
    public SignUpRequest(String email, String password, String firstName, String lastName,
                         String passwordConfirmation, String phoneCountryCode, String phoneNumber,
                         boolean marketingConsent, boolean acceptedTerms, String promoCode,
                         String birthDate, String country, String locale) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.passwordConfirmation = passwordConfirmation;
        this.phoneCountryCode = phoneCountryCode;
        this.phoneNumber = phoneNumber;
        this.marketingConsent = marketingConsent;
        this.acceptedTerms = acceptedTerms;
        this.promoCode = promoCode;
        this.birthDate = birthDate;
        this.country = country;
        this.locale = locale;
    }
}
