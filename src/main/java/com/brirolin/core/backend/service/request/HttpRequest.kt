/*
 * Collects the settings of one backend call and starts it. HttpRequest is an immutable holder that
 * performRequest reads. Its Builder gathers host, path, params, authorization flags and headers.
 * Each call to get, post, patch or delete builds a fresh HttpRequest, runs it through
 * createObservable and delivers the single HttpResponse to a Consumer on the Android main thread.
 * path must be set before any of these calls.
 */
package com.brirolin.core.backend.service.request

import androidx.core.util.Consumer

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.brirolin.core.backend.service.api.CoreApiUrl

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.Headers

/**
 * Only the Builder creates one; extraHeaders is null when no header was added.
 */
class HttpRequest private constructor(
    val host: String,
    val path: String,
    val params: JSONObject,
    val unauthorizedDispatch: Boolean,
    val ignoreAuthorization: Boolean,
    val extraHeaders: Headers? = null
) {

    class Builder {

        /**
         * Used when host() is never called.
         */
        private var host = CoreApiUrl.TG_HOST

        fun host(host: String): Builder {
            this.host = host
            return this
        }

        /**
         * Has no default: buildRequest throws NullPointerException through !! if path() was not
         * called.
         */
        private var path: String? = null

        fun path(path: String): Builder {
            this.path = path
            return this
        }

        private var params = JSONObject()

        /**
         * Replaces the whole params object, so values added earlier by param() are lost; a null
         * parse result throws IllegalArgumentException.
         */
        fun params(jsonString: String): Builder {
            params = JSON.parseObject(jsonString)
                ?: throw IllegalArgumentException("Failed to parse as a json object! jsonString = $jsonString")
            return this
        }

        /**
         * Adds or overwrites one key; the value travels as a GET query parameter or inside the
         * JSON body for POST and PATCH.
         */
        fun param(key: String, value: String): Builder {
            params[key] = value
            return this
        }

        fun param(key: String, value: Int): Builder {
            params[key] = value
            return this
        }

        fun param(key: String, value: Long): Builder {
            params[key] = value
            return this
        }

        fun param(key: String, value: Float): Builder {
            params[key] = value
            return this
        }

        fun param(key: String, value: Double): Builder {
            params[key] = value
            return this
        }

        fun param(key: String, value: Boolean): Builder {
            params[key] = value
            return this
        }

        /*
         * 接口参数中出现两个key相同的query时调用此方法
         */
        fun param(key: String, value: List<String>?): Builder {
            // A null list leaves any earlier value for key untouched; for GET each element becomes
            // its own query parameter under the same key.
            value?.let { params.put(key, value) }
            return this
        }

        fun params(m: Map<out String, Any>): Builder {
            // Merges into the current params, overwriting keys already present.
            params.putAll(m)
            return this
        }

        /**
         * When true, a 401 status is also passed to UnauthorizedDispatcher before the response is
         * delivered.
         */
        private var unauthorizedDispatch = true
        fun unauthorizedDispatch(enable: Boolean): Builder {
            unauthorizedDispatch = enable
            return this
        }

        /**
         * Passed to HttpConfigurations.createHttpHeader when the base headers are built.
         */
        private var ignoreAuthorization = false
        fun ignoreAuthorization(enable: Boolean): Builder {
            ignoreAuthorization = enable
            return this
        }

        /**
         * Keeps insertion order, and a repeated name replaces the earlier value, so one value per
         * name is sent from here.
         */
        private val headers = LinkedHashMap<String, String>()

        fun header(name: String, value: String): Builder {
            headers[name] = value
            return this
        }

        fun buildRequest(): HttpRequest {
            // params is passed as the builder's own JSONObject, not a copy; headers are flattened
            // into name/value pairs, so header('a','1').header('b','2') gives
            // headersOf('a','1','b','2').
            return HttpRequest(
                host,
                path!!,
                params,
                unauthorizedDispatch,
                ignoreAuthorization,
                if (headers.isEmpty()) null else Headers.headersOf(*headers.entries.flatMap { listOf(it.key, it.value) }
                    .toTypedArray())
            )
        }

        @Deprecated("Use post(Consumer) instead")
        fun post(): Observable<HttpResponse> {
            // Returns the Observable without observeOn or a subscription, so nothing is sent until
            // the caller subscribes.
            return createObservable(buildRequest(), HttpMethod2.POST)
        }

        fun post(consumer: Consumer<HttpResponse>) {
            subscribe(HttpMethod2.POST, consumer)
        }

        fun patch(consumer: Consumer<HttpResponse>) {
            subscribe(HttpMethod2.PATCH, consumer)
        }

        fun get(consumer: Consumer<HttpResponse>) {
            subscribe(HttpMethod2.GET, consumer)
        }

        fun delete(consumer: Consumer<HttpResponse>) {
            subscribe(HttpMethod2.DELETE, consumer)
        }

        /**
         * Both callbacks run on the main thread, and errors become a code -1 response carrying the
         * throwable's message or its cause's, so the consumer is called once either way; the
         * Disposable is not kept.
         */
        private fun subscribe(method: HttpMethod2, consumer: Consumer<HttpResponse>) {
            val SuccessCallback: (T: HttpResponse?) -> Unit =
                { consumer.accept(it) }

            val ErrorCallback: (Throwable?) -> Unit = {
                consumer.accept(HttpResponse(code = -1, message = it?.message ?: it?.cause?.message))
            }

            createObservable(buildRequest(), method)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SuccessCallback, ErrorCallback)
        }
    }
}
