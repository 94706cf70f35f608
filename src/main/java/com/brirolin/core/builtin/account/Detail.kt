/*
 * Fetches the signed-in user's profile from v2/user and changes the nickname through
 * v2/user/nickname, reporting each outcome to a caller-supplied Consumer. Both requests are built
 * with Http, and its completion callback hands the HttpResponse to a companion helper that turns
 * it into a Resp or a Ret. On failure the server's code and message are kept, with -1 and an empty
 * string filling in for absent values.
 */
package com.brirolin.core.builtin.account

import androidx.core.util.Consumer
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

class Detail {

    fun require(consumer: Consumer<Resp<UserInfo>>) {
        Http.build()
            .path("v2/user")
            .get { handleUserInfoResponse(consumer, it) }
    }

    fun modifyNickname(nickName: String, consumer: Consumer<Ret>) {
        Http.build()
            .path("v2/user/nickname")
            .param("nickname", nickName)
            .patch { handleRetResponse(consumer, it) }
    }

    companion object {
        private fun handleRetResponse(consumer: Consumer<Ret>, response: HttpResponse) {
            if (response.isSuccess) {
                consumer.accept(Ret.success())
            } else {
                consumer.accept(Ret.error(response.code ?: -1, response.message ?: ""))
            }
        }

        private fun handleUserInfoResponse(
            consumer: Consumer<Resp<UserInfo>>,
            response: HttpResponse
        ) {
            if (response.isSuccess) {
                // parse maps the response body to UserInfo and gives null when it cannot.
                val resp = response.parse(UserInfo::class.java)
                if (resp != null) {
                    consumer.accept(Resp.success(resp))
                } else {
                    // A successful HTTP reply whose body cannot be parsed still reaches the
                    // consumer as an error with code -1.
                    consumer.accept(Resp.error(-1, "error while parse"))
                }
            } else {
                consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
            }
        }
    }
}
