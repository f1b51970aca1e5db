package usecase

import repository.TarjomeTafsirRepository

/** Whether the chosen translation/tafsir is downloaded for all 114 suras. */
class CheckIsContentAllSureUseCase(private val repository: TarjomeTafsirRepository) {
    fun checkIsContentAllSure(selectedItem: Int, searchType: Int): Boolean =
        repository.checkIsContentAllSure(selectedItem, searchType)
}
