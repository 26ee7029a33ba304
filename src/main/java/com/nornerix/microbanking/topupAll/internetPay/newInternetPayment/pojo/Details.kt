/*
 * Serializable bundle of package lists, a string map, a hash status and response entries.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo

import java.io.Serializable

data class Details(
    val currentPackages: Any,
    val hashMapResponse: HashMap<String,String>,
    val hashResponse: HashResponse,
    val packages: List<Package>,
    val response: List<ResponseList>
): Serializable
