/*
 * Reads an Int setting from the data source, then loads a range for that setting and the given
 * index as a Boolean.
 */
package app.quran.usecase

import app.api.RemoteDataSource

class SurahPageUseCase(
    val repository: RemoteDataSource
) {
    suspend fun loadSurahPage(index: Int) = run {
        val file: Int = repository.loadSettings() as Int
        repository.loadRange(file, index) as Boolean
    }
}
