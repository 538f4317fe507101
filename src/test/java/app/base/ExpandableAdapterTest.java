/*
 * Tests the expanding list adapter with rows of type 1000 that each own the type-1001 rows after
 * them. Only the type-1000 rows are visible at first, and toggleItem takes a position in the
 * visible list. In selection mode 1, opening one row closes any other. In the default mode,
 * several rows stay open.
 */
package app.base;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpandableAdapterTest {

    static class Item extends ExpandableAdapter.ExpandableItem {
        Item(int viewType) {
            super(viewType);
        }
    }

    static class Adapter extends ExpandableAdapter {
        Adapter() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View holders are never created, because the tests only read the adapter's visible
            // list.
            throw new UnsupportedOperationException();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    /**
     * Two groups: a with two children a1 and a2, then b with one child b1.
     */
    private final Item a = new Item(1000), a1 = new Item(1001), a2 = new Item(1001);
    private final Item b = new Item(1000), b1 = new Item(1001);

    private Adapter adapterWithRows() {
        Adapter adapter = new Adapter();
        adapter.setData(new ArrayList<>(Arrays.asList(a, a1, a2, b, b1)));
        return adapter;
    }

    @Test
    public void singleOpenModeKeepsOneRowExpanded() {
        Adapter adapter = adapterWithRows();
        adapter.setSelectionMode(1);
        assertEquals(Arrays.asList(a, b), adapter.visibleItems);

        // Position 0 is a; opening it returns true and inserts its two children after it.
        assertEquals(true, adapter.toggleItem(0, false));
        assertEquals(Arrays.asList(a, a1, a2, b), adapter.visibleItems);

        // In [a, a1, a2, b], position 3 is b; opening it closes a, giving [a, b, b1].
        assertEquals(true, adapter.toggleItem(3, false));
        assertEquals(Arrays.asList(a, b, b1), adapter.visibleItems);

        // In [a, b, b1], position 1 is b; toggling an open row closes it and returns false.
        assertEquals(false, adapter.toggleItem(1, false));
        assertEquals(Arrays.asList(a, b), adapter.visibleItems);
    }

    @Test
    public void defaultModeLetsSeveralRowsStayOpen() {
        Adapter adapter = adapterWithRows();
        // In the default mode the second toggle uses position 3, which is b after a's two children
        // were inserted.
        adapter.toggleItem(0, false);
        adapter.toggleItem(3, false);
        List<Item> all = Arrays.asList(a, a1, a2, b, b1);
        assertEquals(all, adapter.visibleItems);
    }
}
