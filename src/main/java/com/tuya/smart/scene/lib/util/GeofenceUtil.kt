/*
 * Registers and removes geofences for scene conditions through two plugin services that are looked
 * up lazily from MicroContext. Every public method returns early unless
 * TuyaBaseSdk.isForeignAccount() is true. addGeofence builds a LocationInfo from a condition's id,
 * extra info and first expression, then hands it to the operate service. removeGeofence and
 * removeAllGeofence go through that same service. resetGeofence fetches fences from the remote
 * through the plain geofence service and passes them to the operate service on success. Exceptions
 * thrown by the services are caught and logged, not rethrown.
 */
package com.tuya.smart.scene.lib.util

import com.tuya.smart.android.common.utils.L
import com.tuya.smart.api.MicroContext
import com.tuya.smart.interior.api.ITuyaGeoFenceOperatePlugin
import com.tuya.smart.interior.api.ITuyaGeoFencePlugin
import com.tuya.smart.scene.api.IResultCallback
import com.tuya.smart.scene.model.condition.SceneCondition
import com.tuya.smart.scene.model.constant.GeofencingType
import com.tuya.smart.sdk.TuyaBaseSdk
import com.tuya.smart.sdk.api.OnTuyaGeoFencesListener
import com.tuya.smart.sdk.bean.LocationInfo
import com.tuya.smart.sdk.bean.TuyaGeoFence

/**
 * Geofence manager
 *
 */
object GeofenceUtil {


    /**
     * The lookup runs once, on first access, and the result is cached even when it is null, so a
     * service missing at that moment is never looked up again.
     */
    private val geoFenceOperateServiceLazy by lazy {
        MicroContext.findServiceByInterface<ITuyaGeoFenceOperatePlugin>(
            ITuyaGeoFenceOperatePlugin::class.java.name
        )
    }

    private val geoFenceOperateService get() = geoFenceOperateServiceLazy

    private val geoFenceServiceLazy by lazy {
        MicroContext.findServiceByInterface<ITuyaGeoFencePlugin>(
            ITuyaGeoFencePlugin::class.java.name
        )
    }

    private val geoFenceService get() = geoFenceServiceLazy

    /**
     * add Geofence task
     */
    fun addGeofence(geofenceCondition: SceneCondition, listener: IResultCallback<Unit>? = null) {
        // Returning here means the listener never receives a callback.
        if (!TuyaBaseSdk.isForeignAccount()) {
            return
        }

        // entity type 10 is a geofence condition
        if (geofenceCondition.entityType != 10) {
            return
        }
        // The cast on the next line needs the first expression entry to be a list or null; any
        // other type throws here, outside the try below.
        val paramsFirst = geofenceCondition.expr?.takeIf { it.isNotEmpty() }?.firstOrNull()
        val first = paramsFirst as List<*>?
        // 1 = enter, 2 = exit
        var type = 1
        // The third element is compared by its string form with
        // GeofencingType.GEOFENCING_TYPE_ENTER.type. A match gives 1, and anything else, including
        // null (rendered as "null"), gives 2. A list with fewer than three entries keeps the
        // default of 1.
        if (first != null && first.size > 2) {
            type =
                if (first[2].toString() == GeofencingType.GEOFENCING_TYPE_ENTER.type) 1 else 2
        }

        // Missing extra info gives an empty address, coordinates of 0.0 and a radius of 0.
        val locationInfo = LocationInfo()
        locationInfo.geoFenceId = geofenceCondition.entityId
        locationInfo.address = geofenceCondition.extraInfo?.geotitle ?: ""
        locationInfo.lat = geofenceCondition.extraInfo?.center?.get("latitude") ?: 0.0
        locationInfo.lng = geofenceCondition.extraInfo?.center?.get("longitude") ?: 0.0
        locationInfo.geoFenceRadius = geofenceCondition.extraInfo?.radius ?: 0
        // Forwards results to the optional listener, and success always reports Unit whatever ret
        // holds.
        val callback = object : IResultCallback<Unit> {
            override fun onError(code: String?, error: String?) {
                listener?.onError(code, error)
            }

            override fun onSuccess(ret: Unit?) {
                listener?.onSuccess(Unit)
            }
        }
        // If the service or its instance is null, nothing is added and the listener gets no
        // callback. A synchronous throw is only logged, and the listener is not told.
        try {
            geoFenceOperateService?.geoFenceOperateInstance?.apply {
                addGeoFence(type, 0, locationInfo, GeofenceAddListener(callback))
            }
        } catch (t: Throwable) {
            L.e("Geofence add fail", t.message)
        }
    }

    /**
     * del all Geofence task
     */
    fun removeAllGeofence() {
        if (!TuyaBaseSdk.isForeignAccount()) {
            return
        }
        try {
            geoFenceOperateService?.geoFenceOperateInstance?.apply {
                // A null listener is passed, so completion is never reported to callers.
                removeAllGeoFence(null)
            }
        } catch (t: Throwable) {
            L.e("Geofence remove fail", t.message)
        }
    }

    /**
     * del Geofence task
     */
    fun removeGeofence(geofenceId: String, listener: IResultCallback<Unit>? = null) {
        // The account check is inside the try as well, unlike in addGeofence.
        try {
            if (!TuyaBaseSdk.isForeignAccount()) {
                return
            }
            val callback = object : IResultCallback<Unit> {
                override fun onError(code: String?, error: String?) {
                    listener?.onError(code, error)
                }

                override fun onSuccess(ret: Unit?) {
                    listener?.onSuccess(Unit)
                }

            }
            geoFenceOperateService?.geoFenceOperateInstance?.apply {
                removeGeoFence(geofenceId, GeofenceRemoveListener(callback))
            }
        } catch (t: Throwable) {
            L.e("Geofence remove fail", t.message)
        }
    }

    fun resetGeofence() {
        try {
            if (!TuyaBaseSdk.isForeignAccount()) {
                return
            }
            // A remote fetch error is ignored, and the local fences stay unchanged.
            geoFenceService?.geoFenceInstance?.apply {
                batchRegisterGeoFenceFromRemote(object : OnTuyaGeoFencesListener {
                    override fun onError(error: String?) {
                    }

                    override fun onSuccess(tuyaGeoFences: ArrayList<TuyaGeoFence>?) {
                        try {
                            geoFenceOperateService?.geoFenceOperateInstance?.apply {
                                // The fetched list is passed on as received, possibly null, and
                                // any throw here is swallowed without logging.
                                addAllGeoFence(tuyaGeoFences)
                            }
                        } catch (t: Throwable) {

                        }
                    }
                })
            }
        } catch (t: Throwable) {
            L.e("Geofence reset fail", t.message)
        }
    }
}
