/*
 * Lets an activity name its layout and a hook that runs after the layout is set.
 */
package com.dorsarel.activity;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

public interface ViewHost {

	@LayoutRes
	default int getLayoutId() {
		return 0;
	}

    <T extends View> T findViewById(@IdRes int id);

    default void initViews() {
    }
}
