/*
 * Reports whether the given id is among the ids returned by loadBookmarks.
 */
package app.quran.usecase

import app.api.RemoteDataSource

class IsFavoriteUseCase(val repository: RemoteDataSource) {
    suspend operator fun invoke(sureId: Int): Boolean {
        val favoriteIds: List<Int> = repository.loadBookmarks() as List<Int>
        return favoriteIds.contains(sureId)
    }
}
