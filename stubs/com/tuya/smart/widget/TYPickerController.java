// Stand-in for the device SDK's picker set-up: collects the settings, then applies them to a picker in build.
package com.tuya.smart.widget;

public final class TYPickerController {
    private String[] data;
    private boolean wrap = true;
    private TYPicker.OnValueChangeListener listener;

    public static TYPickerController getInstance() { return new TYPickerController(); }

    public TYPickerController setDisplayedData(String[] data) {
        this.data = data;
        return this;
    }

    /** The platform picker always shows three rows. */
    public TYPickerController setShowItemCount(int count) { return this; }

    public TYPickerController setWrapSelectorWheel(boolean wrap) {
        this.wrap = wrap;
        return this;
    }

    public TYPickerController setListener(TYPicker.OnValueChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public TYPicker build(TYPicker picker) {
        if (picker == null) return null;
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(data == null ? 0 : data.length - 1);
        picker.setDisplayedValues(data);
        picker.setWrapSelectorWheel(wrap);
        final TYPicker.OnValueChangeListener l = listener;
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (l != null) l.onValueChange((TYPicker) p, oldVal, newVal);
        });
        return picker;
    }
}
