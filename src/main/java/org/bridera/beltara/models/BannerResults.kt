/*
 * Marker type for banner results that can be passed in a Parcel.
 */
package org.bridera.beltara.models

import android.os.Parcelable

interface BannerResults : Parcelable {
}
