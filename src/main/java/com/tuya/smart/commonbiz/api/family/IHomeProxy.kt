/*
 * Single access point to the home SDK. It hands out the manager, member, cache-data and room
 * objects, and answers per-home questions keyed by homeId: bean, role, devices, admin status and
 * whether a cache exists. The nullable returns let implementations report a missing home or device
 * list.
 */
package com.tuya.smart.commonbiz.api.family

import com.tuya.smart.home.sdk.api.ITuyaHome
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager
import com.tuya.smart.home.sdk.api.ITuyaHomeManager
import com.tuya.smart.home.sdk.api.ITuyaHomeMember
import com.tuya.smart.home.sdk.api.ITuyaRoom
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.sdk.bean.DeviceBean

interface IHomeProxy {
    fun getHomeManager(): ITuyaHomeManager
    fun getMemberInstance(): ITuyaHomeMember
    fun getHomeBean(homeId:Long): HomeBean?
    fun getHomeRole(homeId:Long): Int
    fun getHomeDeviceList(homeId:Long): MutableList<DeviceBean>?
    fun getCurrentHome(): ITuyaHome?
    fun getTuyaHome(homeId:Long): ITuyaHome
    fun getHomeCacheDataInstance(): ITuyaHomeDataManager
    fun isHomeAdmin(homeId:Long): Boolean
    fun hasHomeCache(homeId:Long): Boolean
    fun getTuyaRoomInstance(roomId:Long): ITuyaRoom

    fun requestPatchInfo()
}
