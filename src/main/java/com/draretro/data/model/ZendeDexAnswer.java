/*
 * One answer option in a questionnaire. It holds a Type id, an int text value, and an end type
 * that closes the questionnaire and/or a list of follow-up questions. ZendeDexQuestion holds lists
 * of these answers, so questions and answers link into a tree that callers walk by reading
 * getEndQuestionnaireType or getNextQuestions. Every field is final, and the shorter constructors
 * set whichever branch is not given to null.
 */
package com.draretro.data.model;

import java.util.List;

public class ZendeDexAnswer {
    public enum Type {
        YES, NOT_YET, NO_DONT_PLAN, GP, DERM, OTHER, SKIN_CANCER, BENIGN, WAITING_FOR_RESULTS,
        MELANOMA, SCC, BCC, DO_NOT_KNOW, YES_TREATMENT, YES_MONITORING, NO, MAYBE
    }

    private final Type id;
    private final int text;
    private final ZendeDexEndType endQuestionnaireType;
    private final List<ZendeDexQuestion> nextQuestions;

    public ZendeDexAnswer(final Type id, final int text) {
        // The cast picks the ZendeDexEndType overload; an uncast null would be ambiguous with
        // the List overload.
        this(id, text, (ZendeDexEndType) null);
    }

    /**
     * For an answer that ends the questionnaire; nextQuestions stays null.
     */
    public ZendeDexAnswer(final Type id, final int text, final ZendeDexEndType endQuestionnaireType) {
        this(id, text, endQuestionnaireType, null);
    }

    /**
     * For an answer that leads to more questions; endQuestionnaireType stays null.
     */
    public ZendeDexAnswer(final Type id, final int text, final List<ZendeDexQuestion> nextQuestions) {
        this(id, text, null, nextQuestions);
    }

    /**
     * All the other constructors end here. Nothing stops both branches from being set, or both
     * from being null.
     */
    public ZendeDexAnswer(final Type id, final int text, final ZendeDexEndType endQuestionnaireType, final List<ZendeDexQuestion> nextQuestions) {
        this.id = id;
        this.text = text;
        this.endQuestionnaireType = endQuestionnaireType;
        this.nextQuestions = nextQuestions;
    }

    public ZendeDexEndType getEndQuestionnaireType() {
        return endQuestionnaireType;
    }

    public Type getId() {
        return id;
    }

    public List<ZendeDexQuestion> getNextQuestions() {
        return nextQuestions;
    }

    public int getText() {
        return text;
    }
}
