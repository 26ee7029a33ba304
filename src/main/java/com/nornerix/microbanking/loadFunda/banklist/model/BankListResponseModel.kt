/*
 * Declares an empty type that carries no data and has no behaviour.
 */
package com.nornerix.microbanking.loadFunda.banklist.model

class BankListResponseModel
