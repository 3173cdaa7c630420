@file:JvmName("UiHelpers")
@file:JvmMultifileClass

package app.compose.text

fun showBanner(
    analytics: fe.h_2,
    bannerId: String,
    placementId: fe.g_2,
    bannerType: fe.f_2
) {
    val tracker = analytics as fe.d_2
    // An empty bannerId logs nothing.
    if (bannerId.isEmpty()) return

    val placement = fe.d_2.b(placementId)
    val type = fe.d_2.a(bannerType)
    val events = tracker.c
    val placementName = Ec.b_2.b(placement)
    val typeName = Ec.b_2.a(type)
    val logCmd: h4.z_2 = yc.i_2("show_banner")
    @Suppress("UNCHECKED_CAST")
    val params = logCmd.d as LinkedHashMap<String, Any>
    params["banner_id"] = bannerId
    params["placement_id"] = placementName
    params["banner_type"] = typeName
    events.a.d(logCmd)
}
