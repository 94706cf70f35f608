package com.brirolin.core.backend.service.request

/**
 * Starts a request builder after checking the two arguments that the request needs, each given
 * with its name: a null one throws NullPointerException naming it, before anything is sent.
 */
object DeviceRequestBuilder {

    @JvmStatic
    fun create(value: Any?, valueName: String, callback: Any?, callbackName: String): HttpRequest.Builder {
        if (value == null) throw NullPointerException("$valueName must not be null")
        if (callback == null) throw NullPointerException("$callbackName must not be null")
        return HttpRequest.Builder()
    }

    @JvmStatic
    fun buildRequest(value: Any?, valueName: String, callback: Any?, callbackName: String) =
        create(value, valueName, callback, callbackName)

    @JvmStatic
    fun validateParams(value: Any?, valueName: String, callback: Any?, callbackName: String) =
        create(value, valueName, callback, callbackName)

    @JvmStatic
    fun checkedRequest(value: Any?, valueName: String, callback: Any?, callbackName: String) =
        create(value, valueName, callback, callbackName)
}
