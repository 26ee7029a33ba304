/*
 * Four states of one request. Error defaults its code to StatusCodes.Error (400), while
 * AccessTokenExpired must always be given one.
 */
package com.nornerix.microbanking.network

/**
 * State of one request as the view models publish it.
 */
sealed class ResponseWrapper<T> {

    class Loading<T> : ResponseWrapper<T>()

    class Success<T>(val data: T?) : ResponseWrapper<T>()

    class Error<T>(val message: String?, val code: Int = StatusCodes.Error.value) : ResponseWrapper<T>()

    class AccessTokenExpired<T>(val message: String?, val code: Int) : ResponseWrapper<T>()
}
