package status;

/**
 * The follow-up status a user picks for an appointment; its value travels as the appointment
 * step's picker type.
 */
public enum UpdateStatus {
    HAVE_APPOINTMENT(0),
    AWAITING_RESULTS(1);

    private final int value;

    UpdateStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
