/*
 * Adds nothing to BaseViewModel; all of its behaviour is inherited.
 */
package com.quatator.robotlife.ui2.settings.timing_task;

import com.quatator.library.base.BaseViewModel;

public class TimingTaskViewModel extends BaseViewModel {

}
