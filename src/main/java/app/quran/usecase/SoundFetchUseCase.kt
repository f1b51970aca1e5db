/*
 * Gets one page of sounds for a qari kind and search word. Remote searching is used unless the
 * local version is asked for.
 */
package app.quran.usecase

import app.api.RemoteDataSource
import app.valrolix.PersonalItem

class SoundFetchUseCase(val repository: RemoteDataSource) {
    suspend operator fun invoke(isLocalVersion: Boolean, qariKind: Int, page: Int, searchWord: String ) =
        if (!isLocalVersion) {
            repository.searchItems(qariKind, page, searchWord)
        } else {
            // The local path first gets an array from refresh() and passes it to syncItems with
            // the same filters.
            val localSounds: Array<PersonalItem> = repository.refresh() as Array<PersonalItem>
            repository.syncItems(localSounds, qariKind, page, searchWord)

        }
}
