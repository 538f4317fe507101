package app.events;

/**
 * Posted on the app's Otto bus when an assessment has been completed (or a deep link lands on
 * home), so the home list reloads its folders.
 */
public class AssessmentCompletedEvent {
}
