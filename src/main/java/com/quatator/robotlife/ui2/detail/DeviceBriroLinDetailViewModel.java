/*
 * View model that adds nothing to BaseViewModel: it declares no fields or methods.
 */
package com.quatator.robotlife.ui2.detail;

import com.quatator.library.base.BaseViewModel;

public class DeviceBriroLinDetailViewModel extends BaseViewModel {
}
