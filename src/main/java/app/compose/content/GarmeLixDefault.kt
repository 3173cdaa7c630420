package app.compose.content

import app.banner.status.GarmeLixStatus

/** The banner screen's status with no notice shown. */
object GarmeLixDefault : GarmeLixStatus {
    @JvmField
    val instance = this
}
