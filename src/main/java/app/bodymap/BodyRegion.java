/*
 * Maps a point on the body map to one of eight regions, and a region back to a point. Coordinates
 * run from -1 to 1 on both axes, and higher y is toward the head. Left and right swap between
 * sides, so the same screen column is RIGHT_ARM on the front and LEFT_ARM on the back.
 * fromCoordinates classifies a point, getCenter gives a representative point for a region on a
 * side, and getLabel gives its display string.
 */
package app.bodymap;

import android.content.Context;
import com.draretro.R;
import android.util.Pair;

import com.draretro.data.model.Folder;

public enum BodyRegion {
    LEFT_LEG, RIGHT_LEG, LEFT_ARM, RIGHT_ARM, BACK, TORSO, FACE, HEAD;

    private static final double CENTER_X = 0.0;
    private static final double MIN_X = -1.0;
    private static final double MIN_Y = -1.0;
    private static final double MAX_X = 1.0;
    private static final double MAX_Y = 1.0;
    private static final double LEG_FIRST_X_CENTER = -0.15;
    private static final double LEG_SECOND_X_CENTER = 0.15;
    private static final double LEG_Y_CENTER = -0.7;
    private static final double ARM_FIRST_X_CENTER = -0.6;
    private static final double ARM_SECOND_X_CENTER = 0.6;
    private static final double ARM_FIRST_X_BORDER = -0.44;
    private static final double ARM_SECOND_X_BORDER = 0.44;
    private static final double ARM_Y_CENTER = 0.15;
    private static final double TORSO_X_CENTER = -0.3;
    private static final double TORSO_Y_CENTER = 0.5;
    private static final double HEAD_X_CENTER = 0.2;
    private static final double HEAD_Y_CENTER = 0.75;
    private static final double HEAD_Y_BORDER = 0.62;
    /**
     * The leg band ends lower on the front (-0.05) than on the back (-0.02). So for x between the
     * arm borders, y = -0.03 is a leg on the back but TORSO on the front.
     */
    private static final double LEG_FIRST_Y_BORDER = -0.05;
    private static final double LEG_SECOND_Y_BORDER = -0.02;

    /**
     * Requires a non-null folder; null coordinates in it give null.
     */
    public static BodyRegion fromFolder(Folder folder) {
        return BodyRegion.fromCoordinates(folder.getX(), folder.getY(), folder.getZ());
    }

    public static BodyRegion fromCoordinates(Double x, Double y, Integer z) {
        // A missing coordinate yields null. Tests run in order and the first match wins: the head
        // band (y >= 0.62) beats the arm columns (|x| >= 0.44), the arm columns beat the legs, and
        // what is left is TORSO or BACK by side.
        if (x != null && y != null && z != null) {
            // z == 1 marks the front of the body, anything else the back
            BodySide bodySide = z == 1 ? BodySide.FRONT : BodySide.BACK;
            if (y >= HEAD_Y_BORDER && y <= MAX_Y && bodySide == BodySide.FRONT) {
                return FACE;
            } else if (y >= HEAD_Y_BORDER && y <= MAX_Y && bodySide == BodySide.BACK) {
                return HEAD;
            } else if (x >= MIN_X && x <= ARM_FIRST_X_BORDER && bodySide == BodySide.FRONT) {
                return RIGHT_ARM;
            } else if (x >= MIN_X && x <= ARM_FIRST_X_BORDER && bodySide == BodySide.BACK) {
                return LEFT_ARM;
            } else if (x >= ARM_SECOND_X_BORDER && x <= MAX_X && bodySide == BodySide.FRONT) {
                return LEFT_ARM;
            } else if (x >= ARM_SECOND_X_BORDER && x <= MAX_X && bodySide == BodySide.BACK) {
                return RIGHT_ARM;
            } else if (x >= MIN_X && x <= CENTER_X && y >= MIN_Y && y <= LEG_FIRST_Y_BORDER && bodySide == BodySide.FRONT) {
                return RIGHT_LEG;
            } else if (x >= CENTER_X && x <= MAX_X && y >= MIN_Y && y <= LEG_FIRST_Y_BORDER && bodySide == BodySide.FRONT) {
                return LEFT_LEG;
            } else if (x >= MIN_X && x <= CENTER_X && y >= MIN_Y && y <= LEG_SECOND_Y_BORDER && bodySide == BodySide.BACK) {
                return LEFT_LEG;
            } else if (x >= CENTER_X && x <= MAX_X && y >= MIN_Y && y <= LEG_SECOND_Y_BORDER && bodySide == BodySide.BACK) {
                return RIGHT_LEG;
            } else if (bodySide == BodySide.FRONT) {
                return TORSO;
            } else if (bodySide == BodySide.BACK) {
                return BACK;
            }
        }
        return null;
    }

    /**
     * Every constant has a case, so the trailing null is reached only for a constant without one;
     * TORSO uses the front string.
     */
    public String getLabel(Context context) {
        switch (this) {
            case LEFT_ARM:
                return context.getString(R.string.left_arm);
            case RIGHT_ARM:
                return context.getString(R.string.right_arm);
            case LEFT_LEG:
                return context.getString(R.string.left_leg);
            case RIGHT_LEG:
                return context.getString(R.string.right_leg);
            case FACE:
                return context.getString(R.string.face);
            case HEAD:
                return context.getString(R.string.head);
            case BACK:
                return context.getString(R.string.back);
            case TORSO:
                return context.getString(R.string.front);
        }
        return null;
    }

    /**
     * Returns a raw Pair of boxed Doubles (x, y). Each center, paired with a side its region
     * occurs on, classifies back to the same region in fromCoordinates. For example, LEFT_LEG on
     * FRONT gives (0.15, -0.7), which passes the front leg test x >= 0, y <= -0.05.
     */
    public Pair getCenter(BodySide bodySide) {
        double x, y;
        switch (this) {
            case LEFT_LEG:
                if (bodySide == BodySide.FRONT) {
                    x = LEG_SECOND_X_CENTER;
                } else {
                    x = LEG_FIRST_X_CENTER;
                }
                y = LEG_Y_CENTER;
                break;
            case RIGHT_LEG:
                if (bodySide == BodySide.FRONT) {
                    x = LEG_FIRST_X_CENTER;
                } else {
                    x = LEG_SECOND_X_CENTER;
                }
                y = LEG_Y_CENTER;
                break;
            case RIGHT_ARM:
                if (bodySide == BodySide.FRONT) {
                    x = ARM_FIRST_X_CENTER;
                } else {
                    x = ARM_SECOND_X_CENTER;
                }
                y = ARM_Y_CENTER;
                break;
            case LEFT_ARM:
                if (bodySide == BodySide.FRONT) {
                    x = ARM_SECOND_X_CENTER;
                } else {
                    x = ARM_FIRST_X_CENTER;
                }
                y = ARM_Y_CENTER;
                break;
            // BACK and TORSO share one center regardless of side, as do HEAD and FACE.
            case BACK:
            case TORSO:
                x = TORSO_X_CENTER;
                y = TORSO_Y_CENTER;
                break;
            case HEAD:
            case FACE:
                x = HEAD_X_CENTER;
                y = HEAD_Y_CENTER;
                break;
            default:
                x = CENTER_X;
                y = CENTER_X;
        }
        return new Pair(x, y);
    }
}
