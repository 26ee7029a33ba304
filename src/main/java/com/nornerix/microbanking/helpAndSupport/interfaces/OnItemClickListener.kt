/*
 * Callback that hands the chosen support type and its list position to a click handler.
 */
package com.nornerix.microbanking.helpAndSupport.interfaces

import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType

interface OnItemClickListener {
    fun onItemClick(supportType:SupportType,position:Int)
}
