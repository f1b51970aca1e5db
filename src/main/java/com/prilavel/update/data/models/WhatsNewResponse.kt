/*
 * Wraps a list of update message blocks so the whole list can be parcelled as one object. The
 * parcel holds a count followed by each block in UpdateMessageData's own layout. CREATOR reads the
 * count back, then rebuilds exactly that many blocks.
 */
package com.prilavel.update.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WhatsNewResponse(
    @SerializedName("updateMessages") val updateMessages: ArrayList<UpdateMessageData>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WhatsNewResponse> {
            override fun createFromParcel(parcel: Parcel): WhatsNewResponse {
                return WhatsNewResponse(
                    parcel.readInt().let { size ->
                        ArrayList<UpdateMessageData>(size).apply {
                            for (i in 0 until size) {
                                add(UpdateMessageData.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<WhatsNewResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count must come before the blocks, since the reader has no other way to know where
        // the list ends.
        dest.writeInt(updateMessages.size)
        updateMessages.forEach { it.writeToParcel(dest, flags) }
    }
}
