package onlinebanking

/**
 * Mutable input holder. selectedIssuer stays null until an issuer is chosen.
 */
internal data class OnlineBankingInputData(
    /**
     * The selected issuer from the list.
     */
    var selectedIssuer: OnlineBankingModel? = null
)
