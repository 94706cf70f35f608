package livedata

import androidx.lifecycle.MutableLiveData

/**
 * Kotlin form of [LiveDataListClearer.clearList]: observers get a new empty list. Must run on the
 * main thread.
 */
fun MutableLiveData<*>.clearList() {
    LiveDataListClearer.clearList(this)
}
