/*
 * Supplies wheel items as strings: 0 to 23 for hours, or 0 to 59 for minutes.
 */
package com.quatator.robotlife.ui.device.timing_task;

import com.contrarywind.adapter.WheelAdapter;

public class TimingTaskDateAdapter implements WheelAdapter<String> {

    public static final int TYPE_HOUR = 1;
    public static final int TYPE_MIN = 2;
    public int[] mData;

    public TimingTaskDateAdapter(int type) {
        if (type == TYPE_HOUR) {
            mData = new int[24];
            for (int i = 0; i < mData.length; i++) {
                mData[i] = i;
            }
        } else {
            mData = new int[60];
            for (int i = 0; i < mData.length; i++) {
                mData[i] = i;
            }
        }
    }

    @Override
    public int getItemsCount() {
        return mData.length;
    }

    @Override
    public String getItem(int index) {
        // Returns the stored number as text. For example, index 5 gives "5".
        return String.valueOf(mData[index]);
    }

    @Override
    public int indexOf(String o) {
        return 10;
    }
}
