/*
 * Wraps the backend's device sharing endpoints. Each public method builds a request with
 * Http.build(), puts ids in the path or in params, and sends it with get, post or delete. The
 * lambda passes the HttpResponse to a private handler, which turns it into a Resp or Ret and gives
 * it to the caller's Consumer. Every handler calls accept exactly once. On failure it forwards the
 * server code and message, using -1 and "" when either is null.
 */
package com.brirolin.core.sharing

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import java.util.ArrayList
import kotlin.DeprecationLevel

object DeviceSharing {

    /**
     * The timeout goes into the path after the device id, so deviceId "abc" with timeout 600
     * requests "/v2/share/code/abc/600".
     */
    @JvmStatic
    fun createCode(deviceId: String, timeout: Int, consumer: Consumer<Resp<String>>) {
        Http.build()
            .path("/v2/share/code/$deviceId/$timeout")
            .get {
                onCreateCodeResponse(consumer, it)
            }
    }

    /**
     * A success whose body parses gives only the code string, not the whole ShareCodeResp. A
     * success that parse returns null for gives -1 "parse resp error", the same -1 used below when
     * the server sends no code.
     */
    private fun onCreateCodeResponse(
        consumer: Consumer<Resp<String>>,
        resp: HttpResponse
    ) {
        if (resp.isSuccess) {
            val result = resp.parse(ShareCodeResp::class.java)
            if (result != null) {
                consumer.accept(Resp.success(result.code))
            } else {
                consumer.accept(Resp.error(-1, "parse resp error"))
            }
            // Without this return, the failure accept below would also run, and the consumer would
            // get two results.
            return
        }
        consumer.accept(
            Resp.error(
                resp.code ?: -1,
                resp.message ?: ""
            )
        )
    }

    /**
     * Uses a fixed timeout of 600, so the path ends in "/600".
     */
    @JvmStatic
    fun createCode(deviceId: String, consumer: Consumer<Resp<String>>) {
        createCode(deviceId, 600, consumer)
    }

    /**
     * Only looks up a code and returns its details. Using the code is a separate request made by
     * acceptCode, which sends the same "code" param to "/v2/share/using-code".
     */
    @JvmStatic
    fun queryCode(
        shareCode: String,
        consumer: Consumer<Resp<ShareCode>>
    ) {
        Http.build()
            .path("/v2/share/code")
            .param("code", shareCode)
            .post {
                onQueryCodeResponse(consumer, it)
            }
    }

    private fun onQueryCodeResponse(
        consumer: Consumer<Resp<ShareCode>>,
        resp: HttpResponse
    ) {
        if (resp.isSuccess) {
            val result = resp.parse(ShareCode::class.java)
            if (result != null) {
                // Unlike createCode, the whole parsed object is passed on, nullable fields
                // included.
                consumer.accept(Resp.success(result))
            } else {
                consumer.accept(Resp.error(-1, "parse resp error"))
            }
            return
        }
        consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
    }

    /**
     * The response body is never read: success alone decides Ret.success.
     */
    @JvmStatic
    fun acceptCode(
        shareCode: String,
        consumer: Consumer<Ret>
    ) {
        Http.build()
            .path("/v2/share/using-code")
            .param("code", shareCode)
            .post {
                onAcceptCodeResponse(consumer, it)
            }
    }

    private fun onAcceptCodeResponse(
        consumer: Consumer<Ret>,
        it: HttpResponse
    ) {
        if (it.isSuccess) {
            consumer.accept(Ret.success())
            return
        }
        consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
    }

    /**
     * Uses GET on the same "/v2/share/<deviceId>" path that the username overload of toBuiltinUser
     * POSTs to, so the HTTP method selects the operation.
     */
    @JvmStatic
    fun queryShareInfo(deviceId: String, consumer: Consumer<Resp<List<ShareInfo>>>) {
        Http.build()
            .path("/v2/share/$deviceId")
            .get {
                onQueryShareInfoResponse(consumer, it)
            }
    }

    private fun onQueryShareInfoResponse(
        consumer: Consumer<Resp<List<ShareInfo>>>,
        resp: HttpResponse
    ) {
        if (resp.isSuccess) {
            // A successful response with no data gives an empty list instead of falling through to
            // the -1 parse error.
            if (resp.data == null) {
                consumer.accept(Resp.success(ArrayList()))
                return
            }
            // The list field of the parsed wrapper is passed on as it is, without filtering or
            // copying.
            val result = resp.parse(ShareUserResp::class.java)
            if (result != null) {
                consumer.accept(Resp.success(result.list))
            } else {
                consumer.accept(Resp.error(-1, "parse resp error"))
            }
            return
        }
        consumer.accept(Resp.error(resp.code ?: -1, resp.message ?: ""))
    }

    /**
     * The device id goes in the path, while shareId and shareType go as params, matching the
     * share_id and share_type fields of a ShareInfo entry.
     */
    @JvmStatic
    fun removeShared(deviceId: String, shareId: Int, shareType: Int, consumer: Consumer<Ret>) {
        Http.build()
            .path("/v2/share/cancel/$deviceId")
            .param("share_id", shareId)
            .param("share_type", shareType)
            .post {
                onRemoveSharedResponse(consumer, it)
            }
    }

    private fun onRemoveSharedResponse(
        consumer: Consumer<Ret>,
        it: HttpResponse
    ) {
        if (it.isSuccess) {
            consumer.accept(Ret.success())
            return
        }
        consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
    }

    /**
     * Sends no params; the device id in the path is the only input.
     */
    @JvmStatic
    fun requestSharing(deviceId: String, consumer: Consumer<Ret>) {
        Http.build()
            .path("/v2/share/application/$deviceId")
            .post {
                onRequestSharingResponse(consumer, it)
            }
    }

    private fun onRequestSharingResponse(
        consumer: Consumer<Ret>,
        it: HttpResponse
    ) {
        if (it.isSuccess) {
            consumer.accept(Ret.success())
            return
        }
        consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
    }

    /**
     * Keyed by shareId rather than device id, so shareId 42 posts to "/v2/share/acceptance/42".
     */
    @JvmStatic
    fun acceptRequest(shareId: Int, consumer: Consumer<Ret>) {
        Http.build()
            .path("/v2/share/acceptance/$shareId")
            .post {
                onAcceptRequestResponse(consumer, it)
            }
    }

    private fun onAcceptRequestResponse(
        consumer: Consumer<Ret>,
        it: HttpResponse
    ) {
        if (it.isSuccess) {
            consumer.accept(Ret.success())
            return
        }
        consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
    }

    /**
     * Mirrors acceptRequest, with "rejection" in place of "acceptance" in the path.
     */
    @JvmStatic
    fun rejectRequest(shareId: Int, consumer: Consumer<Ret>) {
        Http.build()
            .path("/v2/share/rejection/$shareId")
            .post {
                onRejectRequestResponse(consumer, it)
            }
    }

    private fun onRejectRequestResponse(
        consumer: Consumer<Ret>,
        it: HttpResponse
    ) {
        if (it.isSuccess) {
            consumer.accept(Ret.success())
            return
        }
        consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
    }

    /**
     * The only request in this object that uses delete.
     */
    @JvmStatic
    fun quit(deviceId: String, consumer: Consumer<Ret>) {
        Http.build()
            .path("/v2/share/quit/$deviceId")
            .delete {
                onQuitResponse(consumer, it)
            }
    }

    private fun onQuitResponse(
        consumer: Consumer<Ret>,
        it: HttpResponse
    ) {
        if (it.isSuccess) {
            consumer.accept(Ret.success())
            return
        }
        consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
    }

    /**
     * Names the target user by username and puts the device id in the path.
     */
    @JvmStatic
    fun toBuiltinUser(userName: String, deviceId: String, consumer: Consumer<Ret>) {
        Http.build()
            .path("/v2/share/$deviceId")
            .param("username", userName)
            .post {
                onToBuiltinUserNameResponse(consumer, it)
            }
    }

    private fun onToBuiltinUserNameResponse(
        consumer: Consumer<Ret>,
        it: HttpResponse
    ) {
        if (it.isSuccess) {
            consumer.accept(Ret.success())
            return
        }
        consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
    }

    /**
     * Names the target user by numeric id and sends the device id as a param instead of in the
     * path, posting to a fixed "/v2/share/user-id".
     */
    @JvmStatic
    fun toBuiltinUser(userId: Int, deviceId: String, consumer: Consumer<Ret>) {
        Http.build()
            .path("/v2/share/user-id")
            .param("device_id", deviceId)
            .param("user_id", userId)
            .post {
                onToBuiltinUserIdResponse(consumer, it)
            }
    }

    private fun onToBuiltinUserIdResponse(
        consumer: Consumer<Ret>,
        it: HttpResponse
    ) {
        if (it.isSuccess) {
            consumer.accept(Ret.success())
            return
        }
        consumer.accept(Ret.error(it.code ?: -1, it.message ?: ""))
    }

    @Deprecated(level = DeprecationLevel.ERROR, message = "Not support !")
    @JvmStatic
    fun toOpenUser(userId: String, deviceId: String, consumer: Consumer<Ret>) {

    }

}
