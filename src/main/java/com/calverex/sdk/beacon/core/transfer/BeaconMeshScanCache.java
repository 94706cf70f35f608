/*
 * Process-wide singleton cache of mesh scan data keyed by MAC address. Every method normalizes the
 * MAC by removing colons and upper-casing it, so "aa:bb:cc:dd:ee:ff" and "AABBCCDDEEFF" reach the
 * same entry. Three maps hold scanned device beans, pair keys and mesh node ids; a separate
 * pre-request set holds node ids, pair keys and one mesh id. All maps are ConcurrentHashMap, so a
 * null mac, or a null value put into a map, throws NullPointerException.
 */
package com.calverex.sdk.beacon.core.transfer;

import com.calverex.loguploader.util.DebugLog;
import com.calverex.smart.android.blemesh.bean.SearchDeviceBean;
import com.calverex.smart.android.common.utils.L;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Beacon扫描的缓存信息
 *
 */
public enum BeaconMeshScanCache {
    INSTANCE;
    private static final String TAG = "BeaconMeshScanCache";
    /**
     * 扫描的缓存信息
     */
    public final Map<String, SearchDeviceBean> searchDeviceBeanMap = new ConcurrentHashMap<>();

    /**
     * pairKey
     */
    public final Map<String, String> pairKeyMap = new ConcurrentHashMap<>();

    /**
     * meshNodeId
     */
    public final Map<String, Integer> nodeIdMap = new ConcurrentHashMap<>();

    /**
     * 预请求的 nodeId 与 pairKey 缓存
     */
    public final Map<String,Integer> preReqNodeIdMap = new ConcurrentHashMap<>();
    public final Map<String,String> preReqPairKeyMap = new ConcurrentHashMap<>();

    /**
     * Null until setPreReqMeshId is called; clearPreReqCache resets it to an empty string, not
     * null.
     */
    private String preReqMeshId;


    public void addSearchDeviceBean(SearchDeviceBean bean) {
        if (bean == null) {
            L.e(TAG, "[addScanDeviceBean] bean is NULL!!!");
            return;
        }
        L.i(TAG, "[addSearchDeviceBean] mac:" + bean.getMacAdress() + ", nodeId:" + bean.getMeshAddress());
        // The bean's MAC must be non-null; a bean with the same normalized MAC replaces the
        // earlier one.
        searchDeviceBeanMap.put(bean.getMacAdress().replaceAll(":", "").toUpperCase(), bean);
    }



    public void addPairKey(String mac, String pairKey) {
        pairKeyMap.put(mac.replaceAll(":", "").toUpperCase(), pairKey);
    }

    public void addNodeId(String mac, int nodeId) {
        L.i(TAG, "[addNodeId] mac:" + mac + ", nodeId:" + nodeId);
        nodeIdMap.put(mac.replaceAll(":", "").toUpperCase(), nodeId);
    }

    public SearchDeviceBean get(String mac) {
        return searchDeviceBeanMap.get(mac.replaceAll(":", "").toUpperCase());
    }

    public String getPairKey(String mac) {
        return pairKeyMap.get(mac.replaceAll(":", "").toUpperCase());
    }

    /**
     * Returns 0 when no node id is cached, so callers cannot tell a stored 0 from a missing entry.
     */
    public int getNodeId(String mac) {
        Integer nodeId = nodeIdMap.get(mac.replaceAll(":", "").toUpperCase());
        if (nodeId == null) {
            L.e(TAG, "[getNodeId] not nodeId cache:" + mac);
            return 0;
        } else {
            L.i(TAG, "[getNodeId] mac:" + mac + ", nodeId:" + nodeId);
            return nodeId;
        }
    }

    /**
     * Drops the MAC from the three scan maps only; its pre-request entries stay until
     * removeReqCache or clearPreReqCache.
     */
    public void remove(String mac){
        searchDeviceBeanMap.remove(mac.replaceAll(":", "").toUpperCase());
        pairKeyMap.remove(mac.replaceAll(":", "").toUpperCase());
        nodeIdMap.remove(mac.replaceAll(":", "").toUpperCase());
    }


    public void clearPairKey(){
        pairKeyMap.clear();
    }

    /**
     * Clears every map and also resets the pre-request state, including preReqMeshId.
     */
    public void clearCache() {
        searchDeviceBeanMap.clear();
        pairKeyMap.clear();
        nodeIdMap.clear();
        clearPreReqCache();
        L.i(TAG,  "[clearCache] ");
    }

    public void clearPreReqCache(){
        preReqMeshId = "";
        preReqNodeIdMap.clear();
        preReqPairKeyMap.clear();
        L.e(TAG,  "[clearPreReqCache] ");
    }

    public void setPreReqMeshId(String preReqMeshId) {
        DebugLog.logDebug("[setPreReqMeshId] preReqMeshId:" ,preReqMeshId, TAG);
        this.preReqMeshId = preReqMeshId;
    }

    public String getPreReqMeshId() {
        return preReqMeshId;
    }

    public void addPreReqNodeId(String mac,int nodeId){
        L.i(TAG, "[addPreReqNodeId] mac:" + mac + ", nodeId:" + nodeId);
        preReqNodeIdMap.put(mac.replaceAll(":", "").toUpperCase(), nodeId);
    }

    public void addPreReqPairKey(String mac,String pairKey){
        preReqPairKeyMap.put(mac.replaceAll(":", "").toUpperCase(), pairKey);
    }

    /**
     * Same 0-on-miss rule as getNodeId, applied to the pre-request map.
     */
    public int getPreReqNodeId(String mac){
        Integer nodeId = preReqNodeIdMap.get(mac.replaceAll(":", "").toUpperCase());
        if (nodeId == null) {
            L.e(TAG, "[getPreReqNodeId] not nodeId cache:" + mac);
            return 0;
        }
        L.i(TAG, "[getPreReqNodeId] key:" + mac + ", nodeId:" + nodeId);
        return nodeId;
    }

    /**
     * Returns null when the MAC has no pre-request pair key.
     */
    public String getPreReqPairKey(String mac){
        return preReqPairKeyMap.get(mac.replaceAll(":", "").toUpperCase());
    }

    public void removeReqCache(String mac){
        preReqNodeIdMap.remove(mac.replaceAll(":", "").toUpperCase());
        preReqPairKeyMap.remove(mac.replaceAll(":", "").toUpperCase());
    }
}
