/*
 * RxJava function that casts its input to a List and returns
 * DevicePetWaterAnalysisViewModel.mergeAndSortItems applied to it.
 */
package com.quatator.robotlife.ui.device.detail.pet_water;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public final class AnalysisListMapper implements Function {

    public AnalysisListMapper() {
    }

    @Override
    public final Object apply(Object items) {
        return DevicePetWaterAnalysisViewModel.mergeAndSortItems((List) items);
    }

    /**
     * The int argument is ignored.
     */
    public AnalysisListMapper(int flags) {
    }
}
