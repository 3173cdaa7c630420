/*
 * Forwards each value received from an upstream flow to the wrapped collector, using the fixed
 * kind to pick one of eighteen numbered filters or mappings (0 to 17), or DataStore state
 * unwrapping for any other kind. Filtering branches drop a value by not calling the downstream
 * collector, while mapping branches emit one derived value per input. Most branches cast without
 * checking, so a value of an unexpected type throws ClassCastException from emit. The file-level
 * suppression lets the code reference the DataStore State classes it imports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main

import app.flow.model.HomeScreen
import app.flow.model.OnboardingScreen
import app.flow.model.ScreenKind
import org.bridera.beltara.models.LimitedEventsCohort as Availability
import java.util.Queue
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State as DataStoreState
import androidx.datastore.core.UnInitialized
import org.bridera.beltara.models.AppState
import org.bridera.beltara.models.DateState
import org.bridera.beltara.models.billing.PremiumState
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.billing.SubscriptionState

/**
 * Passes values on to [collector], filtered or mapped in the way selected by [kind].
 */
internal class StateFilterCollector(
    val collector: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any kind outside 0 to 17 falls to the DataStore branch, so a value that is not a DataStore State
        // fails the cast there.
        when (kind) {
            0 -> if (value == AppState.FOREGROUND) collector.emit(value)

            // Only purchases whose isInternal is false pass; a null value fails the cast.
            1 -> if ((value as PurchaseInfo).isInternal.not()) collector.emit(value)

            2 -> if (value as Boolean) collector.emit(value)

            3 -> if (value as Boolean) collector.emit(value)

            4 -> if (value != Availability.UNKNOWN) collector.emit(value)

            5 -> if (value !is PremiumState.Undefined) collector.emit(value)

            // Emits true for every value, including null, so this only signals that something
            // arrived.
            6 -> collector.emit(true)

            7 -> if (value as Boolean) collector.emit(value)

            8 -> if (value as Boolean) collector.emit(value)

            9 -> {
                // The nullable cast maps null to false, since it matches neither screen.
                val currentScreen = value as ScreenKind?
                collector.emit(OnboardingScreen.INSTANCE == currentScreen || HomeScreen.HOME == currentScreen)
            }

            10 -> if (value is DateState.AvailableDate) collector.emit(value)

            // Unlike kinds 10 and 12, there is no type check here, so any other DateState throws.
            11 -> collector.emit((value as DateState.AvailableDate).convertToCalendar())

            12 -> if (value is DateState.AvailableDate) collector.emit(value)

            13 -> if (value !is SubscriptionState.Undefined) collector.emit(value)

            14 -> collector.emit((value as DateState.AvailableDate).convertToCalendar())

            15 -> if ((value as Queue<*>).isEmpty().not()) collector.emit(value)

            // remove() takes the head out of the received queue itself and throws
            // NoSuchElementException when it is empty.
            16 -> collector.emit((value as Queue<*>).remove())

            17 -> collector.emit((value as Boolean).not())

            // Unwraps a DataStore read state: rethrows read failures, emits read values
            else -> when (val state = value as DataStoreState<*>) {
                is ReadException<*> -> throw state.readException
                is Data<*> -> collector.emit(state.value)
                is Final<*>, is UnInitialized -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
        }
    }
}
