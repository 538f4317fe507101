package validation;

/**
 * Checks the text of an input card. InputCard takes one through setValidator; the cards keep no
 * validator yet, so nothing calls into it.
 */
public interface Validator {
}
