/*
 * Describes a request by model, key, size, priority and transformation. The static factories build
 * an ImmutableLoadRequest with two constructor arguments null. They differ only in priority and in
 * whether a transformation is attached.
 */
package requests;

public abstract class LoadRequest {

    public abstract Object getModel();

    public abstract Key2 getKey();

    public abstract Integer getSize();

    public abstract Priority getPriority();

    public abstract Transformation getTransformation();

    public static LoadRequest ofDefault(Object model) {
        // The two DEFAULT factories differ only in the transformation. ofVeryLow and ofHighest
        // carry none.
        return new ImmutableLoadRequest(null, model, Priority.DEFAULT, null, null);
    }

    public static LoadRequest ofDefaultWithTransformation(Object model, Transformation transformation) {
        return new ImmutableLoadRequest(null, model, Priority.DEFAULT, transformation, null);
    }

    public static LoadRequest ofVeryLow(Object model) {
        return new ImmutableLoadRequest(null, model, Priority.VERY_LOW, null, null);
    }

    public static LoadRequest ofHighest(Object model) {
        return new ImmutableLoadRequest(null, model, Priority.HIGHEST, null, null);
    }
}
