package com.prilavel.home.ui.activity;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum HomeTab {

    MAIN,
    TELRALOR,
    MEDIA,
    PROFILE;

    /**
     * Built once from values(), so the entries follow declaration order: MAIN, TELRALOR, MEDIA,
     * PROFILE.
     */
    private static final EnumEntries<HomeTab> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HomeTab> getEntries() {
        return $ENTRIES;
    }
}
