/*
 * Returns the content item whose id matches the id from loadSettings, or null when none matches.
 */
package app.quran.usecase

import app.api.RemoteDataSource
import app.storage.ContentItem

class FindSoundUseCase(val repository: RemoteDataSource) {
    suspend operator fun invoke(): ContentItem? {
        val currentSureId: Int = repository.loadSettings() as Int
        return (repository.loadUser() as List<ContentItem>).find { it.id == currentSureId }
    }
}
