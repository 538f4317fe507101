/*
 * Checks the shared list adapter through an anonymous subclass that shows each item as text in a
 * one-line system layout and reports a clicked item to the listener. The test hands over a list,
 * then changes that list, lays out the RecyclerView, and reads back the rows, an item's index and
 * the click result.
 */
package app.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    @Test
    public void listShowsACopyOfTheItemsAndReportsTheSelectedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> selected = new ArrayList<>();
        // The listener is selected::add, so each reported item ends up in the selected list.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(activity, selected::add) {
            @Override
            public BaseViewHolder createItemViewHolder(View itemView, int type, ViewGroup parent) {
                return new BaseViewHolder(itemView) {
                    @Override
                    public void bind(Object item) {
                        ((TextView) itemView).setText((String) item);
                        itemView.setOnClickListener(v -> listener.onItemSelected(item));
                    }
                };
            }

            @Override
            public int getItemLayoutRes(int viewType) {
                return android.R.layout.simple_list_item_1;
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        List<String> folders = new ArrayList<>(Arrays.asList("Back", "Left arm"));
        adapter.setItems(folders);
        // "Neck" is added only after setItems. The two rows counted below show the adapter kept
        // its own copy rather than the caller's list.
        folders.add("Neck");
        // Measuring and laying out at an exact 480 by 800 makes the RecyclerView create its child
        // views; without it the child count would be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("Left arm", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(1, adapter.indexOf("Left arm"));
        // Clicking the second row runs the click handler set in bind, which passes its item to the
        // listener.
        list.getChildAt(1).performClick();
        assertEquals(List.of("Left arm"), selected);
    }
}
