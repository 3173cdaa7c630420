/* Stand-in for Qonversion's attribution sources (see ../Qonversion.kt). */
package com.qonversion.android.sdk.dto

enum class QAttributionProvider {
    AppsFlyer,
}
