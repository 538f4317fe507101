/*
 * Request paths for the HTTP API, grouped by feature into nested interfaces of compile-time String
 * constants. Most values start with a version segment from Version and are relative, so they
 * resolve against the HTTP client's base URL. Standalone.VERSION is the only absolute URL. Brace
 * tokens such as {id}, {userId} or {folderId} stay in the strings as placeholders for the request
 * layer to fill.
 */
package com.draretro.data.network;

public interface Endpoint {
    interface Standalone {
        /**
         * Absolute, unlike the rest of the file, so it carries no version segment and does not
         * depend on a base URL.
         */
        String VERSION = "https://api.service.example/api/version";
    }

    /**
     * Both segments end with a slash, so concatenation yields clean paths: V4 + "passwords" gives
     * "v4/passwords". They have no leading slash, so the results stay relative.
     */
    interface Version {
        String V5 = "v5/";
        String V4 = "v4/";
    }

    interface Validation {
        String PASSWORDS = Version.V4 + "passwords";
        String VALIDATIONS = Version.V4 + "validations";
        String CONFIRMATIONS = Version.V4 + "confirmations";
    }

    interface Profile {
        /**
         * Profile mixes versions. PROFILE expands to "v4/profiles/{id}" while USER_BY_ID_PROFILE
         * is "v5/users/{id}/profile", so changing one version constant moves only part of this
         * group.
         */
        String CHANGE_EMAIL = Version.V4 + "users/{id}/email";
        String REALTIME_PARTNER_LINK = Version.V5 + "users/link-partner";
        String INVITES = Version.V4 + "profiles/{id}/invites";
        String PROFILE_TERMS_AND_CONDITIONS = Version.V4 + "profiles/{id}/terms_and_conditions";
        String PROFILE = Version.V4 + "profiles/{id}";
        String PROFILE_METADATA = Version.V4 + "profiles/{id}/metadata";
        String USER_BY_ID = Version.V4 + "users/{id}";
        String USER_BY_ID_PROFILE = Version.V5 + "users/{id}/profile";
        String USERS = Version.V5 + "users";
        String LOGIN = Version.V5 + "users/login";
        String SIGNUP = Version.V5 + "users/signup";
        String IMAGES = Version.V4 + "images";
        String REMINDERS = Version.V5 + "users/reminders";
        String PROMO_CODE = Version.V4 + "profiles/{id}/promo_code";
        /**
         * This path has no version prefix and uses a {userId} placeholder rather than {id}, giving
         * "customer/{userId}/insurance".
         */
        String INSURANCE = "customer/{userId}/insurance";
    }

    interface DataCollectionPermission {
        String LOCATION = Version.V5 + "users/permissions";
    }


    interface Promocode {
        String VALIDATE = Version.V5 + "promo-codes/validate";
        String PROMOCODE = Version.V5 + "promo-codes";
    }

    interface ChangePassword {
        /**
         * Same value as Profile.USER_BY_ID, "v4/users/{id}". Editing one does not change the
         * other.
         */
        String CHANGE_PASSWORD = Version.V4 + "users/{id}";
    }

    interface Events {
        String EVENTS = Version.V5 + "events";
    }

    interface Feedback {
        String FEEDBACKS = Version.V5 + "feedbacks";
        /**
         * FEEDBACK_BY_ID and FEEDBACK_BY_ID_V5 share the path "feedbacks/{id}" and differ only in
         * the version prefix, v4 versus v5.
         */
        String FEEDBACK_BY_ID = Version.V4 + "feedbacks/{id}";
        String FEEDBACK_BY_ID_V5 = Version.V5 + "feedbacks/{id}";
    }

    interface Analyses {
        String AUTOMATIC = Version.V4 + "analyses/automatic";
        String MANUAL = Version.V4 + "analyses/manual";
        String PARK = Version.V4 + "analyses/park";
        String ANALYSIS_BY_ID = Version.V4 + "analyses/{id}";
        String ANALYSIS_BY_ID_V5 = Version.V5 + "analyses/{id}";
    }

    interface Questionnaire {
        String SKIN_TYPE = Version.V5 + "users/questionnaire/skin_type";
        String RISK_PROFILE = Version.V5 + "users/questionnaire/risk_profile";
        String SKIN_TONE = Version.V5 + "users/questionnaire/skin_tone";
    }

    interface Studies {
        String STUDY_BY_ID = Version.V4 + "studies/{id}";
        String STUDIES = Version.V5 + "studies";
        String STUDY_BY_ID_V5 = Version.V5 + "studies/{id}";

        /**
         * Expands to "v5/studies/{id}/analyses", a sub-resource of STUDY_BY_ID_V5.
         */
        String STUDY_ANALYSES = Version.V5 + "studies/{id}/analyses";
    }

    interface Misc {
        String UV = Version.V4 + "uv";
        String FEATURE = Version.V4 + "features";
    }

    interface Options {
        /**
         * Both option paths sit under "v4/options/".
         */
        String CHANGING_DURATION = Version.V4 + "options/changing_duration";
        String COST_ER = Version.V4 + "options/cost_of_expert_review";
    }

    interface Sessions {
        String SESSIONS = Version.V4 + "sessions";
    }

    interface Followup {
        String FOLLOWUPS = Version.V4 + "followups";
    }

    interface PhoneNumber {
        String VERIFY = Version.V4 + "phone_numbers/verify";
        String NUMBERS = Version.V4 + "phone_numbers";
    }

    interface Payments {
        String SETUP = Version.V4 + "payments/setup";
        String VERIFY = Version.V4 + "payments/verify";
    }

    interface DropIn {
        String PAYMENT_METHODS = Version.V5 + "payments/paymentMethods";
        /**
         * Unversioned "payments", while its siblings all start with "v5/".
         */
        String PAYMENTS = "payments";
        String SUBMIT_PAYMENT = Version.V5 + "payments/submit";
        String SUBMIT_PAYMENT_DETAILS = Version.V5 + "payments/details";
    }

    interface Products {
        String PRODUCTS = Version.V5 + "products";
        String CREDITS_REFUND = Version.V4 + "credits_refund";
    }

    interface ZendeDexFeedback {
        /**
         * The placeholder tokens are kept as constants and reused in the templates.
         * HEALTH_JOURNEY_FEEDBACK expands to
         * "v4/users/{userId}/user_health_journey_feedback/{journeyId}", and the results path
         * appends "/results" to it.
         */
        String _JOURNEY_ID = "{journeyId}";
        String _USER_ID = "{userId}";
        String HEALTH_JOURNEY_FEEDBACK = Version.V4 + "users/" + _USER_ID + "/user_health_journey_feedback/" + _JOURNEY_ID;
        String HEALTH_JOURNEY_FEEDBACK_RESULTS = HEALTH_JOURNEY_FEEDBACK + "/results";
    }

    interface HRS {
        /**
         * This group declares its own _USER_ID, separate from the one in ZendeDexFeedback but with
         * the same "{userId}" value. ASSESSMENT_FOR_USER_BY_ID expands to
         * "v4/health-reports/reports/users/{userId}/assessments/{assessmentId}".
         */
        String _ASSESSMENT_ID = "{assessmentId}";
        String _USER_ID = "{userId}";
        String _FOLDER_ID = "{folderId}";
        String ASSESSMENT_FOR_USER_BY_ID = Version.V4 + "health-reports/reports/users/" + _USER_ID + "/assessments/" + _ASSESSMENT_ID;
        String FOLDER_SUMMARY_FOR_USER_BY_ID = Version.V4 + "health-reports/reports/users/" + _USER_ID + "/folders/" + _FOLDER_ID;
    }

    interface Configurations {
        String CONFIGURATIONS = Version.V5 + "configurations";
    }

    interface SpanishStudy {
        String FORM = Version.V5 + "users/forms/spanish_study";
    }

    interface Velvazo {
        String VELVAZO_REPORTS = Version.V5 + "velvazo-reports";
        /**
         * All three constants equal "v5/velvazo-reports/{id}", as does the upload path. Requests
         * built on them can differ only in method, headers or body.
         */
        String UPLOAD_VELVAZO_REPORTS = Version.V5 + "velvazo-reports/{id}";
        String DOWNLOAD_VELVAZO_REPORT = Version.V5 + "velvazo-reports/{id}";
        String DELETE_VELVAZO_REPORT = Version.V5 + "velvazo-reports/{id}";
    }
}
