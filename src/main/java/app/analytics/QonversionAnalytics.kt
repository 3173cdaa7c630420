package app.analytics

import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.QUser
import com.qonversion.android.sdk.listeners.QonversionUserCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The [Indexer] over the Qonversion SDK: asks it once for the user and keeps the user's Qonversion id. */
class QonversionAnalytics : Indexer {
    private val qonversionId = MutableStateFlow<String?>(null)
    override val stateFlow = qonversionId.asStateFlow()

    init {
        Qonversion.shared.userInfo(object : QonversionUserCallback {
            override fun onSuccess(user: QUser) {
                qonversionId.value = user.qonversionId
            }
        })
    }
}
