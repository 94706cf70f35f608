/*
 * Holds a checkbox state as LiveData; each checked() call flips it, and initData resets it to
 * false. checkedBg and btnBg are exposed for observers but are not written here.
 */
package com.quatator.robotlife.ui.device.bind_process;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;

import com.quatator.library.base.BaseViewModel;

public class DeviceBindProcessViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> checked = new MutableLiveData<>();
    public MutableLiveData<Integer> checkedBg = new MutableLiveData<>();
    public MutableLiveData<Drawable> btnBg = new MutableLiveData<>();

    /**
     * A null value counts as unchecked, so a toggle before initData yields TRUE.
     */
    public void checked() {
        Boolean value = this.checked.getValue();
        if (value != null && value) {
            this.checked.setValue(Boolean.FALSE);
        } else {
            this.checked.setValue(Boolean.TRUE);
        }
    }

    public void initData() {
        this.checked.setValue(Boolean.FALSE);
    }
}
