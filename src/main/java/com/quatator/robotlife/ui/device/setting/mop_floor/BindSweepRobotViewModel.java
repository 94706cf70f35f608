/*
 * View model that adds nothing to BaseViewModel.
 */
package com.quatator.robotlife.ui.device.setting.mop_floor;

import com.quatator.library.base.BaseViewModel;

public class BindSweepRobotViewModel extends BaseViewModel {
}
