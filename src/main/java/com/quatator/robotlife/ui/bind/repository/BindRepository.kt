/*
 * Turns four callback-based POST requests made through RestClient into suspend functions that
 * return Result instead of invoking listeners. Each function fills a parameter map, sometimes logs
 * it, and registers success, failure and error callbacks. It then suspends until one of those
 * callbacks resumes the coroutine. A response with status 200 becomes Result.success. A response
 * with any other status, a network failure, or an error callback becomes Result.failure wrapping
 * an Exception. The only shared state is the log tag, so the functions can be called in any order
 * from any coroutine.
 */
package com.quatator.robotlife.ui.bind.repository

import com.quatator.library.base.Config
import com.quatator.library.framwork.net.RestClient
import com.quatator.library.framwork.net.callback.BaseResponse
import com.quatator.library.framwork.net.callback.IError
import com.quatator.library.framwork.net.callback.IFailure
import com.quatator.library.framwork.net.callback.JsonSuccess
import com.quatator.library.utils.GsonUtil
import com.quatator.library.utils.LogUtil
import com.quatator.library.utils.UIUtils
import com.quatator.robotlife.R
import com.quatator.robotlife.bean.UserInfoBean
import java.util.WeakHashMap
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Bind 模块 Repository - 使用 Result<T> 返回值
 */
class BindRepository @Inject constructor() {
    
    /**
     * Shared prefix for every LogUtil.d call in this repository, so the request logs of all four
     * functions can be filtered together.
     */
    private val logTag = "RxHttpBindRepository"
    
    /**
     * 第三方登录后的账号绑定 - 使用 Result<T> 返回值
     * @param url 请求地址
     * @param bindType 绑定的账号（手机号或邮箱）
     * @param verifyCode 验证码
     * @param loginType 登录类型
     * @param thirdOpenId 第三方标识
     * @param countryId 选择的国家地区ID
     * @return Result<BaseResponse<UserInfoBean.DataEntity>> 绑定结果
     */
    suspend fun bindAccount(url: String, bindType: String, verifyCode: String, loginType: String, thirdOpenId: String, countryId: Int): Result<BaseResponse<UserInfoBean.DataEntity?>> = suspendCancellableCoroutine { continuation ->
        val params: WeakHashMap<String, Any> = WeakHashMap()
        // The form field name depends on the URL. THIRD_LOGIN_BIND_MOBILE sends the account under
        // "mobile". Every other URL sends it under "email", so a caller passing some other mobile
        // URL would still get "email".
        val type = if (url == Config.URL.THIRD_LOGIN_BIND_MOBILE) "mobile" else "email"
        params[type] = bindType
        params["captcha"] = verifyCode
        params["login_type"] = loginType
        params["third_openid"] = thirdOpenId
        // countryId is stored as a boxed Int. GsonUtil and RestClient therefore see it as a
        // number, not a string.
        params["country_id"] = countryId

        // 验证码不写入日志
        LogUtil.d(logTag, "请求参数为" + GsonUtil.GsonString(params.filterKeys { it != "captcha" }))
        
        // The coroutine stays suspended until one of the three callbacks below calls resume. If
        // the coroutine was cancelled first, that later resume has no effect.
        RestClient.builder()
            .url(url)
            .params(params)
            .success(object : JsonSuccess<BaseResponse<UserInfoBean.DataEntity?>>() {
                override fun onSuccess(response: BaseResponse<UserInfoBean.DataEntity?>) {
                    // Only status 200 counts as success; the whole BaseResponse is handed back,
                    // including a data field that may be null. For example, status 200 yields
                    // Result.success(response), while status 401 yields a failure carrying
                    // response.message.
                    if (response.status == 200) {
                        continuation.resume(Result.success(response))
                    } else {
                        // response.message is passed as-is, so a null message produces an
                        // Exception whose message is null.
                        continuation.resume(Result.failure(Exception(response.message)))
                    }
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    // Transport failures carry no detail, so the caller receives the localized
                    // network-error string from resources instead.
                    continuation.resume(Result.failure(Exception(UIUtils.getString(R.string.text_network_error))))
                }
            })
            .error(object : IError {
                override fun onError(code: Int, message: String?) {
                    // The numeric error code is dropped; only the message reaches the caller, and
                    // it may be null.
                    continuation.resume(Result.failure(Exception(message)))
                }
            })
            .build()
            .post()
    }

    /**
     * 登录后绑定手机号/邮箱 - 使用 Result<T> 返回值
     * @param url 请求地址
     * @param account 账号信息（手机号或邮箱）
     * @param code 验证码
     * @return Result<BaseResponse<UserInfoBean.DataEntity>> 绑定结果
     */
    suspend fun bindAccountAfterLogin(url: String, account: String, code: String): Result<BaseResponse<UserInfoBean.DataEntity?>> = suspendCancellableCoroutine { continuation ->
        val params: WeakHashMap<String, Any> = WeakHashMap()
        // Works the same way as bindAccount: USER_BIND_MOBILE selects the "mobile" key, and any
        // other URL selects "email".
        val type = if (url == Config.URL.USER_BIND_MOBILE) "mobile" else "email"
        params[type] = account
        // This request is never logged, so the captcha does not need to be filtered out of any log
        // line here.
        params["captcha"] = code

        RestClient.builder()
            .url(url)
            .params(params)
            .success(object : JsonSuccess<BaseResponse<UserInfoBean.DataEntity?>>() {
                override fun onSuccess(response: BaseResponse<UserInfoBean.DataEntity?>) {
                    if (response.status == 200) {
                        continuation.resume(Result.success(response))
                    } else {
                        continuation.resume(Result.failure(Exception(response.message)))
                    }
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    continuation.resume(Result.failure(Exception(UIUtils.getString(R.string.text_network_error))))
                }
            })
            .error(object : IError {
                override fun onError(code: Int, message: String?) {
                    continuation.resume(Result.failure(Exception(message)))
                }
            })
            .build()
            .post()
    }
    
    /**
     * 发送验证码请求 - 使用 Result<T> 返回值
     * @param mobile 手机号
     * @param scene 场景
     * @param phoneCode 国家区号
     * @return Result<Unit> 发送结果
     */
    suspend fun sendVerifyCode(mobile: String, scene: String, phoneCode: String): Result<Unit> = suspendCancellableCoroutine { continuation ->
        val params: WeakHashMap<String, Any> = WeakHashMap()
        // The phone number is sent under "account", and the country dialing code is sent
        // separately as "phoneCode".
        params["account"] = mobile
        params["scene"] = scene
        params["phoneCode"] = phoneCode

        // Unlike bindAccount, the whole map is serialized into the log, including the account and
        // phoneCode values.
        LogUtil.d(logTag, "发送验证码请求参数为" + GsonUtil.GsonString(params))
        
        RestClient.builder()
            .url(Config.URL.SEND_CAPTCHA_V5)
            .params(params)
            .success(object : JsonSuccess<BaseResponse<*>>() {
                // The body type is a star projection because the payload is never read. On status
                // 200 the caller receives only Unit.
                override fun onSuccess(response: BaseResponse<*>) {
                    if (response.status == 200) {
                        continuation.resume(Result.success(Unit))
                    } else {
                        // toString() on a null message yields the text "null", so the Exception
                        // message is never null in this branch.
                        continuation.resume(Result.failure(Exception(response.message.toString())))
                    }
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    continuation.resume(Result.failure(Exception(UIUtils.getString(R.string.text_network_error))))
                }
            })
            .error(object : IError {
                override fun onError(code: Int, message: String?) {
                    continuation.resume(Result.failure(Exception(message)))
                }
            })
            .build()
            .post()
    }

    /**
     * 第三方一键登录 - 使用 Result<T> 返回值
     * @param loginType 登录类型
     * @param thirdOpenId 第三方标识
     * @param countryId 国家地区ID
     * @return Result<BaseResponse<UserInfoBean.DataEntity>> 登录结果
     */
    suspend fun thirdDirectLogin(loginType: String, thirdOpenId: String, countryId: Int): Result<BaseResponse<UserInfoBean.DataEntity?>> = suspendCancellableCoroutine { continuation ->
        val params: WeakHashMap<String, Any> = WeakHashMap()
        // No captcha is sent. The server identifies the user from loginType and thirdOpenId
        // together with the country.
        params["country_id"] = countryId
        params["login_type"] = loginType
        params["third_openid"] = thirdOpenId

        LogUtil.d(logTag, "一键登录请求参数为" + GsonUtil.GsonString(params))
        
        // The URL is fixed here, unlike the bind functions, which receive theirs from the caller.
        RestClient.builder()
            .url(Config.URL.THIRD_LOGIN_DIREC_LOGIN)
            .params(params)
            .success(object : JsonSuccess<BaseResponse<UserInfoBean.DataEntity?>>() {
                override fun onSuccess(response: BaseResponse<UserInfoBean.DataEntity?>) {
                    if (response.status == 200) {
                        continuation.resume(Result.success(response))
                    } else {
                        // Failure messages are built the same way as in sendVerifyCode, so a null
                        // message becomes the text "null".
                        continuation.resume(Result.failure(Exception(response.message.toString())))
                    }
                }
            })
            .failure(object : IFailure {
                override fun onFailure() {
                    continuation.resume(Result.failure(Exception(UIUtils.getString(R.string.text_network_error))))
                }
            })
            .error(object : IError {
                override fun onError(code: Int, message: String?) {
                    // Same error mapping as the other functions: the code is discarded and the
                    // message is wrapped.
                    continuation.resume(Result.failure(Exception(message)))
                }
            })
            .build()
            .post()
    }
}
