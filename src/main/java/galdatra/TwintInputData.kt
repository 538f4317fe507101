package galdatra

/**
 * Contains the input data of the GaldaTra
 */
internal data class TwintInputData(
    var isStorePaymentSelected: Boolean = false
)
