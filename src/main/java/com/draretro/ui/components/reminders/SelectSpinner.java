/*
 * Runs registered actions only for item selections that follow a user tap on the spinner, while
 * still passing every selection event to an ordinary listener. performClick marks a click as
 * pending. The internal listener installed at construction forwards each callback to the stored
 * outside listener first. Then, if a click is pending, it runs every action in adding order and
 * clears the flag. Outside listeners go through the overridden setter, so the internal listener is
 * never replaced.
 */
package com.draretro.ui.components.reminders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link androidx.appcompat.widget.AppCompatSpinner} extension which allows to perform processing when user selects item
 */

public class SelectSpinner extends androidx.appcompat.widget.AppCompatSpinner {

    private List<SelectionAction> items; // items to process
    private boolean clickPending = false; // if user clicked, but didn't select item
    private AdapterView.OnItemSelectedListener itemSelectedListener; // listener to monitor selection

    public SelectSpinner(Context context) {
        super(context);
        initListener();
    }

    public SelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListener();
    }

    public SelectSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListener();
    }

    private void initListener() {
        // Goes through super so the internal listener is installed on the spinner itself; the
        // override below only stores listeners, which keeps this one in place.
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // informing android listener
                if(itemSelectedListener != null){
                    itemSelectedListener.onItemSelected(parent, view, pos, id);
                }

                // Selections made from code with no prior tap leave clickPending false and run no
                // actions; if a tap is followed by no selection callback, the flag stays set until
                // the next one arrives.
                if (clickPending && items != null) {
                    for (SelectionAction action : items) {
                        action.onSelected();
                    }
                    clickPending = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if(itemSelectedListener != null){
                    itemSelectedListener.onNothingSelected(parent);
                }
            }
        });
    }

    /**
     * The list is created on first use; actions may repeat and each added copy runs.
     */
    public void addSelectionAction(SelectionAction action) {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(action);
    }

    @Override
    public boolean performClick() {
        clickPending = true;
        return super.performClick();
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public interface SelectionAction {

        void onSelected();
    }
}
