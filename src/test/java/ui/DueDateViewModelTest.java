/*
 * Drives one DueDateViewModel through several due dates in a row and reads its title text after
 * each. The second test reads the event that a tap on the indicator raises for no date, a date 10
 * days away and one 40 days away.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawer's due-date indicator: its text from nextReminderAt, and where a tap leads. */
@RunWith(RobolectricTestRunner.class)
public class DueDateViewModelTest {

    private final DueDateViewModel model = new DueDateViewModel(RuntimeEnvironment.getApplication());

    @Test
    public void textFollowsTheDaysLeft() {
        // Sampled day counts: a past date reads as overdue, 5 days as this week, 12 as soon, and
        // larger counts as weeks or months left.
        assertEquals("Check overdue", titleIn(-3));
        assertEquals("Check due this week", titleIn(5));
        assertEquals("Check due soon", titleIn(12));
        assertEquals("3 weeks left", titleIn(17));
        assertEquals("1 month left", titleIn(29));
        assertEquals("3 months left", titleIn(75));
        // With no due date the title asks the user to set a reminder instead of counting days.
        model.setDueDate(null);
        assertEquals("Set a check reminder", model.getTitleText().getValue());
    }

    @Test
    public void tapLeadsByHowSoonTheCheckIsDue() {
        model.setDueDate(null);
        model.onIndicatorClicked();
        assertNotNull(model.getNoDueDateEvent().getValue());
        model.setDueDate(inDays(10));
        model.onIndicatorClicked();
        assertNotNull(model.getSoonEvent().getValue());
        // At 10 days only the soon event fires; the later event stays null until the 40-day date.
        assertNull(model.getLaterEvent().getValue());
        model.setDueDate(inDays(40));
        model.onIndicatorClicked();
        assertNotNull(model.getLaterEvent().getValue());
    }

    private String titleIn(int days) {
        model.setDueDate(inDays(days));
        return model.getTitleText().getValue();
    }

    private static Date inDays(int days) {
        // The extra hour keeps the date a little more than the given whole days ahead, so time
        // passing before the model reads the clock cannot lower the count by one.
        return new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days) + TimeUnit.HOURS.toMillis(1));
    }
}
