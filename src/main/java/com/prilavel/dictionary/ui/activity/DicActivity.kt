/*
 * Shows the dictionary entries of one surah in a list and can jump to a chosen ayah. The surah and
 * ayah come from the intent's URI if present, or else from its extras, and the surah is then
 * checked against the name array. After the title bar is built, a main-thread coroutine loads
 * entry ids and per-ayah counts into labelPos, which maps each ayah to the adapter position where
 * it starts. The goto dialog and the initial scroll both read labelPos.
 */
package com.prilavel.dictionary.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prilavel.base.BaseActivity
import com.prilavel.hablolmatin.R
import com.prilavel.dictionary.ui.adapter.DictionaryAdapter
import app.config4.GlobalFunction
import app.quran.jump.GotoDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.showcase.ShowcaseClickListener
import dictionary.state.DictionaryViewModel

class DicActivity : BaseActivity(), GotoDialog.GotoListener {
    private var textView: TextView? = null

    /**
     * -1 means no ayah was chosen, so the list opens at its top.
     */
    private var Ayeh = -1

    private var Sureh = 0

    private var myAdapter: DictionaryAdapter? = null

    private lateinit var recyclerView: RecyclerView

    /**
     * labelPos[i] is the adapter position where ayah i+1 begins. It is only set in setListData.
     */
    private lateinit var labelPos: IntArray
    private var manageDBDic: DictionaryViewModel? = null

    /**
     * position is a 1-based ayah number. recyclerView and labelPos exist only after setListData
     * has run; manageGoto opens the dialog only once the adapter is set, which comes after both.
     */
    override fun okPressGoto(typeGoto: Int, position: Int, surehSelected: Int, ayehSelected: Int) {
        recyclerView.scrollToPosition(labelPos[position - 1])
    }

    override fun cancelPressGoto() {}

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayoutView(R.layout.dictionary_page, "View_Dictionary")

        // prepareBundle must come first, because initView titles the page with the surah name at
        // index Sureh - 1.
        prepareBundle()
        initView()
    }

    private fun prepareBundle() {
        val intent = intent
        val uri = intent.data
        if (uri != null) {
            manageUri(uri)
        } else {
            manageExtra(intent)
        }
        val sureCount = resources.getStringArray(R.array.sure_data).size
        // An unknown surah falls back to surah 1 with no ayah.
        if (Sureh !in 1..sureCount) {
            Sureh = 1
            Ayeh = -1
        }
    }

    private fun initView() {
        val arrSureNames = resources.getStringArray(
            R.array.sure_data
        )
        val titleDic = getString(R.string.title_dic) + " ( " +
                arrSureNames[Sureh - 1] + " )"
        ShowcaseClickListener.Builder()
            .setView(currView)
            .setTitle(titleDic)
            .setShowBackButton(true)
            .setActionText(getString(R.string.telralor_list_tool_tip))
            .setActionDescription(getString(R.string.telralor_list_tool_tip_title))
            .setActionListener { manageGoto() }
            .setBackListener { finish() }
            .build()

        manageDBDic = DictionaryViewModel(this)

        // The list loads on the main thread after this method returns, and findViewById runs
        // inside it.
        CoroutineScope(Dispatchers.Main).launch { setListData() }
    }

    private fun manageExtra(intent: Intent) {
        val extraData = intent.extras
        if (extraData != null) {
            // Missing keys give surah 1 and no ayah; with no extras at all, the surah and ayah are
            // both 1.
            Sureh = extraData.getInt(SureTag, 1)
            Ayeh = extraData.getInt(AyehTag, -1)
        } else {
            Ayeh = 1
            Sureh = 1
        }
    }

    private fun manageGoto() {
        // Nothing opens until the adapter exists and reports an ayah.
        val ayehNum = myAdapter?.showAyeh ?: return
        val gotoDialog = GotoDialog(this)
        gotoDialog.listener = this
        gotoDialog.gotoType = 4
        gotoDialog.number = ayehNum
        gotoDialog.baseIndex = Sureh
        gotoDialog.onCreateDialog()
    }

    private fun manageUri(uri: Uri) {
        val url = uri.toString()
        // With no "?", indexOf gives -1 and is raised to 0, so the whole string is parsed.
        val partOfTest = url.substring(
            url.indexOf("?").coerceAtLeast(0)
        )

        val spitAndOr = partOfTest.split("&".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // Only the order of parameters counts, not their names. For example, "?a=2&b=5" gives
        // Sureh 2 and Ayeh 5. A missing or non-numeric value gives Sureh 1 or Ayeh -1.
        val valueOfEachParam = spitAndOr.getOrNull(0) ?: ""
        val spitEqValueOfEachParam = valueOfEachParam.split("=".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        Sureh = spitEqValueOfEachParam.getOrNull(1)?.toIntOrNull() ?: 1
        val valueOfEachParam2 = spitAndOr.getOrNull(1) ?: ""
        val spitEqValueOfEachParam2 = valueOfEachParam2.split("=".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        Ayeh = spitEqValueOfEachParam2.getOrNull(1)?.toIntOrNull() ?: -1
    }

    private fun setListData() {
        recyclerView = findViewById(R.id.list)
        textView = findViewById(R.id.tv_dictionary_message)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        try {
            val listAyehData = manageDBDic!!.let {
                it.quranDictionaryDao.getIds(Sureh, it.prefs.getAppLanguage()).toIntArray()
            }

            GlobalFunction.getInstance().also { global ->
                labelPos = IntArray(global.getAyehCount(Sureh))
            }

            // Each ayah takes its entry count plus one position. For example, counts [2, 0, 3] for
            // four ayahs give labelPos [0, 3, 4, 8].
            labelPos[0] = 0
            val listSizeAyehs = manageDBDic!!.let {
                it.quranDictionaryDao.countAye(Sureh, it.prefs.getAppLanguage()).toIntArray()
            }
            for (i in 1 until labelPos.size) {
                labelPos[i] = labelPos[i - 1] + listSizeAyehs[i - 1] + 1
            }
            myAdapter = DictionaryAdapter(this, listAyehData, labelPos, manageDBDic!!)
            recyclerView.adapter = myAdapter
            // An ayah outside 1..ayah count scrolls to the top instead of indexing labelPos.
            if (Ayeh !in 1..labelPos.size) recyclerView.scrollToPosition(0) else recyclerView.scrollToPosition(
                labelPos[Ayeh - 1]
            )
        } catch (e: Exception) {
            // Any failure while loading shows the not-found message in place of the list. This
            // includes a query error or a count list shorter than the ayah count.
            textView!!.setText(R.string.not_found)
            e.printStackTrace()
        }
    }

    companion object {
        const val SureTag = "Sureh"
        const val AyehTag = "Ayeh"
    }
}
