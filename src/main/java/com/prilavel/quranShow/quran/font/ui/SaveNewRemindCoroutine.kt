/*
 * Saves reminders for one cell through NotesDatabase.replaceNotes. The call gets the position's
 * row, its column twice and three empty strings, after a debug log entry.
 */
package com.prilavel.quranShow.quran.font.ui

import android.util.Log

import app.layout.CellState

import repository.RemindRepositoryImpl

import reminder.ReminderModel

import storage.notes.NotesDatabase

class SaveNewRemindCoroutine(
    private val viewModel: FontQuranSharedViewModel,
    private val position: CellState,
    private val reminders: ArrayList<ReminderModel>
) {
    suspend fun run() {
        val remindRepository = viewModel.repository as RemindRepositoryImpl
        Log.d("TAG", "saveNewQuranRemind: ")
        // replaceNotes runs inside this suspend function, so the caller's coroutine scope decides
        // which thread does the write.
        NotesDatabase.replaceNotes(
            2,
            reminders,
            position.row,
            position.column,
            position.column,
            "",
            "",
            ""
        )
    }
}
