/*
 * Returns a Boolean from the SDK level and the device brand, and reads the brand only above API
 * 32.
 */
package app.flow.network

import android.os.Build
import org.bridera.beltara.models.DeviceInfo

class RestrictedBrandCheck(private val parent: DeviceRestrictionDependencies) {

    // Для Android 13 и выше проверяем, относится ли производитель к Xiaomi/Poco/Redmi
    suspend operator fun invoke(): Boolean{
        // S_V2 is API 32, so API 32 and below return false before the brand is read.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)return false

        val manufacturer = DeviceInfo(
            osVersion = Build.VERSION.RELEASE,
            brand = Build.BRAND,
            model = Build.MODEL
        ).brand.lowercase()
     // Returns true when the brand is absent from restrictedBrands. Mixed-case brands still match,
     // because the comparison uses the lowercased value.
     return manufacturer !in DeviceRestrictionDependencies.restrictedBrands
    }
}
