/*
 * Adapts FontQuranFragment.manageRemind to a function over an Array of ReminderModel, which is
 * passed on as received.
 */
package com.prilavel.quran.fontQuran.ui

import com.prilavel.reminder.ReminderModel

class ManageRemindRef(private val ref: FontQuranFragment) : (Array<ReminderModel>) -> Unit {
    override fun invoke(listRemind: Array<ReminderModel>) {
        ref.manageRemind(listRemind)
    }
}
