/*
 * Starts linking the user's account with Alexa or Google from an Activity. Each bind method looks
 * up its service by interface name through MicroServiceManager and asks it, asynchronously,
 * whether the app-to-app flow is supported. The service's answer either hands off to that flow or
 * opens the returned fallback URL through the tuyaweb route. The Boolean given to
 * callback.onSuccess tells the caller which branch ran: true for the app flow, false for the web
 * page. Service failures are passed to callback.onError with the same code and message.
 */
package com.tuya.smart.bind

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import com.tuya.smart.api.router.UrlRouter
import com.tuya.smart.api.service.MicroServiceManager
import com.tuya.smart.bind.api.ITuyaSocialLoginBindManager
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.social.auth.manager.api.alexa.AmazonLinkService
import com.tuya.smart.social.auth.manager.api.alexa.ITuyaAlexaSupport
import com.tuya.smart.social.auth.manager.api.alexa.ITuyaAmazonLogin
import com.tuya.smart.social.auth.manager.api.bean.AlexaBindResultBean
import com.tuya.smart.social.auth.manager.api.bean.GoogleDpLinkBean
import com.tuya.smart.social.auth.manager.api.google.GoogleFlipService
import com.tuya.smart.social.auth.manager.api.google.ITuyaGoogleFlipDpLink

import java.util.Locale

class TuyaSocialLoginBindManager : ITuyaSocialLoginBindManager {

    /**
     * Route name given to UrlRouter when a plain web page must be shown.
     */
    val ACTIVITY_TUYA_WEB = "tuyaweb"

    /**
     * Returns an empty string for a null url; otherwise it appends homeId and the default locale's
     * language code after any existing query, so "page?x=1" with home "5" under English becomes
     * "page?x=1&homeId=5&lang=en".
     */
    private fun getNewUrl(url: String?, currentHomeId: String): String {
        val newUrl = StringBuilder()
        if (null != url) {
            val builder = Uri.parse(url).buildUpon()
            builder.appendQueryParameter("homeId", currentHomeId)
            builder.appendQueryParameter("lang", Locale.getDefault().language)
            newUrl.append(builder.build().toString())
        }
        return newUrl.toString()
    }

    /**
     * The target page reads the address from the bundle key "Uri", so that key must match what the
     * tuyaweb route expects.
     */
    private fun openUrlWithWebActivity(activity: Activity, url: String) {
        val bundle = Bundle().apply {
            putString("Uri", url)
        }
        UrlRouter.execute(UrlRouter.makeBuilder(activity, ACTIVITY_TUYA_WEB, bundle))
    }

    override fun alexaBind(activity: Activity, homeId: String, callback: ITuyaResultCallback<Boolean>) {
        val service =
            MicroServiceManager.getInstance().findServiceByInterface(AmazonLinkService::class.java.name) as AmazonLinkService
        val amazonLogin: ITuyaAmazonLogin = service.amazonLoginInstance
        amazonLogin?.supportAlexaFlip(activity, object : ITuyaAlexaSupport {
            override fun onSuccess(bindResult: AlexaBindResultBean) {
                // When app account linking is available, defaultUrl goes to the Amazon login
                // object with an empty third argument instead of to the web activity.
                if (bindResult.isAppAccountLink) {
                    amazonLogin.alexaBind(activity, bindResult.defaultUrl, "")
                    callback.onSuccess(true)
                } else {
                    openUrlWithWebActivity(activity, bindResult.defaultUrl)
                    callback.onSuccess(false)
                }
            }

            override fun onFailure(errorCode: String, errorMsg: String) {
                callback.onError(errorCode, errorMsg)
            }
        })
    }

    override fun googleBind(activity: Activity, homeId: String, callback: ITuyaResultCallback<Boolean>) {
        val service =
            MicroServiceManager.getInstance().findServiceByInterface(GoogleFlipService::class.java.name) as GoogleFlipService
        service.isSupportBindGoogleFlip(object : ITuyaGoogleFlipDpLink {
            override fun onSuccess(googleFlipAuthCodeBean: GoogleDpLinkBean) {
                // With deep links supported, isBind picks the route: bind_google also receives the
                // skill name, unbind_google does not, and both report true.
                if (googleFlipAuthCodeBean.isSupportDeepLink) {
                    if (googleFlipAuthCodeBean.isBind) {
                        val bundle = Bundle()
                        bundle.putString("dp_link", googleFlipAuthCodeBean.linkUrl)
                        bundle.putString("other_link", googleFlipAuthCodeBean.defaultUrl)
                        bundle.putString("skill", googleFlipAuthCodeBean.skillName)
                        UrlRouter.execute(activity, "tuyaSmart://bind_google", bundle)
                    } else {
                        val bundle = Bundle()
                        bundle.putString("dp_link", googleFlipAuthCodeBean.linkUrl)
                        bundle.putString("other_link", googleFlipAuthCodeBean.defaultUrl)
                        UrlRouter.execute(activity, "tuyaSmart://unbind_google", bundle)
                    }
                    callback.onSuccess(true)
                } else {
                    // Without deep link support, the fallback URL opens in the web activity and
                    // the caller receives false.
                    openUrlWithWebActivity(activity, googleFlipAuthCodeBean.defaultUrl)
                    callback.onSuccess(false)
                }
            }

            override fun onFailure(errorCode: String, errorMsg: String) {
                callback.onError(errorCode, errorMsg)
            }
        })
    }

    companion object {
        /**
         * Shared instance created when the companion loads; the constructor stays public, so other
         * instances can still be made.
         */
        val instance: TuyaSocialLoginBindManager = TuyaSocialLoginBindManager()
    }
}
