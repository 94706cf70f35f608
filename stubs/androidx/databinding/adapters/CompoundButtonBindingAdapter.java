/*
 * Stands in for the androidx data binding adapters library (CompoundButtonBindingAdapter), which
 * no registry serves.
 */
package androidx.databinding.adapters;

import android.widget.CompoundButton;

/** The checked-state setter bound layouts use. */
public class CompoundButtonBindingAdapter {
    private CompoundButtonBindingAdapter() {
    }

    /** Sets the checked state only when it differs, so no change listener fires needlessly. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
