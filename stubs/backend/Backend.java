// Stand-in for the app's backend (loopback test server): the Dispatcher that answers every endpoint.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Backend extends Dispatcher {

    /** Ends a request with a status and JSON body (401 for a missing token, 404, 422 ...). */
    private static final class Http extends RuntimeException {
        final int code;
        final Object body;

        Http(int code, Object body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final byte[] PDF = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes();
    /** The promo codes the stand-in knows, with the business partner a code links to (null: a plain promotion). */
    private static final Map<String, String> PROMO_CODES = new LinkedHashMap<>();

    static {
        PROMO_CODES.put("WELCOME", null);
        PROMO_CODES.put("PARTNER", "Partner Insurance");
        // The insurer whose members confirm their identity (real-time linking) instead of giving an extra detail.
        PROMO_CODES.put("HELAN", "Helan");
    }


    /**
     * The questions of an assessment's chat (POST v5/chat), by id: the pre-question and question,
     * then each answer as id, text, what it asks for (FREE_TEXT: the user's words, UPLOAD: a
     * document, else nothing) and what follows (a question id, or "=" and the chat's result).
     */
    private static final Map<String, String[][]> CHAT = new LinkedHashMap<>();

    static {
        CHAT.put("visited", new String[][]{{"It has been a while since your check.", "Did you show this spot to a doctor?"},
                {"1", "Yes", "", "outcome"}, {"2", "No", "", "=Please have your spot checked by a doctor."}});
        CHAT.put("outcome", new String[][]{{null, "What did the doctor say?"},
                {"3", "It is benign", "", "=Good to hear. Keep checking your skin."},
                {"4", "Something else", "FREE_TEXT", "=Thank you for telling us."},
                {"5", "I have the doctor's report", "UPLOAD", "=Thank you for sharing the report."}});
    }

    /** The largest report file POST v5/velvazo-reports/{id} takes. */
    private static final int MAX_REPORT_BYTES = 10 * 1024 * 1024;
    private static final String[] GENDERS = {"1", "Male", "2", "Female", "151", "Other"};

    private final Store s = new Store();
    private final Gson gson = new Gson();
    private String base = "http://127.0.0.1/";
    /** The oldest app version and Android release GET version names as still supported. */
    volatile String minAppVersion = "6.36.0";
    volatile String minOsVersion = "5.0";
    /** The UV index GET v4/uv answers (only the real server can measure one). */
    volatile double uvIndex = 3.0;
    /** Whether the configuration turns insurance linking (date of birth and insurance number) on after sign-up. */
    volatile boolean insuranceLinking;
    /** Whether the configuration shows partner linking (a partner's extra sign-up detail) in settings. */
    volatile boolean partnerLinking;
    /** The business partner the configuration names for onboarding (its welcome greets it, with its logo); null: none. */
    volatile String onboardingPartner;
    /** E-mails of accounts whose partner plan does not cover the app: their realtime partner link answers SUCCESS_NOT_COVERED. */
    final java.util.Set<String> uncovered = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Onboarding settings that replace the configuration's defaults (skip_onboarding_intro_screens, ...). */
    final Map<String, Object> onboardingSettings = new java.util.concurrent.ConcurrentHashMap<>();

    /** Sets one of an account's feature switches (hide_algo_result, ...). */
    synchronized void setFeature(String email, String name, Object value) {
        s.byEmail(email).features.put(name, value);
    }
    /** The device models the static blacklist names: automatic capture is off for them. */
    volatile List<String> blacklistedDevices = List.of();
    /** Whether the static insurers list is unreachable (GET B2B/insurers.json answers 503). */
    volatile boolean insurersUnavailable;

    void setBase(String base) {
        this.base = base;
    }

    synchronized void setSubscription(String email, String expiresAt) {
        s.byEmail(email).fields.put("subscription_expire_at", expiresAt);
    }

    /** The bodies of the tracked events (POST v5/events) received so far, in order. */
    synchronized List<String> events() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : s.events) out.add(e.toString());
        return out;
    }

    /** "METHOD path" of every request received so far, in order. */
    synchronized List<String> requests() {
        return new ArrayList<>(s.requests);
    }

    /** The bodies of the payment-methods requests (POST v5/payments/paymentMethods) received so far. */
    synchronized List<String> paymentRequests() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : s.paymentRequests) out.add(e.toString());
        return out;
    }

    synchronized void addProduct(String id, String name, String type, int days, String amountMajor, String currency) {
        s.products.add(map("id", id, "name", name, "type", type, "duration", days, "amount_major", amountMajor,
                "currency", currency, "discount_percentage", 0));
    }

    synchronized void setProductConfig(String key, Object value) {
        s.productConfig.put(key, value);
    }

    /** Sets a profile value (e.g. subscription_expire_at, standard_check_balance) of the account with this e-mail. */
    synchronized void setProfileField(String email, String key, Object value) {
        s.byEmail(email).fields.put(key, value);
    }

    /** The user follows the confirmation mail's link: the account, or its pending new address, is confirmed. */
    synchronized void confirmEmail(String email) {
        Store.Account a = s.byEmail(email);
        if (a.unconfirmedEmail != null && a.confirmedAt != null) a.email = a.unconfirmedEmail;
        a.unconfirmedEmail = null;
        if (a.confirmedAt == null) a.confirmedAt = new Date();
    }

    /** Records that someone (first name) joined through the invite of the account with this e-mail. */
    synchronized void addInvite(String email, String firstName, Date invitedAt) {
        s.byEmail(email).invites.add(map("first_name", firstName, "invited_at", iso(invitedAt)));
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest r) {
        try {
            Req q = new Req(r);
            s.requests.add(q.method + " " + q.path);
            MockResponse res = route(q);
            return res != null ? res : json(404, err("not found"));
        } catch (Http h) {
            return json(h.code, h.body);
        } catch (RuntimeException e) {
            return json(500, err(String.valueOf(e)));
        }
    }

    private MockResponse route(Req q) {
        String p = q.path;
        if (p.startsWith("v4/health-reports/")) return healthReports(q);
        if (p.startsWith("v5/users") || p.startsWith("v4/users/")) return users(q);
        if (p.startsWith("v4/profiles/")) return profiles(q);
        if (p.startsWith("v5/studies") || p.startsWith("v4/studies/") || p.startsWith("v5/velvazo-reports"))
            return studies(q);
        if (p.startsWith("v4/analyses") || p.startsWith("v5/analyses") || p.startsWith("v4/images")
                || p.contains("feedbacks") || p.equals("v4/followups")) return analyses(q);
        if (p.equals("v5/chat")) return chat(q);
        if (p.startsWith("v4/payments") || p.startsWith("v5/payments") || p.startsWith("v5/products")
                || p.startsWith("v5/promo-codes") || p.equals("v4/credits_refund")) return payments(q);
        MockResponse res = account(q);
        return res != null ? res : misc(q);
    }

    // ---- sign-up, log-in, sessions, passwords, confirmations, phone ----

    private MockResponse account(Req q) {
        if (q.is("DELETE", "v4/sessions")) {
            if (q.token() == null || s.sessions.remove(q.token()) == null) throw unauthorized();
            return ok(new JsonObject());
        }
        if (q.is("GET", "v4/validations")) {
            boolean taken = s.byEmail(q.param("email")) != null;
            return ok(map("email_verified", taken, "is_email_verified", taken, "isEmailVerified", taken,
                    "verified", taken));
        }
        if (q.is("POST", "v4/confirmations")) {
            String email = q.param("user[email]");
            boolean known = s.byEmail(email) != null;
            for (Store.Account a : s.accounts.values()) known |= email != null && email.equalsIgnoreCase(a.unconfirmedEmail);
            if (!known) throw new Http(404, map("success", false, "message", "not found"));
            return ok(map("success", true, "message", "Confirmation instructions sent"));
        }
        if (q.is("POST", "v4/passwords")) {
            if (s.byEmail(q.param("user[email]")) == null)
                throw new Http(404, map("errors", map("email", List.of("not found"))));
            return ok(new JsonObject());
        }
        if (at(q, "POST", "v4/phone_numbers")) {
            Store.Account a = s.byToken(q.token());
            a.fields.put("phone_country_code", q.param("phone_country_code"));
            a.fields.put("phone_number", q.param("phone_number"));
            a.fields.remove("phone_confirmed_at");
            return ok(map("success", true));
        }
        if (at(q, "POST", "v4/phone_numbers/verify")) {
            Store.Account a = s.byToken(q.token());
            if (blank(q.param("phone_confirmation_code"))) throw invalid("phone_confirmation_code", "is invalid");
            a.fields.put("phone_confirmed_at", iso(new Date()));
            return ok(map("success", true));
        }
        return null;
    }

    private MockResponse signUp(Req q) {
        JsonObject b = flat(q);
        String email = str(b, "email"), password = str(b, "password");
        if (blank(email)) throw invalid("email", "can't be blank");
        if (blank(password)) throw invalid("password", "can't be blank");
        if (s.byEmail(email) != null) throw invalid("email", "has already been taken");
        String confirmation = str(b, "password_confirmation", "passwordConfirmation");
        if (confirmation != null && !confirmation.equals(password))
            throw invalid("password_confirmation", "doesn't match Password");
        Store.Account a = new Store.Account();
        a.profileId = s.newId();
        a.userId = s.newId();
        a.email = email.trim();
        a.password = password;
        String[][] keys = {{"first_name", "firstName"}, {"last_name", "lastName"}, {"birthday", "birthDate", "birthdate"},
                {"country"}, {"locale"}, {"signup_promo_code", "promo_code", "promoCode", "promocode"},
                {"marketing_consent", "marketingConsent"}, {"accepted_terms", "acceptedTerms"}};
        for (String[] k : keys) {
            JsonElement v = pick(b, k);
            if (v != null && !v.isJsonNull()) a.fields.put(k[0], v);
        }
        s.accounts.put(a.profileId, a);
        return ok(authResponse(a, s.newSession(a)));
    }

    private MockResponse logIn(Req q) {
        JsonObject b = flat(q);
        Store.Account a = s.byEmail(str(b, "email"));
        if (a == null || !a.password.equals(str(b, "password")))
            throw new Http(401, map("success", false, "error", "Invalid email or password."));
        return ok(authResponse(a, s.newSession(a)));
    }

    // ---- v5/users/... and v4/users/{id}/... ----

    private MockResponse users(Req q) {
        if (q.is("POST", "v5/users/signup")) return signUp(q);
        if (q.is("POST", "v5/users/login")) return logIn(q);
        Store.Account a = s.byToken(q.token());
        if (at(q, "DELETE", "v5/users")) {
            s.submissions.add(map("deleted_account", a.email, "answer", q.param("answer"),
                    "is_predefined", q.param("is_predefined")));
            s.delete(a);
            return ok(new JsonObject());
        }
        if (at(q, "GET", "v5/users/questionnaire/*")) {
            List<Object> qs = questionnaire(q.pathArg, a);
            if (qs == null) return null;
            if ("skin_type".equals(q.pathArg) && "true".equals(q.param("shortVersion"))) qs = qs.subList(0, 3);
            return ok(map("questions", qs));
        }
        if (at(q, "POST", "v5/users/questionnaire/*")) return submitQuestionnaire(q, a);
        if (at(q, "GET", "v5/users/forms/spanish_study")) {
            boolean done = a.answers.containsKey("spanish_study");
            return ok(map("status", done ? "SUBMITTED" : "NOT_SUBMITTED", "questions", List.of(
                    map("id", "SpanishStudyClinic", "answers", List.of(map("id", 1, "text", "Hospital Costa del Sol"),
                            map("id", 2, "text", "Hospital Regional de Malaga"))),
                    map("id", "SpanishStudyPhoneNumber", "answers", null),
                    map("id", "SpanishStudyHealthInsurance", "answers", null),
                    map("id", "SpanishStudyCanTravelToClinic", "answers", null))));
        }
        if (at(q, "POST", "v5/users/forms/spanish_study")) {
            // Every question answered: a known clinic (1 or 2), a phone number, both confirmations true.
            Map<String, JsonElement> given = new LinkedHashMap<>();
            JsonElement list = q.obj() == null ? null : q.obj().get("answers");
            if (list != null && list.isJsonArray())
                for (JsonElement e : list.getAsJsonArray()) given.put(str(e.getAsJsonObject(), "question_id"), e.getAsJsonObject().get("value"));
            JsonElement clinic = given.get("SpanishStudyClinic"), phone = given.get("SpanishStudyPhoneNumber");
            if (clinic == null || !(clinic.getAsString().equals("1") || clinic.getAsString().equals("2"))
                    || phone == null || blank(phone.getAsString())
                    || !"true".equals(String.valueOf(given.get("SpanishStudyHealthInsurance")))
                    || !"true".equals(String.valueOf(given.get("SpanishStudyCanTravelToClinic"))))
                throw new Http(422, map("code", "INVALID_INPUT"));
            a.answers.put("spanish_study", new LinkedHashMap<>());
            s.submissions.add(q.json);
            return ok(map("status", "SUBMITTED", "success", true));
        }
        if (at(q, "POST", "v5/users/permissions")) {
            s.submissions.add(q.json);
            return ok(map("success", true));
        }
        if (at(q, "POST", "v5/users/link-partner")) {
            JsonObject b = flat(q);
            if (blank(str(b, "insurance_number")) || blank(str(b, "business_partner")))
                throw new Http(422, map("code", "INVALID_INPUT"));
            a.fields.put("business_partner", str(b, "business_partner"));
            a.metadata.put("insurance_number", str(b, "insurance_number"));
            // The partner's answer whether the member's plan covers the app (the real server asks the partner).
            return ok(map("result", uncovered.contains(a.email) ? "SUCCESS_NOT_COVERED" : "SUCCESS", "profile", user(a)));
        }
        if (at(q, "PUT", "v5/users/reminders")) {
            if (q.obj() != null) for (String k : List.of("frequency", "sms_reminder", "push_reminder", "email_reminder"))
                if (q.obj().has(k)) a.fields.put(k, q.obj().get(k));
            return ok(new JsonObject());
        }
        if (at(q, "GET", "v5/users/#/profile")) return ok(fetchedUser(a, q.id(0)));
        if (at(q, "PUT", "v4/users/#")) return changePassword(q, a);
        if (at(q, "PUT", "v4/users/#/email")) return changeEmail(q, a);
        if (at(q, "GET", "v4/users/#/user_health_journey_feedback/*")) {
            // A journey opens once the account has a spot with an analysis; it lists those spots.
            ownId(a, q.id(0));
            List<Object> spots = new ArrayList<>();
            for (Store.Study st : s.studies.values())
                if (st.profileId == a.profileId && latest(a, st.id) != null) spots.add(folder(st));
            if (spots.isEmpty() && a.journeyId == 0) throw new Http(404, err("no health journey"));
            if (a.journeyId == 0) a.journeyId = s.newId();
            if (!q.pathArg.equals("latest") && !q.pathArg.equals(String.valueOf(a.journeyId))) throw new Http(404, err("no health journey"));
            return ok(map("id", a.journeyId, "status", a.journeyStatus, "assessments", spots));
        }
        if (at(q, "PUT", "v4/users/#/user_health_journey_feedback/#")) {
            ownJourney(a, q.id(0), q.id(1));
            String action = str(flat(q), "user_action");
            if (action == null) throw invalid("user_action", "can't be blank");
            // START: in progress; REMIND_ME_LATER: delayed; CANCEL and DO_NOT_REMIND: idle.
            a.journeyStatus = action.equals("START") ? "IN_PROGRESS" : action.equals("REMIND_ME_LATER") ? "DELAYED" : "IDLE";
            return ok(new JsonObject());
        }
        if (at(q, "POST", "v4/users/#/user_health_journey_feedback/#/results")) {
            ownJourney(a, q.id(0), q.id(1));
            s.submissions.add(q.json);
            String action = str(flat(q), "user_action");
            a.journeyStatus = "WAITING_FOR_RESULTS".equals(action) ? "WAITING_FOR_RESULTS" : "REMIND_ME_LATER".equals(action) ? "DELAYED" : "IDLE";
            return ok(new JsonObject());
        }
        return null;
    }

    private MockResponse changePassword(Req q, Store.Account a) {
        ownId(a, q.id(0));
        // The app's change-password screen sends the current password as "password" and the new
        // one as "password_confirmation"; the current one must be right.
        JsonObject b = flat(q);
        String current = str(b, "password", "current_password");
        String password = str(b, "password_confirmation", "passwordConfirmation", "new_password", "newPassword");
        if (!a.password.equals(current)) throw invalid("password", "is invalid");
        if (blank(password)) throw invalid("password_confirmation", "can't be blank");
        a.password = password;
        a.fields.put("password_change_required", false);
        return ok(new JsonObject());
    }

    private MockResponse changeEmail(Req q, Store.Account a) {
        ownId(a, q.id(0));
        JsonObject o = q.obj() == null ? new JsonObject() : q.obj();
        if (o.has("clear_email") && o.get("clear_email").getAsBoolean()) {
            a.unconfirmedEmail = null;
            return ok(new JsonObject());
        }
        String email = str(flat(q), "email");
        if (blank(email)) throw invalid("email", "can't be blank");
        Store.Account other = s.byEmail(email);
        if (other != null && other != a) throw invalid("email", "has already been taken");
        a.unconfirmedEmail = other == a ? null : email.trim();
        return ok(new JsonObject());
    }

    // ---- questionnaires (fixed question sets; answers are kept per profile) ----

    private List<Object> questionnaire(String type, Store.Account a) {
        Object[][] spec;
        switch (type) {
            case "risk_profile":
                spec = new Object[][]{
                        {"skin_cancer_history", "Have you had skin cancer before?", "Yes", "No"},
                        {"family_history", "Has a close relative had melanoma?", "Yes", "No", "I don't know"},
                        {"sunburns", "How often did you get sunburnt as a child?", "Never", "Sometimes", "Often"},
                        {"moles_count", "How many moles do you have?", "Fewer than 20", "20 to 50", "More than 50"}};
                break;
            case "skin_type":
                spec = new Object[][]{
                        {"eye_color", "What is your natural eye colour?", "Light blue or grey", "Blue or green", "Hazel", "Brown", "Dark brown"},
                        {"hair_color", "What is your natural hair colour?", "Red", "Blond", "Light brown", "Dark brown", "Black"},
                        {"skin_color", "What is your skin colour (unexposed)?", "Very pale", "Pale", "Beige", "Light brown", "Dark brown"},
                        {"freckles", "How many freckles do you have?", "Many", "Several", "A few", "Very few", "None"},
                        {"sun_reaction", "How does your skin react to the sun?", "Always burns", "Often burns", "Sometimes burns", "Rarely burns", "Never burns"},
                        {"tanning", "How does your skin tan?", "Never", "Seldom", "Sometimes", "Often", "Always"}};
                break;
            case "skin_tone":
                spec = new Object[][]{
                        {"SkinToneOption", "Which tone is closest to your skin?", "Tone 1", "Tone 2", "Tone 3", "Tone 4", "Tone 5", "Tone 6", "Tone 7", "Tone 8", "Tone 9", "Tone 10"},
                        {"HairColorOption", "What is your natural hair colour?", "Red", "Blond", "Brown", "Black"},
                        {"IrisColorOption", "What is your eye colour?", "Blue", "Green", "Hazel", "Brown"}};
                break;
            default:
                return null;
        }
        int offset = type.equals("risk_profile") ? 1000 : type.equals("skin_type") ? 2000 : 3000;
        Map<String, Integer> stored = a.answers.getOrDefault(type, Map.of());
        List<Object> questions = new ArrayList<>();
        for (int i = 0; i < spec.length; i++) {
            List<Object> answers = new ArrayList<>();
            for (int j = 2; j < spec[i].length; j++)
                answers.add(map("id", offset + i * 20 + j - 1, "text", spec[i][j], "position", j - 1));
            questions.add(map("id", spec[i][0], "text", spec[i][1], "answer_id", stored.get((String) spec[i][0]),
                    "answers", answers));
        }
        return questions;
    }

    private MockResponse submitQuestionnaire(Req q, Store.Account a) {
        List<Object> questions = questionnaire(q.pathArg, a);
        if (questions == null) return null;
        JsonArray given = q.obj() != null && q.obj().has("answers") ? q.obj().getAsJsonArray("answers") : new JsonArray();
        if (given.size() == 0) throw invalid("answers", "can't be blank");
        Map<String, Integer> stored = a.answers.computeIfAbsent(q.pathArg, k -> new LinkedHashMap<>());
        for (JsonElement e : given) {
            JsonObject o = e.getAsJsonObject();
            String qid = str(o, "question_id");
            if (qid == null) continue;
            stored.put(qid, o.get("answer_id").getAsInt());
            if (q.pathArg.equals("skin_tone") && qid.equals("HairColorOption"))
                a.personalProfile.put("hair_color_answer_text", str(o, "text"));
            if (q.pathArg.equals("skin_tone") && qid.equals("IrisColorOption"))
                a.personalProfile.put("eye_color_answer_text", str(o, "text"));
            if (q.pathArg.equals("skin_tone") && qid.equals("SkinToneOption")) {
                a.personalProfile.put("skin_tone_answer_text", str(o, "text"));
                a.personalProfile.put("mst_value", o.has("position") ? o.get("position").getAsInt() : 0);
            }
        }
        // The real skin type is computed by the maker's servers: the stand-in answers a fixed type 2.
        if (q.pathArg.equals("skin_type")) a.fields.put("skin_type", 2);
        // Likewise the risk score (self_assessment; above 15 reads as the lower risk): a fixed 16.
        if (q.pathArg.equals("risk_profile")) a.fields.put("self_assessment", 16);
        return ok(map("success", true));
    }

    // ---- v4/profiles/{id}/... ----

    private MockResponse profiles(Req q) {
        Store.Account a = s.byToken(q.token());
        if (at(q, "GET", "v4/profiles/#")) return ok(fetchedUser(a, q.id(0)));
        if (at(q, "PUT", "v4/profiles/#")) {
            ownId(a, q.id(0));
            if (q.obj() != null && q.obj().has("profile") && q.obj().get("profile").isJsonObject())
                for (Map.Entry<String, JsonElement> e : q.obj().getAsJsonObject("profile").entrySet())
                    setProfileField(a, e.getKey(), e.getValue());
            Pattern key = Pattern.compile("profile\\[([^\\]]+)\\].*");
            for (Map.Entry<String, List<String>> e : q.form.entrySet()) {
                Matcher m = key.matcher(e.getKey());
                if (m.matches()) setProfileField(a, m.group(1), new JsonPrimitive(e.getValue().get(0)));
            }
            return ok(user(a));
        }
        if (at(q, "PUT", "v4/profiles/#/terms_and_conditions")) {
            ownId(a, q.id(0));
            a.fields.put("accepted_terms", true);
            return ok(user(a));
        }
        if (at(q, "GET", "v4/profiles/#/invites")) {
            ownId(a, q.id(0));
            return ok(a.invites);
        }
        if (at(q, "GET", "v4/profiles/#/metadata")) return ok(map("metadata", a.metadata));
        if (at(q, "PUT", "v4/profiles/#/metadata")) {
            JsonObject o = q.obj();
            JsonElement p = o == null ? null : o.has("profile") ? o.get("profile") : o;
            if (p != null && p.isJsonObject() && p.getAsJsonObject().has("metadata")) p = p.getAsJsonObject().get("metadata");
            if (p != null && p.isJsonObject())
                for (Map.Entry<String, JsonElement> e : p.getAsJsonObject().entrySet()) a.metadata.put(e.getKey(), e.getValue());
            return ok(new JsonObject());
        }
        if (at(q, "POST", "v4/profiles/#/promo_code")) {
            ownId(a, q.id(0));
            String code = q.param("profile[promo_code]");
            code = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
            if (!PROMO_CODES.containsKey(code)) throw new Http(422, map("error", List.of("Invalid promo code")));
            if (!a.usedCodes.add(code)) throw new Http(422, map("error", List.of("Profile already used this code")));
            String partner = PROMO_CODES.get(code);
            if (partner != null) {
                a.fields.put("business_partner", partner);
                a.fields.put("business_partner_metadata", map("insurer", partner, "request_additional_information", true,
                        "additional_information_skippable", true));
            }
            return ok(user(a));
        }
        return null;
    }

    private void setProfileField(Store.Account a, String key, JsonElement v) {
        if (key.startsWith("gender_ids")) {
            String g = v.isJsonArray() ? (v.getAsJsonArray().size() > 0 ? v.getAsJsonArray().get(0).getAsString() : "") : v.getAsString();
            for (int i = 0; i < GENDERS.length; i += 2) if (GENDERS[i].equals(g)) g = GENDERS[i + 1];
            if (g.isEmpty()) a.fields.remove("gender");
            else a.fields.put("gender", g);
        } else if (!List.of("id", "user_id", "email", "user", "accepted_terms").contains(key)) {
            if (v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().isEmpty())) a.fields.remove(key);
            else a.fields.put(key, v);
            if (key.startsWith("phone_")) a.fields.remove("phone_confirmed_at");
        }
    }

    // ---- studies (folders) and their reports ----

    private MockResponse studies(Req q) {
        Store.Account a = s.byToken(q.token());
        if (at(q, "GET", "v5/studies")) {
            List<Object> out = new ArrayList<>();
            for (Store.Study st : s.studies.values()) if (st.profileId == a.profileId) out.add(folder(st));
            return ok(out);
        }
        if (at(q, "POST", "v5/studies")) {
            JsonObject b = flat(q);
            Store.Study st = new Store.Study();
            st.id = s.newId();
            st.profileId = a.profileId;
            st.title = blank(str(b, "title")) ? "Spot " + st.id : str(b, "title");
            st.repeatInterval = num(b, "repeat_interval") == null ? 0 : num(b, "repeat_interval").intValue();
            st.x = num(b, "x") == null ? null : num(b, "x").doubleValue();
            st.y = num(b, "y") == null ? null : num(b, "y").doubleValue();
            st.z = num(b, "z") == null ? null : num(b, "z").intValue();
            s.studies.put(st.id, st);
            Number aid = num(b, "analysis_id");
            Store.Assessment x = aid == null ? null : s.assessments.get(aid.intValue());
            if (x != null && x.profileId == a.profileId) x.studyId = st.id;
            return ok(folder(st));
        }
        if (at(q, "GET", "v5/studies/#")) {
            Store.Study st = study(a, q.id(0));
            Map<String, Object> f = map("id", st.id, "title", st.title, "profile_id", st.profileId,
                    "analyses_count", s.assessmentsOf(a, st.id).size(), "is_default", false);
            f.put("assessments", analysisList(a, st.id));
            return ok(f);
        }
        if (at(q, "DELETE", "v5/studies/#")) {
            Store.Study st = study(a, q.id(0));
            s.studies.remove(st.id);
            s.assessments.values().removeIf(x -> Integer.valueOf(st.id).equals(x.studyId));
            return ok(new JsonObject());
        }
        if (at(q, "GET", "v5/studies/#/analyses")) return ok(analysisList(a, study(a, q.id(0)).id));
        if (at(q, "PUT", "v4/studies/#")) {
            Store.Study st = study(a, q.id(0));
            if (!blank(q.param("study[title]"))) st.title = q.param("study[title]");
            if (!blank(q.param("study[repeat_interval]"))) st.repeatInterval = Integer.parseInt(q.param("study[repeat_interval]"));
            st.updatedAt = new Date();
            return ok(folder(st));
        }
        if (at(q, "GET", "v5/velvazo-reports")) {
            // One entry per analysis that has reports, with its reports.
            Map<Integer, List<Object>> byAnalysis = new LinkedHashMap<>();
            for (Store.Report r : s.reports.values()) {
                Store.Assessment x = s.assessments.get(r.analysisId);
                if (x == null || x.profileId != a.profileId) continue;
                byAnalysis.computeIfAbsent(x.id, k -> new ArrayList<>()).add(map("id", r.id, "created_at", iso(r.createdAt)));
            }
            List<Object> out = new ArrayList<>();
            for (Map.Entry<Integer, List<Object>> e : byAnalysis.entrySet()) {
                Store.Assessment x = s.assessments.get(e.getKey());
                Store.Study st = x.studyId == null ? null : s.studies.get(x.studyId);
                out.add(map("analyses_id", x.id, "recommendation_state", recommendation(x),
                        "title", st == null ? x.title : st.title, "image", imageUrl(x), "reports", e.getValue()));
            }
            return ok(out);
        }
        if (at(q, "POST", "v5/velvazo-reports/#")) {
            // The id is the analysis the report belongs to; the part "file" must be a PDF of at most 10 MB.
            Store.Assessment x = assessment(a, q.id(0));
            Map.Entry<String, byte[]> f = q.files.get("file");
            if (f == null || f.getValue().length == 0) throw new Http(400, err("file is missing"));
            if (f.getValue().length > MAX_REPORT_BYTES) throw new Http(413, err("file is too large"));
            if (!new String(f.getValue(), 0, Math.min(5, f.getValue().length), java.nio.charset.StandardCharsets.ISO_8859_1).equals("%PDF-"))
                throw new Http(415, err("file is not a PDF"));
            Store.Report r = new Store.Report();
            r.id = s.newId();
            r.analysisId = x.id;
            r.pdf = f.getValue();
            s.reports.put(r.id, r);
            return ok(map("id", r.id, "created_at", iso(r.createdAt)));
        }
        if (at(q, "GET", "v5/velvazo-reports/#")) {
            Store.Report r = report(a, q.id(0));
            return ok(map("url", base + "reports/" + r.id + ".pdf", "created_at", iso(r.createdAt)));
        }
        if (at(q, "DELETE", "v5/velvazo-reports/#")) {
            s.reports.remove(report(a, q.id(0)).id);
            return ok(new JsonObject());
        }
        return null;
    }

    // ---- an assessment's chat ----

    /** Takes the answer given, if any, to the open question; answers the chat so far with its next question or result. */
    private MockResponse chat(Req q) {
        Store.Account a = s.byToken(q.token());
        JsonObject b = q.obj();
        if (b == null || !b.has("assessment_id")) throw invalid("assessment_id", "can't be blank");
        Store.Assessment x = assessment(a, b.get("assessment_id").getAsInt());
        JsonElement answer = b.get("answer_id"), input = b.get("user_input");
        if (answer != null && !answer.isJsonNull()) {
            if (chatAnswer(CHAT.get(openQuestion(x)), answer.getAsInt()) == null)
                throw invalid("answer_id", "is no answer of the open question");
            x.chat.add(map("answer_id", answer.getAsInt(), "user_input", input == null || input.isJsonNull() ? null : input.getAsString()));
        }
        List<Object> history = new ArrayList<>();
        String open = "visited", result = null;
        for (Map<String, Object> step : x.chat) {
            int given = (Integer) step.get("answer_id");
            history.add(chatQuestion(x, open, given));
            String next = chatAnswer(CHAT.get(open), given)[3];
            open = next.startsWith("=") ? null : next;
            result = next.startsWith("=") ? next.substring(1) : null;
        }
        Map<String, Object> out = open == null ? map("assessment_id", x.id, "profile_id", a.profileId) : chatQuestion(x, open, null);
        out.put("history", history);
        out.put("progress", open == null ? 100 : 100 * x.chat.size() / (x.chat.size() + 1));
        if (result != null) out.put("result", map("text", result));
        Store.Report report = null;
        for (Store.Report r : s.reports.values()) if (r.analysisId == x.id) report = r;
        if (report != null) {
            out.put("velvazo_report_id", report.id);
            out.put("velvazo_report_url", base + "reports/" + report.id + ".pdf");
            out.put("velvazo_created_at", iso(report.createdAt));
        }
        return ok(out);
    }

    /** The question open after the chat's answers so far; null once the chat has its result. */
    private static String openQuestion(Store.Assessment x) {
        String open = "visited";
        for (Map<String, Object> step : x.chat) {
            String next = chatAnswer(CHAT.get(open), (Integer) step.get("answer_id"))[3];
            open = next.startsWith("=") ? null : next;
        }
        return open;
    }

    private static String[] chatAnswer(String[][] question, int answerId) {
        if (question != null) for (int i = 1; i < question.length; i++) if (question[i][0].equals(String.valueOf(answerId))) return question[i];
        return null;
    }

    /** A question as the chat's JSON gives it, with the answer given to it (null: open). */
    private static Map<String, Object> chatQuestion(Store.Assessment x, String id, Integer given) {
        String[][] question = CHAT.get(id);
        List<Object> answers = new ArrayList<>();
        for (int i = 1; i < question.length; i++) {
            String[] an = question[i];
            answers.add(map("id", Integer.parseInt(an[0]), "position", i, "text", an[1], "type", an[2].equals("UPLOAD") ? "UPLOAD" : null,
                    "actions", an[2].equals("FREE_TEXT") ? List.of(map("type", "FREE_TEXT", "value", "")) : List.of()));
        }
        return map("question_id", id, "pre_question_text", question[0][0], "question_text", question[0][1],
                "assessment_id", x.id, "profile_id", x.profileId, "current_answer_id", given, "answers", answers);
    }

    // ---- analyses, pictures, feedbacks, follow-ups ----

    private MockResponse analyses(Req q) {
        Store.Account a = s.byToken(q.token());
        if (at(q, "POST", "v4/analyses/automatic") || at(q, "POST", "v4/analyses/manual") || at(q, "POST", "v4/analyses/park")) {
            if (!q.form.containsKey("image") && !q.form.containsKey("picture") && q.form.values().stream().noneMatch(v -> v.contains("(file)")))
                throw invalid("image", "can't be blank");
            Store.Assessment x = new Store.Assessment();
            x.id = s.newId();
            x.profileId = a.profileId;
            x.kind = q.segs[2];
            x.title = blank(q.param("analysis[title]")) ? "Check " + x.id : q.param("analysis[title]");
            x.locale = q.param("locale");
            x.deviceModel = q.param("analysis[device_model]");
            s.assessments.put(x.id, x);
            return ok(analysis(x));
        }
        if (at(q, "GET", "v5/analyses/#")) return ok(analysis(assessment(a, q.id(0))));
        if (at(q, "DELETE", "v5/analyses/#")) {
            s.assessments.remove(assessment(a, q.id(0)).id);
            return ok(new JsonObject());
        }
        if (at(q, "PUT", "v5/analyses/#")) {
            Store.Assessment x = assessment(a, q.id(0));
            JsonObject b = q.obj() == null ? new JsonObject() : q.obj();
            for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                if (e.getKey().equals("analysis_id")) continue;
                if (e.getKey().equals("study_id")) x.studyId = study(a, e.getValue().getAsInt()).id;
                else x.answers.put(e.getKey(), e.getValue());
            }
            x.updatedAt = new Date();
            return ok(analysis(x));
        }
        if (at(q, "PUT", "v4/analyses/#")) {
            Store.Assessment x = assessment(a, q.id(0));
            x.note = q.param("analysis[note]");
            x.updatedAt = new Date();
            return ok(analysis(x));
        }
        if (at(q, "POST", "v4/images")) {
            String now = iso(new Date());
            int id = s.newId();
            // A picture sent for the account's own profile becomes its profile picture.
            if (q.files.containsKey("image[image]") && "Profile".equals(q.param("image[imageable_type]"))
                    && String.valueOf(a.profileId).equals(q.param("image[imageable_id]"))) {
                s.images.put(id, q.files.get("image[image]").getValue());
                a.fields.put("image_url", base + "images/profiles/" + id + ".jpg");
            }
            return ok(map("id", id, "created_at", now, "updated_at", now));
        }
        if (at(q, "GET", "v5/feedbacks")) {
            List<Object> out = new ArrayList<>();
            String analysisId = q.param("analysis_id");
            for (Store.Feedback f : s.feedbacks.values())
                if (f.profileId == a.profileId && (analysisId == null || analysisId.equals(String.valueOf(f.analysisId))))
                    out.add(feedback(f));
            return ok(out);
        }
        if (at(q, "POST", "v4/followups")) {
            // A follow-up belongs to one of the account's analyses, which then shows it as its last one.
            JsonObject b = q.obj();
            Store.Assessment x = assessment(a, b == null || !b.has("analysis_id") ? 0 : b.get("analysis_id").getAsInt());
            x.lastFollowup = str(b, "followup_type");
            x.followup = b.get("followup");
            s.submissions.add(q.json);
            return ok(new JsonObject());
        }
        if (at(q, "GET", "v5/feedbacks/#")) return ok(feedback(feedbackOf(a, q.id(0))));
        if (at(q, "PUT", "v4/feedbacks/#")) {
            Store.Feedback f = feedbackOf(a, q.id(0));
            if (f.seenAt == null) f.seenAt = new Date();
            return ok(feedback(f));
        }
        return null;
    }

    // ---- payments: everything answers "unpaid" ----

    private MockResponse payments(Req q) {
        if (q.is("GET", "v5/promo-codes/validate")) return ok(map("promo_code_valid", false));
        if (q.is("GET", "v5/products")) {
            // Without products listed by a test, the default catalogue in the country's currency.
            if (s.products.isEmpty()) return ok(products(q.param("type"), q.param("countryCode")));
            // The catalogue narrowed to the asked types ("smart_check,plans"; none: all).
            String types = q.param("type");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : s.products) {
                String type = (String) p.get("type");
                if (blank(types) || List.of(types.split(",")).contains(type) || List.of(types.split(",")).contains(type + "s"))
                    out.add(p);
            }
            return ok(out);
        }
        if (at(q, "POST", "v4/payments/setup")) return ok(map("status", "unpaid"));
        if (at(q, "POST", "v4/payments/verify")) return ok(map("status", "unpaid", "amount", 0, "currency", "EUR"));
        if (at(q, "POST", "v5/payments/paymentMethods")) {
            // What Adyen would offer for the amount; the card scheme stands for it. Nothing is paid here.
            s.paymentRequests.add(q.json);
            return ok(map("paymentMethods", List.of(map("type", "scheme", "name", "Cards"))));
        }
        if (at(q, "POST", "v5/payments/submit"))
            return ok(map("merchantReference", "unpaid-" + s.newId(), "resultCode", "Refused"));
        if (at(q, "POST", "v5/payments/details")) return ok(map("resultCode", "Refused"));
        if (at(q, "POST", "v4/credits_refund")) return ok(new JsonObject());
        return null;
    }

    /** The product catalogue: a yearly plan and a single smart check, priced in the country's currency, narrowed by type. */
    private static List<Object> products(String types, String country) {
        boolean gb = "GB".equalsIgnoreCase(country);
        String currency = gb ? "GBP" : "EUR", symbol = gb ? "\u00a3" : "\u20ac";
        Object[][] catalogue = {{"1", "Yearly plan", "plans", 365, gb ? "41.88" : "47.88"},
                {"2", "Smart check", "smart_check", 0, gb ? "8.99" : "9.99"},
                {"3", "Standard check", "standard_check", 0, "12.99"}};
        List<Object> out = new ArrayList<>();
        for (Object[] p : catalogue)
            if (types == null || List.of(types.split(",")).contains((String) p[2]))
                out.add(map("id", p[0], "name", p[1], "type", p[2], "duration", p[3], "amount_major", p[4],
                        "currency", currency, "currency_symbol", symbol, "discount_percentage", 0));
        return out;
    }

    // ---- version, features, configuration, options, UV, events, insurance, static documents ----

    private MockResponse misc(Req q) {
        // Braze's own endpoints (reached only when a test points the Braze SDK at this server): its data sync answers
        // the server config with content cards on; its content-card sync answers every card, a full sync.
        long now = System.currentTimeMillis() / 1000;
        if (q.is("POST", "v3/data")) return ok(map("config", map("time", now, "content_cards", map("enabled", true))));
        if (q.is("POST", "v3/content_cards/sync"))
            return ok(map("cards", s.contentCards, "full_sync", true, "last_full_sync_at", now, "last_card_updated_at", now));
        if (q.is("GET", "version")) return ok(map("version", minAppVersion, "android", minAppVersion, "android_os_version", minOsVersion));
        if (q.is("GET", "v5/configurations")) return ok(configuration());
        if (q.is("GET", "app/config/production/blacklisted-devices.json")) return ok(blacklistedDevices);
        if (q.is("GET", "app/config/production/zendesk-ids.json")) {
            // JsonFetcher reads with LOWER_CASE_WITH_UNDERSCORES; the camelCase copies cover a plain Gson.
            Map<String, Object> m = map("help_taking_a_photo", "1001", "prepare_for_doctor_visit", "1002", "faq", "1003",
                    "mobile_groups", List.of(2001, 2002), "library_groups", List.of(3001));
            m.putAll(map("helpTakingAPhoto", "1001", "prepareForDoctorVisit", "1002",
                    "mobileGroups", List.of(2001, 2002), "libraryGroups", List.of(3001)));
            return ok(m);
        }
        if (q.is("GET", "B2B/insurers.json")) {
            if (insurersUnavailable) return json(503, err("unavailable"));
            List<Object> out = new ArrayList<>();
            for (String[] i : new String[][]{{"Example Health", "NL"}, {"Sample Insurance", "DE"}})
                out.add(map("name", i[0], "logo_url", base + "images/insurers/" + i[1] + ".png", "countries_iso", List.of(i[1]),
                        "logoUrl", base + "images/insurers/" + i[1] + ".png", "countriesIso", List.of(i[1])));
            return ok(out);
        }
        byte[] picture = q.is("GET", "images/profiles/*") && q.pathArg.matches("\\d+\\.jpg")
                ? s.images.get(Integer.parseInt(q.pathArg.replace(".jpg", ""))) : null;
        if (picture != null) return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(picture));
        if (q.method.equals("GET") && q.segs.length > 1 && q.segs[0].equals("images"))
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(PNG));
        if (q.is("GET", "reports/*")) {
            Store.Report r = q.pathArg.matches("\\d+\\.pdf") ? s.reports.get(Integer.parseInt(q.pathArg.replace(".pdf", ""))) : null;
            return r == null ? pdf() : new MockResponse().setHeader("Content-Type", "application/pdf").setBody(new Buffer().write(r.pdf));
        }
        Store.Account a = s.byToken(q.token());
        if (at(q, "GET", "v4/features")) return ok(map("features", map("standard_check", a == null || !Boolean.FALSE.equals(a.features.get("standard_check")))));
        if (at(q, "GET", "v4/options/changing_duration")) {
            List<Object> options = new ArrayList<>();
            String[] texts = {"Less than a month", "1 to 3 months", "3 to 12 months", "More than a year"};
            for (int i = 0; i < texts.length; i++)
                options.add(map("id", i + 1, "type", "changing_duration", "value", i + 1, "text", texts[i]));
            return ok(List.of(map("question_text", "For how long has the spot been changing?",
                    "type", "changing_duration", "options", options)));
        }
        if (at(q, "GET", "v4/options/cost_of_expert_review")) return ok(List.of());
        if (at(q, "GET", "v4/uv"))
            return ok(map("uv", map("index", uvIndex, "level", "moderate", "title", "Moderate",
                    "text", "Wear sunscreen and seek shade around midday.")));
        // Events are taken with or without a session: the app sends an empty token before sign-in.
        if (q.is("POST", "v5/events")) {
            s.events.add(q.json != null ? q.json : new JsonPrimitive(new String(q.body)));
            return ok(new JsonObject());
        }
        if (at(q, "POST", "customer/#/insurance")) {
            if (q.id(0) != a.userId && q.id(0) != a.profileId) throw new Http(404, err("not found"));
            // The number is looked up as a citizen service number: nine digits passing the eleven test.
            String number = str(flat(q), "insurance_number_or_bsn");
            if (blank(str(flat(q), "birth_date")) || !isBsn(number))
                throw new Http(422, map("code", "ERR_VS_INVALID_SEARCH_CRITERIA", "message", "Invalid search criteria"));
            for (Store.Account o : s.accounts.values())
                if (o != a && o.metadata.get("insurance") instanceof JsonObject
                        && number.equals(str((JsonObject) o.metadata.get("insurance"), "insurance_number_or_bsn")))
                    throw new Http(422, map("code", "ERR_CRISP_BSN_REGISTERED_WITH_ANOTHER_PROFILE",
                            "message", "This number is registered with another profile"));
            a.metadata.put("insurance", q.json);
            a.fields.put("confirmed_identity_at", iso(new Date()));
            // A link made is answered with no body.
            return new MockResponse().setResponseCode(200);
        }
        return null;
    }

    private MockResponse healthReports(Req q) {
        Store.Account a = s.byToken(q.token());
        if (at(q, "GET", "v4/health-reports/reports/users/#/assessments/#")) {
            assessment(a, q.id(1));
            return pdf();
        }
        if (at(q, "GET", "v4/health-reports/reports/users/#/folders/#")) {
            study(a, q.id(1));
            return pdf();
        }
        return null;
    }

    // ---- JSON shapes ----

    private Map<String, Object> authResponse(Store.Account a, String token) {
        return map("token", token, "success", true, "profile", user(a));
    }

    /** A profile fetch. */
    private Map<String, Object> fetchedUser(Store.Account a, int id) {
        ownId(a, id);
        return user(a);
    }

    private Map<String, Object> user(Store.Account a) {
        Map<String, Object> u = map("id", a.profileId, "user_id", a.userId, "email", a.email,
                "unconfirmed_email", a.unconfirmedEmail, "default", true, "role", "owner",
                "skin_type", 0, "self_assessment", 0, "frequency", 0, "push_reminder", false, "email_reminder", false,
                "sms_reminder", false, "is_confirmed", a.confirmedAt != null, "password_change_required", false,
                "balance", 0, "standard_check_balance", 0, "confirmed_at", iso(a.confirmedAt),
                "created_at", iso(a.createdAt), "referral_code", "REF" + a.profileId,
                "features", a.features,
                "online_monitoring_available", false, "health_and_research_approval_granted", false,
                "tracking_consent", false, "marketing_consent", false, "consent_for_updates_granted", false,
                "consent_for_messaging_popup_shown", false, "tours", map(),
                "statistics", map("studies", countStudies(a), "analyses", s.assessmentsOf(a, null).size()));
        u.putAll(a.fields);
        u.put("user", map("email", a.email));
        u.put("metadata", a.metadata);
        u.put("personal_profile", a.personalProfile);
        return u;
    }

    private int countStudies(Store.Account a) {
        int n = 0;
        for (Store.Study st : s.studies.values()) if (st.profileId == a.profileId) n++;
        return n;
    }

    private Map<String, Object> folder(Store.Study st) {
        Store.Account a = s.accounts.get(st.profileId);
        Store.Assessment last = latest(a, st.id);
        Map<String, Object> f = map("id", st.id, "profile_id", st.profileId, "title", st.title,
                "analyses_count", s.assessmentsOf(a, st.id).size(), "created_at", iso(st.createdAt),
                "updated_at", iso(st.updatedAt), "is_default", false, "x", st.x, "y", st.y, "z", st.z,
                "repeat_interval", st.repeatInterval, "reminder_started_at", iso(st.createdAt),
                "next_analysis_at", st.repeatInterval > 0 ? iso(new Date(st.createdAt.getTime() + st.repeatInterval * 86400000L)) : null,
                "read_feedbacks_count", 0, "unread_feedbacks_count", 0, "has_unread_advices", false);
        if (last != null) {
            f.put("image_url", imageUrl(last));
            f.put("recommendation_state", recommendation(last));
            for (String k : List.of("no_complaints", "changing", "ulcerating", "itching", "bleeding"))
                f.put(k, flag(last, k));
        }
        return f;
    }

    private List<Object> analysisList(Store.Account a, Integer studyId) {
        List<Object> out = new ArrayList<>();
        for (Store.Assessment x : s.assessmentsOf(a, studyId)) out.add(analysis(x));
        return out;
    }

    /** The risk result comes from the maker's servers: the stand-in answers a fixed one per kind of check. */
    private Map<String, Object> analysis(Store.Assessment x) {
        boolean manual = !x.kind.equals("automatic");
        Map<String, Object> m = map("id", x.id, "profile_id", x.profileId, "title", x.title, "note", x.note,
                "created_at", iso(x.createdAt), "updated_at", iso(x.updatedAt), "image_url", imageUrl(x),
                "processed_image_url", imageUrl(x), "is_manual", manual,
                "study_id", x.studyId == null ? null : String.valueOf(x.studyId), "country", x.locale,
                "status", "success", "is_processed", true,
                "state", x.kind.equals("park") ? "parked" : manual ? "in_review" : "completed",
                "recommendation_state", recommendation(x), "algorithm_result", manual ? null : 0,
                "algorithm_recommendation", manual ? null : "AR0001",
                "severity", manual ? 0 : 1, "advice_id", 0, "action_required", false, "has_unread_advice", false,
                "smart_checks_count", manual ? 0 : 1, "expert_case_id", 0, "device_identifier", x.deviceModel,
                "feedbacks", List.of(), "last_followup", x.lastFollowup, "followup", x.followup);
        if (!manual) {
            m.put("next_steps", "Keep an eye on this spot and check it again in three months.");
            m.put("advice", "No signs of a high risk were found.");
        }
        for (String k : List.of("no_complaints", "changing", "ulcerating", "itching", "bleeding")) m.put(k, flag(x, k));
        return m;
    }

    private Map<String, Object> feedback(Store.Feedback f) {
        Store.Assessment x = s.assessments.get(f.analysisId);
        Store.Study st = x == null || x.studyId == null ? null : s.studies.get(x.studyId);
        return map("id", f.id, "analysis_id", f.analysisId, "message", f.message, "recommendation_state", f.recommendationState,
                "created_at", iso(f.createdAt), "seen_at", iso(f.seenAt), "state", f.seenAt == null ? "unread" : "read",
                "analysis_image_url", x == null ? null : imageUrl(x), "folder_name", st == null ? null : st.title,
                "action_required", false);
    }

    /** Publishes a Braze text-announcement content card (Braze's own card keys: id, type, title, description, created, extras). */
    synchronized void addContentCard(String id, String title, String description, Map<String, String> extras) {
        s.contentCards.add(map("id", id, "tp", "text_announcement", "tt", title, "ds", description,
                "ca", System.currentTimeMillis() / 1000, "e", extras));
    }

    /** An expert's feedback on a check: made by people at the maker, so a test hands it in. */
    synchronized List<String> chatAnswers(int analysisId) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> step : s.assessments.get(analysisId).chat) out.add(gson.toJson(step));
        return out;
    }

    synchronized int addFeedback(int analysisId, String message, String recommendationState) {
        Store.Assessment x = s.assessments.get(analysisId);
        if (x == null) throw new IllegalArgumentException("no check " + analysisId);
        Store.Feedback f = new Store.Feedback();
        f.id = s.newId();
        f.analysisId = analysisId;
        f.profileId = x.profileId;
        f.message = message;
        f.recommendationState = recommendationState;
        s.feedbacks.put(f.id, f);
        return f.id;
    }

    private String recommendation(Store.Assessment x) {
        return x.kind.equals("automatic") ? "LOW_RISK" : x.kind.equals("manual") ? "PENDING" : null;
    }

    private boolean flag(Store.Assessment x, String key) {
        JsonElement v = (JsonElement) x.answers.get(key);
        if (v == null || !v.isJsonPrimitive()) return false;
        JsonPrimitive p = v.getAsJsonPrimitive();
        return p.isBoolean() ? p.getAsBoolean() : p.isNumber() ? p.getAsInt() != 0 : "true".equals(p.getAsString());
    }

    private String imageUrl(Store.Assessment x) {
        return base + "images/analyses/" + x.id + ".png";
    }

    private Map<String, Object> configuration() {
        Map<String, Object> onboarding = map("promocode_field_enabled", false, "skip_onboarding_intro_screens", false,
                "skip_onboarding_pricing_screens", false, "onboarding_b2b_partner_name", onboardingPartner);
        onboarding.putAll(onboardingSettings);
        return map("linking", map("show_insurance_linking", insuranceLinking, "insurance_linking_enabled", insuranceLinking,
                        "insurance_linking_skippable", true, "show_partner_linking", partnerLinking),
                "onboarding", onboarding,
                "branding", map("business_partner_extended_logo", onboardingPartner == null ? null : base + "images/partners/" + onboardingPartner + ".png"),
                "assessment", map("report_sharing_enabled", true, "report_sharing_enabled_for_folders", true),
                "product", s.productConfig,
                "regulatory", map("privacy_policy_url", base + "legal/privacy.html",
                        "terms_and_condition_url", base + "legal/terms.html"));
    }

    // ---- lookups and helpers ----

    /** The eleven test of a Dutch citizen service number: 9 digits, weights 9..2 and -1, sum divisible by 11. */
    private static boolean isBsn(String n) {
        if (n == null || !n.matches("\\d{9}")) return false;
        int sum = 0;
        for (int i = 0; i < 8; i++) sum += (9 - i) * (n.charAt(i) - '0');
        sum -= n.charAt(8) - '0';
        return sum % 11 == 0;
    }

    /** An endpoint that needs a session: matching it without a valid token ends in 401. */
    private boolean at(Req q, String method, String pattern) {
        if (!q.is(method, pattern)) return false;
        if (s.byToken(q.token()) == null) throw unauthorized();
        return true;
    }

    private void ownId(Store.Account a, int id) {
        if (id != a.profileId && id != a.userId) throw new Http(404, err("not found"));
    }

    private Store.Study study(Store.Account a, int id) {
        Store.Study st = s.studies.get(id);
        if (st == null || st.profileId != a.profileId) throw new Http(404, err("study not found"));
        return st;
    }

    private void ownJourney(Store.Account a, int userId, int journeyId) {
        ownId(a, userId);
        if (a.journeyId == 0 || a.journeyId != journeyId) throw new Http(404, err("no health journey"));
    }

    private Store.Report report(Store.Account a, int id) {
        Store.Report r = s.reports.get(id);
        Store.Assessment x = r == null ? null : s.assessments.get(r.analysisId);
        if (x == null || x.profileId != a.profileId) throw new Http(404, err("report not found"));
        return r;
    }

    private Store.Assessment assessment(Store.Account a, int id) {
        Store.Assessment x = s.assessments.get(id);
        if (x == null || x.profileId != a.profileId) throw new Http(404, err("analysis not found"));
        return x;
    }

    private Store.Feedback feedbackOf(Store.Account a, int id) {
        Store.Feedback f = s.feedbacks.get(id);
        if (f == null || f.profileId != a.profileId) throw new Http(404, err("feedback not found"));
        return f;
    }

    private Store.Assessment latest(Store.Account a, int studyId) {
        Store.Assessment last = null;
        for (Store.Assessment x : s.assessmentsOf(a, studyId)) last = x;
        return last;
    }

    private static Http unauthorized() {
        return new Http(401, map("success", false, "error", "You need to sign in or sign up before continuing."));
    }

    private static Http invalid(String field, String message) {
        return new Http(422, map("success", false, "errors", map(field, List.of(message))));
    }

    private static Map<String, Object> err(String message) {
        return map("success", false, "error", message);
    }

    /** The JSON body with the members of nested objects ("user", "profile", ...) lifted to the top. */
    private static JsonObject flat(Req q) {
        JsonObject out = new JsonObject();
        if (q.obj() == null) return out;
        for (Map.Entry<String, JsonElement> e : q.obj().entrySet()) {
            if (e.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> n : e.getValue().getAsJsonObject().entrySet())
                    if (!out.has(n.getKey())) out.add(n.getKey(), n.getValue());
            } else {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    private static JsonElement pick(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k);
        return null;
    }

    private static String str(JsonObject o, String... keys) {
        JsonElement v = pick(o, keys);
        return v == null || !v.isJsonPrimitive() ? null : v.getAsString();
    }

    private static Number num(JsonObject o, String key) {
        JsonElement v = pick(o, key);
        return v == null || !v.isJsonPrimitive() || !v.getAsJsonPrimitive().isNumber() ? null : v.getAsNumber();
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String iso(Date d) {
        if (d == null) return null;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private MockResponse ok(Object body) {
        return json(200, body);
    }

    private MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(body));
    }

    private static MockResponse pdf() {
        return new MockResponse().setHeader("Content-Type", "application/pdf").setBody(new Buffer().write(PDF));
    }
}
