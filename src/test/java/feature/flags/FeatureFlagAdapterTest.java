/*
 * Binds two FeatureFlagDebug entries through FeatureFlagAdapter, one enabled with two properties
 * and one disabled with none. It checks the flag and status texts, the status colour and one row
 * per property in each view holder.
 */
package feature.flags;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeatureFlagAdapterTest {

    @Test
    public void debugListShowsEachFlagWithItsStatusAndProperties() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two properties give two child rows; the assertion on child 1 relies on the rows
        // following the order the keys were put in.
        JSONObject properties = new JSONObject().put("skipSkinToneQuizOnboarding", true).put("title", "Hi");
        FeatureFlagAdapter adapter = new FeatureFlagAdapter(Arrays.asList(
                new FeatureFlagDebug("Skin_Tone_Quiz", true, properties),
                new FeatureFlagDebug("B2B-branding", false, new JSONObject())));
        FrameLayout parent = new FrameLayout(activity);

        // The FrameLayout only serves as the parent the item view is created against; view type 0
        // is the only one the test uses.
        FeatureFlagAdapter.FeatureFlagViewHolder enabled = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(enabled, 0);
        assertEquals("Flag: Skin_Tone_Quiz", enabled.getFlagText().getText().toString());
        // An enabled flag reads "Status: Enabled" in holo_green_dark; the disabled one below
        // expects "Status: Disabled" in holo_red_dark.
        assertEquals("Status: Enabled", enabled.getStatusText().getText().toString());
        assertEquals(activity.getColor(android.R.color.holo_green_dark), enabled.getStatusText().getCurrentTextColor());
        assertEquals(2, enabled.getPropertiesLayout().getChildCount());
        assertEquals("title: Hi", ((TextView) enabled.getPropertiesLayout().getChildAt(1)).getText().toString());

        FeatureFlagAdapter.FeatureFlagViewHolder disabled = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(disabled, 1);
        assertEquals("Status: Disabled", disabled.getStatusText().getText().toString());
        assertEquals(activity.getColor(android.R.color.holo_red_dark), disabled.getStatusText().getCurrentTextColor());
        // An empty JSONObject yields no property rows at all.
        assertEquals(0, disabled.getPropertiesLayout().getChildCount());
    }
}
