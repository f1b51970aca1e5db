/*
 * Runs a text search through SearchEngine and shows the hits as an expandable list grouped by
 * sura. Tapping the search button trims the input. Multi-word input opens an option dialog whose
 * choice is mapped to an engine mode, while a single word goes straight to mode 3. The public
 * methods showProgressBar, setPos, cancelDialog and showResult drive the progress dialog and the
 * result list. GetSure, GetAye and the trailing properties read the same engine with !!, so they
 * need a search to have been started first.
 */
package com.prilavel.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView

import dialog.OptionListDialog

import com.prilavel.hablolmatin.R
import com.prilavel.base.BaseActivity

import adapter.ExpandableSearchAdapter

import searchdialog.SeekbarSearchDialog

import config.AppConfig

import preference.Settings

import search.SearchEngine
import search.SearchLiner
import search.SearchLinerForeign
import search.SearchResultGroup

class SearchTarjomehActivity : BaseActivity(), View.OnClickListener,
    OptionListDialog.OptionDialogListener,
    SeekbarSearchDialog.SeekbarSearchDialogListener {
    /**
     * Replaced by a new instance on every search; every accessor below throws while it is null.
     */
    private var searchEngine: SearchEngine? = null
    /**
     * Zero-based position last set by GetSure or GetAye, later sent as "surehName" by
     * manageShowTranslate.
     */
    private var index = 0
    private var mGroupCollection: MutableList<SearchResultGroup>? = null

    private var seekbarSearchDialog: SeekbarSearchDialog? = null

    private var searchText: String? = null
    private var editText: EditText? = null
    /**
     * True only when the intent extra "type" equals 1; a missing extra reads as 0, giving false.
     */
    var isTrajomeh = false
    private var mExpandableListView: ExpandableListView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLayoutView(R.layout.activity_search_translate, "View_SearchTarjome")
        initView()
    }

    private fun initView() {
        currView.findViewById<TextView>(R.id.basetoolbartextviewtitle)
            .text = getString(R.string.trajomeText2)

        val imgs = intArrayOf(R.id.basetoolbarimageviewback)

        for (iconId in imgs) {
            val img = currView.findViewById<TextView>(iconId)
            img.visibility = View.VISIBLE
            img.setOnClickListener(this)
        }

        findViewById<TextView>(R.id.textViewSearch_SearchTarjome).setOnClickListener(this)

        editText = currView.findViewById(R.id.editTextSearch_SearchTarjome)
        val bundle = intent.extras
        // Throws if the activity is started with no extras at all.
        isTrajomeh = bundle!!.getInt("type") == 1
        currView.findViewById<TextView>(R.id.layoutSearchBox)
            .setVisibility(View.GONE)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.basetoolbarimageviewback -> finish()
            R.id.textViewSearch_SearchTarjome -> initSearch()
        }
    }

    private fun initSearch() {
        var searchText = editText!!.text.toString()

        var startPost = 0
        var endPos = searchText.length - 1
        var spaceSearch = false //to trim white space
        // Drops every character <= ' ' from both ends: for "  ab " startPost stops at 2 and endPos
        // at 3, giving "ab"; all-blank input ends with startPost past endPos and yields an empty
        // string.
        while (startPost <= endPos) {
            if (spaceSearch) { //trim  end of string
                if (searchText[endPos] > ' ') {
                    break
                } else {
                    endPos--
                }
            } else { //trim start of string
                if (searchText[startPost] > ' ') {
                    spaceSearch = true
                } else {
                    startPost++
                }
            }
        }
        searchText = searchText.subSequence(startPost, endPos + 1).toString()
        this.searchText = searchText
        // Empty input starts no search.
        if (this.searchText!!.isNotEmpty()) {
            // A space means several words, so the user picks a search type; the dialog preselects
            // option 0 and reports back through selectOptionConfirmPressed.
            if (this.searchText!!.contains(" ")) {
                val searchItem = resources.getStringArray(R.array.search_types)
                val dialogList = OptionListDialog(this)
                dialogList.prepare(this, searchItem, 0)
                dialogList.title = getString(R.string.search_keyword)
                dialogList.show()
            } else
                initSearchEngine(3)
        }
    }

    override fun selectOptionBackPressed() {}

    override fun selectOptionConfirmPressed(position: Int) {
        // maps the chosen search type to the engine's search mode
        var mode = 0
        // Option 0 maps to mode 3, 1 to 1 and 2 to 2; any other position leaves mode 0.
        when (position) {
            0 -> mode = 3

            1 -> mode = 1


            2 -> mode = 2

        }

        initSearchEngine(mode)
    }

    private fun initSearchEngine(mode: Int) {
        var isActiveTransliteration = false
        // The transliteration setting is consulted only for translation searches.
        if (isTrajomeh) {
            isActiveTransliteration =
                Settings.getInstance().getBoolean(this, AppConfig.IS_LOAD_TRANSLITERATION)
        }

        searchEngine = SearchEngine(this)
        searchEngine!!.search(
            searchText,
            mode,
            isTrajomeh,
            isActiveTransliteration
        )
        // search() only passes the parameters; start() is what launches the run.
        searchEngine!!.start()
    }

    fun cancelDialog() {
        seekbarSearchDialog!!.dismiss()
        seekbarSearchDialog = null
    }

    private fun cancelSearch() {
        // Cancels by clearing the engine's flag rather than by stopping it directly.
        searchEngine!!.isSearching = false
    }

    override fun cancelSearchPress() {
        cancelSearch()
    }

    fun setPos(posProgressBar: Int, total: Int) {
        seekbarSearchDialog!!.setProgress(posProgressBar, total)
    }

    /**
     * after run all search in search engine show here
     */
    fun showResult() {
        prepareResource()
        mExpandableListView = findViewById(R.id.exp_search_translate_result)
        mExpandableListView!!.setAdapter(ExpandableSearchAdapter(this, mExpandableListView, mGroupCollection))
    }

    /**
     * show progress bar dialog init and show
     */
    fun showProgressBar() {
        // Any previous dialog reference is dropped before a fresh one is created.
        seekbarSearchDialog = null
        seekbarSearchDialog = SeekbarSearchDialog(this, this)
        seekbarSearchDialog!!.show()
    }

    fun prepareResource() {
        mGroupCollection = ArrayList()
        var number = 0
        // Each row holds the sura number at [0] and the aye number at [1], as read by GetSure and
        // GetAye.
        val setOfAye = searchEngine!!.ayeIndex

        val textSuraOfSearch = resources.getString(R.string.sure)
        val ayeText = resources.getString(R.string.aye)
        val suraName = resources.getStringArray(R.array.sure_list)

        // sureCounts[i] is the hit count for sura i, and ayeIndex is consumed as one flat list in
        // sura order; for example, counts [0,2,1] give sura 1 rows 0-1 and sura 2 row 2.
        if (searchEngine!!.sureCounts != null && setOfAye != null) {
            for (i in searchEngine!!.sureCounts!!.indices) {
                val configAye = searchEngine!!.sureCounts!![i]
                if (configAye > 0) {
                    val childList: MutableList<SearchResultGroup.SearchResultItem> =
                        ArrayList()
                    // Keeps the text after the first '.', so an entry "2.X" with 3 hits becomes
                    // the sura label followed by ": X (3)"; with no '.', indexOf returns -1 and
                    // the whole name is kept.
                    val title =
                        (textSuraOfSearch + ": " + suraName[i].substring(
                            suraName[i].indexOf('.', 0) + 1
                        )
                                + " (" + configAye + ')')
                    val group = SearchResultGroup()
                    group.title = title
                    mGroupCollection!!.add(group)
                    for (j in number until configAye + number) {
                        // Stops early if the counts claim more rows than ayeIndex holds.
                        if (j >= setOfAye.size) break

                        val child = SearchResultGroup.SearchResultItem()
                        child.text = ayeText + setOfAye[j][1] + ' '
                        childList.add(child)
                    }
                    group.items.addAll(childList)
                    // The offset advances by the full count even when the inner loop stopped
                    // early.
                    number += configAye
                }
            }
        }
    }

    /**
     * pos is one-based, and index keeps the zero-based value.
     */
    fun GetSure(pos: Int): Int {
        index = pos - 1
        return searchEngine!!.ayeIndex!![index][0]
    }

    fun GetAye(pos: Int): Int {
        index = pos - 1
        return searchEngine!!.ayeIndex!![index][1]
    }

    fun GetIndex(): Int {
        return index
    }

    /**
     * Returns the one-based flat position of a child: with groups of 2 and 3 children, group 1
     * child 0 gives -1+2+0+2 = 3.
     */
    private fun getIndex(groupPosition: Int, childPosition: Int): Int {
        var indexOfPosition = -1
        val expandableListAdapter =
            mExpandableListView!!.expandableListAdapter as ExpandableSearchAdapter
        for (i in 0 until groupPosition) {
            indexOfPosition += expandableListAdapter.getChildrenCount(i)
        }

        indexOfPosition += childPosition + 2
        return indexOfPosition
    }

    /**
     * Opens TranslateActivity in mode 2 over positions 1 to the total hit count, starting at the
     * last stored index.
     */
    private fun manageShowTranslate() {
        val length = searchEngine!!.ayeIndex!!.size
        val intent = Intent(this, TranslateActivity::class.java)
        intent.putExtra("surehName", index)
        intent.putExtra("min", 1)
        intent.putExtra("max", length)
        intent.putExtra("mode", 2)
        startActivity(intent)
    }

    /**
     * These getters throw if no search engine exists yet.
     */
    val classSearchLinerForeign: SearchLinerForeign
        get() = searchEngine!!.searchLinerForeign
    val classSearchLiner: SearchLiner
        get() = searchEngine!!.searchLiner
    val wordSearch: Array<String>
        get() = searchEngine!!.wordList!!
}
