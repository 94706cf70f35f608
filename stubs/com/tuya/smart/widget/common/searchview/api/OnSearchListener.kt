// Stand-in for the device SDK's search action listener.
package com.tuya.smart.widget.common.searchview.api

interface OnSearchListener {
    fun onSearch(text: String)
}
