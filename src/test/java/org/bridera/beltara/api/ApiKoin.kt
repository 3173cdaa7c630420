package org.bridera.beltara.api

import kotlinx.coroutines.flow.flowOf
import org.bridera.beltara.api.di.apiModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/** Starts Koin with the app's API modules, every base URL on [base] (the banners path kept). */
fun startApiKoin(base: String) {
    startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        properties(
            mapOf(
                "api_module_version_name" to "1.22.2",
                "music_auth_base_url" to base,
                "music_generation_base_url" to base,
                "html_banners_base_url" to "${base}projects/ai_music_android/conf/release/",
                "writely_api_base_url" to base,
                "header_routing" to "",
            )
        )
        modules(
            apiModule,
            module {
                single<IApiDebugOptionsProvider> {
                    object : IApiDebugOptionsProvider {
                        override suspend fun useShortTokenExpiration() = flowOf(false)
                    }
                }
            },
        )
    }
}
