/*
 * Holds the settings that TGCore.initialize reads, filled either by assigning the public mutable
 * fields directly or through the nested Builder. The Builder keeps its own defaults and chains
 * setters. build() copies every value into a fresh Configurations and substitutes the
 * application's package name when none was given. Each build() call yields a separate instance, so
 * the same Builder can be reused.
 */
package com.brirolin.core.initialization

import android.app.Application
import android.text.TextUtils
import com.brirolin.core.backend.service.ep.Env

class Configurations(
    val application: Application
) {
    /**
     * Direct construction leaves appId, language, country and packageName empty; unlike the
     * Builder, language here starts as an empty string rather than ZH_CN.
     */
    var appId: String = ""

    var language: String = ""

    var country: String = ""

    var packageName: String = ""

    var debugMode = false

    /**
     * Null means no environment was chosen, and TGCore.initialize then configures Env.PRODUCT.
     */
    var env: Env? = null

    var googleChannel = false

    /**
     * Defaults to true, so initialize requests remote configuration unless this is cleared.
     */
    var userProtocolAgreed = true

    /**
     * Printed in full by TGCore.initialize's configuration log line; the application appears
     * through its own toString.
     */
    override fun toString(): String {
        return "Configurations(application=$application," +
                " appId='$appId'," +
                " language='$language'," +
                " country='$country'," +
                " packageName='$packageName'," +
                " debugMode=$debugMode," +
                " env=$env," +
                " googleChannel=$googleChannel," +
                " userProtocolAgreed=$userProtocolAgreed" +
                ")"
    }

    class Builder(private val application: Application) {
        private var appId = ""
        /**
         * The Builder's language is "zh-cn" whenever setLanguage is never called.
         */
        private var language: String = ZH_CN
        private var country: String = ""
        private var packageName: String = ""
        private var userProtocolAgreed = true

        private var debugMode = false

        private var env: Env? = null

        private var googleChannel = false

        fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun setLanguage(language: String): Builder {
            this.language = language
            return this
        }

        fun setCountry(country: String): Builder {
            this.country = country
            return this
        }

        fun setPackageName(packageName: String): Builder {
            this.packageName = packageName
            return this
        }

        fun setUserProtocolAgreed(userProtocolAgreed: Boolean): Builder {
            this.userProtocolAgreed = userProtocolAgreed
            return this
        }

        fun enableDebugMode(debugMode: Boolean): Builder {
            this.debugMode = debugMode
            return this
        }

        fun setEnvironment(env: Env): Builder {
            this.env = env
            return this
        }

        fun setGoogleChannel(googleChannel: Boolean): Builder {
            this.googleChannel = googleChannel
            return this
        }

        fun build(): Configurations {
            val configuration = Configurations(application)
            configuration.appId = this.appId
            configuration.language = this.language
            configuration.country = this.country
            configuration.debugMode = this.debugMode
            configuration.env = this.env
            configuration.packageName = this.packageName
            // Fall back to the application's own package name
            if (TextUtils.isEmpty(configuration.packageName)) {
                configuration.packageName = this.application.packageName
            }
            configuration.userProtocolAgreed = this.userProtocolAgreed
            configuration.googleChannel = this.googleChannel
            return configuration
        }

        companion object {
            @Deprecated("暂时满足繁简需求") const val ZH_CN = "zh-cn"
        }
    }
}
