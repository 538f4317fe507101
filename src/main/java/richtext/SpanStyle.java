/*
 * Bundles the text attributes for one styled range and creates the span objects that
 * StyledText.applyRange attaches. The base constructor sets typeface, size, colours and underline;
 * each overload adds one extra option: linkify, a click handler or a bullet colour. Each create
 * method returns a new span, but getClickableSpan returns the one stored instance.
 */
package richtext;

import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

public class SpanStyle {

    private int color;
    private int backgroundColor;
    private Typeface typeface;
    private int textSize;
    private boolean underline;
    private boolean linkify = false;
    private ClickableSpan clickSpan;
    private Integer bulletColor;

    public SpanStyle(Typeface typeface, int textSize, int color, int backgroundColor, boolean underline) {
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.typeface = typeface;
        this.textSize = textSize;
        this.underline = underline;
    }

    public BackgroundColorSpan createBackgroundSpan() {
        return new BackgroundColorSpan(backgroundColor);
    }

    public BulletSpan createBulletSpan() {
        if (bulletColor != null) {
            // Gap of 15 px between bullet and text; a null bulletColor means no bullet.
            return new BulletSpan(15, bulletColor);
        }
        return null;
    }

    public ClickableSpan getClickableSpan() {
        // Because a Spannable moves an already-attached span when it is set again, one style
        // applied to several ranges leaves the click only on the last.
        return clickSpan;
    }

    public ForegroundColorSpan createForegroundSpan() {
        return new ForegroundColorSpan(color);
    }

    public AbsoluteSizeSpan createSizeSpan() {
        // -1 means no explicit size; otherwise the dip flag makes the value dp, so 14 gives 14 dp.
        if (textSize == -1) {
            return null;
        }
        return new AbsoluteSizeSpan(textSize, true);
    }

    public StyleSpan createStyleSpan() {
        return new StyleSpan(typeface.getStyle());
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public UnderlineSpan createUnderlineSpan() {
        return new UnderlineSpan();
    }

    public boolean isLinkify() {
        return linkify;
    }

    public boolean isUnderline() {
        return underline;
    }


    public SpanStyle(Typeface typeface, int textSize, int color, int backgroundColor, boolean underline, boolean linkify) {
        this(typeface, textSize, color, backgroundColor, underline);
        this.linkify = linkify;
    }

    public SpanStyle(Typeface typeface, int textSize, int color, int backgroundColor, boolean underline, ClickableSpan clickSpan) {
        this(typeface, textSize, color, backgroundColor, underline);
        this.clickSpan = clickSpan;
    }

    /**
     * A bare null as the last argument matches both this overload and the ClickableSpan one and
     * will not compile; cast it to choose.
     */
    public SpanStyle(Typeface typeface, int textSize, int color, int backgroundColor, boolean underline, Integer bulletColor) {
        this(typeface, textSize, color, backgroundColor, underline);
        this.bulletColor = bulletColor;
    }
}
