/*
 * Callback for intercepting back presses and for hearing when the activity finishes.
 */
package com.dorsarel.activity;

public interface BackPressListener {
	boolean handleBackPress();

	void onFinish();
}
