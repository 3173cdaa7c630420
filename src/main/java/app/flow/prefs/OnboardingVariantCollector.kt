/*
 * Turns a stream of Preferences snapshots into onboarding values and forwards one mapped value per
 * incoming snapshot to downstream. collectorKind is fixed at construction and picks the mapping: 0
 * for the emb onboarding variant, 1 and 2 for boolean flags, and any other number for the tutorial
 * variant. Every branch casts the incoming value to Preferences, so feeding this collector
 * anything else throws a ClassCastException.
 */
package app.flow.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

import org.bridera.beltara.models.abtest.EmbOnboardingVariant
import org.bridera.beltara.models.tutorials.TutorialVariant

class OnboardingVariantCollector(
    val downstream: FlowCollector<Any?>,
    val onboardingRepository: OnboardingPrefs,
    val collectorKind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (collectorKind) {
            0 -> {
                val samplingValue = value as Preferences
                val emb = samplingValue.get(OnboardingPrefs.embOnboardingVariantKey) as Int?
                val variant = emb?.let { EmbOnboardingVariant.fromRemoteValue(it) }
                // An absent key is forwarded as null rather than skipped.
                downstream.emit(variant)
            }

            1 -> {
                val samplingValue = value as Preferences
                var onboarding = samplingValue.get(OnboardingPrefs.sixthFlagKey) as Boolean?
                if (onboarding == null) {
                    // An unset value falls back to the stored flag key
                    onboarding = CoroutineInvoker.readValueOrDefault(
                        defaultValue = false,
                        dataStore = onboardingRepository.dataStore as DataStore<Preferences>,
                        key = OnboardingPrefs.eighthFlagKey
                    )
                }
                downstream.emit(onboarding)
            }

            2 -> {
                val samplingValue = value as Preferences
                var onboardingFlag = samplingValue.get(OnboardingPrefs.eighthFlagKey) as Boolean?
                if (onboardingFlag == null) {
                    // When the snapshot lacks the flag, eighthFlagKey is read again from the
                    // repository's DataStore, with false passed as the default.
                    onboardingFlag = CoroutineInvoker.readValueOrDefault(
                        defaultValue = false,
                        dataStore = onboardingRepository.dataStore as DataStore<Preferences>,
                        key = OnboardingPrefs.eighthFlagKey
                    )
                }
                downstream.emit(onboardingFlag)
            }

            else -> {
                val samplingValue = value as Preferences
                val v = samplingValue.get(OnboardingPrefs.tutorialVariantKey) as Int?
                val tutorialVariant = v?.let {
                    when (it) {
                        1 -> TutorialVariant.FIRST
                        2 -> TutorialVariant.SECOND
                        else -> TutorialVariant.NONE
                    }
                }
                downstream.emit(tutorialVariant)
            }
        }
    }
}
