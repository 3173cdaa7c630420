/*
 * Carries one English string, made Parcelable by writing and reading just that string.
 */
package org.cyridex.beltara.models

import android.os.Parcel
import android.os.Parcelable

data class TextLang(val en: String) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TextLang> = object : Parcelable.Creator<TextLang> {
            // Reads the one string that writeToParcel wrote; en is non-null, so the !! holds for
            // parcels this class produced.
            override fun createFromParcel(source: Parcel): TextLang = TextLang(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<TextLang>(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(en)
    }
}
