package translate.color

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.prilavel.core.dialog.ListDialog
import com.prilavel.dictionary.ui.activity.DicActivity
import com.prilavel.quranShow.translate.ui.TranslateRightMenu
import com.prilavel.quranShow.translate.ui.bottomSheet.LongPressBottomSheet
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateFragment
import device.DeviceUtils
import app.layout.CellState

/**
 * Turns a position chosen in a list dialog or a long-press sheet into an action on the one
 * CellState given at construction. Both callbacks act only while selectionMode is 1, and each
 * position is mapped through menuActions, whose contents depend on the platform.
 */
class AyeMenuHandler(context: Context, activity: FragmentActivity, private val mManageNavigation: TranslateRightMenu, private val sureAye: CellState) : ListDialog.SelectOptionListener, LongPressBottomSheet.ItemClickListener {
    var selectionMode = 0
    var translateFragment: DrawTranslateFragment? = null
    private val menuActions: IntArray

    init {
        // Platform 8 has no action 3 in its menu
        menuActions = if (DeviceUtils.getPlatform() == 8) {
            intArrayOf(0, 1, 2, 4)
        } else {
            intArrayOf(0, 1, 2, 3, 4)
        }
    }

    override fun onItemClick(index: Int) {
        if (selectionMode == 1) performMenuAction(index)
    }

    override fun selectOptionBackPressed() {}
    override fun selectOptionConfirmPressed(index: Int) {
        if (selectionMode == 1) performMenuAction(index)
    }

    fun performMenuAction(index: Int) {
        // An index outside menuActions, which has four or five entries, throws
        // ArrayIndexOutOfBoundsException.
        val itemId = menuActions[index]
        when (itemId) {
            // Share and copy go through translateFragment and are skipped while it is null.
            0 -> translateFragment?.onShareAyeClicked(sureAye)

            1 -> translateFragment?.onAyeCopyClicked(sureAye)

            2 -> mManageNavigation.showRemindDialog(sureAye)

            3 -> mManageNavigation.openTafsir(sureAye)

            4 -> {
                val intent = Intent(mManageNavigation.context, DicActivity::class.java)
                intent.putExtra("Sureh", sureAye.row)
                intent.putExtra(
                    "Ayeh", if (sureAye.column == 0) 1 else sureAye.column
                )
                mManageNavigation.context.startActivity(intent)
            }
        }
    }

    interface AyeMenuListener {
        fun onShareAyeClicked(selectedAye: CellState?)
        fun onAyeCopyClicked(selectedAye: CellState?)
    }
}
