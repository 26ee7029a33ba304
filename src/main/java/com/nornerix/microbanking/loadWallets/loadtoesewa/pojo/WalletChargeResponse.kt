package com.nornerix.microbanking.loadWallets.loadtoesewa.pojo

/**
 * The service charge computed for an amount.
 */
class WalletChargeResponse(
    val message: String? = null,
    val charge: Double? = null,
    val amount: Double? = null
)
