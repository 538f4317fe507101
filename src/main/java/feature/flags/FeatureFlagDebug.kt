/*
 * Holds one feature flag's id, on/off state and JSON properties, with equality and hashing over
 * all three fields.
 */
package feature.flags

import org.json.JSONObject

class FeatureFlagDebug(
  val id: String,
  val enabled: Boolean,
  val properties: JSONObject
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FeatureFlagDebug) return false

    return when {
      id != other.id -> false
      enabled != other.enabled -> false
      properties != other.properties -> false
      else -> true
    }
  }

  /**
   * Folds the three field hashes with multiplier 31, matching the fields equals compares.
   */
  override fun hashCode(): Int =
    (((id.hashCode() * 31) + enabled.hashCode()) * 31) + properties.hashCode()

  override fun toString(): String =
    "FeatureFlagDebug(id=$id, enabled=$enabled, properties=$properties)"
}
