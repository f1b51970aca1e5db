/*
 * Carries one update message block, made of a title, a list of bullet lines and an optional icon
 * URL, that Gson fills from JSON and Android can pass through a Parcel. The parcel has no keys, so
 * writeToParcel and CREATOR must keep the same field order: title, list, icon.
 */
package com.prilavel.update.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateMessageData(
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: ArrayList<String>,
    @SerializedName("icon") val icon: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateMessageData> {
            override fun createFromParcel(parcel: Parcel): UpdateMessageData {
                // Reads fields in the order writeToParcel wrote them; the !! on title and list
                // throws if either came back null.
                return UpdateMessageData(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UpdateMessageData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeStringList(message)
        dest.writeString(icon)
    }
}
