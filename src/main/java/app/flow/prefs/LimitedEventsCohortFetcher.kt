package app.flow.prefs

import org.bridera.beltara.models.LimitedEventsCohort

class LimitedEventsCohortFetcher(dataStore: n2.h_2) : CoroutineInvoker(dataStore),
    LimitedEventsCohortPrefs {
    companion object {
        val eventsCohortKey = U7.A0_2.Q("l_e_c")
    }

    override suspend fun getLimitedEventsCohort(): LimitedEventsCohort {
        // Any stored string other than the two exact values, or no stored value at all, maps to
        // UNKNOWN.
        return when (readValue(dataStore as n2.h_2, eventsCohortKey)) {
            "unlimited" -> LimitedEventsCohort.UNLIMITED
            "limited" -> LimitedEventsCohort.LIMITED
            else -> LimitedEventsCohort.UNKNOWN
        }
    }
}
