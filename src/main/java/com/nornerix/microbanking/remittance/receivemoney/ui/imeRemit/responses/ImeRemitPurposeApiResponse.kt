/*
 * Declares a memberless class; any instance of it holds no fields.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses

class ImeRemitPurposeApiResponse
