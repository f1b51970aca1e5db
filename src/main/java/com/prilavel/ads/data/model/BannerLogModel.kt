/*
 * Gson-mapped value holding one banner id under the JSON key bannerId; equality and hash use only
 * that id, so two logs for the same banner are equal.
 */
package com.prilavel.ads.data.model

import com.google.gson.annotations.SerializedName
class BannerLogModel(
    @SerializedName("bannerId")
    private val bannerId: String
) {
    override fun toString(): String {
        return "BannerLogModel(bannerId=$bannerId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is BannerLogModel) {
            return false
        }

        return this.bannerId == other.bannerId
    }

    override fun hashCode(): Int {
        return bannerId.hashCode()
    }
}
