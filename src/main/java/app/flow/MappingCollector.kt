/*
 * Routes every incoming value through one branch picked by the fixed caseIndex, which can splice
 * in an inner flow, drop the value, or convert it before emitting downstream. Many cases pair up:
 * one filters by type or state (1, 20, 22, 24) and the next casts without a check (2, 21, 23, 25).
 * The later cast succeeds only on values that passed the earlier filter, and a value of the wrong
 * type throws ClassCastException.
 */
package app.flow

import beltara.coroutines.toModelItemWithProof
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import app.flow.prefs.ConsentPreferences
import app.flow.prefs.CoverConsentPreferences
import app.flow.prefs.OnboardingPrefs
import app.proof.toProofItem
import app.singer.data.toItem
import app.sort.ComparatorHolder
import app.voice.mapToVoiceItem
import java.util.Queue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.bridera.beltara.api.model.TokenDataState
import org.bridera.beltara.database.model.MusicItemWithProof
import org.bridera.beltara.database.model.ProofItemDb
import org.bridera.beltara.database.model.SingerItemDb
import org.bridera.beltara.database.model.VoiceItemDb
import org.bridera.beltara.models.AppState
import org.bridera.beltara.models.DateState
import org.bridera.beltara.models.LimitedEventsCohort
import org.bridera.beltara.models.TokensData
import org.bridera.beltara.models.billing.PremiumState
import org.bridera.beltara.models.billing.PurchaseInfo
import org.bridera.beltara.models.cover.CoverConsent
import org.bridera.beltara.models.music.MusicItem

// Maps, filters or flattens each value according to caseIndex before passing it downstream.
class MappingCollector(val downstream: FlowCollector<Any?>, val caseIndex: Int) :
    FlowCollector<Any?> {

    /**
     * emitAll collects the whole inner flow inside this call, so the outer emit suspends until
     * that flow completes.
     */
    suspend fun emitFlow(flow: Flow<Any?>) {
        downstream.emitAll(flow)
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> emitFlow(value as Flow<Any?>)
            1 -> if (value is TokenDataState.Value) downstream.emit(value)
            // A value that is not TokenDataState.Value throws here instead of being skipped.
            2 -> downstream.emit((value as TokenDataState.Value).tokenData.token)
            3 -> if (value is PremiumState.Premium) downstream.emit(value)
            // The nullable cast lets a null row pass through as a null item.
            4 -> downstream.emit((value as MusicItemWithProof?)?.toModelItemWithProof())
            // Comparing with true sends a missing key (null) to CLOSE, the same as an explicit
            // false.
            5 -> downstream.emit(
                if ((value as Preferences)[CoverConsentPreferences.coverConsentCached] == true) {
                    CoverConsent.AGREE
                } else {
                    CoverConsent.CLOSE
                }
            )
            // Missing keys default to false here and in case 7, but case 8 defaults to true.
            6 -> downstream.emit((value as Preferences)[ConsentPreferences.marketingKey] ?: false)
            7 -> downstream.emit((value as Preferences)[ConsentPreferences.userSettingsKey] ?: false)
            8 -> downstream.emit((value as Preferences)[OnboardingPrefs.sixthFlagKey] ?: true)
            9 -> downstream.emit((value as ProofItemDb?)?.toProofItem())
            10 -> downstream.emit(
                (value as List<ProofItemDb>).map {
                    it.toProofItem()
                }
            )
            // Only RESUMED passes; every other lifecycle state is dropped.
            11 -> if ((value as Lifecycle.State) == Lifecycle.State.RESUMED) {
                downstream.emit(value)
            }
            12 -> downstream.emit((value as List<SingerItemDb>).map { it.toItem() })
            13 -> downstream.emit((value as List<VoiceItemDb>).map { it.mapToVoiceItem() })
            // Case 14 emits a Boolean for every state, while case 15 forwards only FOREGROUND
            // values.
            14 -> downstream.emit((value as AppState) == AppState.FOREGROUND)
            15 -> if ((value as AppState) == AppState.FOREGROUND) downstream.emit(value)
            16 -> if (value as Boolean) downstream.emit(value)
            // Adds the three balances, e.g. bonus 5, in-app 10, subs 2 gives 17.
            17 -> downstream.emit(
                (value as TokensData).run { tokensBonus.value + (tokensInapp.value + tokensSubs.value) }
            )
            18 -> if (value as LimitedEventsCohort != LimitedEventsCohort.UNKNOWN) downstream.emit(value)
            // A null PurchaseInfo or a null isConsumed yields false; isConsumed false yields true.
            19 -> downstream.emit((value as PurchaseInfo?)?.isConsumed?.not() ?: false)
            20 -> if (value is DateState.AvailableDate) downstream.emit(value)
            21 -> downstream.emit((value as DateState.AvailableDate).convertToCalendar())
            22 -> if (value is DateState.AvailableDate) downstream.emit(value)
            23 -> downstream.emit((value as DateState.AvailableDate).convertToCalendar())
            24 -> if ((value as Queue<*>).isNotEmpty()) downstream.emit(value)
            // remove() takes the head out of the upstream queue itself and throws on an empty
            // queue.
            25 -> downstream.emit((value as Queue<*>).remove())
            26 -> downstream.emit((value as List<Any?>).sortedWith(ComparatorHolder(6)))
            27 -> downstream.emit((value as List<Any?>).sortedWith(ComparatorHolder(7)))
            else -> (value as MusicItem).requestId?.let {
                downstream.emit(it)
            }
        }
    }
}
