/*
 * Fetches the user's medical feedbacks over the network and turns each recognised one into a
 * medical action item for the callback. start sends the request only when an authentication
 * profile is present, using its token and profile id. The success observer passes the result to
 * handleFeedbacks, which maps each message code to a title string, a number and a feedback type,
 * and then reports the list. A failure only marks the provider loaded and prints the error. stop
 * cancels the request handle kept from start, if one was issued.
 */
package app.actions;

import com.draretro.R;
import app.actions.ActionsCallback;

import com.draretro.data.model.ActionClass;
import com.draretro.data.model.ActionData;
import com.draretro.data.model.ActionItem;
import com.draretro.data.model.ActionItemFeedback;
import com.draretro.data.model.Feedback;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.NetworkApiProviderObserver;

import java.util.ArrayList;
import java.util.List;

import auth.AuthenticationApi;

public class MedicalFeedbackProvider extends ActionProvider {

    private NetworkApiProviderInterface api;
    private AuthenticationApi profile;
    /**
     * Handle of the pending feedback request; it stays null when start ran without a profile,
     * which is why stop checks it.
     */
    private NetworkApiProviderCall call;

    public MedicalFeedbackProvider(NetworkApiProviderInterface api, AuthenticationApi profile, ActionsCallback listener) {
        super(listener);
        this.api = api;
        this.profile = profile;
    }


    /**
     * Builds one ActionItemFeedback per recognised feedback, sets loaded and reports the list once
     * the loop ends, even when the list is empty; a null list throws from the for-each before
     * anything is reported.
     */
    private void handleFeedbacks(List<Feedback> feedbacks) {
        List<ActionItem> actions = new ArrayList<>();
        int useID;
        int imageID;
        ActionItemFeedback.FeedbackType type;
        for (Feedback feedback : feedbacks) {
            // Reset on each iteration so that a code matching no branch leaves type null and is
            // skipped, instead of inheriting the previous feedback's values.
            useID = 0;
            imageID = 0;
            type = null;
            // The feedback message code selects title, priority and type; unknown codes give no action
            if ("ER0001".equals(feedback.getMessage()) || "ER0013".equals(feedback.getMessage()) || "ER0011".equals(feedback.getMessage()) || "ER0023".equals(feedback.getMessage())) {
                useID = R.string.action_bar_medical_urgent;
                imageID = 10;
                type = ActionItemFeedback.FeedbackType.URGENT;
            } else if ("ER0002".equals(feedback.getMessage()) || "ER0014".equals(feedback.getMessage()) || "ER0012".equals(feedback.getMessage()) || "ER0022".equals(feedback.getMessage())) {
                useID = R.string.action_bar_medical_visit;
                imageID = 50;
                type = ActionItemFeedback.FeedbackType.VISIT;
            } else if ("ER0015".equals(feedback.getMessage()) || "ER0005".equals(feedback.getMessage()) || "ER0004".equals(feedback.getMessage()) || "ER0003".equals(feedback.getMessage()) || "ER0018".equals(feedback.getMessage()) || "ER0017".equals(feedback.getMessage()) || "ER0021".equals(feedback.getMessage())) {
                useID = R.string.action_bar_medical_monitor;
                imageID = 100;
                type = ActionItemFeedback.FeedbackType.MONITOR;
            } else if ("ER0006".equals(feedback.getMessage()) || "ER0007".equals(feedback.getMessage()) || "ER0008".equals(feedback.getMessage()) || "ER0009".equals(feedback.getMessage()) || "ER0016".equals(feedback.getMessage()) || "ER0024".equals(feedback.getMessage())) {
                useID = R.string.action_bar_medical_photo_problem;
                imageID = 90;
                type = ActionItemFeedback.FeedbackType.PHOTO_PROBLEM;
            } else if ("ER0020".equals(feedback.getMessage())) {
                useID = R.string.action_bar_medical_monitor_followup;
                imageID = 100;
                type = ActionItemFeedback.FeedbackType.MONITOR;
            }
            // Example: feedbacks with messages ER0001 and ER9999 yield one item, the URGENT one,
            // because the second matches no branch.
            if (type != null) {
                // Each item links to a case-detail URI ending in the feedback id, uses the shared
                // call-to-action string, and carries the risk icon from the feedback's
                // recommendation state plus the feedback itself.
                ActionItem actionItem =
                        new ActionItemFeedback(
                                ActionClass.MEDICAL,
                                imageID,
                                new ActionData(useID),
                                new ActionData(R.string.action_bar_medical_cta),
                                new ActionData("exampleapp://case_detail/" + feedback.getId()),
                                null,
                                false,
                                new ActionData(feedback.getRecommendationStateEnum().getRiskIndicatorIconForRecommendationState()),
                                null,
                                feedback,
                                type);
                actions.add(actionItem);
            }
        }
        // loaded is set before the callback runs, so a listener that checks isLoaded inside
        // onActionsLoaded already sees true.
        loaded = true;
        listener.onActionsLoaded(actions);
    }

    @Override
    public void start() {
        if (profile != null)
            call = api.getFeedbacks(profile.getAuthToken(), profile.getUser().getProfileId(), new NetworkApiProviderObserver<List<Feedback>>() {
                @Override
                public void onSuccess(List<Feedback> result) {
                    handleFeedbacks(result);
                }

                @Override
                public void onFailure(Throwable e, int i) {
                    // The callback is not called on this path, so a failed fetch shows up only
                    // through isLoaded.
                    loaded = true;
                    e.printStackTrace();
                }
            });
    }

    @Override
    public void stop() {
        if (call != null)
            call.cancel();
    }
}
