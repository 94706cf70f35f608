/*
 * Declares a view model that extends BaseViewModel and adds no state or behavior of its own.
 */
package com.quatator.robotlife.ui.device.timing_task;

import com.quatator.library.base.BaseViewModel;

public class TimingTaskViewModel extends BaseViewModel {

    public TimingTaskViewModel() {

    }


}
