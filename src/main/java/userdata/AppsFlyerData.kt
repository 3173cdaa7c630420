package userdata

/** What AppsFlyer tells about the install: its AppsFlyer id and the attribution (conversion) data, each null until known. */
data class AppsFlyerData(val uid: String?, val attributionData: Map<String, Any>?)
