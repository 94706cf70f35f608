/*
 * Replaces the LiveData's value with a new empty ArrayList; setValue must run on the main thread.
 */
package livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class LiveDataListClearer {
    public static void clearList(MutableLiveData mutableLiveData) {
        mutableLiveData.setValue(new ArrayList());
    }
}
