/*
 * Collapses concurrent DNS lookups of the same hostname into one Dns.SYSTEM query on the IO
 * dispatcher, then reports the result or exception to each caller's callback on an IO thread. The
 * map holds one in-flight Deferred per hostname. The first caller owns that entry and removes it
 * when done, and later callers only await it.
 */
package com.calverex.smart.android.network.http.dns.utils

import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Dns

object DnsLookupManager {
    // 用于存储正在进行的DNS查询请求
    private val ongoingRequests = ConcurrentHashMap<String, Deferred<List<InetAddress>>>()

    /**
     * DNS查询方法，通过回调返回结果
     * @param hostname 要查询的主机名
     * @param callback 查询结果回调
     */
    fun lookupHostnameWithCallback(hostname: String, callback: DnsLookupCallback) {
        // 检查是否已有相同主机名的查询请求
        val request = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.LAZY) {
            Dns.SYSTEM.lookup(hostname)
        }
        // putIfAbsent checks and inserts in one atomic step, so of two simultaneous callers only
        // one request is stored. The losing request was lazy and never started, so cancelling it
        // runs no lookup.
        val existingRequest = ongoingRequests.putIfAbsent(hostname, request)
        if (existingRequest != null) {
            request.cancel()
            // 如果有，复用该请求结果
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val result = existingRequest.await()
                    callback.onSuccess(result)
                } catch (e: Exception) {
                    callback.onFailure(e)
                }
            }
            return
        }

        // 启动新的异步查询
        request.start()

        // 处理查询结果
        CoroutineScope(Dispatchers.IO).launch {
            // The finally block uses remove(key, value), which deletes only this request, so a
            // newer entry stored for the hostname is left alone.
            try {
                val result = request.await()
                callback.onSuccess(result)
            } catch (e: Exception) {
                callback.onFailure(e)
            } finally {
                // 查询完成后移除请求记录
                ongoingRequests.remove(hostname, request)
            }
        }
    }
}
