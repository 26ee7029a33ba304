package com.nornerix.microbanking.pickerView

/**
 * One picker row: the title shown, with an optional subtitle and icon.
 */
class PickerPojo(val title: String?, val subTitle: String?, val icon: String?)
