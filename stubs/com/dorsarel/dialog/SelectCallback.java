// Stand-in for the robot SDK's single-choice listener: told which position was clicked and whether the choice changed.
package com.dorsarel.dialog;

import com.dorsarel.selection.SingleChoiceGroup;

public interface SelectCallback extends SingleChoiceGroup.OnSelectListener {

    void onSelect(boolean changed, int position);
}
