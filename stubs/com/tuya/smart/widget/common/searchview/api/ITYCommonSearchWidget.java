// Stand-in for the device SDK's search widget contract.
package com.tuya.smart.widget.common.searchview.api;

public interface ITYCommonSearchWidget {
    String getInputText();
    void setOnSearchListener(OnSearchListener listener);
    void setSearchInputHint(String hint);
    void setSearchInputMaxCount(int count);
}
