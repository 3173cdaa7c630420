/*
 * Holds one text in four languages and is made Parcelable by hand, writing and reading the four
 * strings in one fixed order.
 */
package org.bridera.beltara.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Модель локализированного текста
 */
data class TextLang(
    val en: String,
    val de: String,
    val fr: String,
    val pt: String,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(en)
        dest.writeString(de)
        dest.writeString(fr)
        dest.writeString(pt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextLang> {
        /**
         * Reads in the same order as writeToParcel: en, de, fr, pt. Any null read throws because
         * of the non-null assertions.
         */
        override fun createFromParcel(parcel: Parcel): TextLang {
            return TextLang(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<TextLang?> {
            return arrayOfNulls(size)
        }
    }
}
