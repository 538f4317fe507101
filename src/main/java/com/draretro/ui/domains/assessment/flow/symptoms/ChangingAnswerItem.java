/*
 * One row of the answer list. It is either a header or button marker identified only by its view
 * type, or an answer built from an Option that carries the option id, its value and a selection
 * flag.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import com.draretro.data.model.Option;

class ChangingAnswerItem {
    private boolean selected;
    /**
     * Marker rows keep -1 for answerId and value, because only the Option constructor sets them.
     */
    private int answerId = -1;
    private int value = -1;
    private int viewType;

    /**
     * These are shared static instances, so every list that adds a header or button row holds the
     * same object.
     */
    static final ChangingAnswerItem BUTTON_TYPE = new ChangingAnswerItem(100);
    static final ChangingAnswerItem HEADER_TYPE = new ChangingAnswerItem(101);

    public ChangingAnswerItem(int viewType) {
        this.viewType = viewType;
    }

    public int getAnswerId() {
        return answerId;
    }

    public int getViewType() {
        return viewType;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ChangingAnswerItem(Option option) {
        // Option rows always start unselected with view type 102, which the adapter handles
        // through its default branch.
        this(option, false, 102);
    }

    private ChangingAnswerItem(Option option, boolean selected, int viewType) {
        this.answerId = option.optionId;
        this.value = option.value;
        this.viewType = viewType;
        this.selected = selected;
    }
}
