/*
 * Queries the device-list endpoint either page by page or for one device by uuid, returning RxJava
 * streams or reporting to a callback. queryDevicePagination builds a parameter map and passes the
 * backend call's result into the subscriber's emitter. The other methods post to the same path
 * through the Http builder, with page 1 and limit 100 fixed for single-device lookups. They turn
 * the response into devices with PageListMapper or SingleDeviceMapper, run the request on the io
 * scheduler and deliver on the Android main thread.
 */
package com.brirolin.module.camera.query

import android.text.TextUtils
import androidx.core.util.Consumer
import com.google.gson.JsonObject
import com.brirolin.core.backend.service.api.CoreBackendService
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.response.RxResponse
import com.brirolin.core.backend.service.response.RxResponseTransform
import com.brirolin.core.data.structure.Device
import com.brirolin.core.data.structure.Resp
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

@Deprecated("")
object DeviceCoreQuery {

    /**
     *
     * 查询列表(分页)
     */
    @Deprecated("")
    fun queryDevicePagination(
        pageIndex: Int = 1, // 分页索引，值为1 时表示第一页，默认值是1
        pageLimit: Int = 100, // 每页数量，默认值是100
        deviceNameFilter: String? = null, // 设备昵称过滤，为空时不传
        deviceUuid: String? = null
    ): Observable<RxResponse<JsonObject>> {
        // Observable.create defers the work until subscription, so each subscriber triggers its
        // own backend call; no scheduler is set here, so the caller chooses threads.
        return Observable.create { emitDeviceBasicList(pageIndex, pageLimit, deviceNameFilter, deviceUuid, it) }
    }

    private fun emitDeviceBasicList(
        pageIndex: Int,
        pageLimit: Int,
        deviceNameFilter: String?,
        deviceUuid: String?,
        it: ObservableEmitter<RxResponse<JsonObject>>
    ) {
        // Skips the request when the subscriber has already disposed.
        if (it.isDisposed) {
            return
        }
        // Page is 1-based, so pageIndex 1 asks for the first pageLimit devices.
        val params = HashMap<String, String>()
        // 分页索引，值为1 时表示第一页
        params["page"] = pageIndex.toString()
        // 每页数量
        params["limit"] = pageLimit.toString()

        // TextUtils.isEmpty is true for null as well as an empty string, so both omit the key; the
        // !! is reached only for non-empty values.
        if (!TextUtils.isEmpty(deviceNameFilter)) {
            // 设备昵称为空时不传
            params["name_filter"] = deviceNameFilter!!
        }

        if (!TextUtils.isEmpty(deviceUuid)) {
            // 设备 uuid 为空时不传
            params["uuid"] = deviceUuid!!
        }

        // The subscription returned here is not kept; RxResponseTransform is handed the emitter,
        // so the backend result reaches the caller through it.
        CoreBackendService.api().getDeviceBasicList(params)
            .subscribe(RxResponseTransform(it))
    }

    /**
     *
     * 查询
     */
    @Deprecated("")
    fun queryPage(
        pageIndex: Int = 1, // 分页索引，值为1 时表示第一页，默认值是1
        pageLimit: Int = 100, // 每页数量，默认值是100
        deviceNameFilter: String? = "" // 设备昵称过滤
    ): Observable<List<Device>> {
        // Unlike queryDevicePagination, name_filter and uuid are always sent, with a null filter
        // turned into an empty string by orEmpty.
        return Http.create()
            .path("/app/v1/device/list")
            .param("page", pageIndex)
            .param("limit", pageLimit)
            .param("name_filter", deviceNameFilter.orEmpty())
            .param("uuid", "")
            .post()
            .map(PageListMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Callback form: a response holding exactly one device gives Resp.success, while any other
     * response or a request error gives Resp.error with code -1, delivered on the main thread.
     */
    @Deprecated("")
    fun querySingle(uuid: String, consumer: Consumer<Resp<Device>>) {
        Http.create()
            .path("/app/v1/device/list")
            .param("page", 1)
            .param("limit", 100)
            .param("name_filter", "")
            .param("uuid", uuid)
            .post()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SuccessResultConsumer(consumer), ErrorResultConsumer(consumer))
    }

    /**
     *
     * 查询
     */
    @Deprecated("")
    fun querySingle(uuid: String): Observable<Device?> {
        // Same request as the callback form, but the response is reduced by SingleDeviceMapper to
        // its lone device.
        return Http.create()
            .path("/app/v1/device/list")
            .param("page", 1)
            .param("limit", 100)
            .param("name_filter", "")
            .param("uuid", uuid)
            .post()
            .map(SingleDeviceMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
