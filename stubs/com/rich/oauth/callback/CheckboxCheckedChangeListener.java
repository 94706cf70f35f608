// Stands in for the one-tap sign-in SDK (com.rich.oauth), which no registry serves (see RichAuth).
package com.rich.oauth.callback;

/** Told when the consent box changes. */
public interface CheckboxCheckedChangeListener {
    void onCheckboxCheckedChange(boolean isChecked);
}
