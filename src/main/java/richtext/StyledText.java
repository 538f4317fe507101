/*
 * Turns text with simple <name>…</name> markup into styled Android text. buildSpannable copies the
 * source into a fresh builder, applies a default style to all of it, then for each tag from
 * extractTags that has a style in the map, styles the tag's range with applyTagStyle and strips
 * its markup with applyLinkTag. Tags are located by searching the already partly rewritten text,
 * so each step depends on earlier replacements.
 */
package richtext;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.util.Linkify;
import android.view.View;

import java.util.Objects;

import app.colors.StyledTypefaceSpan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StyledText extends SpannableStringBuilder implements TextBuilder {

    private WeakReference activityRef;
    private String source;

    public StyledText(String source) {
        super(source);
        this.source = source;
    }


    public TextBuilder applyTagStyle(MarkupTag tag, SpanStyle style) {
        // Precondition: the tag's markup must still occur in this text; indexOf takes the first
        // occurrence, and the span covers the markup as well as the content.
        int startIndex = toString().indexOf(tag.toHtml());
        int endIndex = startIndex + tag.toHtml().length();
        return applyRange(style, startIndex, endIndex);
    }

   
    public TextBuilder applyRange(SpanStyle style, int start, int end) {
        // Apply foreground color
        this.setSpan(style.createForegroundSpan(), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Apply style
        this.setSpan(style.createStyleSpan(), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Apply size if specified
        AbsoluteSizeSpan sizeSpan = style.createSizeSpan();
        if (sizeSpan != null) {
            this.setSpan(sizeSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Apply background
        this.setSpan(style.createBackgroundSpan(), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Apply bold typeface
        if (style.getTypeface().isBold()) {
            this.setSpan(new StyledTypefaceSpan("", style.getTypeface()), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Apply underline
        if (style.isUnderline()) {
            this.setSpan(style.createUnderlineSpan(), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Apply clickable span
        if (style.getClickableSpan() != null) {
            this.setSpan(style.getClickableSpan(), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Apply linkify
        if (style.isLinkify()) {
            // Linkify scans the whole text, not only start to end, so a linkify style on one tag
            // links every matching pattern anywhere in the builder.
            Linkify.addLinks(this, Linkify.ALL);
        }

        // Apply bullet
        BulletSpan bulletSpan = style.createBulletSpan();
        if (bulletSpan != null) {
            this.setSpan(bulletSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return this;
    }

    public TextBuilder applyLinkTag(MarkupTag linkTag) {
        String displayText;
        // Objects.equals tolerates the null getOpenTag returns for mismatched tags, and && stops
        // before getContent is read, so only url, url2 or url3 content with a pipe takes this
        // path.
        boolean hasCustomText = (Objects.equals(linkTag.getOpenTag(), "url") || 
                Objects.equals(linkTag.getOpenTag(), "url2") || 
                Objects.equals(linkTag.getOpenTag(), "url3")) && 
                linkTag.getContent().contains("|");
        if (hasCustomText) {

            // A limit of -1 keeps empty fields: "Help|page" shows Help and opens page, "Help|"
            // gives an empty url, and text after a second pipe is ignored.
            String[] parts = linkTag.getContent().split("\\|", -1);
            displayText = parts[0].trim();
            String url = parts[1].trim();

            int startIndex = toString().indexOf(linkTag.toHtml());
            int endIndex = startIndex + linkTag.toHtml().length();

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the link only while a reference is set and its referent is still
                    // alive; otherwise the click does nothing.
                    if (activityRef != null && activityRef.get() != null) {
                        Context context = (Context) activityRef.get();
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            };
            // The span is attached over the full markup before replaceRange shrinks that range to
            // the display text.
            this.setSpan(clickableSpan, startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

            return replaceRange(startIndex, endIndex, displayText);
        } else {
            // Other tags, and link tags without a pipe, just lose their markup: <b>x</b> becomes
            // x.
            displayText = linkTag.getContent();
            int startIndex = toString().indexOf(linkTag.toHtml());
            int endIndex = startIndex + linkTag.toHtml().length();
            return replaceRange(startIndex, endIndex, displayText);
        }
    }

    public ArrayList extractTags() {
        // Groups 2, 3 and 4 are opening name, lazy content and closing name; '.' skips line
        // breaks, so tags spanning lines are not found. Nested "<b><i>x</i></b>" gives one match
        // with open b and close i, which buildSpannable skips, leaving that markup.
        Pattern pattern = Pattern.compile("(<([a-zA-Z0-9_]+)>(.*?)</([a-zA-Z0-9_]+)>)");
        Matcher matcher = pattern.matcher(source);

        ArrayList<MarkupTag> tags = new ArrayList<>();
        while (matcher.find()) {
            MarkupTag tag = new MarkupTag(matcher.group(2), matcher.group(4), matcher.group(3));
            tags.add(tag);
        }

        return tags;
    }


    public StyledText setActivityRef(WeakReference activityRef) {
        this.activityRef = activityRef;
        return this;
    }


    // Replaces the given range with the text and returns this builder
    public TextBuilder replaceRange(int start, int end, CharSequence text) {
        // super.replace returns this builder, which implements TextBuilder, so the cast holds.
        return (TextBuilder) super.replace(start, end, text);
    }


    public CharSequence buildSpannable(HashMap tagStyleMap, SpanStyle defaultStyle) {
        // Work happens on a new instance, so this builder is never restyled.
        if (source.isEmpty()) {
            return this;
        }
        TextBuilder spanBuilder = new StyledText(source)
                .setActivityRef(activityRef);
        spanBuilder.applyRange(defaultStyle, 0, source.length());

        ArrayList<MarkupTag> tags = extractTags();
        for (MarkupTag tag : tags) {
            if (!tag.isMatching()) {
                continue;
            }
            // Tags with no style entry keep only the default style and their markup.
            SpanStyle style = (SpanStyle) tagStyleMap.get(tag.getOpenTag());
            if (style == null) {
                continue;
            }
            // For two identical "<b>x</b>" tags, the first pass rewrites the first occurrence, so
            // the next indexOf finds the second.
            spanBuilder = spanBuilder.applyTagStyle(tag, style)
                    .applyLinkTag(tag);
        }

        return (CharSequence) spanBuilder;
    }

}
