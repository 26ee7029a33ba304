package com.nornerix.microbanking.network.errorResponses

import com.google.gson.annotations.SerializedName

/**
 * Error body of a refused request: {"message": "..."}. A missing key leaves message empty.
 */
class ErrorResponse(
    @SerializedName("message")
    var message: String = ""
)
