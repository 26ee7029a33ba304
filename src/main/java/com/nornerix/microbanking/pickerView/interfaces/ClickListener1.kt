/*
 * Tap callback passing position, the PickerPojo entry and a data-type string.
 */
package com.nornerix.microbanking.pickerView.interfaces

import com.nornerix.microbanking.pickerView.PickerPojo

interface ClickListener1 {
    fun onItemClickListener(position: Int, pickerPojo: PickerPojo, dataType:String)
}
