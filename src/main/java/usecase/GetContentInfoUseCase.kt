package usecase

import app.storage.ContentItem
import repository.TarjomeTafsirRepository

/** The downloaded translations (type 2) or tafsirs (type 3) the search can run over. */
class GetContentInfoUseCase(private val repository: TarjomeTafsirRepository) {
    fun getAllItem(type: Int): Array<ContentItem> = repository.getAllItem(type)
}
