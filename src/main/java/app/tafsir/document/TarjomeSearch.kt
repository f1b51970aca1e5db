/*
 * Runs a background word search over the translation or commentary text of one book across a range
 * of suras and records every matching sura and ayah pair. The caller fills TarjomeSearch's
 * settings (query, mode, book, type, sura range, content key) and then starts SearchTask, which
 * reads them in doInBackground. For each ayah, the task fetches text either as a code point array
 * or as a string stripped of markup, and tests the query words against it. Matches go into a
 * growing flat int array and into per-sura counters, and progress reaches the fragment through
 * publishProgress. onPostExecute copies the matches into ranges and asks the fragment to show
 * them; the running flag, checked by both scan loops, lets the scan stop early.
 */
package app.tafsir.document

import android.os.AsyncTask
import app.animation.QuranDataRepository
import app.config4.GlobalFunction
import app.font2.Base64TextCodec
import app.search.content.ContentIndexDatabase
import app.text.TafsirTextReader
import com.prilavel.MyApplication
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragmentSupplier
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment
import java.util.regex.Pattern

class TarjomeSearch(var fragment: SearchTarjomeTafsirFragment?) {
    /**
     * Result rows of [sura, ayah], rebuilt from the task's flat pairs array; null until the first
     * rebuild.
     */
    var ranges: Array<IntArray>? = null
    var bookId = 0
    var task: SearchTask? = null
    /**
     * resultCount and percent hold the values from the most recent progress update, parsed back
     * from strings in onProgressUpdate.
     */
    var resultCount = 0
    var running: Boolean = false
    var percent = 0
    /**
     * Passed to every repository lookup; the value 2 selects the translation store, and other
     * values read from the commentary store.
     */
    var searchType = 0
    val quranInfo = GlobalFunction.getInstance()
    var fromSura = 0
    var toSura = 0
    var query: String? = null
    var words: Array<String?>? = null
    var anyWord: Boolean = false
    /**
     * Modes 3, 0 and 2 accept an ayah as soon as one word is found, and mode 1 rejects it as soon
     * as one word is missing; any other value starts each ayah as a match that only mode 1's check
     * could clear.
     */
    var searchMode: Int = -1
    var contentKey: String? = null
    val tafsirLazy = lazy(DrawTafsirFragmentSupplier(3))
    /**
     * One slot per sura, indexed by sura number minus one, incremented once per matching ayah.
     */
    var suraCounts: ShortArray? = ShortArray(114)

    /**
     * Scratch holder for the current word, its length and the glyph array being scanned, plus the
     * static formTable used to fold character forms before comparing.
     */
    val arabicFormTable = ArabicFormTable()

    var state: SearchState = SearchState.IDLE

    enum class SearchState {
        IDLE, RUNNING, FINISHED
    }

    /**
     * Progress is published as two strings: the percentage first, then the running match count.
     */
    inner class SearchTask : AsyncTask<String, String?, String?>() {
        /**
         * count is the number of matches so far; pairs stores them flat, as sura at index 2*n and
         * ayah at 2*n+1.
         */
        var count: Int = 0
        var pairs: IntArray? = null

        override fun onPreExecute() {
            super.onPreExecute()
            running = true
            fragment?.showProgressBar()
        }

        override fun doInBackground(vararg params: String): String? {
            // query must be set before the task runs, or the !! throws on the background thread.
            val query = query!!
            // Mode 3 keeps the whole query, spaces included, as a single search phrase.
            val parsedWords: Array<String?> = if (searchMode == 3) {
                arrayOf(query)
            } else {
                // The first pass counts runs of non-space characters so the array can be sized
                // exactly; for example, "  ab  c " gives 2. Only the space character separates
                // words, so tabs stay inside words.
                val len = query.length
                var count = 0
                var inWord = false
                for (i in 0 until len) {
                    val ch = query[i]
                    if (ch != ' ' && !inWord) {
                        count++
                        inWord = true
                    } else if (ch == ' ') {
                        inWord = false
                    }
                }
                arrayOfNulls<String>(count).also { result ->
                    var idx = 0
                    var i = 0
                    // The second pass skips spaces and cuts each run; the i++ after a word steps
                    // over the space that ended it, so "  ab  c " yields "ab" and then "c".
                    while (i < len) {
                        if (query[i] == ' ') {
                            i++
                            continue
                        }
                        val wordStart = i
                        while (i < len && query[i] != ' ') i++
                        result[idx++] = query.substring(wordStart, i)
                        i++
                    }
                }
            }
            words = parsedWords

            var from = fromSura
            val to = toSura
            var glyphs: IntArray = IntArray(0)
            // infoType picks the text source: 1 reads glyph arrays straight from the repository, 2
            // and 3 read rows from an opened content database, and 3 also switches matching to
            // plain strings.
            val infoType = QuranDataRepository.getInstance(MyApplication.getAppContext())
                .getInfoType(bookId, searchType)
            count = 0
            // Starts with room for 500 pairs and grows in steps of 1000 ints further down.
            pairs = IntArray(1000)
            var totalAyahs = 0
            // Sum of ayah counts over the whole sura range, used as the denominator of the
            // progress percentage.
            for (s in from..to) {
                totalAyahs += quranInfo.getAyahCount(s)
            }
            var tafsirTextReader: ContentIndexDatabase? = null
            var tarjomehReader: TafsirTextReader? = null
            when {
                infoType == 2 || infoType == 3 -> {
                    if (searchType == 2) {
                        val store = QuranDataRepository.getInstance(MyApplication.getAppContext())
                            .getTarjomehStore(bookId)
                        // Every content row is fetched in id order, and the scan loop advances the
                        // cursor by one row per visited ayah, so the row order must line up with
                        // the order in which ayahs are visited.
                        if (store.open(bookId, contentKey)) {
                            val localCursor = store.database.rawQuery(
                                "select id,content_value From content ORDER BY id  ASC ",
                                null
                            )
                            store.cursor = localCursor
                            localCursor.moveToFirst()
                        }
                        tarjomehReader = store
                    } else {
                        val reader = QuranDataRepository.getInstance(MyApplication.getAppContext())
                            .tafsirStore
                        if (reader.open(bookId, contentKey)) {
                            val localCursor = reader.database.rawQuery(
                                "select id,content_value From content ORDER BY id  ASC ",
                                null
                            )
                            reader.cursor = localCursor
                            localCursor.moveToFirst()
                        }
                        tafsirTextReader = reader
                    }
                }
            }

            // With anyWord set, only the first parsed word is ever tested.
            val wordCount = if (anyWord) 1 else words!!.size
            var text = ""
            var ayahIdx = 0

            // Both loops re-check running, so clearing it from outside ends the scan after the
            // current ayah.
            while (running && from <= to) {
                val ayahList = QuranDataRepository.getInstance(MyApplication.getAppContext())
                    .getAyahRanges(bookId, searchType, from)
                // Each sura's ayah list is walked from its last entry down to its first.
                var a = ayahList.size - 1

                while (running && a >= 0) {
                    // Counts every visited ayah, matched or not, for the progress percentage.
                    ayahIdx++
                    val ayahNum = ayahList[a].values[0]

                    when {
                        // Any infoType other than 1 and 3 lands here: the row text is decoded and
                        // turned into code points for the glyph matcher. If no reader was opened,
                        // null text is converted instead.
                        infoType != 1 && infoType != 3 -> {
                            val repository = QuranDataRepository.getInstance(MyApplication.getAppContext())
                            when (searchType) {
                                2 -> {
                                    var contentText: String? = null
                                    if (tarjomehReader != null) {
                                        val col = tarjomehReader.cursor!!.getColumnIndexOrThrow("content_value")
                                        val value = tarjomehReader.cursor!!.getString(col)
                                        tarjomehReader.cursor!!.moveToNext()
                                        // The decoding key comes from mixDigits over ayah, book
                                        // and sura, so each row is decoded with values tied to its
                                        // own position.
                                        contentText = tarjomehReader.textFormatter.extractText(
                                            value,
                                            bookId,
                                            Base64TextCodec.mixDigits(ayahNum, bookId, from),
                                            from,
                                            ayahNum
                                        )
                                    }
                                    glyphs = QuranDataRepository.toCodePoints(contentText)
                                }
                                else -> {
                                    var tafsirText: String? = null
                                    if (tafsirTextReader != null) {
                                        val col = tafsirTextReader.cursor!!.getColumnIndexOrThrow("content_value")
                                        val value = tafsirTextReader.cursor!!.getString(col)
                                        tafsirTextReader.cursor!!.moveToNext()
                                        tafsirText = tafsirTextReader.textFormatter.extractText(
                                            value,
                                            bookId,
                                            Base64TextCodec.mixDigits(ayahNum, bookId, from),
                                            from,
                                            ayahNum
                                        )
                                    }
                                    glyphs = QuranDataRepository.toCodePoints(tafsirText)
                                }
                            }
                        }
                        // No cursor is involved here; glyphs come ready-made for the current sura
                        // and ayah.
                        infoType == 1 -> {
                            glyphs = QuranDataRepository.getInstance(MyApplication.getAppContext())
                                .getGlyphs(bookId, searchType, from, ayahNum)
                        }
                        else -> {
                            // infoType 3 keeps the text as a String. With a searchType other than
                            // 2 or 3, text keeps the previous ayah's value.
                            if (searchType == 2) {
                                val col = tarjomehReader!!.cursor!!.getColumnIndexOrThrow("content_value")
                                val value = tarjomehReader.cursor!!.getString(col)
                                tarjomehReader.cursor!!.moveToNext()
                                text = tarjomehReader.textFormatter.extractText(
                                    value,
                                    bookId,
                                    Base64TextCodec.mixDigits(ayahNum, bookId, from),
                                    from,
                                    ayahNum
                                ) ?: ""
                            } else if (searchType == 3) {
                                val col = tafsirTextReader!!.cursor!!.getColumnIndexOrThrow("content_value")
                                val value = tafsirTextReader.cursor!!.getString(col)
                                tafsirTextReader.cursor!!.moveToNext()
                                text = tafsirTextReader.textFormatter.extractText(
                                    value,
                                    bookId,
                                    Base64TextCodec.mixDigits(ayahNum, bookId, from),
                                    from,
                                    ayahNum
                                )
                            }
                            // Markup is removed in order: whole tags, then a "<" running to a line
                            // break, then everything up to the first leftover ">", then the two
                            // entities. For example, "<b>hi</b> a&amp;b" becomes " hi  a b".
                            val m = Pattern.compile("<(.*?)\\>").matcher(text)
                            text = m.replaceAll(" ")
                            val m2 = Pattern.compile("<(.*?)\\\n").matcher(text)
                            text = m2.replaceAll(" ")
                            val m3 = Pattern.compile("(.*?)\\>").matcher(text)
                            text = m3.replaceFirst(" ")
                            val m4 = Pattern.compile("&nbsp;").matcher(text)
                            text = m4.replaceAll(" ")
                            val m5 = Pattern.compile("&amp;").matcher(text)
                            text = m5.replaceAll(" ")
                        }
                    }

                    // "all words" mode starts as a match, the other modes start as no match
                    var found = searchMode != 3 && searchMode != 0 && searchMode != 2

                    // found was seeded by mode before this loop; each word can end the loop early
                    // as decided below.
                    for (i in 0 until wordCount) {
                        val currentWord = words!![i]
                        arabicFormTable.name = currentWord
                        arabicFormTable.count = currentWord!!.length

                        // String mode uses an exact indexOf; glyph mode uses the folding matcher
                        // below, where only the start index is used.
                        val matchStart: Int = if (infoType == 3) {
                            text.indexOf(words!![i]!!)
                        } else {
                            val glyphLen = glyphs.size
                            arabicFormTable.values = glyphs
                            val indices = intArrayOf(-1, -1)
                            val word = arabicFormTable.name
                            if (word != null && glyphs.isNotEmpty() && word.isNotEmpty()) {
                                // Candidate starts run while the raw word length still fits, and a
                                // start on a code point from 1611 to 1618 is rejected so that a
                                // match never begins on a diacritic.
                                for (j in 0 until glyphLen - arabicFormTable.count + 1) {
                                    val glyphCode = arabicFormTable.values!![j]
                                    if (glyphCode < 1611 || glyphCode >= 1619) {
                                        val glyphs = arabicFormTable.values
                                        var match = true
                                        var gp = j
                                        var wp = 0

                                        // Diacritics are skipped in the text only, not in the
                                        // word, so a word typed with marks can only match if the
                                        // text has the same marks where they stop being skipped.
                                        loop@ while (gp < glyphLen && wp < arabicFormTable.name!!.length) {
                                            // skip diacritics, stopping at the last glyph at most
                                            while (gp < glyphLen - 1 && glyphs!![gp] in 1611..1618) {
                                                gp++
                                            }

                                            var g = glyphs!![gp]
                                            val nameChars = arabicFormTable.name

                                            // Both sides are folded through the first matching row
                                            // of the 183-row formTable, and unmapped codes stay as
                                            // they are, so different forms of one letter compare
                                            // equal.
                                            for (k in 0..182) {
                                                if (ArabicFormTable.formTable[k][0] == g) {
                                                    g = ArabicFormTable.formTable[k][1]
                                                    break
                                                }
                                            }

                                            var c = nameChars!![wp].code
                                            for (k in 0..182) {
                                                if (ArabicFormTable.formTable[k][0] == c) {
                                                    c = ArabicFormTable.formTable[k][1]
                                                    break
                                                }
                                            }

                                            if (g != c) {
                                                match = false
                                                break@loop
                                            }

                                            gp++
                                            wp++
                                        }

                                        // A match needs every word character consumed; indices[1]
                                        // records the last glyph used, but only indices[0] is
                                        // returned.
                                        if (match && wp == arabicFormTable.name!!.length) {
                                            indices[0] = j
                                            indices[1] = gp - 1
                                            break
                                        }
                                    }
                                }
                            }
                            indices[0]
                        }

                        // Modes 3, 0 and 2 succeed on the first word found, and mode 1 fails on
                        // the first word missing.
                        if ((searchMode == 3 || searchMode == 0 || searchMode == 2) && matchStart != -1) {
                            found = true
                            break
                        }
                        if (searchMode == 1 && matchStart == -1) {
                            found = false
                            break
                        }
                    }

                    if (found) {
                        // Each match takes two ints, so the array grows when count reaches half
                        // its size; at 500 matches, 1000 ints become 2000.
                        if (count >= pairs!!.size / 2) {
                            val newPairs = IntArray(pairs!!.size + 1000)
                            System.arraycopy(pairs!!, 0, newPairs, 0, pairs!!.size)
                            pairs = newPairs
                        }
                        pairs!![count * 2] = from
                        pairs!![count * 2 + 1] = ayahNum

                        println("Sureh :$from ayeh :$ayahNum")

                        // Sura numbers are 1-based, so sura 1 uses slot 0; this relies on fromSura
                        // and toSura staying within 1 to 114.
                        val sIdx = from - 1
                        suraCounts!![sIdx] = (suraCounts!![sIdx] + 1).toShort()

                        count++
                    }

                    // Published after every ayah; for example, 3 of 7 ayahs visited gives 3*100/7
                    // = 42 through integer division.
                    publishProgress("${ayahIdx * 100 / totalAyahs}", "$count")
                    a--
                }
                from++
            }

            // Cursors are closed and cleared after the loop, which also runs when the scan was
            // stopped early.
            tafsirTextReader?.let {
                if (it.cursor != null) {
                    it.cursor!!.close()
                    it.cursor = null
                }
            }
            tarjomehReader?.let {
                if (it.cursor != null) {
                    it.cursor!!.close()
                    it.cursor = null
                }
            }
            // ranges is built here and again in onPostExecute, so results are ready even if the
            // post-execute step does not run.
            rebuildRanges()
            return null
        }

        /**
         * Copies the first count pairs into fresh two-element rows, so ranges holds exactly as
         * many rows as there are matches.
         */
        fun rebuildRanges() {
            ranges = null
            val result = Array(count) { IntArray(2) }
            ranges = result
            for (row in 0 until count) {
                for (col in 0 until 2) {
                    result[row][col] = pairs!![row * 2 + col]
                }
            }
        }

        override fun onProgressUpdate(vararg progress: String?) {
            percent = progress[0]!!.toInt()
            resultCount = progress[1]!!.toInt()
            fragment?.setPos(percent, resultCount)
        }

        /**
         * Runs on the main thread after the scan ends; it clears running, marks the search
         * FINISHED, refreshes ranges and hands control back to the fragment.
         */
        override fun onPostExecute(aVoid: String?) {
            running = false
            state = SearchState.FINISHED
            rebuildRanges()
            fragment?.cancelDialog()
            fragment?.showResult()
        }
    }
}
