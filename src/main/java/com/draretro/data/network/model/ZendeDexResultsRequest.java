/*
 * Collects a user's questionnaire answers and action for Gson to serialize, each string answer
 * under its own snake_case key and the action as its enum name. Fields start null and are filled
 * through setters. The no-argument constructor stamps the current questionnaire version, while the
 * other constructor accepts any version string.
 */
package com.draretro.data.network.model;

import com.google.gson.annotations.SerializedName;

public class ZendeDexResultsRequest {
    /**
     * Sent as questionnaire_version by every request built with the no-argument constructor.
     */
    private static final String CURRENT_QUESTIONNAIRE_VERSION = "1.1";

    public enum UserAction {
        COMPLETED,
        WAITING_FOR_RESULTS,
        REMIND_ME_LATER,
        DO_NOT_REMIND,
    }

    /**
     * Null until set; with default Gson settings a null field is left out of the JSON, so unset
     * answers send no key at all.
     */
    @SerializedName("user_action")
    private UserAction userAction;
    @SerializedName("seen_professional")
    private String seenProfessional;
    @SerializedName("type_professional")
    private String typeProfessional;
    @SerializedName("advice_followed")
    private String adviceFollowed;
    @SerializedName("more_treatment")
    private String moreTreatment;
    @SerializedName("advice_2nd_opinion")
    private String advice2ndOpinion;
    @SerializedName("what_diagnosis")
    private String whatDiagnosis;
    @SerializedName("questionnaire_version")
    private String questionnaireVersion;

    //region Getters
    public String getAdvice2ndOpinion() {
        return advice2ndOpinion;
    }

    public String getAdviceFollowed() {
        return adviceFollowed;
    }

    public String getMoreTreatment() {
        return moreTreatment;
    }

    public String getQuestionnaireVersion() {
        return questionnaireVersion;
    }

    public String getSeenProfessional() {
        return seenProfessional;
    }

    public String getTypeProfessional() {
        return typeProfessional;
    }

    public UserAction getUserAction() {
        return userAction;
    }

    public String getWhatDiagnosis() {
        return whatDiagnosis;
    }
    //endregion

    //region Setters
    public void setAdvice2ndOpinion(String advice2ndOpinion) {
        this.advice2ndOpinion = advice2ndOpinion;
    }

    public void setAdviceFollowed(String adviceFollowed) {
        this.adviceFollowed = adviceFollowed;
    }

    public void setMoreTreatment(String moreTreatment) {
        this.moreTreatment = moreTreatment;
    }

    /**
     * Overrides the version set by either constructor.
     */
    public void setQuestionnaireVersion(String questionnaireVersion) {
        this.questionnaireVersion = questionnaireVersion;
    }

    public void setSeenProfessional(String seenProfessional) {
        this.seenProfessional = seenProfessional;
    }

    public void setTypeProfessional(String typeProfessional) {
        this.typeProfessional = typeProfessional;
    }

    public void setUserAction(UserAction userAction) {
        this.userAction = userAction;
    }

    public void setWhatDiagnosis(String whatDiagnosis) {
        this.whatDiagnosis = whatDiagnosis;
    }
    //endregion

    public ZendeDexResultsRequest() {
        // Delegates so both constructors set the version in one place; here it is "1.1".
        this(CURRENT_QUESTIONNAIRE_VERSION);
    }

    /**
     * Leaves every other field null; under default Gson settings, a null version passed here also
     * drops the key.
     */
    public ZendeDexResultsRequest(String questionnaireVersion) {
        this.questionnaireVersion = questionnaireVersion;
    }
}
