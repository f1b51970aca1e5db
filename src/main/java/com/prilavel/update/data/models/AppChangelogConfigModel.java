/*
 * Immutable holder for changelog display settings, filled by Gson from the JSON keys given in each
 * SerializedName annotation. Equality and hashing use all three ints field by field, so two
 * configs with the same numbers compare equal and can serve as map or set keys.
 */
package com.prilavel.update.data.models;

import com.google.gson.annotations.SerializedName;

public final class AppChangelogConfigModel {

    /**
     * Gson matches on the annotation string, not the field name, so renaming a field is harmless
     * but editing the string changes which JSON key is read.
     */
    @SerializedName("displayInterval")
    private final int displayInterval;

    @SerializedName("maxDisplayLimit")
    private final int maxDisplayLimit;

    @SerializedName("latestVersionCode")
    private final int latestVersionCode;

    public AppChangelogConfigModel(int displayInterval, int maxDisplayLimit, int latestVersionCode) {
        this.displayInterval = displayInterval;
        this.maxDisplayLimit = maxDisplayLimit;
        this.latestVersionCode = latestVersionCode;
    }

    public final int getDisplayInterval() {
        return this.displayInterval;
    }

    public final int getLatestVersionCode() {
        return this.latestVersionCode;
    }

    public final int getMaxDisplayLimit() {
        return this.maxDisplayLimit;
    }

    @Override
    public String toString() {
        return "AppChangelogConfigModel(displayInterval=" + this.displayInterval + ", maxDisplayLimit=" + this.maxDisplayLimit + ", latestVersionCode=" + this.latestVersionCode + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also rejects null, so equals(null) returns false.
        if (!(obj instanceof AppChangelogConfigModel)) {
            return false;
        }
        AppChangelogConfigModel appChangelogConfigModel = (AppChangelogConfigModel) obj;
        if (this.displayInterval != appChangelogConfigModel.displayInterval) {
            return false;
        }
        if (this.maxDisplayLimit != appChangelogConfigModel.maxDisplayLimit) {
            return false;
        }
        return this.latestVersionCode == appChangelogConfigModel.latestVersionCode;
    }

    @Override
    public int hashCode() {
        int displayInterval = this.displayInterval;
        int maxDisplayLimit = this.maxDisplayLimit;
        // Uses the usual multiply-by-31 mix, e.g. (1, 2, 3) gives ((1*31)+2)*31+3 = 1026. Large
        // values overflow and wrap silently, which still gives a consistent hash.
        return (((displayInterval * 31) + maxDisplayLimit) * 31) + this.latestVersionCode;
    }
}
