/*
 * Resets the owner's clean-mode pickers to the item whose sortOrder is 0, skipping spray and
 * direction when they are disabled, then refreshes the levels.
 */
package com.dorsarel.device.dialog;

import android.view.View;

import com.dorsarel.widget.DebouncedClickListener;

public class ResetClickListener extends DebouncedClickListener {

    public final CleanModeDialog owner;

    public ResetClickListener(CleanModeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDebouncedClick(View v) {
        if(owner.sprayEnabled) {
            owner.sprayAdapter.setSelectedById(0);
            // If no item has sortOrder 0, selectedPosition is -1 and max clamps the bar step to 0.
            owner.sprayBar.setCurrentStep(Math.max(owner.sprayAdapter.selectedPosition, 0), true);
        }
        owner.suctionAdapter.setSelectedById(0);
        owner.suctionBar.setCurrentStep(Math.max(owner.suctionAdapter.selectedPosition, 0), true);
        if(owner.directionEnabled) {
            owner.directionAdapter.setSelectedById(0);
        }
        CleanModeDialog.refreshLevels(owner);
    }
}
