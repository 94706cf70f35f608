/*
 * A custom LinearLayout that inflates its wheel layout through data binding and sets an adapter on
 * the wvList wheel. Each of the first two constructors chains to the three-argument one, so the
 * binding and adapter are set up by whichever constructor creates the view. The anonymous adapter
 * installed here reports zero items and returns null for every item.
 */
package com.quatator.robotlife.ui.device.timing_task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.contrarywind.adapter.WheelAdapter;
import com.quatator.robotlife.R;
import com.quatator.robotlife.databinding.ViewTimingTaskWheelBinding;

public class TimingTaskWheel extends LinearLayout {


    /**
     * Assigned during construction, so it is non-null once any constructor returns.
     */
    public ViewTimingTaskWheelBinding binding;

    public TimingTaskWheel(Context context) {
        this(context, null);
    }

    public TimingTaskWheel(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimingTaskWheel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    public final void initBinding(Context context) {
        // Attaching to this layout makes the inflated view its child. setupWheelAdapter must run
        // after this line, because it reads binding.wvList.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_timing_task_wheel, this, true);
        setupWheelAdapter();
    }

    public final void setupWheelAdapter() {
        binding.wvList.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return 0;
            }

            @Override
            public Object getItem(int index) {
                return null;
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });
    }

    /**
     * A generic wheel adapter that reports zero items, returns null for every item, and gives 0
     * from indexOf.
     */
    public class MyWheelAdapter<T> implements WheelAdapter<T> {

        @Override
        public int getItemsCount() {
            return 0;
        }

        @Override
        public T getItem(int index) {
            return null;
        }

        @Override
        public int indexOf(T o) {
            return 0;
        }
    }
}
