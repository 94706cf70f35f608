/*
 * Request holds one statistics event's parameters and timestamp. Builder, obtained from
 * Statistics.create, seeds the reserved TG_ keys and accepts custom params. On enqueue it
 * optionally consults a SampleStrategy before passing the Request to Statistics.enqueue.
 */
package com.brirolin.iot.core.data.statistics

import com.brirolin.base.toolkit.asTimeWithMs

data class Request(val params: Map<String, Any>, val time: Long) {

    override fun toString(): String = "Request: ${time.asTimeWithMs()} -> $params"

    companion object {

        /**
         * 上报类型名称
         */
        const val UNIQUE_REPORT_TYPE_NAME = "TG_type"

        /**
         * 上报ID
         */
        const val UNIQUE_REPORT_ID_NAME = "TG_id"

        /**
         * 当前设备ID
         */
        const val PARAM_DEVICE_ID = "TG_device_id"

        /**
         * 扩展参数，一级
         */
        const val PARAM_EXT = "TG_ext"

        /**
         * 扩展参数，二级
         */
        const val PARAM_EXT_SUB = "TG_ext_sub"
    }

    /**
     * The constructor is internal, so callers outside the module go through Statistics.create.
     */
    class Builder internal constructor(type: String, id: String) {
        private val params = hashMapOf<String, Any>(
            UNIQUE_REPORT_TYPE_NAME to type,
            UNIQUE_REPORT_ID_NAME to id,
        )

        private var sampleStrategy: SampleStrategy? = null

        /**
         * Seeds the optional reserved keys so every request carries them even if their setters are
         * never called.
         */
        init {
            params[PARAM_DEVICE_ID] = ""
            params[PARAM_EXT] = ""
            params[PARAM_EXT_SUB] = ""
        }

        fun deviceId(deviceId: String) = this.also {
            params[PARAM_DEVICE_ID] = deviceId
        }

        fun ext(ext: String) = this.also {
            params[PARAM_EXT] = ext
        }

        fun extSub(extSub: String) = this.also {
            params[PARAM_EXT_SUB] = extSub
        }

        /**
         * Rejects shared-prefix keys so custom params cannot overwrite the reserved fields.
         */
        fun param(key: String, value: Any) = this.also {
            if (key.startsWith(Statistics.SHARED_PARAMS_PREFIX)) {
                throw IllegalArgumentException("Can not use \"${Statistics.SHARED_PARAMS_PREFIX}\" as key.")
            } else {
                params[key] = value
            }
        }

        fun sample(strategy: SampleStrategy) = this.also {
            sampleStrategy = strategy
        }

        /**
         * With no strategy the request is always enqueued, and a sample of false drops it. The
         * time is stamped here, not when the builder is created.
         */
        fun enqueue() = sampleStrategy?.sample()?.let {
            if (it) {
                Statistics.enqueue(Request(params, System.currentTimeMillis()))
            }
        } ?: Statistics.enqueue(Request(params, System.currentTimeMillis()))
    }
}
