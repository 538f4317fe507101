/*
 * Holds optional identifiers for a tapped button and turns only the non-null ones into a JSON
 * object, using snake_case keys for the two compound names.
 */
package analytics

import org.json.JSONException
import org.json.JSONObject

data class ButtonMetaData(
        val id: String? = null,
        val name: String? = null,
        val spotId: String? = null,
        val assessmentId: String? = null) {
    fun toJson() : JSONObject {
        val json = JSONObject()
        try {
            id?.let { json.put("id", id) }
            name?.let { json.put("name", name) }
            spotId?.let { json.put("spot_id", spotId) }
            assessmentId?.let { json.put("assessment_id", assessmentId) }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

}
