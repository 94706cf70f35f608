/*
 * Handles router calls for one label. When both the target and the bundle's action match, it reads
 * a platform bean from the bundle. The speech-skill manager gets the first chance to handle the
 * bean's widget URL. If it does not handle it, the de-authorize screen opens with the bean
 * attached. A wrong target, a wrong action, a missing bundle or a missing bean ends the call and
 * does nothing.
 */
package com.calverex.smart.social.auth.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.api.module.ModuleApp
import com.calverex.smart.base.R
import com.calverex.smart.social.auth.manager.ui.DeAuthorizeActivity
import com.calverex.smart.speech.skill.auth.manager.SpeechSkillAuthManager
import com.calverex.smart.speech.skill.auth.manager.bean.AuthPlatFormsBean
import com.calverex.smart.thingmodule_annotation.ThingRouter

@ThingRouter("SocialAuthManagerAppAction")
class SocialAuthManagerApp : ModuleApp() {

    companion object {
        private const val TAG = "SocialAuthManagerApp"
        private const val ROUTE_TARGET_LABEL = "SocialAuthManagerAppAction"
        private const val ROUTE_PARAMS_ACTION = "action"
        private const val ROUTE_PARAMS_AUTHORITY_BEAN = "authority_bean"
        private const val ROUTE_PARAMS_ACTION_VALUE = "gotoDeAuthorize"
    }

    override fun route(context: Context?, target: String?, bundle: Bundle?, requestCode: Int) {
        if (ROUTE_TARGET_LABEL != target) {
            return
        }
        // A null bundle gives null here, which never equals the action value, so the call returns;
        // past this check the bundle is non-null.
        if (ROUTE_PARAMS_ACTION_VALUE != bundle?.getString(ROUTE_PARAMS_ACTION)) {
            return
        }

        val intent = Intent(context, DeAuthorizeActivity::class.java)
        val authorityBean = bundle.getParcelable<AuthPlatFormsBean>(ROUTE_PARAMS_AUTHORITY_BEAN)

        if (authorityBean != null) {
            // When the skill manager reports that it consumed the widget URL, the de-authorize
            // screen is not opened at all.
            val isConsumedByAnyUri =
                SpeechSkillAuthManager().dealWithSkillOperate(context, authorityBean.widgetUrl)
            if (isConsumedByAnyUri) {
                return
            }
            intent.putExtra(ROUTE_PARAMS_AUTHORITY_BEAN, authorityBean)
            // Only an Activity context starts anything. A negative requestCode starts the screen
            // without asking for a result.
            if (context is Activity) {
                if (requestCode >= 0) {
                    context.startActivityForResult(intent, requestCode)
                } else {
                    context.startActivity(intent)
                }
                L.i(TAG, "context instanceOf Activity.")
                // The slide animation is applied right after the start call so that it runs for
                // that transition.
                context.overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }
        }
    }
}
