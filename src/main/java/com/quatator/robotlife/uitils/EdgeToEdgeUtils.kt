package com.quatator.robotlife.uitils

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Draws screens and dialogs behind the system bars (Android 15 does so by default) and pads
 * their content by the bars, so that nothing lies under them.
 */
object EdgeToEdgeUtils {

    /** Pads the content of an activity by all system bars. */
    @JvmStatic
    fun applyEdgeToEdgeForSdkActivity(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) ?: return
        ViewCompat.setOnApplyWindowInsetsListener(content, EdgeToEdgePaddingInsetsListener())
        ViewCompat.requestApplyInsets(content)
    }

    /** A dialog that sits at the bottom: its root keeps clear of the navigation bar. */
    @JvmStatic
    fun setUpEdgToEdgToDiaLog(dialog: Dialog, rootView: View) {
        dialog.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        ViewCompat.setOnApplyWindowInsetsListener(rootView, NavigationPaddingInsetsListener())
        ViewCompat.requestApplyInsets(rootView)
    }

    /** A dialog with input: its root keeps clear of the system bars and the keyboard. */
    @JvmStatic
    fun setUpEdgToEdgToDiaLogNew(dialog: Dialog, rootView: View) {
        dialog.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        ViewCompat.setOnApplyWindowInsetsListener(rootView, SystemBarsImeInsetsListener())
        ViewCompat.requestApplyInsets(rootView)
    }

    @JvmStatic
    fun applyEdgeToEdgePadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    @JvmStatic
    fun applyNavigationPadding(view: View, insets: WindowInsetsCompat) {
        val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
    }

    @JvmStatic
    fun applyStatusNavigationPadding(view: View, insets: WindowInsetsCompat) {
        val status = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigation = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.setPadding(view.paddingLeft, status.top, view.paddingRight, navigation.bottom)
    }

    @JvmStatic
    fun applySystemBarsPaddingWithIme(view: View, insets: WindowInsetsCompat) {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
    }

    /**
     * Listens for insets on [rootView] and pads the bottom of [targetView] by the keyboard (or the
     * navigation bar when the keyboard is hidden), so that an input inside stays above it.
     */
    @JvmStatic
    fun adjustTargetViewPaddingForIme(rootView: View, targetView: View?) {
        if (targetView == null) return
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.navigationBars()).bottom
            targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, bottom)
            insets
        }
        ViewCompat.requestApplyInsets(rootView)
    }
}
