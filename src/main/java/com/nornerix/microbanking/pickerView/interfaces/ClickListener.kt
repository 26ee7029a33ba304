/*
 * Callback for a tapped item, passing its position and untyped data.
 */
package com.nornerix.microbanking.pickerView.interfaces

interface ClickListener {
    fun onItemClickListener(position: Int,data:Any?)
}
