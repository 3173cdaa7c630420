/*
 * Publishes the device's current date, time and zone as a StateFlow. The value stays Unavailable
 * until start is called, then refreshes on each broadcast matched by DateChangeReceiver's intent
 * filter. start and stop must be paired, since stop unregisters the receiver that start
 * registered.
 */
package app.audio

import app.manager.DateStateSource
import android.app.Application
import androidx.core.content.ContextCompat
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.bridera.beltara.models.DateState

class DateStateProvider(
    private val context: Application
) : DateStateSource {
    private val dateState = MutableStateFlow<DateState>(DateState.Unavailable)

    override val dateStateFlow: StateFlow<DateState> = dateState.asStateFlow()

    override fun start() {
        dateState.value = DateState.AvailableDate(
            LocalDate.now(), LocalTime.now(), ZoneId.systemDefault()
        )
        // Registering as not exported means only the system and this app can deliver the filtered
        // broadcasts.
        ContextCompat.registerReceiver(
            context,
            dateReceiver,
            DateChangeReceiver.intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun stop() {
        context.unregisterReceiver(dateReceiver)
    }

    private val dateReceiver = DateChangeReceiver {
        dateState.value = DateState.AvailableDate(
            LocalDate.now(), LocalTime.now(), ZoneId.systemDefault()
        )
    }
}
