package lib.app.core.risk;

import com.draretro.data.model.Risk;
import com.draretro.data.model.RiskLevel;

/**
 * A smart check's severity (a Risk value: 0 low, 1 medium, 2 and up high) as a risk level.
 */
public final class RiskLevelMapper {

    private RiskLevelMapper() {
    }

    public static RiskLevel fromValue(int severity) {
        if (severity >= Risk.HIGH.getValue()) {
            return RiskLevel.HIGH;
        }
        if (severity == Risk.MEDIUM.getValue()) {
            return RiskLevel.MONITOR;
        }
        return RiskLevel.LOW;
    }
}
