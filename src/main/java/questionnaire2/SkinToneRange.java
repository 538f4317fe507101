/*
 * Abstract, serializable bounds for a skin-tone value: the constructor stores maximum, minimum,
 * step and default in private fields, while subclasses supply the four abstract getters, which do
 * not read those fields here.
 */
package questionnaire2;

import java.io.Serializable;

public abstract class SkinToneRange implements Serializable {

    private final int stepValue;

    private final int defaultValue;
    private final int maxValue;
    private final int minValue;

    public abstract int getDefaultValue();

    /**
     * Maximum comes first, then minimum, step and default, so (10, 0, 1, 5) stores max 10, min 0,
     * step 1 and default 5.
     */
    public SkinToneRange(int maxValue, int minValue, int stepValue, int defaultValue) {
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.stepValue = stepValue;
        this.defaultValue = defaultValue;
    }

    public abstract int getMaxValue();

    public abstract int getMinValue();

    public abstract int getStepValue();
}
