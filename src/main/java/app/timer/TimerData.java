/*
 * Immutable pair of remaining countdown milliseconds and an integer progress value. Equality,
 * hashing and toString all use both fields, so instances with equal numbers behave the same in
 * maps and sets.
 */
package app.timer;

public final class TimerData {
    private final long millisUntilFinished;
    private final int progress;

    public TimerData(long millisUntilFinished, int progress) {
        this.millisUntilFinished = millisUntilFinished;
        this.progress = progress;
    }

    public final long getMillisUntilFinished() {
        return this.millisUntilFinished;
    }

    public final int getProgress() {
        return this.progress;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimerData)) {
            return false;
        }
        TimerData timerData = (TimerData) other;
        if (this.millisUntilFinished != timerData.millisUntilFinished) {
            return false;
        }
        return this.progress == timerData.progress;
    }

    public int hashCode() {
        // Example: (5000, 40) hashes to Long.hashCode(5000) * 31 + 40 = 5000 * 31 + 40 = 155040.
        return (Long.hashCode(this.millisUntilFinished) * 31) + Integer.hashCode(this.progress);
    }

    public String toString() {
        return "TimerData(millisUntilFinished=" + this.millisUntilFinished + ", progress=" + this.progress + ")";
    }
}
