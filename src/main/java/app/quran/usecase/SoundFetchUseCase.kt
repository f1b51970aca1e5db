package app.quran.usecase

import app.api.RemoteDataSource

class SoundFetchUseCase(val repository: RemoteDataSource) {
    /**
     * Local mode filters the stored sounds by the same qari kind, page and search word that the
     * remote fetch receives.
     */
    suspend operator fun invoke(isLocalVersion: Boolean, qariKind: Int, page: Int, searchWord: String ) =
        if (!isLocalVersion) {
            repository.fetchRemoteSounds(qariKind, page, searchWord)
        } else {
            val localSounds = repository.getLocalSounds()
            repository.filterLocalSounds(localSounds, qariKind, page, searchWord)

        }
}
