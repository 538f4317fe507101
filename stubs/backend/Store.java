// Stand-in for the app's backend (loopback test server): the in-memory state it keeps.
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {

    static final class Account {
        int profileId, userId;
        String email, unconfirmedEmail, password;
        Date createdAt = new Date(), confirmedAt;
        /** Profile values under their JSON keys (first_name, country, push_reminder, ...). */
        final Map<String, Object> fields = new LinkedHashMap<>();
        final Map<String, Object> metadata = new LinkedHashMap<>();
        final Map<String, Object> personalProfile = new LinkedHashMap<>();
        /** The profile's "features" switches. */
        final Map<String, Object> features = new LinkedHashMap<>(Map.of("hide_algo_result", false, "standard_check", true));
        /** questionnaire type -> question id -> answer id */
        final Map<String, Map<String, Integer>> answers = new HashMap<>();
        /** The promo codes this profile has redeemed. */
        final java.util.Set<String> usedCodes = new java.util.HashSet<>();
        /** The people who joined through this profile's invite: first_name and invited_at. */
        final List<Map<String, Object>> invites = new ArrayList<>();
        /** The health journey: its id once opened (0 = none yet) and its status. */
        int journeyId;
        String journeyStatus = "STARTED";
    }

    /** An uploaded (histology) report: a PDF attached to one analysis. */
    static final class Report {
        int id, analysisId;
        byte[] pdf;
        Date createdAt = new Date();
    }

    static final class Study {
        int id, profileId, repeatInterval;
        String title;
        Double x, y;
        Integer z;
        Date createdAt = new Date(), updatedAt = new Date();
    }

    static final class Assessment {
        int id, profileId;
        Integer studyId;
        String title, note, kind, locale, deviceModel;
        /** The last follow-up sent for it (POST v4/followups): its type and its value and details. */
        String lastFollowup;
        JsonElement followup;
        Date createdAt = new Date(), updatedAt = new Date();
        /** Answers put by PUT v5/analyses/{id} (complaint flags, changing_duration, ...). */
        final Map<String, Object> answers = new LinkedHashMap<>();
        /** The chat's answers so far (POST v5/chat), oldest first: answer_id and the user's own words (user_input). */
        final List<Map<String, Object>> chat = new ArrayList<>();
    }

    /** An expert's answer on a check: the message is its ER code. */
    static final class Feedback {
        int id, analysisId, profileId;
        String message, recommendationState;
        Date createdAt = new Date(), seenAt;
    }

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<Integer, Feedback> feedbacks = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<Integer, Study> studies = new LinkedHashMap<>();
    final Map<Integer, Assessment> assessments = new LinkedHashMap<>();
    final Map<Integer, Report> reports = new LinkedHashMap<>();
    /** Uploaded profile pictures (POST v4/images) by image id. */
    final Map<Integer, byte[]> images = new HashMap<>();
    final List<JsonElement> events = new ArrayList<>();
    final List<Object> submissions = new ArrayList<>();
    /** The product catalogue (GET v5/products): id, name, type, duration, amount_major, currency, ... */
    final List<Map<String, Object>> products = new ArrayList<>();
    /** The configuration's product section (GET v5/configurations). */
    final Map<String, Object> productConfig = new LinkedHashMap<>();
    /** The payment-methods requests received (POST v5/payments/paymentMethods), oldest first. */
    final List<JsonElement> paymentRequests = new ArrayList<>();
    /** "METHOD path" of every request received, oldest first. */
    final List<String> requests = new ArrayList<>();
    /** The Braze content cards published to the app's users (Braze's content-card sync answers them). */
    final List<Map<String, Object>> contentCards = new ArrayList<>();
    private int nextId = 1;

    Store() {
        productConfig.put("purchasable_products_available", List.of());
        productConfig.put("check_flow_products_available", List.of());
        productConfig.put("wallet_purchase_enabled", false);
        productConfig.put("wallet_products_available", List.of());
    }

    int newId() {
        return nextId++;
    }

    Account byEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) if (email.equalsIgnoreCase(a.email)) return a;
        return null;
    }

    Account byToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : accounts.get(id);
    }

    String newSession(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, a.profileId);
        return token;
    }

    List<Assessment> assessmentsOf(Account a, Integer studyId) {
        List<Assessment> out = new ArrayList<>();
        for (Assessment x : assessments.values())
            if (x.profileId == a.profileId && (studyId == null || studyId.equals(x.studyId))) out.add(x);
        return out;
    }

    void delete(Account a) {
        accounts.remove(a.profileId);
        sessions.values().removeIf(id -> id == a.profileId);
        studies.values().removeIf(s -> s.profileId == a.profileId);
        assessments.values().removeIf(x -> x.profileId == a.profileId);
    }
}
