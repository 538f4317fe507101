/*
 * Issuer entry pairing an id with a name, which is also passed to BaseModel.
 */
package onlinebanking

import model.BaseModel

internal data class OnlineBankingModel(val id: String, val name: String) : BaseModel(name)
