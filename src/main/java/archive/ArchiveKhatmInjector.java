package archive;

import com.prilavel.telralor.ui.group.archiveGroupTelralor.GroupArchiveTelralor;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface ArchiveKhatmInjector {
    void injectGroupArchiveTelralor(GroupArchiveTelralor groupArchiveTelralor);
}
