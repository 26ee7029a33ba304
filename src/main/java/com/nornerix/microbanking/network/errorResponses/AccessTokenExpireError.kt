package com.nornerix.microbanking.network.errorResponses

import com.google.gson.annotations.SerializedName

/**
 * Error body of a 401/403: {"error": "...", "error_description": "..."}. A missing key leaves it
 * empty.
 */
class AccessTokenExpireError(
    @SerializedName("error")
    var error: String = "",
    @SerializedName("error_description")
    var errorDescription: String = ""
)
