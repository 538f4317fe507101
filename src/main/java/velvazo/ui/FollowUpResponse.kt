package velvazo.ui

/**
 * The body of a report upload (POST v5/velvazo-reports/{id}) or delete (DELETE
 * v5/velvazo-reports/{id}): the server answers with an empty body, read as Unit.
 */
typealias FollowUpResponse = Unit
