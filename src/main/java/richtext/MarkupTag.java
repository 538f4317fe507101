/*
 * Holds one parsed <open>content</close> match and rebuilds its markup; it counts only when both
 * names are equal.
 */
package richtext;

public class MarkupTag {

    private String openTag;
    private String closeTag;
    private String content;

    public MarkupTag(String openTag, String closeTag, String content) {
        this.openTag = openTag;
        this.closeTag = closeTag;
        this.content = content;
    }

    public String toHtml() {
        // For open b and close i, isMatching is false, so this and both getters return null.
        if (!isMatching()) {
            return null;
        }
        return "<" + openTag + ">" + content + "</" + closeTag + ">";
    }

    public String getOpenTag() {
        return isMatching() ? openTag : null;
    }

    public String getContent() {
        return isMatching() ? content : null;
    }

    public boolean isMatching() {
        return openTag.equals(closeTag);
    }
}
