/*
 * Holds one user profile as it arrives in the server's JSON and as it is stored in a Realm
 * database, and works out status and display values from it. Gson fills the fields by the JSON
 * keys named in each @SerializedName, and Realm stores every field not marked @Ignore. Each public
 * getter and setter goes through a realmGet$/realmSet$ accessor instead of touching its field, so
 * a managed Realm proxy, which overrides those accessors, reads and writes the database while an
 * unmanaged instance just uses the plain fields. Derived checks such as risk profile, wallet
 * state, terms acceptance and balance display combine these stored values, and the
 * subscription-dependent ones ask AppUtils whether the subscription has expired.
 */
package com.draretro.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_draretro_data_model_UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.imagestore.AppUtils;

public class User extends RealmObject implements com_draretro_data_model_UserRealmProxyInterface
{
	/**
	 * The JSON key id lands here and is Realm's primary key, so it must be unique among stored
	 * Users; it is a different value from userId, which comes from user_id.
	 */
	@SerializedName( value = "id" )
	@PrimaryKey
	private int profileId;

	@SerializedName( value = "email" )
	private String email;

	@SerializedName( value = "skin_type" )
	private int skinType;

	@SerializedName( value = "unconfirmed_email" )
	private String unconfirmedEmail;

	@SerializedName( value = "self_assessment" )
	private int selfAssessment;

	@SerializedName( value = "first_name" )
	private String firstName;

	@SerializedName( value = "last_name" )
	private String lastName;

	@SerializedName( value = "gender" )
	private String gender;

	/**
	 * Filled from the JSON key default, read through isDefault() and written through setDefault().
	 */
	@SerializedName( value = "default" )
	private boolean isDefault;

	@SerializedName( value = "user_id" )
	private int userId;

	@SerializedName( value = "birthday" )
	private String birthdate;

	@SerializedName( value = "role" )
	private String role;

	@SerializedName( value = "country" )
	private String country;

	/**
	 * Filled from the JSON key frequency; a plain int with no range check in this class.
	 */
	@SerializedName( value = "frequency" )
	private int reminderFrequency;

	@SerializedName( value = "description" )
	private String description;

	@SerializedName( value = "name" )
	private String commenterName;

	@SerializedName( value = "profile_image" )
	private String profilePicture;

	@Expose
	@SerializedName( value = "image_url" )
	private String imageUrl;

	@SerializedName( value = "business_partner" )
	private String businessPartner;

	@SerializedName( value = "business_partner_metadata" )
	private BusinessPartnerMetadata businessPartnerMetadata;

	@SerializedName( value = "referral_code" )
	private String referralCode;

	@SerializedName( value = "promo_code" )
	private String promoCode;

	@SerializedName( value = "signup_promo_code" )
	private String signUpPromoCode;

	@SerializedName( value = "monitoring_code" )
	private String monitoringCode;

	@SerializedName( value = "phone_number" )
	private String phoneNumber;

	/**
	 * Kept as the raw JSON string, unlike confirmedAt and the other timestamps, which are Date
	 * fields.
	 */
	@SerializedName( value = "phone_confirmed_at" )
	private String phoneConfirmedAt;

	@SerializedName( value = "phone_country_code" )
	private String phoneCountryCode;

	@SerializedName( value = "push_reminder" )
	private boolean pushReminder;

	@SerializedName( value = "email_reminder" )
	private boolean emailReminder;

	@SerializedName( value = "is_confirmed" )
	private boolean isConfirmed;

	@SerializedName( value = "password_change_required" )
	private boolean passwordChangeRequired;

	/**
	 * Credit count that hasEmptyWallet, shouldShowBalance and getDisplayBalance all work from;
	 * being an int, it can also be zero or negative.
	 */
	@SerializedName( value = "balance" )
	private int balance;

	@SerializedName( value = "standard_check_balance" )
	private int standardCheckBalance;


	@SerializedName( value = "next_reminder_at" )
	private Date nextReminderAt;

	@SerializedName( value = "confirmed_at" )
	private Date confirmedAt;

	@SerializedName( value = "confirmed_identity_at" )
	private Date confirmedIdentityAt;

	@SerializedName( value = "created_at" )
	private Date createdAt;

	@SerializedName( value = "features" )
	private UserFeatures features;

	/**
	 * Boxed so it stays null when the JSON omits the key, which callers can tell apart from an
	 * explicit false.
	 */
	@Expose
	@SerializedName( value = "online_monitoring_available" )
	private Boolean onlineMonitoringAvailable;

	@SerializedName( value = "health_and_research_approval_granted" )
	private boolean healthAndResearchConsent;

	@SerializedName( "tracking_consent" )
	private boolean trackingConsent;

	@SerializedName( "marketing_consent" )
	private boolean marketingConsent;

	@SerializedName( "consent_for_updates_granted" )
	private boolean updatesConsent;

	/**
	 * Filled from JSON; inside this class the only write is setConsentShown, which always sets it
	 * to true.
	 */
	@SerializedName( value = "consent_for_messaging_popup_shown" )
	private boolean consentPopupShown;

	@SerializedName( value = "tours" )
	@Ignore
	private Map<String, Boolean> tours;

	@SerializedName( value = "statistics" )
	@Ignore
	private Map<String, Integer> statistics;

	@SerializedName( value = "user" )
	private UserContent user;

	@SerializedName( value = "personal_profile" )
	private PersonalProfile personalProfile;

	@SerializedName( value = "metadata" )
	@Ignore
	private UserProfileMetadata userProfileMetadata;

	/**
	 * Boxed to hold three states: null for no answer yet, true and false; setAcceptedTerms,
	 * clearAcceptedTerms and hasAcceptTermsValue depend on that distinction.
	 */
	@SerializedName( value = "accepted_terms" )
	private Boolean acceptedTerms;

	@SerializedName( value = "sms_reminder" )
	private boolean getsSmsReminders;

	/**
	 * Kept as the raw string; deciding whether it has passed is left to
	 * AppUtils.isSubscriptionExpired.
	 */
	@Expose
	@SerializedName( "subscription_expire_at" )
	private String subscriptionExpireAt;

	/**
	 * For a Realm proxy subclass this hands the new object its Realm context as soon as it is
	 * built; a plain new User() fails the instanceof check and skips it.
	 */
	public User()
	{
		if( this instanceof RealmObjectProxy ) {
			( (RealmObjectProxy) this ).realm$injectObjectContext();
		}
	}

	public int getProfileId()
	{
		return realmGet$profileId();
	}

	public void setProfileId( int profileId )
	{
		realmSet$profileId( profileId );
	}

	public String getEmail()
	{
		return realmGet$email();
	}


	public String getUnconfirmedEmail()
	{
		return realmGet$unconfirmedEmail();
	}

	public int getUserId()
	{
		return realmGet$userId();
	}

	public void setUserId( int id )
	{
		realmSet$userId( id );
	}

	public String getBirthdate()
	{
		return realmGet$birthdate();
	}

	public void setBirthdate( String birthdate )
	{
		realmSet$birthdate( birthdate );
	}

	public String getRole()
	{
		return realmGet$role();
	}

	public void setRole( String role )
	{
		realmSet$role( role );
	}

	public String getCountry()
	{
		return realmGet$country();
	}

	public void setCountry( String country )
	{
		realmSet$country( country );
	}

	public int getSkinType()
	{
		return realmGet$skinType();
	}

	public int getSelfAssessment()
	{
		return realmGet$selfAssessment();
	}

	public String getFirstName()
	{
		return realmGet$firstName();
	}

	public String getLastName()
	{
		return realmGet$lastName();
	}

	public String getGender()
	{
		return realmGet$gender();
	}

	/**
	 * Maps gender case-insensitively to a numeric code string: "male" or "MALE" give "1", "Female"
	 * gives "2", "other" gives "151"; any other value gives null, and so does a null gender,
	 * because equalsIgnoreCase on the literal returns false for null.
	 */
	public String getFlagGender()
	{
		String genderInteger = null;
		if( "Male".equalsIgnoreCase( realmGet$gender() ) ) {
			genderInteger = "1";
		} else if( "Female".equalsIgnoreCase( realmGet$gender() ) ) {
			genderInteger = "2";
		} else if( "Other".equalsIgnoreCase( realmGet$gender() ) ) {
			genderInteger = "151";
		}
		return genderInteger;
	}

	public int getReminderFrequency()
	{
		return realmGet$reminderFrequency();
	}

	public String getDescription()
	{
		return realmGet$description();
	}

	public String getCommenterName()
	{
		return realmGet$commenterName();
	}

	public String getImageUrl()
	{
		return realmGet$imageUrl();
	}

	public void setImageUrl( String imageUrl )
	{
		realmSet$imageUrl( imageUrl );
	}

	public String getBusinessPartner()
	{
		return realmGet$businessPartner();
	}

	public BusinessPartnerMetadata getBusinessPartnerMetadata()
	{
		return realmGet$businessPartnerMetadata();
	}

	public int getStandardCheckBalance()
	{
		return realmGet$standardCheckBalance();
	}

	public void setGender( String gender )
	{
		realmSet$gender( gender );
	}

	/**
	 * Writes the isDefault field; the matching getter is isDefault().
	 */
	public void setDefault( boolean aDefault )
	{
		realmSet$isDefault( aDefault );
	}

	public void setBusinessPartner( String businessPartner )
	{
		realmSet$businessPartner( businessPartner );
	}

	public void setBusinessPartnerMetadata( BusinessPartnerMetadata businessPartnerMetadata )
	{
		realmSet$businessPartnerMetadata( businessPartnerMetadata );
	}

	public void setSelfAssessment( int selfAssessment )
	{
		realmSet$selfAssessment( selfAssessment );
	}

	public void setSkinType( int skinType )
	{
		realmSet$skinType( skinType );
	}

	public void setReminderFrequency( int reminderFrequency )
	{
		realmSet$reminderFrequency( reminderFrequency );
	}

	public void setDescription( String description )
	{
		realmSet$description( description );
	}

	public void setUser( UserContent user )
	{
		realmSet$user( user );
	}

	public void setCommenterName( String commenterName )
	{
		realmSet$commenterName( commenterName );
	}

	/**
	 * Stores the given map reference as is, with no copy; since the field is ignored by Realm,
	 * this change is never stored.
	 */
	public void setTours( Map<String, Boolean> tours )
	{
		this.tours = tours;
	}

	public boolean isDefault()
	{
		return realmGet$isDefault();
	}

	public void setPersonalProfile( PersonalProfile personalProfile )
	{
		realmSet$personalProfile( personalProfile );
	}

	public String getPhoneNumber()
	{
		return realmGet$phoneNumber();
	}

	public String getPhoneConfirmedAt()
	{
		return realmGet$phoneConfirmedAt();
	}

	public String getPhoneCountryCode()
	{
		return realmGet$phoneCountryCode();
	}

	public void setFirstName( String firstname )
	{
		realmSet$firstName( firstname );
	}

	public void setLastName( String lastname )
	{
		realmSet$lastName( lastname );
	}


	public UserContent getUser()
	{
		return realmGet$user();
	}

	public String getProfilePicture()
	{
		return realmGet$profilePicture();
	}

	public void setProfilePicture( String profilePicture )
	{
		realmSet$profilePicture( profilePicture );
	}

	public boolean isPushReminder()
	{
		return realmGet$pushReminder();
	}

	public void setNextReminderAt( Date nextReminderAt )
	{
		realmSet$nextReminderAt( nextReminderAt );
	}

	public boolean isConfirmed()
	{
		return realmGet$isConfirmed();
	}

	public boolean isPasswordChangeRequired()
	{
		return realmGet$passwordChangeRequired();
	}

	public void setPasswordChangeRequired( boolean passwordChangeRequired )
	{
		realmSet$passwordChangeRequired( passwordChangeRequired );
	}

	public Date getConfirmedAt()
	{
		return realmGet$confirmedAt();
	}

	public void setConfirmedAt( Date confirmedAt )
	{
		realmSet$confirmedAt( confirmedAt );
	}

	public Date getConfirmedIdentityAt()
	{
		return realmGet$confirmedIdentityAt();
	}

	public void setConfirmedIdentityAt( Date confirmedIdentityAt )
	{
		realmSet$confirmedIdentityAt( confirmedIdentityAt );
	}

	public boolean isEmailReminder()
	{
		return realmGet$emailReminder();
	}

	public Date getCreatedAt()
	{
		return realmGet$createdAt();
	}

	public void setCreatedAt( Date createdAt )
	{
		realmSet$createdAt( createdAt );
	}

	public UserFeatures getFeatures()
	{
		return realmGet$features();
	}

	public void setFeatures( UserFeatures features )
	{
		realmSet$features( features );
	}

	public int getBalance()
	{
		return realmGet$balance();
	}

	/**
	 * Takes a boxed Integer and unboxes it on the way to realmSet$balance, so passing null throws
	 * a NullPointerException.
	 */
	public void setBalance( Integer balance )
	{
		realmSet$balance( balance );
	}

	/**
	 * True at zero or below, so a balance of -3 also counts as empty; shouldShowBalance needs the
	 * opposite side, a balance above 0.
	 */
	public boolean hasEmptyWallet()
	{
		return realmGet$balance() <= 0;
	}

	/**
	 * True unless AppUtils.isBlank judges the stored promo code blank; what counts as blank,
	 * including null, is decided there.
	 */
	public boolean hasSetPromoCode()
	{
		return !AppUtils.isBlank( realmGet$promoCode() );
	}

	public String getPromoCode()
	{
		return realmGet$promoCode();
	}

	public String getSignUpPromoCode()
	{
		return realmGet$signUpPromoCode();
	}

	public void setPromoCode( String promoCode )
	{
		realmSet$promoCode( promoCode );
	}

	public String getMonitoringCode()
	{
		return realmGet$monitoringCode();
	}

	public void setMonitoringCode( String monitoringCode )
	{
		realmSet$monitoringCode( monitoringCode );
	}

	public String getReferralCode()
	{
		return realmGet$referralCode();
	}


	public Date getNextReminderAt()
	{
		return realmGet$nextReminderAt();
	}

	public Boolean getOnlineMonitoringAvailable()
	{
		return realmGet$onlineMonitoringAvailable();
	}

	public void setOnlineMonitoringAvailable( Boolean onlineMonitoringAvailable )
	{
		realmSet$onlineMonitoringAvailable( onlineMonitoringAvailable );
	}

	/**
	 * Exact, case-sensitive match on the role, so "researcher" gives false; a null role also gives
	 * false because equals is called on the literal.
	 */
	public boolean isResearcher()
	{
		return "Researcher".equals( realmGet$role() );
	}

	/**
	 * getRiskProfile returns -1 only when selfAssessment is 0 or below, so this is true for any
	 * positive selfAssessment.
	 */
	public boolean hasRiskProfile()
	{
		return getRiskProfile() != -1;
	}

	/**
	 * A skinType of 0 counts as not set; when the JSON omits skin_type the int keeps its default
	 * of 0, so a missing value reads as unset.
	 */
	public boolean hasSkinType()
	{
		return getSkinType() != 0;
	}

	/**
	 * Both parts are needed: skinType 3 with selfAssessment 0 gives false, and skinType 3 with
	 * selfAssessment 8 gives true.
	 */
	public boolean isHealthProfileComplete()
	{
		return hasSkinType() && hasRiskProfile();
	}

	/**
	 * Sorts selfAssessment into levels: above 15 gives 2, 1 to 15 gives 1, and 0 or any negative
	 * score gives -1, meaning no profile; so 16 gives 2, 15 gives 1 and 0 gives -1. The higher
	 * threshold must be tested first, because testing > 0 first would put 16 into level 1.
	 */
	public int getRiskProfile()
	{
		if( realmGet$selfAssessment() > 15 ) {
			return 2;
		} else if( realmGet$selfAssessment() > 0 ) {
			return 1;
		} else {
			return -1;
		}
	}

	public void setPhoneNumber( String phoneNumber )
	{
		realmSet$phoneNumber( phoneNumber );
	}

	public void setPhoneConfirmedAt( String phoneConfirmedAt )
	{
		realmSet$phoneConfirmedAt( phoneConfirmedAt );
	}

	public void setPhoneCountryCode( String phoneCountryCode )
	{
		realmSet$phoneCountryCode( phoneCountryCode );
	}

	public void setMarketingConsent( boolean marketingConsent )
	{
		realmSet$marketingConsent( marketingConsent );
	}

	public boolean marketingConsent()
	{
		return realmGet$marketingConsent();
	}

	public void setUpdatesConsent( boolean updatesConsent )
	{
		realmSet$updatesConsent( updatesConsent );
	}

	public boolean updatesConsent()
	{
		return realmGet$updatesConsent();
	}

	/**
	 * One-way switch: this sets consentPopupShown to true, and no method in this class sets it
	 * back to false.
	 */
	public void setConsentShown()
	{
		realmSet$consentPopupShown( true );
	}

	/**
	 * Reads consentPopupShown, the flag that setConsentShown turns on.
	 */
	public boolean marketingConsentShown()
	{
		return realmGet$consentPopupShown();
	}

	/**
	 * Returns the ignored map as held, with no copy; it is null when the JSON had no statistics
	 * key and nothing set it.
	 */
	public Map<String, Integer> getStatistics()
	{
		return statistics;
	}

	public boolean getTrackingConsent()
	{
		return realmGet$trackingConsent();
	}

	public void setTrackingConsent( boolean trackingConsent )
	{
		realmSet$trackingConsent( trackingConsent );
	}

	public boolean healthAndResearchConsent()
	{
		return realmGet$healthAndResearchConsent();
	}

	public void setHealthAndResearchConsent( boolean healthAndResearchConsent )
	{
		realmSet$healthAndResearchConsent( healthAndResearchConsent );
	}

	public Map<String, Boolean> getTours()
	{
		return tours;
	}

	/**
	 * Depends only on confirmedAt being set and does not look at the isConfirmed field, which is
	 * read separately by isConfirmed().
	 */
	public boolean isEmailConfirmed()
	{
		return realmGet$confirmedAt() != null;
	}

	/**
	 * Reads no user field: joins the device's default language and country, so English in the
	 * United States gives "en-US", and a locale with no country gives an empty country part, as in
	 * "en-".
	 */
	public String getLocaleString()
	{
		return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
	}

	public PersonalProfile getPersonalProfile()
	{
		return realmGet$personalProfile();
	}

	public void setUserProfileMetadata( UserProfileMetadata userProfileMetadata )
	{
		// Plain field assignment because the field is @Ignore, so the metadata stays on this
		// object only.
		this.userProfileMetadata = userProfileMetadata;
	}

	public UserProfileMetadata getUserProfileMetadata()
	{
		return userProfileMetadata;
	}

	/**
	 * The boolean is autoboxed, so this never stores null; clearAcceptedTerms is the method in
	 * this class that does.
	 */
	public void setAcceptedTerms( boolean acceptedTerms )
	{
		realmSet$acceptedTerms( acceptedTerms );
	}

	public void clearAcceptedTerms()
	{
		// Returns the value to the unknown state, after which hasAcceptTermsValue is false and
		// didAcceptTerms is false.
		realmSet$acceptedTerms( null );
	}

	public boolean hasAcceptTermsValue()
	{
		// Tells "never answered" apart from "answered no", which didAcceptTerms alone cannot do
		// because both give false there.
		return realmGet$acceptedTerms() != null;
	}

	/**
	 * respects the fact that the acceptedTerms field can be null
	 */
	public boolean didAcceptTerms()
	{
		return Boolean.TRUE.equals( realmGet$acceptedTerms() );
	}

	public boolean getsSmsReminders()
	{
		return realmGet$getsSmsReminders();
	}

	/**
	 * True only when there is positive credit and the subscription has lapsed; a balance of 5 with
	 * an active subscription gives false, the same case in which getDisplayBalance shows the
	 * infinity sign.
	 */
	public boolean shouldShowBalance()
	{
		return realmGet$balance() > 0 && isSubscriptionExpired();
	}

	public boolean isSubscriptionExpired()
	{
		// Passes the whole object to AppUtils, which holds the expiry rule; shouldShowBalance
		// builds on this method.
		return AppUtils.isSubscriptionExpired( this );
	}

	public String getDisplayBalance()
	{
		String displayBalance;
		// Calls AppUtils directly with the same argument as isSubscriptionExpired, so both give
		// the same answer. Locale.US keeps the digits ASCII whatever the device locale, so a
		// balance of 12 gives "12" and -1 gives "-1".
		if( AppUtils.isSubscriptionExpired( this ) ) {
			// right, let's show an integer then!
			displayBalance = String.format( Locale.US, "%d", getBalance() );
		} else {
			// unicode character "other symbol" for infinity
			displayBalance = "\u221E";
		}

		return displayBalance;
	}

	public String getDisplayCountry()
	{
		// Treats country as a country code and returns its English name, so "DE" gives "Germany";
		// a null country gives an empty string instead of reaching the Locale constructor, which
		// rejects null.
		return realmGet$country() == null ? "" : new Locale( "", realmGet$country() ).getDisplayCountry( Locale.US );
	}

	public String getSubscriptionExpireAt()
	{
		// Returns the stored string unparsed; its format is whatever the JSON carried.
		return realmGet$subscriptionExpireAt();
	}

	public void setSubscriptionExpireAt( String subscriptionExpireAt )
	{
		realmSet$subscriptionExpireAt( subscriptionExpireAt );
	}

	/**
	 * In this class each realmGet$ accessor returns its field. A managed Realm proxy overrides
	 * them to read the database, so the public getters above must keep calling these accessors and
	 * not the fields.
	 */
	@Override
	public Boolean realmGet$acceptedTerms()
	{
		return acceptedTerms;
	}

	@Override
	public int realmGet$balance()
	{
		return balance;
	}

	@Override
	public String realmGet$birthdate()
	{
		return birthdate;
	}

	@Override
	public String realmGet$businessPartner()
	{
		return businessPartner;
	}

	@Override
	public BusinessPartnerMetadata realmGet$businessPartnerMetadata()
	{
		return businessPartnerMetadata;
	}

	@Override
	public String realmGet$commenterName()
	{
		return commenterName;
	}

	@Override
	public Date realmGet$confirmedAt()
	{
		return confirmedAt;
	}

	@Override
	public Date realmGet$confirmedIdentityAt()
	{
		return confirmedIdentityAt;
	}

	@Override
	public boolean realmGet$consentPopupShown()
	{
		return consentPopupShown;
	}

	@Override
	public String realmGet$country()
	{
		return country;
	}

	@Override
	public Date realmGet$createdAt()
	{
		return createdAt;
	}

	@Override
	public String realmGet$description()
	{
		return description;
	}

	@Override
	public String realmGet$email()
	{
		return email;
	}

	@Override
	public boolean realmGet$emailReminder()
	{
		return emailReminder;
	}

	@Override
	public UserFeatures realmGet$features()
	{
		return features;
	}

	@Override
	public String realmGet$firstName()
	{
		return firstName;
	}

	@Override
	public String realmGet$gender()
	{
		return gender;
	}

	@Override
	public boolean realmGet$getsSmsReminders()
	{
		return getsSmsReminders;
	}

	@Override
	public boolean realmGet$healthAndResearchConsent()
	{
		return healthAndResearchConsent;
	}

	@Override
	public String realmGet$imageUrl()
	{
		return imageUrl;
	}

	@Override
	public boolean realmGet$isConfirmed()
	{
		return isConfirmed;
	}

	@Override
	public boolean realmGet$isDefault()
	{
		return isDefault;
	}

	@Override
	public String realmGet$lastName()
	{
		return lastName;
	}

	@Override
	public boolean realmGet$marketingConsent()
	{
		return marketingConsent;
	}

	@Override
	public String realmGet$monitoringCode()
	{
		return monitoringCode;
	}

	@Override
	public Date realmGet$nextReminderAt()
	{
		return nextReminderAt;
	}

	@Override
	public Boolean realmGet$onlineMonitoringAvailable()
	{
		return onlineMonitoringAvailable;
	}

	@Override
	public boolean realmGet$passwordChangeRequired()
	{
		return passwordChangeRequired;
	}

	@Override
	public PersonalProfile realmGet$personalProfile()
	{
		return personalProfile;
	}

	@Override
	public String realmGet$phoneConfirmedAt()
	{
		return phoneConfirmedAt;
	}

	@Override
	public String realmGet$phoneCountryCode()
	{
		return phoneCountryCode;
	}

	@Override
	public String realmGet$phoneNumber()
	{
		return phoneNumber;
	}

	@Override
	public int realmGet$profileId()
	{
		return profileId;
	}

	@Override
	public String realmGet$profilePicture()
	{
		return profilePicture;
	}

	@Override
	public String realmGet$promoCode()
	{
		return promoCode;
	}

	@Override
	public boolean realmGet$pushReminder()
	{
		return pushReminder;
	}

	@Override
	public String realmGet$referralCode()
	{
		return referralCode;
	}

	@Override
	public int realmGet$reminderFrequency()
	{
		return reminderFrequency;
	}

	@Override
	public String realmGet$role()
	{
		return role;
	}

	@Override
	public int realmGet$selfAssessment()
	{
		return selfAssessment;
	}

	@Override
	public String realmGet$signUpPromoCode()
	{
		return signUpPromoCode;
	}

	@Override
	public int realmGet$skinType()
	{
		return skinType;
	}

	@Override
	public int realmGet$standardCheckBalance()
	{
		return standardCheckBalance;
	}

	@Override
	public String realmGet$subscriptionExpireAt()
	{
		return subscriptionExpireAt;
	}

	@Override
	public boolean realmGet$trackingConsent()
	{
		return trackingConsent;
	}

	@Override
	public String realmGet$unconfirmedEmail()
	{
		return unconfirmedEmail;
	}

	@Override
	public boolean realmGet$updatesConsent()
	{
		return updatesConsent;
	}

	@Override
	public UserContent realmGet$user()
	{
		return user;
	}

	@Override
	public int realmGet$userId()
	{
		return userId;
	}

	/**
	 * Accepts null, which is how clearAcceptedTerms returns the value to the unknown state.
	 */
	@Override
	public void realmSet$acceptedTerms( Boolean acceptedTerms )
	{
		this.acceptedTerms = acceptedTerms;
	}

	/**
	 * Takes a primitive int; setBalance has already unboxed its Integer before calling here.
	 */
	@Override
	public void realmSet$balance( int balance )
	{
		this.balance = balance;
	}

	@Override
	public void realmSet$birthdate( String birthdate )
	{
		this.birthdate = birthdate;
	}

	@Override
	public void realmSet$businessPartner( String businessPartner )
	{
		this.businessPartner = businessPartner;
	}

	@Override
	public void realmSet$businessPartnerMetadata( BusinessPartnerMetadata businessPartnerMetadata )
	{
		this.businessPartnerMetadata = businessPartnerMetadata;
	}

	@Override
	public void realmSet$commenterName( String commenterName )
	{
		this.commenterName = commenterName;
	}

	@Override
	public void realmSet$confirmedAt( Date confirmedAt )
	{
		this.confirmedAt = confirmedAt;
	}

	@Override
	public void realmSet$confirmedIdentityAt( Date confirmedIdentityAt )
	{
		this.confirmedIdentityAt = confirmedIdentityAt;
	}

	/**
	 * Within this class only setConsentShown calls this, and it always passes true.
	 */
	@Override
	public void realmSet$consentPopupShown( boolean consentPopupShown )
	{
		this.consentPopupShown = consentPopupShown;
	}

	@Override
	public void realmSet$country( String country )
	{
		this.country = country;
	}

	@Override
	public void realmSet$createdAt( Date createdAt )
	{
		this.createdAt = createdAt;
	}

	@Override
	public void realmSet$description( String description )
	{
		this.description = description;
	}

	@Override
	public void realmSet$email( String email )
	{
		this.email = email;
	}

	@Override
	public void realmSet$emailReminder( boolean emailReminder )
	{
		this.emailReminder = emailReminder;
	}

	@Override
	public void realmSet$features( UserFeatures features )
	{
		this.features = features;
	}

	@Override
	public void realmSet$firstName( String firstName )
	{
		this.firstName = firstName;
	}

	@Override
	public void realmSet$gender( String gender )
	{
		this.gender = gender;
	}

	/**
	 * Among the methods of this class, this accessor is the only writer of getsSmsReminders;
	 * besides it, only Gson fills the field from sms_reminder.
	 */
	@Override
	public void realmSet$getsSmsReminders( boolean getsSmsReminders )
	{
		this.getsSmsReminders = getsSmsReminders;
	}

	@Override
	public void realmSet$healthAndResearchConsent( boolean healthAndResearchConsent )
	{
		this.healthAndResearchConsent = healthAndResearchConsent;
	}

	@Override
	public void realmSet$imageUrl( String imageUrl )
	{
		this.imageUrl = imageUrl;
	}

	@Override
	public void realmSet$isConfirmed( boolean isConfirmed )
	{
		this.isConfirmed = isConfirmed;
	}

	@Override
	public void realmSet$isDefault( boolean isDefault )
	{
		this.isDefault = isDefault;
	}

	@Override
	public void realmSet$lastName( String lastName )
	{
		this.lastName = lastName;
	}

	@Override
	public void realmSet$marketingConsent( boolean marketingConsent )
	{
		this.marketingConsent = marketingConsent;
	}

	@Override
	public void realmSet$monitoringCode( String monitoringCode )
	{
		this.monitoringCode = monitoringCode;
	}

	@Override
	public void realmSet$nextReminderAt( Date nextReminderAt )
	{
		this.nextReminderAt = nextReminderAt;
	}

	@Override
	public void realmSet$onlineMonitoringAvailable( Boolean onlineMonitoringAvailable )
	{
		this.onlineMonitoringAvailable = onlineMonitoringAvailable;
	}

	@Override
	public void realmSet$passwordChangeRequired( boolean passwordChangeRequired )
	{
		this.passwordChangeRequired = passwordChangeRequired;
	}

	@Override
	public void realmSet$personalProfile( PersonalProfile personalProfile )
	{
		this.personalProfile = personalProfile;
	}

	@Override
	public void realmSet$phoneConfirmedAt( String phoneConfirmedAt )
	{
		this.phoneConfirmedAt = phoneConfirmedAt;
	}

	@Override
	public void realmSet$phoneCountryCode( String phoneCountryCode )
	{
		this.phoneCountryCode = phoneCountryCode;
	}

	@Override
	public void realmSet$phoneNumber( String phoneNumber )
	{
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Writes the primary-key field; in this class it is a plain assignment, and setProfileId is
	 * the public way in.
	 */
	@Override
	public void realmSet$profileId( int profileId )
	{
		this.profileId = profileId;
	}

	@Override
	public void realmSet$profilePicture( String profilePicture )
	{
		this.profilePicture = profilePicture;
	}

	@Override
	public void realmSet$promoCode( String promoCode )
	{
		this.promoCode = promoCode;
	}

	@Override
	public void realmSet$pushReminder( boolean pushReminder )
	{
		this.pushReminder = pushReminder;
	}

	@Override
	public void realmSet$referralCode( String referralCode )
	{
		this.referralCode = referralCode;
	}

	@Override
	public void realmSet$reminderFrequency( int reminderFrequency )
	{
		this.reminderFrequency = reminderFrequency;
	}

	@Override
	public void realmSet$role( String role )
	{
		this.role = role;
	}

	@Override
	public void realmSet$selfAssessment( int selfAssessment )
	{
		this.selfAssessment = selfAssessment;
	}

	@Override
	public void realmSet$signUpPromoCode( String signUpPromoCode )
	{
		this.signUpPromoCode = signUpPromoCode;
	}

	@Override
	public void realmSet$skinType( int skinType )
	{
		this.skinType = skinType;
	}

	@Override
	public void realmSet$standardCheckBalance( int standardCheckBalance )
	{
		this.standardCheckBalance = standardCheckBalance;
	}

	@Override
	public void realmSet$subscriptionExpireAt( String subscriptionExpireAt )
	{
		this.subscriptionExpireAt = subscriptionExpireAt;
	}

	@Override
	public void realmSet$trackingConsent( boolean trackingConsent )
	{
		this.trackingConsent = trackingConsent;
	}

	/**
	 * Among the methods of this class, this accessor is the only writer of unconfirmedEmail;
	 * getUnconfirmedEmail reads it back.
	 */
	@Override
	public void realmSet$unconfirmedEmail( String unconfirmedEmail )
	{
		this.unconfirmedEmail = unconfirmedEmail;
	}

	@Override
	public void realmSet$updatesConsent( boolean updatesConsent )
	{
		this.updatesConsent = updatesConsent;
	}

	/**
	 * Stores the nested object reference as given; setUser is the public way in and getUser reads
	 * it back.
	 */
	@Override
	public void realmSet$user( UserContent user )
	{
		this.user = user;
	}

	@Override
	public void realmSet$userId( int userId )
	{
		this.userId = userId;
	}

}
