/*
 * Models a Gson-parsed cleaning-record response: a status code and message wrap a data block that
 * holds overall totals plus one page of record items. Every field has a default, so Kotlin also
 * gets a no-argument constructor, and @JvmOverloads gives Java callers constructors that can leave
 * out trailing arguments.
 */
package com.quatator.robotlife.bean

import com.google.gson.annotations.SerializedName

data class LocalCleanRecordBean @JvmOverloads constructor(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: ResponseData = ResponseData()
) {
    data class ResponseData @JvmOverloads constructor(
        @SerializedName("summary")
        val summary: Summary = Summary(),
        @SerializedName("list")
        val list: DataList = DataList()
    ) {
        data class Summary @JvmOverloads constructor(
            @SerializedName("all_size")
            val allSize: String? = "",
            @SerializedName("all_duration")
            val allDuration: String? = "",
            @SerializedName("clean_tote")
            val cleanTote: String? = ""
        )

        /**
         * Paging counts are strings, except lastPage, which is an Int; items is nullable, so
         * callers must handle a null list.
         */
        data class DataList @JvmOverloads constructor(
            @SerializedName("total")
            val total: String = "",
            @SerializedName("per_page")
            val perPage: String = "",
            @SerializedName("current_page")
            val currentPage: String = "",
            @SerializedName("last_page")
            val lastPage: Int = 0,
            @SerializedName("data")
            val items: MutableList<CleanRecordDetailItem>? = mutableListOf()
        )
    }
}
