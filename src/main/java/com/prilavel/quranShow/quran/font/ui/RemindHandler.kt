/*
 * Function object passing each array of reminders to the fragment's manageRemind.
 */
package com.prilavel.quranShow.quran.font.ui

import reminder.ReminderModel

class RemindHandler(private val fragment: FontQuranFragment) : (Array<ReminderModel>) -> Unit {
    override fun invoke(reminders: Array<ReminderModel>) = fragment.manageRemind(reminders)
}
