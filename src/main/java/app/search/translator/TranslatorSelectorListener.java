/*
 * Declares one callback that receives a SelectTranslatorCommentatorBottomSheet instance.
 */
package app.search.translator;

import com.prilavel.search.ui.searchTabs.tarjometafsir.bottomsheet.SelectTranslatorCommentatorBottomSheet;

public interface TranslatorSelectorListener {

    void onTranslatorSheetShown(SelectTranslatorCommentatorBottomSheet dialog);

}
