/*
 * Runs a text search over every page of a PDFView and lets the user step through the matches.
 * Editing the query or toggling either checkbox restarts one search coroutine. That coroutine
 * waits out typing, then scans all pages on the IO dispatcher and builds a list of matches with
 * their rectangles. It hands the list back on the main thread. The previous and next buttons cycle
 * currentIndex over that list, jump the view to the match's page and refresh the "n/total"
 * counter.
 */
package com.syberex.pdfviewer.search

import android.content.Context
import android.graphics.RectF
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.isVisible
import com.syberex.pdfium.FindFlags
import com.syberex.pdfium.FindResult
import com.syberex.pdfium.PdfTextPage
import com.syberex.pdfium.WordRangeRect
import com.syberex.pdfviewer.PDFView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfSearchController(
    private val pdfView: PDFView,
    private val searchContainer: View,
    private val searchQuery: EditText,
    private val matchCase: CheckBox,
    private val wholeWord: CheckBox,
    private val searchPrevBtn: ImageButton,
    private val searchNextBtn: ImageButton,
    private val closeSearchBtn: ImageButton,
    private val searchCounter: TextView,
) {
    /**
     * SupervisorJob keeps one failed search from cancelling the scope. The Main dispatcher lets
     * launched code touch views until it switches context. Once destroy cancels this scope, later
     * launches are cancelled at once.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Holds only the latest search, because each triggerSearch cancels the one before it.
     */
    private var searchJob: Job? = null
    private var results: List<SearchResult> = emptyList()
    /**
     * -1 means nothing is selected, and the counter shows currentIndex + 1.
     */
    private var currentIndex = -1
    /**
     * Holds the last text seen by the watcher. resetSearch clears it, so retyping the same text
     * still starts a search.
     */
    private var query = ""

    data class SearchResult(
        val pageIndex: Int,
        val startIndex: Int,
        val length: Int,
        val rect: List<RectF>,
    ) {
        /**
         * A zero-length match throws here, inside collectMatches. The per-page catch in
         * performSearch then drops the rest of that page's matches.
         */
        init {
            require(startIndex >= 0) { "Invalid startIndex: $startIndex" }
            require(length > 0) { "Invalid length: $length" }
        }
    }

    init {
        bindListeners()
    }

    private fun bindListeners() {
        closeSearchBtn.setOnClickListener(::onCloseButtonClick)
        searchPrevBtn.setOnClickListener(::onPrevButtonClick)
        searchNextBtn.setOnClickListener(::onNextButtonClick)
        matchCase.setOnCheckedChangeListener(::onMatchCaseToggle)
        wholeWord.setOnCheckedChangeListener(::onWholeWordToggle)

        searchQuery.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newQuery = s?.toString().orEmpty()
                // Ignores callbacks that leave the text unchanged, so they do not restart the
                // search.
                if (newQuery == query) return
                query = newQuery
                triggerSearch(query)
            }
        })
    }

    private fun onCloseButtonClick(@Suppress("UNUSED_PARAMETER") v: View) {
        closeSearch()
    }

    private fun onPrevButtonClick(@Suppress("UNUSED_PARAMETER") v: View) {
        goToPreviousResult()
    }

    private fun onNextButtonClick(@Suppress("UNUSED_PARAMETER") v: View) {
        goToNextResult()
    }

    private fun onMatchCaseToggle(
        @Suppress("UNUSED_PARAMETER") buttonView: CompoundButton,
        @Suppress("UNUSED_PARAMETER") isChecked: Boolean
    ) {
        // Reads the field directly instead of going through the query check, so the same text is
        // searched again with the new flags.
        triggerSearch(searchQuery.text.toString())
    }

    private fun onWholeWordToggle(
        @Suppress("UNUSED_PARAMETER") buttonView: CompoundButton,
        @Suppress("UNUSED_PARAMETER") isChecked: Boolean
    ) {
        triggerSearch(searchQuery.text.toString())
    }

    private fun buildFindFlags(): Set<FindFlags> {
        return buildSet {
            // NONE is always in the set, alongside any chosen options, and the set is passed to
            // startTextSearch.
            add(FindFlags.NONE)
            if (matchCase.isChecked) add(FindFlags.MATCH_CASE)
            if (wholeWord.isChecked) add(FindFlags.MATCH_WHOLE_WORD)
        }
    }

    fun showSearch() {
        searchContainer.isVisible = true
        searchCounter.isVisible = true
        searchQuery.requestFocus()
        showKeyboard()
    }

    fun destroy() {
        scope.cancel()
        // closeSearch launches nothing, so it still works after the scope is cancelled.
        closeSearch()
    }

    private fun resetSearch() {
        query = ""
        results = emptyList()
        currentIndex = -1
        updateCounter()
    }

    private fun showKeyboard() {
        val imm = pdfView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(searchQuery, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        val imm = pdfView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchQuery.windowToken, 0)
    }

    private fun closeSearch() {
        searchContainer.isVisible = false
        searchCounter.isVisible = false
        hideKeyboard()
        resetSearch()
        searchJob?.cancel()
        results = emptyList()
    }

    private fun goToNextResult() {
        if (results.isEmpty()) return
        // Wraps forward: with 3 results, index 2 goes to 0, and the initial -1 goes to 0.
        currentIndex = (currentIndex + 1) % results.size
        jumpToCurrentResult()
        updateCounter()
    }

    private fun goToPreviousResult() {
        if (results.isEmpty()) return
        // floorMod keeps the index non-negative. From 0 with 3 results it gives 2, where plain %
        // would give -1.
        currentIndex = Math.floorMod(currentIndex - 1, results.size)
        jumpToCurrentResult()
        updateCounter()
    }

    private fun jumpToCurrentResult() {
        if (currentIndex !in results.indices) return
        val target = results[currentIndex]
        pdfView.jumpTo(target.pageIndex, true)
    }

    private fun triggerSearch(query: String) {
        searchJob?.cancel()
        searchJob = scope.launch {
            // An empty query clears the results at once, without the delay.
            if (query.isEmpty()) {
                resetSearch()
                return@launch
            }
            // Each keystroke cancels the job during this delay, so only text left unchanged for
            // 300 ms gets searched.
            delay(300)
            performSearch(query)
        }
    }

    private suspend fun performSearch(query: String) {
        // Runs on Main before the thread switch, so the counter shows 0/0 while the search is in
        // progress.
        resetSearch()
        this.query = query

        withContext(Dispatchers.IO) {
            val flags = buildFindFlags()
            val newResults = mutableListOf<SearchResult>()

            for (pageIndex in 0 until pdfView.pagesCount) {
                // Cancellation is checked once per page, so a newer search stops this loop before
                // the next page.
                if (!coroutineContext.isActive) return@withContext

                try {
                    pdfView.openPage(pageIndex)
                    val textPage = pdfView.openTextPage(pageIndex)

                    // A missing text page or a failed search start are both reported as unopened
                    textPage?.use { page ->
                        page.startTextSearch(query, flags, 0)?.use { findResult ->
                            collectMatches(
                                pdfTextPage = page,
                                findResult = findResult,
                                pageIndex = pageIndex,
                                results = newResults
                            )
                        }
                    } ?: Log.w("PdfSearch", "Could not open text page for index $pageIndex")
                } catch (e: Exception) {
                    // A failure on one page is logged and the loop goes on. Matches already added
                    // from that page stay in newResults.
                    Log.e("PdfSearch", "Search failed on page $pageIndex", e)
                }
            }

            withContext(Dispatchers.Main) {
                // Checked again so a cancelled search cannot overwrite the results of a newer one.
                if (coroutineContext.isActive) applyResults(newResults)
            }
        }
    }

    private fun collectMatches(
        pdfTextPage: PdfTextPage,
        findResult: FindResult,
        pageIndex: Int,
        results: MutableList<SearchResult>
    ) {
        // scope.isActive reflects the controller scope, not this search job. A superseded search
        // keeps collecting matches on the current page, and only destroy stops it mid-page.
        while (findResult.findNext() && scope.isActive) {
            // The match start and count are passed as one pair to getTextRangeRects. A null answer
            // becomes an empty rect list.
            val start = findResult.schResultIndex
            val count = findResult.schCount

            val rangeRects = pdfTextPage
                .getTextRangeRects(intArrayOf(start, count))
                .orEmpty()
                .map(WordRangeRect::rect)

            results.add(
                SearchResult(
                    pageIndex = pageIndex,
                    startIndex = start,
                    length = count,
                    rect = rangeRects
                )
            )
        }
    }

    private fun applyResults(newResults: List<SearchResult>) {
        results = newResults
        if (results.isNotEmpty()) {
            // Selects the first match and moves the view to it as soon as the results arrive.
            currentIndex = 0
            jumpToCurrentResult()
        }
        updateCounter()
    }

    private fun updateCounter() {
        // For example, the second of five matches shows "2/5".
        searchCounter.text = if (results.isNotEmpty()) {
            "${currentIndex + 1}/${results.size}"
        } else {
            "0/0"
        }
    }
}
