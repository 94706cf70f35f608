/*
 * Lists the HTTP requests recorded by HttpLoggingInterceptor, filters them by URL substring and
 * opens DebuggingHttpDetailActivity for a tapped row. onCreate copies interceptRequests once into
 * allRequests, so requests recorded afterwards appear only when the activity is created again.
 * filter rebuilds entry (row strings) and filteredRequests (matching objects) in the same order,
 * so a row position indexes both lists. The adapter reads entry and is notified after each
 * rebuild. A search runs at once from the button, or 500 ms after typing stops through a
 * main-thread handler.
 */
package com.brirolin.core.trouble.shooting.http

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brirolin.core.backend.service.interceptor.HttpLoggingInterceptor
import com.brirolin.core.backend.service.interceptor.InterceptRequest
import com.brirolin.core.trouble.shooting.R
import com.brirolin.core.trouble.shooting.entry.DebuggingAssistant

class DebuggingHttpListActivity : AppCompatActivity() {
    private lateinit var consoleListView : ListView
    private lateinit var searchEditText : EditText
    private lateinit var searchBtn : View
    private var adapter: DebuggingAssistant.ColorAlternatingArrayAdapter? = null
    /**
     * Snapshot of the interceptor's list taken in onCreate; filtering never changes it.
     */
    private val allRequests : MutableList<InterceptRequest> = ArrayList()
    private val filteredRequests : MutableList<InterceptRequest> = ArrayList()
    /**
     * The handler is bound to the main looper, so delayed filter calls run on the UI thread and
     * may touch the adapter.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The adapter holds this same list instance, so it must be cleared and refilled in place,
     * never reassigned.
     */
    val entry: ArrayList<String> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debugging_http_list)
        consoleListView = findViewById(R.id.console_list_view)
        searchEditText = findViewById(R.id.search_edit)
        searchBtn = findViewById(R.id.search)
        supportActionBar?.hide()
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        for(log in HttpLoggingInterceptor.interceptRequests) {
            allRequests.add(log)
        }
        // The adapter is still null here, so the notify call is skipped and the adapter built next
        // reads the already filled entry.
        filter("")
        adapter = DebuggingAssistant.ColorAlternatingArrayAdapter(this, R.layout.view_assistant_http_entry_item, R.id.text_view_item, entry, true)
        searchBtn.setOnClickListener {
            // The button trims the key, but the text watcher passes the raw text. So "api " typed
            // and left idle filters with the trailing space.
            val searchKey = searchEditText.text.trim().toString()
            filter(searchKey)

        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val searchKey = editable.toString()
                // Dropping pending callbacks before posting debounces typing: only the last edit
                // within 500 ms triggers a filter.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ filter(searchKey) }, 500)
            }
        })
        consoleListView.adapter = adapter
        consoleListView.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            val request: InterceptRequest = filteredRequests[position]
            // The title holds time, URL and method, separated by blank lines. The detail holds
            // headers, body, response code and response content as labelled sections.
            val prefix = request.time + "\n\n" + request.url + "\n\n" + request.method
            val message: String = "请求头: " + "\n" + request.header + "\n\n" + "请求体: " + "\n" + request.params + "\n\n" + "响应码: " + request.responseCode + "\n\n" + "响应内容: " + "\n" + request.responseContent
            val builder = StringBuilder()
            builder.append(message)
            builder.append("\n\n")
            // These extra keys must match the ones DebuggingHttpDetailActivity reads: "title",
            // "detail" and "curl".
            val intent = Intent(this@DebuggingHttpListActivity, DebuggingHttpDetailActivity::class.java)
            intent.putExtra("title", prefix)
            intent.putExtra("detail", builder.toString())
            intent.putExtra("curl", request.cURL)
            startActivity(intent)
        }
    }
    fun filter(searchKey: String) {
        entry.clear()
        filteredRequests.clear()
        for (request in allRequests) {
            var isSearchKey = true
            // An empty key keeps every request. Otherwise the match is a case-sensitive substring
            // test on url, and url must be non-null because !! throws otherwise.
            if (!TextUtils.isEmpty(searchKey) && !request.url!!.contains(searchKey)) {
                isSearchKey = false
            }
            if (isSearchKey) {
                // Each row reads as time, a blank line, then the method with the response code,
                // and the URL on a final line.
                entry.add(request.time + "\n\n" + request.method + "   状态码 " + request.responseCode + "\n" + request.url)
                filteredRequests.add(request)
            }
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * This is an ArrayAdapter over plain strings that places each item into textViewResourceId
     * inside the resource layout. The activity above builds DebuggingAssistant's adapter, not this
     * class.
     */
    class ColorAlternatingArrayAdapter(
        context: Context,
        resource: Int,
        textViewResourceId: Int,
        items: List<String>
    ) : ArrayAdapter<String>(
        context, resource, textViewResourceId, items
    ) {
        private val textViewId: Int = textViewResourceId
        private val colorPrimary = Color.parseColor("#02EA0D")
        private val colorSecondary = Color.parseColor("#F9A825")
        private val colorError = Color.parseColor("#DAD5CE")
        /**
         * View creation and recycling are left to ArrayAdapter, and the view it produces is
         * returned unchanged.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val textView = view.findViewById<View>(textViewId) as TextView
            return view
        }
    }
}
