/*
 * Turns a download's file name into display text for queue rows: parseFileNameParts reads three
 * leading numbers, and the instance methods use them to look up a ContentStore name or pick a
 * title from string resources held by the context.
 */
package com.prilavel.download.ui.queue

import android.content.Context
import com.prilavel.hablolmatin.R
import downloadmodel.DownloadItem
import app.storage.ContentStore

class DownloadFileUtil(val context: Context) {
    /**
     * The name is looked up by the second and third file-name numbers, so "7_12_3_a" gives
     * getNameById(12, 3).
     */
    fun getReciterNameByDownloadItem(item: DownloadItem): String {
        val fileName = item.fileName
        val fileNameParts = parseFileNameParts(fileName)
        val firstId = fileNameParts[1]
        val type = fileNameParts[2]
        val contentNames = ContentStore.getInstance(context)
        return contentNames.getNameById(firstId, type)
    }

    /**
     * The third number picks the text: types 2 and 3 give fixed strings. Type 5 uses the item's
     * sure value as the title index and the first number as the Sure label. Other types use the
     * first number as the index.
     */
    fun showDownloadTypeByDownloadItem(item: DownloadItem): String {
        var result = ""
        val fileName = item.fileName
        val fileNameParts = parseFileNameParts(fileName)
        val currentCheckedItem = fileNameParts[0]
        val type = fileNameParts[2]
        val context = context
        when (type) {
            2 -> {
                result = context.getString(R.string.TarjomeTypeTitle)
                result = result.trim { it <= ' ' }
            }

            3 -> {
                result = context.getString(R.string.TafsirTypeTitle)
                result = result.trim { it <= ' ' }
            }

            5 -> {
                val sure = item.sure
                result = getTypeTitle(sure.toInt())
                result += "  -  " + context.getString(R.string.Sure) + " " + currentCheckedItem
                result = result.trim { it <= ' ' }
            }

            else -> {
                result = getTypeTitle(currentCheckedItem)
                result = result.trim { it <= ' ' }
            }
        }
        return result
    }

    /**
     * currentItem is 1-based. An entry with no dot is kept whole, because indexOf gives -1 and the
     * substring starts at 0.
     */
    fun getTypeTitle(currentItem: Int): String {
        val context = context
        val nameOfType = context.resources.getStringArray(R.array.arrayTafsirTarjomeh)
        val mStringReader = context.getString(R.string.cheagonegi)
        var mOneTypeTitle = nameOfType[currentItem - 1]
        // keep only the text after the first dot
        mOneTypeTitle = mOneTypeTitle.substring(mOneTypeTitle.indexOf(".") + 1)
        mOneTypeTitle = mOneTypeTitle.trim { it <= ' ' }
        return "$mStringReader $mOneTypeTitle"
    }

    companion object {
        // Reads the first three "_"-separated numbers of a download file name
        fun parseFileNameParts(fileName: String): IntArray {
            // Every default is overwritten below: "7_12_3_a" gives [7, 12, 3]. Fewer than three
            // pieces, or a piece such as "3.mp3", throws.
            val parts = intArrayOf(1, 1, 1)
            val patchSepList =
                fileName.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            parts[0] = patchSepList[0].toInt()
            parts[1] = patchSepList[1].toInt()
            parts[2] = patchSepList[2].toInt()
            return parts
        }
    }
}
