/*
 * One question in a questionnaire tree. It has a Type id, an int text value and the answers that
 * can be chosen, each of which may lead to further questions. The id, text and answers are fixed
 * at construction; only backToQuestions can change afterwards.
 */
package com.draretro.data.model;

import java.util.List;

public class ZendeDexQuestion {
    public enum Type {
        SEEN_PROFESSIONAL, TYPE_PROFESSIONAL, WHAT_HAPPENED, WHAT_DIAGNOSIS, MORE_TREATMENT,
        NO_VISIT_REMINDER, WAITING_RESULTS, ADVICE_FOLLOWED, ADVICE_2ND_OPINION
    }

    private final Type id;
    private final int text;
    private final List<ZendeDexAnswer> answers;
    /**
     * Not final and not set by the constructor, so it is null until setBackToQuestions is called,
     * which can link a question to other questions after it has been built.
     */
    private List<ZendeDexQuestion> backToQuestions;

    public ZendeDexQuestion(final Type id, final int text, final List<ZendeDexAnswer> answers) {
        this.id = id;
        this.text = text;
        this.answers = answers;
    }

    public List<ZendeDexAnswer> getAnswers() {
        return answers;
    }

    public List<ZendeDexQuestion> getBackToQuestions() {
        return backToQuestions;
    }

    public Type getId() {
        return id;
    }

    public int getText() {
        return text;
    }

    public void setBackToQuestions(final List<ZendeDexQuestion> backToQuestions) {
        this.backToQuestions = backToQuestions;
    }
}
