package org.bridera.beltara.app

import app.feedback.AlternateEffect
import app.feedback.BottomSheetDismissed
import app.recording.idleUntil
import app.navigation.GarmeLixRoute
import app.navigation.Navigator
import app.pelririx.MusicGenerationViewModel
import app.repository.FirstLaunchMarker
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.bridera.beltara.api.managers.IGenerationRemoteManager
import org.bridera.beltara.api.model.RemoteResult
import org.bridera.beltara.api.request.GenerationRequest
import org.bridera.beltara.app.view.activity.main.MainActivity
import org.bridera.beltara.models.garmelix.BannerPlacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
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

/** The not-enough-tokens refusal from the program's start (its own server, whose user has spent its tokens): an unpaid user's generation opens the limits banner. */
class NoTokensFromStartTest : ProgramStartTest() {
    @Test
    fun serverWithNoTokensLeftOpensTheLimitsBannerForAnUnpaidUser() {
        runBlocking { getKoin().get<FirstLaunchMarker>().markFirstLaunchDone() }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        startBannerSkipped()
        online()
        val viewModel = getKoin().get<MusicGenerationViewModel>()
        idleUntil { viewModel.tokensCount.value > 0 }
        // The app's session spends the server's tokens elsewhere: the balance shown is the one synced before.
        val generator = getKoin().get<IGenerationRemoteManager>()
        val request = GenerationRequest("rain", null, "rock", null, null, null, null, false, false)
        runBlocking { withTimeout(10_000) { while (generator.generate(request, isMock = false) is RemoteResult.Success) Unit } }

        // The app still shows tokens left, so the refusal comes from the server's answer.
        assertTrue(viewModel.tokensCount.value > 0)
        viewModel.onInputChanged("a calm song about the sea")
        viewModel.onBtnGenerateClicked()
        val navController = getKoin().get<Navigator>().navController!!
        idleUntil { navController.currentDestination?.route == GarmeLixRoute.instance.path }
        assertEquals(BannerPlacement.LIMITS.snEventName, navController.currentBackStackEntry!!.arguments!!.getString("SN_EVENT_NAME"))
    }
}
