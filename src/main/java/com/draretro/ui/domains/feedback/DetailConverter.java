/*
 * Wraps a Feedback record in a new AdviceItem; the untyped convert entry casts first, so any other
 * input type throws ClassCastException.
 */
package com.draretro.ui.domains.feedback;

import com.draretro.data.model.Feedback;

import advice.AdviceItem;

class DetailConverter implements Converter {
    @Override
    public Object convert(Object data) {
        return toViewModel((Feedback)data);
    }

    public AdviceItem toViewModel(Feedback data) {
        return new AdviceItem(data);
    }
}
