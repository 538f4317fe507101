/*
 * Turns tagged text into a Spanned with StyledText and checks that tags with a style are removed
 * and their text styled. A url tag must become a clickable link that opens its address. Tags
 * without a style, or with a mismatched closing name, must be left as written.
 */
package richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class StyledTextTest {

    private final SpanStyle plain = new SpanStyle(Typeface.DEFAULT, -1, Color.BLACK, Color.TRANSPARENT, false);

    @Test
    public void markupBecomesStyledTextWithAWorkingLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, SpanStyle> styles = new HashMap<>();
        styles.put("b", new SpanStyle(Typeface.DEFAULT_BOLD, 18, Color.RED, Color.TRANSPARENT, true));
        styles.put("url", plain);

        // Inside the url tag, the text before the pipe is what shows and the address after it is
        // the link target; the weak reference gives the link an activity to start from.
        Spanned text = (Spanned) new StyledText("See <b>this</b> or <url>Help | https://help.test/a</url>")
                .setActivityRef(new WeakReference<>(activity))
                .buildSpannable(styles, plain);

        // In "See this or Help", "this" spans offsets 4 to 8 and "Help" 12 to 16, the ranges
        // queried below.
        assertEquals("See this or Help", text.toString());
        StyleSpan[] bold = text.getSpans(4, 8, StyleSpan.class);
        // More than one StyleSpan may cover the word, so the last one returned is the one checked
        // for bold.
        assertEquals(Typeface.BOLD, bold[bold.length - 1].getStyle());
        ClickableSpan[] links = text.getSpans(12, 16, ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(12, text.getSpanStart(links[0]));

        // The test passes a null view and still expects an ACTION_VIEW intent, started from the
        // activity, with the address as its data.
        links[0].onClick(null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://help.test/a", opened.getDataString());
    }

    @Test
    public void tagsWithoutAStyleOrWithMismatchedNamesStayAsWritten() {
        HashMap<String, SpanStyle> styles = new HashMap<>();
        styles.put("b", plain);
        // The i tag has no entry in the styles and the b tag is closed by a c tag, so neither pair
        // is converted.
        CharSequence text = new StyledText("<i>x</i> <b>y</c>").buildSpannable(styles, plain);
        assertEquals("<i>x</i> <b>y</c>", text.toString());
    }
}
