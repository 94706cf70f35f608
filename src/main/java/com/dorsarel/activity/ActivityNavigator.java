/*
 * Starts other activities from an Activity or Fragment that implements it, building each intent
 * from a target class plus optional extras. The class-based helpers return false for a null class,
 * build the intent with the context from getContext, and pass it to the matching Safely method.
 * That method calls the implementer's own startActivity or startActivityForResult and turns a null
 * intent or any thrown exception into false.
 */
package com.dorsarel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorsarel.lifecycle2.Loggable;
import com.dorsarel.ui.ViewHelper;

public interface ActivityNavigator extends ViewHelper, Loggable {

	void startActivityForResult(Intent intent, int reqCode);

	void startActivity(Intent intent);

	default Intent createIntent(Context context, Class<? extends Activity> cls, Bundle extras) {
		Intent intent = new Intent(context, cls);
		// Null extras leave the intent without extras instead of failing.
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}

	default boolean startActivityForResultSafely(int reqCode, Intent intent) {
		if (intent == null) {
			return false;
		}
		try {
			startActivityForResult(intent, reqCode);
			return true;
		} catch (Exception e) {
			// A failed launch, such as no activity matching the intent, is printed and reported as
			// false rather than propagated.
			e.printStackTrace();
			return false;
		}
	}

	default boolean startActivityForResult2(int reqCode, Class<? extends Activity> cls) {
		return startActivityForResultWithExtras(reqCode, cls, null);
	}

	default boolean startActivityForResultWithExtras(int reqCode, Class<? extends Activity> cls, Bundle extras) {
		if (cls == null) {
			return false;
		}
		return startActivityForResultSafely(reqCode, createIntent(getContext(), cls, extras));
	}

	default boolean startActivitySafely(Intent intent) {
		if (intent == null) {
			return false;
		}
		try {
			startActivity(intent);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	default boolean startActivityByClass(Class<? extends Activity> cls) {
		return startActivityByClassWithExtras(cls, null);
	}

	default boolean startActivityByClassWithExtras(Class<? extends Activity> activityClass,
			Bundle extras) {
		if (activityClass == null) {
			return false;
		}
		return startActivitySafely(createIntent(getContext(), activityClass, extras));
	}

	/**
	 * Returns the activity itself, or the fragment's current context, which is null while the
	 * fragment is detached, or null for any other implementer.
	 */
	default Context getContext() {
		if (this instanceof Activity) {
			return (Context) this;
		}
		if (this instanceof Fragment) {
			return ((Fragment) this).getContext();
		}
		return null;
	}
}
