/*
 * Pairs each error state with its HTTP status number, 400 or 401.
 */
package com.nornerix.microbanking.network

/**
 * Codes carried by ResponseWrapper.Error and ResponseWrapper.AccessTokenExpired.
 */
enum class StatusCodes(val value: Int) {
    Error(400),
    AccessTokenExpired(401)
}
