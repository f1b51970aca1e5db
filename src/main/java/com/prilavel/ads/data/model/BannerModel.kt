/*
 * Gson-mapped banner with image URL, id, click URL and a token flag, all read through getters. Two
 * banners are equal only when all four fields match.
 */
package com.prilavel.ads.data.model

import com.google.gson.annotations.SerializedName
class BannerModel(

    @SerializedName("url")
    private var imageLink: String,

    @SerializedName("id")
    private var id: String,

    @SerializedName("click")
    private var clickLink: String,

    @SerializedName("needToken")
    private var isTokenNeeded: Boolean
) {

    fun getClickLink(): String {
        return clickLink
    }

    fun getId(): String {
        return id
    }

    fun getImageLink(): String {
        return imageLink
    }

    fun isTokenNeeded(): Boolean {
        return isTokenNeeded
    }

    override fun toString(): String {
        return "BannerModel(imageLink=$imageLink, id=$id, clickLink=$clickLink, isTokenNeeded=$isTokenNeeded)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is BannerModel) {
            return false
        }

        if (this.imageLink != other.imageLink) {
            return false
        }

        if (this.id != other.id) {
            return false
        }

        if (this.clickLink != other.clickLink) {
            return false
        }

        return this.isTokenNeeded == other.isTokenNeeded
    }

    /**
     * Combines the four fields in the same order as equals, multiplying by 31 at each step, so
     * equal banners always hash alike.
     */
    override fun hashCode(): Int {
        var result = imageLink.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + clickLink.hashCode()
        result = 31 * result + isTokenNeeded.hashCode()
        return result
    }
}
