/*
 * Carries the token and profile id that getStudies passes to the network API.
 */
package app.studies

data class StudiesRequest(
    var token: String,
    var profileId: Int
)
