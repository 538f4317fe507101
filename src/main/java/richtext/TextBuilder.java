/*
 * Chainable styling contract: each method returns a builder so calls can be strung together.
 */
package richtext;

public interface TextBuilder {
    TextBuilder applyTagStyle(MarkupTag tag, SpanStyle style);
    TextBuilder applyRange(SpanStyle style, int startIndex, int endIndex);
    TextBuilder applyLinkTag(MarkupTag linkTag);
}
