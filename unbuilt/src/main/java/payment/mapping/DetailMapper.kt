/*
 * Turns Adyen input details and issuer lists into OnlineBankingModel entries, keeping source order
 * and dropping any entry whose first two components, used as id and name, are null.
 */
package payment.mapping

import com.adyen.checkout.components.core.InputDetail
import com.adyen.checkout.components.core.Issuer
import com.adyen.checkout.components.core.Item
import onlinebanking.OnlineBankingModel

fun extractItemPairs(inputs: List<InputDetail>?): List<OnlineBankingModel> {
    val items: MutableList<Item> = ArrayList<Item>()
    // A null input list, or an input whose items are null, adds nothing; for inputs [A with items
    // x,y; B with null] the result draws on x and y only.
    for (input in inputs ?: emptyList<InputDetail>()) {
        val currentItems = input.items ?: emptyList<Item>()
        for (item in currentItems) {
            items.add(item)
        }
    }

    val pairs: MutableList<OnlineBankingModel> = ArrayList<OnlineBankingModel>()
    for (item in items) {
        val id = item.component1()
        val name = item.component2()
        val pair = if (id != null && name != null) OnlineBankingModel(id, name) else null
        if (pair != null) {
            pairs.add(pair)
        }
    }
    return pairs
}

fun List<Issuer>.toIssuerPairs(): List<OnlineBankingModel> {
    val pairs: MutableList<OnlineBankingModel> = ArrayList<OnlineBankingModel>()
    for (issuer in this) {
        val id = issuer.component1()
        val name = issuer.component2()
        val isDisabled = issuer.component3()
        // Disabled issuers are dropped as well, so (a,"A",false), (b,null,false), (c,"C",true)
        // yields only a/A.
        val pair = if (isDisabled || id == null || name == null) null else OnlineBankingModel(id, name)
        if (pair != null) {
            pairs.add(pair)
        }
    }
    return pairs
}
