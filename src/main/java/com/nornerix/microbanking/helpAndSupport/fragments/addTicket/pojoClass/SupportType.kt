/*
 * Declares an empty type that carries no data and has no behaviour.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass

class SupportType
