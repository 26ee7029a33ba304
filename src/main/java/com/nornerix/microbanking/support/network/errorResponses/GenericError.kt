/*
 * Holds a mutable boolean status and message describing an error result.
 */
package com.nornerix.microbanking.support.network.errorResponses

class GenericError(var status: Boolean,var message:String)
