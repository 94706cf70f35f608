/*
 * Applies animations to dialogs, popup windows and activity switches through one shared instance.
 * Dialog and popup methods pick a window-animation style by PopupAnimType. The popup path also
 * dims the host activity, restores it after dismissal, and can slide the activity's decor view.
 * Activity methods either set android.transition transitions built by an ITransitional on the
 * window, or map a TransitionStyle to a pair of anim resources for overridePendingTransition.
 * Window transitions depend on requestFeature having been called on the activity first.
 */
package com.tuya.smart.uicommonanimation.transition

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.transition.Transition
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.PopupWindow
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityOptionsCompat
import com.tuya.smart.uicommonanimation.R
import com.tuya.smart.uicommonanimation.transition.enums.PopupAnimType
import com.tuya.smart.uicommonanimation.transition.enums.TransitionStyle
import com.tuya.smart.uicommonanimation.transition.enums.TransitionType
import kotlin.LazyThreadSafetyMode

class TYTransition private constructor() {

    companion object {
        /**
         * Created on first access under a lock, so every caller gets the same object; the private
         * constructor blocks any other instance.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TYTransition()
        }
    }


    /**
     * dialog 动画
     * @param dialog Dialog
     * @param type PopupAnimType
     */
    fun showDialogAnimation(dialog: Dialog, type: PopupAnimType) {
        // With no window there is nothing to style, so the call does nothing; types other than B2T
        // and T2B also leave the window unchanged.
        val window = dialog.window ?: return
        if (type == PopupAnimType.B2T) {
            // B2T spans the full width at content height and anchors at the bottom, while T2B only
            // sets its style and top gravity and keeps the dialog's existing size.
            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            window.setWindowAnimations(R.style.B2TPopupAnimation)
            window.setGravity(Gravity.BOTTOM)
        } else if (type == PopupAnimType.T2B) {
            window.setWindowAnimations(R.style.T2BPopupAnimation)
            window.setGravity(Gravity.TOP)
        }
    }

    /**
     * 设置 popupWindow 动画
     * @param activity Activity
     * @param popupWindow popupWindow
     * @param type 动画方向
     */
    fun showPopupWindowAnimation(activity: Activity, popupWindow: PopupWindow, type: PopupAnimType) {
        // Behaves like the four-argument form with hasContentViewAni false, so the activity
        // content never moves.
        showPopupWindowAnimation(activity, popupWindow, type, false)
    }
    /**
     * 设置 popupWindow 动画
     * @param activity Activity
     * @param popupWindow popupWindow
     * @param type 动画方向
     * @param hasContentViewAni 是否在 Activity 做动画
     */
    @SuppressLint("HandlerCheck")
    fun showPopupWindowAnimation(activity: Activity, popupWindow: PopupWindow, type: PopupAnimType, hasContentViewAni: Boolean) {
        // An already visible popup keeps its alpha and listeners. This method only configures the
        // popup, so the caller still has to show it afterwards.
        if (popupWindow.isShowing) {
            return
        }
        val lp = activity.window.attributes
        // The whole activity window drops to 70% opacity before the type is checked; each of the
        // four branches installs a dismiss listener that sets it back to 1.0.
        lp.alpha = 0.7f
        activity.window.attributes = lp
        if (type == PopupAnimType.LT2RB) {

            popupWindow.animationStyle = R.style.LT2RBPopupAnimation
            popupWindow.setOnDismissListener {
                // Handler() binds to the Looper of the thread running the dismiss callback. For
                // the two diagonal styles the restore runs 400 ms after dismissal.
                Handler().postDelayed(
                    {
                        // The attributes are read again instead of reusing lp, and assigning them
                        // back to the window is what applies the new alpha.
                        val lp2 = activity.window.attributes
                        lp2.alpha = 1.0f
                        activity.window.attributes = lp2
                    },
                    400
                )
                popupWindow.dismiss()
            }
        } else if (type == PopupAnimType.RT2LB) {
            popupWindow.animationStyle = R.style.RT2LBPopupAnimation
            popupWindow.setOnDismissListener {
                Handler().postDelayed(
                    {
                            val lp2 = activity.window.attributes
                            lp2.alpha = 1.0f
                            activity.window.attributes = lp2
                    },
                    400
                )
                popupWindow.dismiss()
            }

        } else if (type == PopupAnimType.B2T) {
            // Both vertical styles restore alpha after 280 ms rather than 400.
            popupWindow.animationStyle = R.style.B2TPopupAnimation
            popupWindow.setOnDismissListener {
                Handler().postDelayed(
                    {
                        val lp2 = activity.window.attributes
                        lp2.alpha = 1.0f
                        activity.window.attributes = lp2
                    },
                    280
                )
                popupWindow.dismiss()
            }

        } else if (type == PopupAnimType.T2B) {
            popupWindow.animationStyle = R.style.T2BPopupAnimation
            popupWindow.setOnDismissListener {
                Handler().postDelayed(
                    {
                        val lp2 = activity.window.attributes
                        lp2.alpha = 1.0f
                        activity.window.attributes = lp2
                    },
                    280
                )
                popupWindow.dismiss()
                // On dismissal the content slides from 100 px back to 0, undoing the shift that
                // was applied when the popup was configured.
                if(hasContentViewAni){
                    popContentAnimation(activity.window.decorView, false)
                }
            }
            // Only T2B moves the activity content, and the other types ignore hasContentViewAni.
            // The shift starts now, at configuration time, not when the popup actually appears.
            if(hasContentViewAni){
                val decorView = activity.window.decorView
                popContentAnimation(decorView, true)
            }
        }
    }

    /**
     * With true the view moves from 0 to 100 px down; with false it moves from 100 back to 0, both
     * over 400 ms. Because each animation sets its start value, the hide case first places the
     * view at 100.
     */
    fun popContentAnimation(view:View, isShowOrHide:Boolean){
        val animator: ObjectAnimator = if (isShowOrHide) {
            //show
            ObjectAnimator.ofFloat(view, "translationY", 0f, 100f)
        } else {
            //hidden
            ObjectAnimator.ofFloat(view, "translationY", 100f, 0f)
        }
        animator.duration = 400
        animator.start()
    }

    /**
     * 设置popupwindow 转场动画
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun showPopupWindowAnimation(popupWindow:PopupWindow, enterTran: Transition, exitTran: Transition) {
        // These replace any transitions the popup already had and take effect when it is next
        // shown and dismissed.
        popupWindow.enterTransition = enterTran
        popupWindow.exitTransition = exitTran
    }

    /**
     * 跳转 Activity
     * @param activity Activity
     * @param intent Intent
     */
    fun transitionToActivity(activity: Activity, intent: Intent) {
        // No shared elements are given, so the scene transition relies on the window transitions
        // set through showWindowAnimations.
        val compat =  ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
        activity.startActivity(intent, compat.toBundle())
    }

    /**
     * android.transition 的转场方式
     * @param activity Activity
     * @param type 转场样式
     * @param transitionCallback 转场动画回调
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun showWindowAnimations(activity: Activity, type: TransitionType, transitionCallback: ITransitional) {
        // Each call builds a fresh Transition from the callback and fills only the slot named by
        // type, leaving the other three slots untouched.
        when(type) {
            TransitionType.ENTER -> {
                activity.window.enterTransition = transitionCallback.buildTransition()
            }
            TransitionType.EXIT -> {
                activity.window.exitTransition = transitionCallback.buildTransition()
            }
            TransitionType.RETURN -> {
                activity.window.returnTransition = transitionCallback.buildTransition()
            }
            TransitionType.REENTER -> {
                activity.window.reenterTransition = transitionCallback.buildTransition()
            }
        }
    }

    /**
     * 设置转场动画
     * @param activity Activity
     * @param style 转场样式
     */
    fun transitionsTo(activity: Activity, style: TransitionStyle) {
        // overridePendingTransition affects the switch just requested, so this call has to follow
        // startActivity or finish. DEFAULT and BACK use the same pair of anims, and a style that
        // falls into the else branch changes nothing.
        when(style) {
           TransitionStyle.TR_STYLE_COMMON_DEFAULT -> {
                overridePendingTransition(activity, R.anim.slide_in_left, R.anim.slide_out_right)
            }
            TransitionStyle.TR_STYLE_COMMON_FORWARD -> {
                overridePendingTransition(activity, R.anim.slide_in_right, R.anim.slide_out_left)
            }
            TransitionStyle.TR_STYLE_COMMON_BACK -> {
                overridePendingTransition(activity, R.anim.slide_in_left, R.anim.slide_out_right)
            }
            TransitionStyle.TR_STYLE_COMMON_EASE_IN_OUT -> {
                overridePendingTransition(activity, R.anim.easein, R.anim.easeout)
            }
            TransitionStyle.TR_STYLE_COMMON_SLIDE_TOP_FROM_BOTTOM -> {
                overridePendingTransition(activity, R.anim.slide_bottom_to_top, R.anim.slide_none_medium_time)
            }
            TransitionStyle.TR_STYLE_COMMON_SLIDE_BOTTOM_FROM_TOP -> {
                overridePendingTransition(activity, R.anim.slide_none_medium_time, R.anim.slide_top_to_bottom)
            }
            TransitionStyle.TR_STYLE_COMMON_SCALE_IN -> {
                overridePendingTransition(activity, R.anim.popup_scale_in, R.anim.slide_none)
            }
            TransitionStyle.TR_STYLE_COMMON_SCALE_OUT -> {
                overridePendingTransition(activity, R.anim.slide_none, R.anim.popup_scale_out)
            }
            TransitionStyle.TR_STYLE_COMMON_FADE -> {
                overridePendingTransition(activity, R.anim.magnify_fade_in, R.anim.fade_out)
            }
            TransitionStyle.TR_STYLE_CUSTOM_SLIDE_ENTER_FROM_RIGHT -> {
                overridePendingTransition(activity, R.anim.enter_from_right, R.anim.exit_to_left)
            }
            TransitionStyle.TR_STYLE_CUSTOM_SLIDE_EXIT_FROM_LEFT -> {
                overridePendingTransition(activity, R.anim.enter_from_left, R.anim.exit_to_right)
            }
            TransitionStyle.TR_STYLE_CUSTOM_ENTER_FROM_BOTTOM -> {
                overridePendingTransition(activity, R.anim.enter_from_bottom, R.anim.exit_to_alpha)
            }
            TransitionStyle.TR_STYLE_CUSTOM_EXIT_FROM_ALPHA -> {
                overridePendingTransition(activity, R.anim.enter_from_alpha, R.anim.exit_to_bottom)
            }
            else -> {
            }
        }
    }

    /**
     * Passes both resource ids straight to the activity, where 0 for either one means that side
     * plays no animation.
     */
    fun overridePendingTransition(activity: Activity, enterAnim: Int, exitAnim: Int) {
        activity.overridePendingTransition(enterAnim, exitAnim)
    }

    /**
     * 使用 android.transition 转场样式的先决条件
     */
    fun requestFeature(activity: Activity) {
        // Calling requestFeature after the activity's content is set throws, so this has to run
        // before that. showWindowAnimations and transitionToActivity rely on this feature.
        activity.window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
    }

}
