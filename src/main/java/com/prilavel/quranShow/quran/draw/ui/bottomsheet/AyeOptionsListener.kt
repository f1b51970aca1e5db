/*
 * Routes a choice from a list dialog or a long-press bottom sheet to one action on the cell
 * sureAye. Both callbacks go through runMenuAction, and only while mode is 1. The caller sets mode
 * and quranFragment before a choice arrives. Each position is first mapped through menuActions, so
 * the shown list can leave out an option without renumbering the action codes.
 */
package com.prilavel.quranShow.quran.draw.ui.bottomsheet

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import app.layout.CellState

import com.prilavel.core.dialog.ListDialog
import com.prilavel.dictionary.ui.activity.DicActivity
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranFragment
import com.prilavel.quranShow.translate.ui.TranslateActivity

import device.DeviceUtils

import quran.display.QuranRightMenu

class AyeOptionsListener(
    context: Context,
    activity: FragmentActivity,
    private val navigation: QuranRightMenu,
    private val sureAye: CellState
) : ListDialog.SelectOptionListener, LongPressBottomSheet.LongPressListener {

    // option 4 is not offered when g0_2.q() returns 8
    private val menuActions = if (DeviceUtils.getAppMode() == 8) intArrayOf(0, 1, 2, 3, 5) else intArrayOf(0, 1, 2, 3, 4, 5)

    var quranFragment: DrawQuranFragment? = null
    /**
     * Any value other than 1 makes both selection callbacks ignore the choice.
     */
    var mode: Int = 0

    override fun onLongPressActionSelected(position: Int) {
        if (mode == 1)
            runMenuAction(position)
    }

    override fun selectOptionConfirmPressed(indexPosition: Int) {
        if (mode == 1)
            runMenuAction(indexPosition)
    }

    override fun selectOptionBackPressed() {

    }

    private fun runMenuAction(indexPosition: Int) {
        // Maps the shown position to an action code. In app mode 8, position 4 gives code 5;
        // otherwise position and code are equal. A position past the end of menuActions throws.
        when (menuActions[indexPosition]) {
            // Share and copy do nothing while quranFragment is null.
            0 -> quranFragment?.onShareAyeClicked(sureAye)
            1 -> quranFragment?.onAyeCopyClicked(sureAye)
            2 -> navigation.showBookmarkSheet(sureAye)
            3 -> navigation.run {
                // The constructor parameter context is not kept as a property, so context here
                // resolves in the navigation scope opened by run.
                with(context) {
                    startActivity(Intent(this, TranslateActivity::class.java).apply {
                        putExtra("current", sureAye.row)
                        putExtra("aye", sureAye.column)
                    })
                }
            }

            4 -> navigation.openTafsir(sureAye)
            5 -> navigation.run {
                with(context) {
                    startActivity(Intent(this, DicActivity::class.java).apply {
                        putExtra("Sureh", sureAye.row)
                        // Column 0 is sent as 1, while other columns pass through unchanged; for
                        // example, column 7 sends 7.
                        putExtra("Ayeh", if (sureAye.column != 0) sureAye.column else 1)
                    })
                }
            }
        }
    }

    interface AyeActionCallback {
        fun onShareAyeClicked(sureAye: CellState)
        fun onAyeCopyClicked(sureAye: CellState)
    }
}
