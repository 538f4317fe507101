/*
 * Null-or-empty check only; a whitespace-only string is not blank.
 */
package app.appconfig;

public abstract class StringUtils {
  public static boolean isBlank(String s) {
    return s == null || s.isEmpty();
  }
}
