package archivemenu;

import com.prilavel.telralor.ui.group.archiveGroupTelralor.bottomSheet.ArchiveGroupTelralorItemMenuBottomSheet;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface ArchiveKhatmMenuInjector {
    void injectArchiveGroupTelralorItemMenuBottomSheet(ArchiveGroupTelralorItemMenuBottomSheet archiveGroupTelralorItemMenuBottomSheet);
}
