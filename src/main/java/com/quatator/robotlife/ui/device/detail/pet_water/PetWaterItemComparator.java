/*
 * Orders PetWaterAnalysis items by delegating each comparison to
 * DevicePetWaterAnalysisViewModel.compareByDate.
 */
package com.quatator.robotlife.ui.device.detail.pet_water;

import com.quatator.robotlife.bean.PetWaterAnalysis;

import java.util.Comparator;

public final class PetWaterItemComparator implements Comparator<PetWaterAnalysis.Item> {

    public PetWaterItemComparator() {
    }

    @Override
    public final int compare(PetWaterAnalysis.Item item, PetWaterAnalysis.Item item2) {
        return DevicePetWaterAnalysisViewModel.compareByDate(item, item2);
    }

    /**
     * The int constructor ignores its argument and behaves like the default one.
     */
    public PetWaterItemComparator(int flags) {
    }
}
