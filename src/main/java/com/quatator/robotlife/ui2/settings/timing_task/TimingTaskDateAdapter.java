/*
 * Supplies wheel-picker items as decimal strings: TYPE_HOUR gives 0 to 23, and any other type
 * gives 0 to 59, filled once in the constructor.
 */
package com.quatator.robotlife.ui2.settings.timing_task;

import com.contrarywind.adapter.WheelAdapter;

public class TimingTaskDateAdapter implements WheelAdapter<String> {
    public static final int TYPE_HOUR = 1;

    public static final int TYPE_MIN = 2;

    public int[] mData ;

    public TimingTaskDateAdapter(int type){
        if (type == TYPE_HOUR){
            mData = new int[24];
            for (int i=0;i<mData.length;i++){
                mData[i]=i;
            }
        }else {
            mData = new int[60];
            for (int i=0;i<mData.length;i++){
                mData[i]=i;
            }
        }
    }

    @Override
    public int getItemsCount() {
        return mData.length;
    }

    @Override
    public String getItem(int index) {
        // Items carry no leading zero, so index 5 gives "5"; an index outside the array throws.
        return String.valueOf(mData[index]);
    }

    @Override
    public int indexOf(String o) {
        return 10;
    }
}
