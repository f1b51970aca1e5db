/*
 * Names the two kinds of update message, each with a short string value, and parcels a constant by
 * writing its name and reading it back through valueOf.
 */
package com.prilavel.update.ui.bottomsheet

import android.os.Parcel
import android.os.Parcelable

enum class UpdateType(val value: String) : Parcelable {

    UPDATE_DONE("done"),
    UPDATE_AVAILABLE("available");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateType> =
            object : Parcelable.Creator<UpdateType> {
                // valueOf throws IllegalArgumentException for a name that matches no constant, and
                // the !! throws on a null string.
                override fun createFromParcel(parcel: Parcel): UpdateType =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<UpdateType?> =
                    arrayOfNulls(size)
            }
    }
}
