package braze.app;

import kotlin.NoWhenBranchMatchedException;
import com.braze.models.IPutIntoJson;

public enum zc0 implements IPutIntoJson {
    SUBSCRIBED,
    UNSUBSCRIBED;

    public final Object forJsonPut() {
        // Maps by ordinal; a new constant without a branch here throws NoWhenBranchMatchedException.
        int ordinal = ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return "unsubscribed";
            }
            throw new NoWhenBranchMatchedException();
        }
        return "subscribed";
    }
}
