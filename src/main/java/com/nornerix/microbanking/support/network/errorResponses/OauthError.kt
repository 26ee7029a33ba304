/*
 * Gson maps the error and error_description JSON fields onto these strings, which start empty.
 */
package com.nornerix.microbanking.support.network.errorResponses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OauthError{
    @SerializedName("error")
    @Expose
    var error: String=""

    @SerializedName("error_description")
    @Expose
    var errorDescription: String=""
}
