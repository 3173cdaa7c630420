package org.bridera.beltara.app

import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.recording.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import tokens.TokensViewModel

/** Job 21 from the program's start: the top bar's tokens are the balance the start's limits sync stores, and the tokens sheet offers an unpaid user premium. */
class TokensFromStartTest : ProgramStartTest() {
    @Test
    fun balanceFromTheServerAndTheTokensSheetOffersPremiumToAnUnpaidUser() {
        online()
        val viewModel = getKoin().get<TokensViewModel>()
        // A new user of the server stand-in has its ten tokens.
        idleUntil { viewModel.balance.value == 10 }
        assertEquals(BottomSheetDismissed, viewModel.tokensBottomSheetVisible.value.bottomSheetStateUi)
        // The tokens button opens the sheet; without premium its button offers it.
        viewModel.onTokensBtnClicked()
        assertEquals(AlternateEffect, viewModel.tokensBottomSheetVisible.value.bottomSheetStateUi)
        assertTrue(viewModel.tokensBottomSheetVisible.value.info.needCallback)
        viewModel.onTokensBottomSheetClosed()
        assertEquals(BottomSheetDismissed, viewModel.tokensBottomSheetVisible.value.bottomSheetStateUi)
    }
}
