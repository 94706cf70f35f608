/*
 * Wraps a set of cloud message endpoints (push switch settings, message queries, deletion and
 * category lookup) in static calls that report results asynchronously through a Consumer. Each
 * public method builds a request with Http.build(), sets a path and parameters, and sends it with
 * get or post; the callback lambda hands the HttpResponse to one private handler, which turns it
 * into a Resp carrying data or a plain Ret. Handlers that return messages also fill in each
 * message's device ID from its ID and multiply its start and end times by 1000 before delivery.
 * The object holds no mutable state, so calls are independent and can be made in any order.
 */
package com.brirolin.core.cloud.message

import androidx.core.util.Consumer
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.reflect.TypeToken
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret

/**
 * Cloud messages, also known as cloud events.
 */
object CloudMessage {
    /** Tag prefix of the cloud message module in logs */
    const val TAG_PREFIX = "CloudMessage_"

    ///////////////////////////////////////////////////////////////////////////
    // push switcher
    ///////////////////////////////////////////////////////////////////////////

    /** Query the push switch configuration of a device */
    @JvmStatic
    fun queryPushingSwitch(deviceId: String, consumer: Consumer<Resp<RemotePushConfigure>>) {
        // The device ID goes straight into the URL path; the response is parsed into a
        // RemotePushConfigure by parsePushingSwitchResult.
        Http.build()
            .path("v2/cloud/switcher/$deviceId")
            .get { parsePushingSwitchResult(consumer, it) }
    }

    /** Update the push switch configuration of a device */
    @JvmStatic
    fun updatePushingSwitch(deviceId: String, configure: LocalPushConfigure, consumer: Consumer<Ret>) {
        // The whole LocalPushConfigure is serialized by Gson into one JSON string, which becomes
        // the request parameters; a new Gson instance is created on every call.
        val params = Gson().toJson(configure)
        Http.build()
            .path("v2/cloud/switcher/$deviceId")
            .params(params)
            .post { onUpdateSwitchResult(consumer, it) }
    }

    ///////////////////////////////////////////////////////////////////////////
    // message query
    ///////////////////////////////////////////////////////////////////////////

    /** Query a message by ID */
    @JvmStatic
    fun queryMessageById(messageId: String, consumer: Consumer<Resp<Message>>) {
        // The message ID is placed in the path as is; the parser below also derives deviceId from
        // this same ID.
        Http.build()
            .path("v2/cloud/event/$messageId")
            .get { parseMessageByIdResult(consumer, it) }
    }

    /**
     * Paging query of messages by date
     *
     * @param deviceId   Device ID
     * @param date  Date
     */
    @JvmStatic
    @JvmOverloads
    fun queryMessageByDate(deviceId: String, date: String, categoryLabels: List<String>? = null, offset: Int = 0, limit: Int = 30, consumer: Consumer<Resp<MessageByPagination>>) {
        // Wraps the single ID in a list so both overloads share one request path; with
        // @JvmOverloads, Java callers get overloads that omit the defaulted category, offset and
        // limit arguments.
        queryMessageByDate(arrayListOf(deviceId), date, categoryLabels, offset, limit, consumer)
    }

    /**
     * Paging query of messages by date
     *
     * @param deviceIds   Device ID list
     * @param date  Date
     */
    @JvmStatic
    @JvmOverloads
    fun queryMessageByDate(deviceIds: List<String>, date: String, categoryLabels: List<String>? = null, offset: Int = 0, limit: Int = 30, consumer: Consumer<Resp<MessageByPagination>>) {
        // comma separated device IDs
        val newDeviceIds = if (deviceIds.isNotEmpty()) {
            // Builds the comma separated list by appending a comma after every ID and then cutting
            // off the last character; for ["a", "b"] the builder holds "a,b," and the result is
            // "a,b".
            val joinedIds = StringBuilder()
            deviceIds.forEach {
                joinedIds.append(it).append(",")
            }
            // Safe only because the list is non-empty here, so at least one trailing comma exists
            // to remove; an empty list takes the else branch and sends an empty device_id.
            joinedIds.substring(0, joinedIds.toString().length - 1)
        } else {
            ""
        }
        // Unlike the range queries, this one is a POST with device_id, date, offset, tag and limit
        // sent as parameters rather than in the path; categoryLabels may be null.
        Http.build()
            .param("device_id", newDeviceIds)
            .param("date", date)
            .param("offset", offset)
            .param("tag", categoryLabels)
            .param("limit", limit)
            .path("v2/cloud/event")
            .post { parseMessagePageByDateResult(consumer, it) }
    }

    /**
     * Query all related messages by date
     *
     * @param date  Date
     */
    @JvmStatic
    fun queryAllMessageOfDate(deviceId: String, date: String, consumer: Consumer<Resp<List<Message>>>) {
        // Device ID and date are both path segments, so no paging parameters are sent and the
        // parser hands back only the message list.
        Http.build()
            .path("/v2/cloud/events/$deviceId/$date")
            .get { parseMessageListByDateResult(consumer, it) }
    }

    /**
     * Paging query of messages by date range
     */
    @JvmStatic
    @JvmOverloads
    fun queryMessageByRange(deviceId: String, startDate: String, endDate: String, categoryLabels: List<String>? = null, offset: Int = 0, limit: Int = 30, consumer: Consumer<Resp<MessageByPagination>>) {
        // Paging values and category labels are sent as parameters while the device and both dates
        // form the path; the result keeps the pagination wrapper.
        Http.build()
            .param("offset", offset)
            .param("tags", categoryLabels)
            .param("limit", limit)
            .path("/v2/cloud/events/$deviceId/$startDate/$endDate")
            .get { parseMessagePageByRangeResult(consumer, it) }
    }

    /**
     * Query all related messages by range
     *
     * @param deviceId   Device ID
     * @param startDate The start date
     * @param endDate   The end date
     */
    @Deprecated(message = "Not supported any more", replaceWith = ReplaceWith("queryAllMessageByRange(deviceId, startDate, endDate, categoryLabels, offset, limit, consumer)", imports = ["com.brirolin.core.cloud.message.CloudMessage.queryMessageByRange"]))
    @JvmStatic
    @JvmOverloads
    fun queryAllMessageByRange(deviceId: String, startDate: String, endDate: String, categoryLabels: List<String>? = null, offset: Int = 0, limit: Int = 30, consumer: Consumer<Resp<List<Message>>>) {
        // Sends the same request as queryMessageByRange but routes the response to the list
        // parser, so the caller receives only the messages and no pagination wrapper.
        Http.build()
            .param("offset", offset)
            .param("tags", categoryLabels)
            .param("limit", limit)
            .path("/v2/cloud/events/$deviceId/$startDate/$endDate")
            .get { parseMessageListByRangeResult(consumer, it) }
    }

    ///////////////////////////////////////////////////////////////////////////
    // delete Message
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Delete a specific message by ID
     *
     * @param messageId   Message ID
     * @param global Value sent as is_global
     * @param consumer Execution result callback
     */
    @JvmStatic
    fun deleteMessageById(messageId: String, global: Int = 0, consumer: Consumer<Ret>) {
        // Delegates with a one element list, so a single delete and a batch delete send the same
        // request shape; this overload has no @JvmOverloads, so Java callers must pass global.
        deleteMessageById(listOf(messageId), global, consumer)
    }

    /**
     * Delete some specific messages by ID
     *
     * @param messageIds   Message ID list
     * @param global Value sent as is_global
     * @param consumer Execution result callback
     */
    @JvmStatic
    fun deleteMessageById(messageIds: List<String>, global: Int = 0, consumer: Consumer<Ret>) {
        // The IDs are sent as a list parameter named id and not joined into a string as device IDs
        // are elsewhere; the result handler is the same one used by deleteMessageByRange.
        Http.build()
            .path("v2/cloud/event/delete-by-id")
            .param("id", messageIds)
            .param("is_global", global)
            .post { onDeleteByRangeResult(consumer, it) }
    }

    /**
     * Delete all messages of a device in the given time range
     *
     * @param deviceId   Device ID
     * @param startTimeMs The start time, unit: milliseconds, optional
     * @param endTimeMs The end time, unit: milliseconds, optional
     * @param global Value sent as is_global
     * @param consumer Execution result callback
     */
    @JvmStatic
    @JvmOverloads
    fun deleteMessageByRange(deviceId: String, startTimeMs: Long = 0, endTimeMs: Long = 0, global: Int = 0, consumer: Consumer<Ret>) {
        // Wraps the device ID in a list; the defaults of 0 for both times are passed through
        // unchanged and sent as 0.
        deleteMessageByRange(listOf(deviceId), startTimeMs, endTimeMs, global, consumer)
    }

    /**
     * Delete all messages of some devices in the given time range
     *
     * @param deviceIds  Device ID list
     * @param startTimeMs The start time, unit: milliseconds, optional
     * @param endTimeMs The end time, unit: milliseconds, optional
     * @param global Value sent as is_global
     * @param  consumer Execution result callback
     */
    @JvmStatic
    @JvmOverloads
    fun deleteMessageByRange(deviceIds: List<String>, startTimeMs: Long = 0, endTimeMs: Long = 0, global: Int = 0, consumer: Consumer<Ret>) {
        // comma separated device IDs
        val newDeviceIds = if (deviceIds.isNotEmpty()) {
            // Same comma joining as in queryMessageByDate: ["d1", "d2", "d3"] becomes "d1,d2,d3,"
            // and then "d1,d2,d3".
            val joinedIds = StringBuilder()
            deviceIds.forEach {
                joinedIds.append(it).append(",")
            }
            joinedIds.substring(0, joinedIds.toString().length - 1)
        } else {
            ""
        }
        // The times arrive in milliseconds but are sent in seconds by integer division, so any
        // sub-second part is dropped: 1700000000999 ms becomes 1700000000.
        Http.build()
            .path("v2/cloud/event/delete-by-range")
            .param("device_id", newDeviceIds)
            .param("start_time", startTimeMs / 1000)
            .param("end_time", endTimeMs / 1000)
            .param("is_global", global)
            .post { onDeleteByRangeResult(consumer, it) }
    }

    ///////////////////////////////////////////////////////////////////////////
    // message Category
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Query all categories of messages of a device
     */
    @JvmStatic
    fun queryMessageCategory(deviceId: String, consumer: Consumer<Resp<List<MessageCategory>>>) {
        // Delegates with a one element list so single and multi device lookups send the same
        // request.
        queryMessageCategory(listOf(deviceId), consumer)
    }

    /**
     * Query all categories of messages of some devices
     */
    @JvmStatic
    fun queryMessageCategory(deviceIds: List<String>, consumer: Consumer<Resp<List<MessageCategory>>>) {
        // comma separated device IDs
        val newDeviceIds = if (deviceIds.isNotEmpty()) {
            // Joins the IDs with commas and then removes the final comma; ["x"] becomes "x," and
            // then "x".
            val str = StringBuilder()
            deviceIds.forEach {
                str.append(it).append(",")
            }
            str.substring(0, str.toString().length - 1)
        } else {
            ""
        }
        // Unlike the other lookups this one is a POST; the response is a JSON array parsed by
        // parseMessageCategoryResult.
        Http.build()
            .path("v2/cloud/filter")
            .param("device_id", newDeviceIds)
            .post { parseMessageCategoryResult(consumer, it) }
    }

    @Deprecated("Not supported any more", replaceWith = ReplaceWith("queryMessageCategory(ArrayList(), consumer)", imports = ["com.brirolin.core.cloud.message.CloudMessage.queryMessageCategory"]), level = DeprecationLevel.ERROR)
    @JvmStatic
    fun queryMessageCategory(consumer: Consumer<Resp<List<MessageCategory>>>) {
        // Passes an empty list, which the list overload turns into an empty device_id parameter.
        queryMessageCategory(ArrayList(), consumer)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Message Extract
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Extract the device ID from message ID: the part before the first ':',
     * or an empty string if the ID has no ':'.
     */
    fun extractDeviceId(messageId: String?): String {
        // Splits on every ':', so for "dev1:evt:9" the parts are ["dev1", "evt", "9"] and only the
        // first is used; a null ID leaves strings null.
        val strings = messageId?.split(":")
        // The Elvis operator binds tighter than '>', so this reads (size or 0) > 1: null gives 0
        // and returns "", "abc" gives 1 and returns "", "dev1:42" gives 2 and returns "dev1", and
        // ":42" returns "".
        return if (strings?.size ?: 0 > 1) {
            // device id
            strings?.get(0) ?: ""
        } else {
            ""
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // parse result
    ///////////////////////////////////////////////////////////////////////////

    private fun parseMessageByIdResult(consumer: Consumer<Resp<Message>>, response: HttpResponse) {
        // Unlike the list handlers, this one has no JsonNull or null data check; an empty payload
        // goes straight to parse and leads to the parse error branch if it yields null.
        if (response.isSuccess) {
            // parse is asked for a Message directly, so the response data is expected to be a
            // single message object.
            val message = response.parse(Message::class.java)
            // deviceId is not read from the payload but derived from the ID, and both times are
            // multiplied by 1000, matching the division by 1000 used when sending start_time and
            // end_time.
            if (message != null) {
                // calc device id
                message.deviceId = extractDeviceId(message.id)
                // calc startTime
                message.startTime?.let { startTime -> message.startTime = startTime * 1000 }
                // calc endTime
                message.endTime?.let { endTime -> message.endTime = endTime * 1000 }
                consumer.accept(Resp.success(message))
            } else {
                // A successful HTTP call whose body cannot be turned into a Message is reported
                // with the local code -1 instead of a server code.
                consumer.accept(Resp.error(-1, "error while parse"))
            }
        } else {
            // A failed response passes on the server's code and message, falling back to -1 and an
            // empty string when either is null.
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    /**
     * A JSON null payload and an absent payload are both treated as a successful page with 0 and
     * no messages, not as an error.
     */
    private fun parseMessagePageByDateResult(consumer: Consumer<Resp<MessageByPagination>>, response: HttpResponse) {
        if (response.isSuccess) {
            if (response.data is JsonNull) {
                consumer.accept(Resp.success(MessageByPagination(0, null)))
                return
            }
            if (response.data != null) {
                val messages = response.parse(MessageByPagination::class.java)
                if (messages != null) {
                    // calc device id
                    messages.messages?.apply {
                        forEach {
                            // Each message gets the same post processing as in
                            // parseMessageByIdResult; if the page has no message list, the apply
                            // block is skipped and the page is still delivered.
                            it.deviceId = extractDeviceId(it.id)
                            // calc startTime
                            it.startTime?.let { startTime -> it.startTime = startTime * 1000 }
                            // calc endTime
                            it.endTime?.let { endTime -> it.endTime = endTime * 1000 }
                        }
                    }
                    consumer.accept(Resp.success(messages))
                } else {
                    consumer.accept(Resp.error(-1, "error while parse"))
                }
            } else {
                consumer.accept(Resp.success(MessageByPagination(0, null)))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    /**
     * Same handling as parseMessagePageByDateResult, used by the range query so that both paths
     * yield MessageByPagination with device IDs filled in and times multiplied by 1000.
     */
    private fun parseMessagePageByRangeResult(consumer: Consumer<Resp<MessageByPagination>>, response: HttpResponse) {
        if (response.isSuccess) {
            if (response.data is JsonNull) {
                consumer.accept(Resp.success(MessageByPagination(0, null)))
                return
            }
            if (response.data != null) {
                val messages = response.parse(MessageByPagination::class.java)
                if (messages != null) {
                    // calc device id
                    messages.messages?.apply {
                        forEach {
                            it.deviceId = extractDeviceId(it.id)
                            // calc startTime
                            it.startTime?.let { startTime -> it.startTime = startTime * 1000 }
                            // calc endTime
                            it.endTime?.let { endTime -> it.endTime = endTime * 1000 }
                        }
                    }
                    consumer.accept(Resp.success(messages))
                } else {
                    consumer.accept(Resp.error(-1, "error while parse"))
                }
            } else {
                consumer.accept(Resp.success(MessageByPagination(0, null)))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    /**
     * The server returns a pagination object here as well; this handler unwraps it so the caller
     * sees only a list.
     */
    private fun parseMessageListByRangeResult(consumer: Consumer<Resp<List<Message>>>, response: HttpResponse) {
        if (response.isSuccess) {
            if (response.data is JsonNull) {
                // A JSON null payload becomes an empty list, so callers can iterate the result
                // without a null check in this case.
                consumer.accept(Resp.success(arrayListOf()))
                return
            }
            if (response.data != null) {
                val pagination = response.parse(MessageByPagination::class.java)
                if (pagination != null) {
                    // calc device id
                    pagination.messages?.apply {
                        forEach {
                            it.deviceId = extractDeviceId(it.id)
                            // calc startTime
                            it.startTime?.let { startTime -> it.startTime = startTime * 1000 }
                            // calc endTime
                            it.endTime?.let { endTime -> it.endTime = endTime * 1000 }
                        }
                    }
                    // Only the message list is handed on and the rest of the pagination object is
                    // dropped.
                    consumer.accept(Resp.success(pagination.messages))
                } else {
                    consumer.accept(Resp.error(-1, "error while parse"))
                }
            } else {
                consumer.accept(Resp.success(arrayListOf()))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    /**
     * Used by queryAllMessageOfDate; the body is the same as parseMessageListByRangeResult, so any
     * change to message post processing has to be made in all four message handlers.
     */
    private fun parseMessageListByDateResult(consumer: Consumer<Resp<List<Message>>>, response: HttpResponse) {
        if (response.isSuccess) {
            if (response.data is JsonNull) {
                consumer.accept(Resp.success(arrayListOf()))
                return
            }
            if (response.data != null) {
                val pagination = response.parse(MessageByPagination::class.java)
                if (pagination != null) {
                    // calc device id
                    pagination.messages?.apply {
                        forEach {
                            it.deviceId = extractDeviceId(it.id)
                            // calc startTime
                            it.startTime?.let { startTime -> it.startTime = startTime * 1000 }
                            // calc endTime
                            it.endTime?.let { endTime -> it.endTime = endTime * 1000 }
                        }
                    }
                    consumer.accept(Resp.success(pagination.messages))
                } else {
                    consumer.accept(Resp.error(-1, "error while parse"))
                }
            } else {
                consumer.accept(Resp.success(arrayListOf()))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    private fun parseMessageCategoryResult(consumer: Consumer<Resp<List<MessageCategory>>>, response: HttpResponse) {
        if (response.isSuccess) {
            if (response.data is JsonNull) {
                consumer.accept(Resp.success(arrayListOf()))
                return
            }
            if (response.data != null) {
                // A TypeToken is needed because the target is a generic list whose element type a
                // plain Class cannot express; the result is then cast to a nullable List.
                val message = response.parse(object : TypeToken<MutableList<MessageCategory>>() {}.type) as List<MessageCategory>?
                if (message != null) {
                    consumer.accept(Resp.success(message))
                } else {
                    consumer.accept(Resp.error(-1, "error while parse"))
                }
            } else {
                consumer.accept(Resp.success(arrayListOf()))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    /**
     * Like parseMessageByIdResult, this handler does not check for JsonNull; an unparsable or
     * empty body reaches the -1 parse error branch.
     */
    private fun parsePushingSwitchResult(consumer: Consumer<Resp<RemotePushConfigure>>, response: HttpResponse) {
        if (response.isSuccess) {
            val configure = response.parse(RemotePushConfigure::class.java)
            if (configure != null) {
                consumer.accept(Resp.success(configure))
            } else {
                consumer.accept(Resp.error(-1, "error while parse"))
            }
        } else {
            consumer.accept(Resp.error(response.code ?: -1, response.message ?: ""))
        }
    }

    /**
     * Only success or failure is reported; any data in the response body is ignored.
     */
    private fun onUpdateSwitchResult(consumer: Consumer<Ret>, response: HttpResponse) {
        if (response.isSuccess) {
            consumer.accept(Ret.success())
        } else {
            consumer.accept(Ret.error(response.code ?: -1, response.message ?: ""))
        }
    }

    /**
     * Shared by both delete by ID and delete by range, so a change here affects every delete call.
     */
    private fun onDeleteByRangeResult(consumer: Consumer<Ret>, response: HttpResponse) {
        if (response.isSuccess) {
            consumer.accept(Ret.success())
        } else {
            consumer.accept(Ret.error(response.code ?: -1, response.message ?: ""))
        }
    }
}
