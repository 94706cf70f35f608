/*
 * Performs image recognition in two requests: requestAiServer posts the device id to a scheduling
 * endpoint and parses an AiServer with hosts and a token. recognize chains that lookup into
 * handleAccessTokenResponse, which builds the recognition URL from the first host and runs
 * sendRecognitionRequest on TGThreadPool, because that method carries out a blocking OkHttp call.
 * Each path ends in one callback with either Resp.success or Resp.error, and -1 stands in when no
 * code is available, so the final callback can arrive on a pool thread.
 */
package com.brirolin.core.cloud.ai

import android.text.TextUtils
import androidx.core.util.Consumer
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.core.backend.service.http.CoreHttpClient
import com.brirolin.core.backend.service.http.HttpConfigurations
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.tg.appcommon.android.TGLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

object AiRecognition {

    /**
     * 查询 AI 地址
     * @param deviceId 设备ID
     * @param callback 查询结果回调
     */
    fun requestAiServer(deviceId: String, callback: Consumer<Resp<AiServer>>) {
        // The HTTP result is handed to handleAiServerResponse, which converts it into the Resp
        // passed to the callback.
        Http.build().path("/v2/schedule/ai-server-by-app")
            .param("device_id", deviceId)
            .post { result ->
                handleAiServerResponse(callback, result)
            }
    }

    /**
     * 图片识别
     * @param deviceId 设备ID
     * @param url 图片URL
     * @param target 识别目标
     * @param callback 识别结果回调
     */
    @JvmStatic
    fun recognize(
        deviceId: String,
        url: String,
        target: String = "",
        callback: Consumer<Resp<Results>>,
    ) {
        TGLog.i(
            "AiRecognition_",
            "[recognize] deviceId = $deviceId, url = $url, target = $target"
        )
        requestAiServer(deviceId, Consumer<Resp<AiServer>> { accessTokenResponse: Resp<AiServer> ->
            handleAccessTokenResponse(
                callback,
                deviceId,
                target,
                url,
                accessTokenResponse
            )
        })
    }

    /**
     * A successful response with a body that does not parse becomes error -1, and a failed
     * response falls back to -1 and an empty message.
     */
    private fun handleAiServerResponse(
        callback: Consumer<Resp<AiServer>>,
        it: HttpResponse,
    ) {
        if (it.isSuccess) {
            val data: AiServer? = it.parse(AiServer::class.java)
            if (data != null) {
                callback.accept(Resp.success(data))
            } else {
                callback.accept(Resp.error(-1, "error while parse"))
            }
        } else {
            callback.accept(Resp.error(it.code ?: -1, it.message ?: ""))
        }
    }


    /**
     * accessTokenResponse holds the AiServer lookup result: its hosts supply the address and its
     * token becomes the Authorization header.
     */
    private fun handleAccessTokenResponse(
        callback: Consumer<Resp<Results>>,
        deviceId: String,
        target: String,
        url: String,
        accessTokenResponse: Resp<AiServer>,
    ) {
        TGLog.i("AiRecognition_", "[recognize][requireAccessToken] $accessTokenResponse")
        if (accessTokenResponse.success) {
            // When data is null the callback gets the lookup's code and message, or -1 with a
            // fixed message.
            accessTokenResponse.data?.let { accessToken: AiServer ->
                val hosts = accessToken.hosts
                if ((hosts?.size ?: 0) > 0) {
                    val host = accessToken.hosts?.get(0) ?: ""
                    var patternUrl = host
                    if (!patternUrl.endsWith("/")) {
                        patternUrl += "/"
                    }
                    patternUrl += "v2/ai-recognition/url"
                    val appId = HttpConfigurations.getInstance().appId ?: ""
                    val token = accessToken.token ?: ""
                    val params = JSONObject()
                    params.put("device_id", deviceId)
                    // An empty target is sent as an empty string for "object".
                    params.put("object", if (TextUtils.isEmpty(target)) "" else target)
                    params.put("url", url)
                    val finalReqUrl = patternUrl
                    // The request runs off the caller's thread because sendRecognitionRequest
                    // blocks on execute.
                    TGThreadPool.execute {
                        sendRecognitionRequest(
                            finalReqUrl,
                            appId,
                            token,
                            params,
                            callback
                        )
                    }
                } else {
                    callback.accept(Resp.error(-1, "empty ai host"))
                }
            } ?: callback.accept(
                Resp.error(
                    accessTokenResponse.code ?: -1,
                    accessTokenResponse.message ?: "access token data null"
                )
            )
        } else {
            callback.accept(
                Resp.error(
                    accessTokenResponse.code ?: -1,
                    accessTokenResponse.message ?: "error while require access token"
                )
            )
        }
    }

    /**
     * header carries the app id, which is sent as X-Tg-App-Id together with the token as
     * Authorization.
     */
    private fun sendRecognitionRequest(
        fullReqUrl: String,
        header: String,
        token: String,
        params: JSONObject,
        callback: Consumer<Resp<Results>>,
    ) {
        val request = Request.Builder()
            .url(fullReqUrl)
            .addHeader("content-type", "application/json")
            .addHeader("X-Tg-App-Id", header)
            .addHeader("Authorization", token)
            .addHeader("X-Tg-Platform", "android")
            .post(RequestBody.create("application/json".toMediaType(), params.toJSONString()))
            .build()
        TGLog.i("AiRecognition_", "[recognize][send] appId = $header")
        // Logs only whether a token is present and never its value.
        TGLog.i("AiRecognition_", "[recognize][send] token = ${if (token.isEmpty()) "" else "***"}")
        TGLog.i("AiRecognition_", "[recognize][send] params = $params")
        // A network IOException reports -1 with the exception message and ends the method, so the
        // callback is called only once.
        val response: Response = try {
            CoreHttpClient.getOkHttpClient().newCall(request).execute()
        } catch (e: IOException) {
            TGLog.i("AiRecognition_", "[recognize][send] request failed: $e")
            callback.accept(Resp.error(-1, e.message ?: "http request failed"))
            return
        }
        TGLog.i("AiRecognition_", "[recognize][send] response = $response")
        // If the body cannot be read or is not valid JSON, the result is null and is replaced by a
        // -1 response that includes the HTTP status code.
        val httpResponse: HttpResponse? = kotlin.runCatching {
            Gson().fromJson(response.body?.string(), HttpResponse::class.java)
        }.getOrNull()
        TGLog.i("AiRecognition_", "[recognize][send] parsedResp = $httpResponse")
        val resp: HttpResponse = httpResponse ?: HttpResponse(code = -1, message = "http request failed , code = ${response.code}")

        TGLog.i("AiRecognition_", "[recognize][send] httpResponse = $resp")
        if (resp.isSuccess) {
            val results: Results? = kotlin.runCatching {
                // The data field is converted back to a string with toString and then parsed again
                // as Results; a parse failure gives error -1.
                Gson().fromJson(resp.data.toString(), Results::class.java)
            }.getOrNull()

            TGLog.i("AiRecognition_", "[recognize][send] parsedResults = $results")
            if (results != null) {
                callback.accept(Resp.success(results))
            } else {
                callback.accept(
                    Resp.error(
                        -1,
                        resp.message ?: "error while parse AiResults"
                    )
                )
            }
        } else {
            // A server-side failure passes the server's code and message through, falling back to
            // -1.
            callback.accept(
                Resp.error(
                    resp.code ?: -1,
                    resp.message ?: "error while parse httpResponse"
                )
            )
        }

    }
}
