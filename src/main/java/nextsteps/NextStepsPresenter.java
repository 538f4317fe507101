package nextsteps;

import app.format.DateFormats;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.User;

/**
 * The next-steps screen's presenter: the next screening date comes from the stored user's next
 * reminder, read when the screen starts.
 */
public class NextStepsPresenter {

    private final PersistenceProviderInterface persistence;
    private NextStepsView view;
    private User user;

    public NextStepsPresenter(PersistenceProviderInterface persistence) {
        this.persistence = persistence;
    }

    public void attachView(NextStepsView view) {
        this.view = view;
    }

    public void start() {
        user = persistence.getUser();
    }

    public void loadReminderSetup() {
        String nextScreeningDate = user == null || user.getNextReminderAt() == null
                ? null : DateFormats.dateFormat.format(user.getNextReminderAt());
        view.showReminderSetup(nextScreeningDate);
    }

    public void loadHighRiskReminders() {
        view.showHighRiskReminders();
    }
}
