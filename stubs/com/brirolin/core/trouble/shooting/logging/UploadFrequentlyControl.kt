// Stand-in for the IoT SDK's switch that limits how often runtime logs are uploaded.
package com.brirolin.core.trouble.shooting.logging

object UploadFrequentlyControl {
    @JvmField var ENABLE: Boolean = true
}
