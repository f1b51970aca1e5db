package com.prilavel.jalledex.ui.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.RemoteDataSource
import app.model3.StringPair
import app.quran.usecase.FilterSoundsUseCase
import app.quran.usecase.FindSoundUseCase
import app.quran.usecase.IsFavoriteUseCase
import app.quran.usecase.RepositoryHolder
import app.quran.usecase.RepositoryHolderOne
import app.quran.usecase.RepositoryHolderThree
import app.quran.usecase.RepositoryHolderTwo
import app.quran.usecase.SoundFetchUseCase
import app.quran.usecase.SoundRepositoryHolder
import app.quran.usecase.SurahListDependencies
import app.quran.usecase.SurahPageUseCase
import dratalor.ui.DratalorAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * View model of the sura index (JalleDexActivity): holds the sura-list repository and its use
 * cases (ViewModelFactoryComponent case 12) and sends the screen its one-off actions (open the
 * reader, translation, tafsir, dictionary, create a shortcut, messages) through uiEvent.
 */
class JalleDexViewModel(
    application: Application,
    val surahRepository: RemoteDataSource,
    val soundFetchUseCase: SoundFetchUseCase,
    val surahListDependencies: SurahListDependencies,
    val repositoryHolder: RepositoryHolder,
    val isFavoriteUseCase: IsFavoriteUseCase,
    val soundRepositoryHolder: SoundRepositoryHolder,
    val repositoryHolderOne: RepositoryHolderOne,
    val repositoryHolderTwo: RepositoryHolderTwo,
    val repositoryHolderThree: RepositoryHolderThree,
    val surahPageUseCase: SurahPageUseCase,
    val findSoundUseCase: FindSoundUseCase,
    val filterSoundsUseCase: FilterSoundsUseCase,
) : AndroidViewModel(application) {

    internal val _uiEvent = MutableSharedFlow<DratalorAction>()
    val uiEvent: SharedFlow<DratalorAction> = _uiEvent

    companion object {
        /**
         * Long-press menu of a sura, as action codes (onOptionMenuSelected): 0 read, 1 translation,
         * 2 tafsir, 3 dictionary, 4 home-screen shortcut. The store build (type 8) has no shortcut.
         */
        @JvmField
        val LONG_PRESS_ITEMS_BASE = intArrayOf(0, 1, 2, 3, 4)

        @JvmField
        val LONG_PRESS_ITEMS_PLAY_STORE = intArrayOf(0, 1, 2, 3)

        /** A message sent to the index by another screen is shown as a snackbar. */
        @JvmStatic
        fun onEventReceived(viewModel: JalleDexViewModel, message: StringPair?) {
            val text = message?.second
            if (text.isNullOrEmpty()) return
            viewModel.viewModelScope.launch {
                viewModel._uiEvent.emit(DratalorAction.ShowSnackBarMessage(text))
            }
        }
    }
}
