/*
 * Audio kinds with fixed numeric ids 0 to 4, which match their declaration order; entries caches
 * the list of constants once.
 */
package app.playback;

import kotlin.enums.EnumEntries;
import app.telralor.data.ViewUtils;

public enum AudioType {
    QURAN_TYPE(0),
    TRANSLATION_TYPE(1),
    QURAN_TRANS_TYPE(2),
    TRANS_QURAN_TYPE(3),
    TAFSIR_TYPE(4);

    private static final EnumEntries entries = ViewUtils.enumEntries(values());
    private final int id;

    AudioType(int id) {
        this.id = id;
    }

    public static EnumEntries<AudioType> getEntries() {
        return entries;
    }

    public final int getId() {
        return this.id;
    }
}
