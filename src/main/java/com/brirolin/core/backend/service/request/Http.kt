/*
 * Runs one HTTP request described by an HttpRequest and turns its outcome into a single
 * HttpResponse on an RxJava emitter. createObservable wraps dispatchRequest in a cold Observable,
 * so each subscription sends the request again. dispatchRequest hands the work to TGThreadPool.
 * performRequest then builds the URL, headers and body, runs the OkHttp call synchronously and
 * parses the body with the shared gson. It also reports a summary to Http.onRequestListener and
 * routes 401 replies to UnauthorizedDispatcher. performRequest reports failures as responses with
 * code -1 followed by onComplete, never through onError.
 */
package com.brirolin.core.backend.service.request

import androidx.core.util.Pair

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.core.backend.service.auth.UnauthorizedDispatcher
import com.brirolin.core.backend.service.http.ClientObserver
import com.brirolin.core.backend.service.http.CoreHttpClient
import com.brirolin.core.backend.service.http.HttpConfigurations

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Shared Gson instance, also used by HttpResponse.parse in this package.
 */
internal val gson = Gson()

/**
 * Returns without doing anything once the subscriber has disposed; otherwise the blocking call
 * runs on TGThreadPool instead of the io thread that ran the Observable's create block.
 */
private fun dispatchRequest(
    request: HttpRequest,
    method: HttpMethod2,
    emitter: ObservableEmitter<HttpResponse>
) {
    if (emitter.isDisposed) {
        return
    }

    TGThreadPool.execute {
        performRequest(emitter, request, method)
    }
}

private fun performRequest(
    emitter: ObservableEmitter<HttpResponse>,
    request: HttpRequest,
    method: HttpMethod2
) {
    // Stays null until the body parses as HttpResponse; a null here later becomes a code -1
    // response that carries the HTTP status.
    var response: HttpResponse? = null
    try {
        val url = request.host
        val urlModel = if (url.endsWith("/")) url.substring(0, request.host.length - 1) else url

        val path = request.path
        val urlPath = if (path.startsWith("/")) path else "/$path"

        // A disposed emitter gets nothing from here on, not even onComplete.
        if (emitter.isDisposed) {
            return
        }

        val client = CoreHttpClient.getOkHttpClient()
        val urlString = urlModel + urlPath
        val builder = urlString.toHttpUrlOrNull()?.newBuilder()

        if (builder == null) {
            // error handling, creation of builder has failed
            emitter.onNext(HttpResponse(ok = -1, code = -1, message = "url parse error: $urlString"))
            emitter.onComplete()
            return
        }
        // Base headers come from HttpConfigurations; extra headers are then applied with header(),
        // which replaces any base header of the same name.
        val requestBuilder: Request.Builder = Request.Builder().headers(
            HttpConfigurations.getInstance()
                .createHttpHeader(request.ignoreAuthorization)
        )

        request.extraHeaders?.let {
            for (name in it.names()) {
                requestBuilder.header(name, it[name] ?: "")
            }
        }

        // Only GET turns params into query parameters; POST and PATCH send params as a JSON body,
        // and DELETE sends neither.
        when (method) {
            HttpMethod2.GET -> {
                if (request.params.size > 0) {
                    for (key in request.params.keys) {
                        // A List value becomes one query parameter per element, so key 'id' with
                        // ['1','2'] yields id=1&id=2; any other value is sent as its string form.
                        when (val value = request.params[key]) {
                            is List<*> -> {
                                for (i in value.indices) {
                                    builder.addQueryParameter(key, "${value[i]}")
                                }
                            }

                            else -> {
                                builder.addQueryParameter(key, "${request.params[key]}")
                            }
                        }
                    }
                }
                requestBuilder.url(builder.build())
            }

            HttpMethod2.POST -> {
                // Set after the extra headers, so it overrides a caller-supplied content-type.
                requestBuilder.header("content-type", "application/json")
                requestBuilder.post(
                    RequestBody.create("application/json".toMediaType(), request.params.toJSONString())
                )
                    .url(builder.build())
            }

            HttpMethod2.PATCH -> {
                requestBuilder.header("content-type", "application/json")
                requestBuilder.header("charset", "utf-8")
                requestBuilder.patch(
                    RequestBody.create("application/json".toMediaType(), request.params.toJSONString())
                )
                requestBuilder.url(builder.build())
            }

            HttpMethod2.DELETE ->{
                requestBuilder.delete()
                requestBuilder.url(builder.build())
            }
        }

        val call = client.newCall(requestBuilder.build())
        // Blocks this pool thread until the server answers; network errors throw and reach the
        // catch below.
        val resp: okhttp3.Response = call.execute()
        val rawJson = resp.body?.string() ?: ""
        // An empty body, or one Gson cannot read as HttpResponse, yields null instead of throwing.
        response = runCatching {
            gson.fromJson(rawJson, HttpResponse::class.java)
        }.getOrNull()

        Http.onRequestListener?.let {
            // Requests whose path contains open/exception_report are left out of the report.
            if (!urlPath.contains("open/exception_report")) {
                val jsonObject = JSONObject()

                jsonObject.put("urlPath", urlPath)
                jsonObject.put("request_param", request.params.toJSONString())
                jsonObject.put("resp_status", resp.code)
                val requestid = response?.requestId ?: ""
                jsonObject.put("requestid", requestid)

                // A body of 100 or more characters is cut to its first 100 plus '...', so a
                // 250-character body becomes 103 characters, while a 99-character body is kept
                // whole.
                if (rawJson.length < 100) {
                    jsonObject.put("resp_content", rawJson)
                } else {
                    jsonObject.put("resp_content", rawJson.substring(0, 100) + "...")
                }
                it.accept(
                    Pair(
                        urlPath,
                        jsonObject.toJSONString()
                    )
                )
            }
        }

        // 401请求由共有的地方处理
        if (request.unauthorizedDispatch && 401 == resp.code) {
            // Uses the code and message from the parsed body when there is one, else 401 and
            // 'Unauthorized'; the response is still emitted afterwards.
            when (response) {
                null -> UnauthorizedDispatcher.unauthorized(401, "Unauthorized")
                else -> UnauthorizedDispatcher.unauthorized(
                    response.code ?: 0,
                    response.message ?: ""
                )
            }
        }

        if (response == null) {
            response = HttpResponse(code = -1, message = "http request failed , code = ${resp.code}")
        }
        if (!emitter.isDisposed) {
            emitter.onNext(response)
            emitter.onComplete()
        }
    } catch (throwable: Throwable) {
        // Anything thrown in the try block, including by the listener, becomes a code -1 response
        // whose message comes from ClientObserver.exceptionTransform.
        if (!emitter.isDisposed) {
            emitter.onNext(
                HttpResponse(
                    code = -1,
                    message = ClientObserver.exceptionTransform(throwable)
                )
            )
            emitter.onComplete()
        }
    }
}

/**
 * subscribeOn(io) only decides where the create block runs, since the call itself runs on
 * TGThreadPool.
 */
internal fun createObservable(
    request: HttpRequest,
    method: HttpMethod2
): Observable<HttpResponse> {
    return Observable.create<HttpResponse> { emitter ->
        dispatchRequest(request, method, emitter)
    }.subscribeOn(Schedulers.io())
}
