package com.prilavel.quranShow.quran.font.ui

import kotlinx.coroutines.Job

internal class DelayedGotoPositionCoroutine(
    private val job: Job,
    private val viewModel: FontQuranSharedViewModel
) {

    // Waits until the last position has been resolved before scrolling to it.
    suspend fun run() {
        // join() also returns when the job fails or is cancelled.
        job.join()
        viewModel.maybeGotoPosition()
    }
}
