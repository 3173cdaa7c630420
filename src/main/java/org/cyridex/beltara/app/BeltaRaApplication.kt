/*
 * Starts the application: on every process it runs some setup calls, builds an object and
 * publishes it in a static field, then starts Koin with an argument chosen by process name.
 * Outside the ':light' process it then resolves a component from Koin and makes one or more D_2.w
 * calls for each service it holds. It also chains a remote-config fetch whose outcome goes to
 * listeners built around the config repository. onTrimMemory passes trim levels to the published
 * object outside ':light', and the companion exposes a default mode and a fixed config map.
 */
package org.cyridex.beltara.app

import A4.c_2
import C2.W_2
import U1.a_2 as LogSink
import U3.b_2 as AppComponent
import android.app.Application
import gb.A_2
import gb.C_2
import gb.E1_2
import gb.F1_2
import gb.G1_2
import gb.G_2
import gb.L_2
import gb.O_2
import gb.S1_2
import gb.T1_2
import gb.U1_2
import gb.U_2
import gb.V1_2
import gb.V3_2
import gb.X1_2
import gb.d_2
import gb.e_2
import gb.f_2
import gb.g4_2
import gb.j_2
import gb.k
import gb.k0_2
import gb.l2_2
import gb.l4_2
import gb.m0_2
import gb.m_2
import gb.n4_2
import gb.n_2
import gb.o3_2
import gb.o_2
import gb.p_2
import gb.q_2
import gb.t3_2
import gb.t_2
import gb.w_2
import gb.x_2
import gb.y_2
import gb.z_2
import k4.r_2
import l7.h_2
import o9.D_2
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import r6.g_2
import u3.l
import xc.z0_2
import kotlin.collections.S_2

class BeltaRaApplication : Application(), KoinComponent, AppComponent {

    override fun onCreate() {
        super.onCreate()
        // Read once here; the ':light' comparison below uses this value.
        val processName = getProcessName()
        LogSink.q()
        g_2.h(this)
        // Configured before b() builds it: field f gets five lists, and only the last holds an
        // entry, an r_2 instance.
        val imageLoaderBuilder = M6.b_2(this, 4)
        imageLoaderBuilder.f = i4.b_2(
            l.i(ArrayList()),
            l.i(ArrayList()),
            l.i(ArrayList()),
            l.i(ArrayList()),
            l.i(arrayListOf(r_2())),
        )
        val imageLoader = imageLoaderBuilder.b()
        // Assigned under a lock on the class object, so code synchronizing on i4.a_2 sees the
        // built instance; onTrimMemory reads back through i4.a_2.a(this).
        synchronized(i4.a_2::class.java) {
            i4.a_2.b = imageLoader
        }
        // The ':light' process starts Koin without launching the background services
        if (processName == "ai.music.generator.song.maker:light") {
            // The two branches differ only in the second argument passed to sa.a_2, 1 here and 0
            // below.
            startKoin(sa.a_2(this, 1))
        } else {
            startKoin(sa.a_2(this, 0))
            // Resolved only after startKoin; each field below is cast to a concrete class, so a
            // different binding would throw ClassCastException.
            val component = getKoin().get<sa.b_2>()

            val serviceA = component.a
            // Each call passes the scope from a.b(), two nulls, a block built around the service,
            // and 3; the return value is dropped unless assigned.
            D_2.w(serviceA.a.b(), null, null, G_2(serviceA, null), 3)

            val serviceB = component.b as gb.D_2
            D_2.w(serviceB.a.b(), null, null, C_2(serviceB, null), 3)

            val serviceC = component.c as m0_2
            D_2.w(serviceC.a.b(), null, null, k0_2(serviceC, null), 3)

            val serviceD = component.d as A_2
            val scopesD = serviceD.a
            D_2.w(scopesD.b(), null, null, n_2(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, o_2(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, p_2(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, q_2(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, t_2(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, w_2(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, x_2(serviceD, null), 3)
            // Unlike the other calls for this service, these three results are kept on it in u, v
            // and w.
            serviceD.u = D_2.w(scopesD.b(), null, null, y_2(serviceD, null), 3)
            serviceD.v = D_2.w(scopesD.b(), null, null, z_2(serviceD, null), 3)
            serviceD.w = D_2.w(scopesD.b(), null, null, d_2(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, e_2(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, f_2(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, gb.g_2(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, j_2(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, k(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, gb.l(serviceD, null), 3)
            D_2.w(scopesD.b(), null, null, m_2(serviceD, null), 3)

            val serviceE = component.e as G1_2
            // D_2.A receives E1_2 before the D_2.w call for this service is made.
            D_2.A(E1_2(serviceE, null))
            D_2.w(serviceE.a.b(), null, null, F1_2(serviceE, null), 3)

            val serviceK = component.k
            val scopesK = serviceK.a
            D_2.w(scopesK.b(), null, null, L_2(serviceK, null), 3)
            D_2.w(scopesK.b(), null, null, O_2(serviceK, null), 3)

            val serviceF = component.f as U_2
            val serviceFPart = serviceF.c
            D_2.w(serviceFPart.a.b(), null, null, V3_2(serviceFPart, null), 3)
            // b() is called only after the V3_2 call for serviceF.c has returned.
            serviceF.b()

            val serviceG = component.g as n4_2
            val scopesG = serviceG.a
            D_2.w(scopesG.b(), null, null, l4_2(serviceG, null), 3)
            D_2.w(scopesG.b(), null, null, g4_2(serviceG, null), 3)

            val serviceH = component.h as t3_2
            D_2.w(serviceH.a.b(), null, null, o3_2(serviceH, null), 3)

            val serviceI = component.i as l2_2
            val scopesI = serviceI.a
            // The S1_2 and X1_2 results are kept on the service in s and u.
            serviceI.s = D_2.w(scopesI.b(), null, null, S1_2(serviceI, null), 3)
            D_2.w(scopesI.b(), null, null, U1_2(serviceI, null), 3)
            D_2.w(scopesI.b(), null, null, T1_2(serviceI, null), 3)
            serviceI.u = D_2.w(scopesI.b(), null, null, X1_2(serviceI, null), 3)
            D_2.w(scopesI.b(), null, null, V1_2(serviceI, null), 3)

            // Fetch remote config and notify the listener chain on completion
            val onConfigLoaded = Ca.q_2(component, 21)
            val configLoader = component.l
            val loaderListener = Bc.x_2(onConfigLoaded, 0)
            val configRepository = configLoader.a as z0_2
            val repositoryListener = c_2(loaderListener, configRepository, 9)
            val configSource = configRepository.a
            val remoteConfig = configSource.b
            val fetchHandler = remoteConfig.g
            val fetchMetadata = fetchHandler.h
            // Falls back to h_2.j when the metadata has no stored value for this key.
            val minimumFetchInterval = fetchMetadata.a.getLong("minimum_fetch_interval_in_seconds", h_2.j)
            // A copy, so adding the fetch-type header leaves fetchHandler.i unchanged.
            val headers = HashMap(fetchHandler.i)
            headers.put("X-Firebase-RC-Fetch-Type", "BASE/1")
            val configsTask = fetchHandler.f.b()
            // continueWithTask runs whether the stored-configs task succeeds or fails, while each
            // onSuccessTask step runs only after success and otherwise passes the failure down the
            // chain.
            val fetchTask = configsTask
                .continueWithTask(fetchHandler.c, A5.g_2(fetchHandler, minimumFetchInterval, headers))
                .onSuccessTask(C6.i_2.INSTANCE, O3.t_2(24))
            // The complete listener fires on both outcomes, so after a failure repositoryListener
            // is handed to both the complete and the failure listener.
            fetchTask.onSuccessTask(remoteConfig.c, k7.a_2(remoteConfig))
                .addOnCompleteListener(W_2(repositoryListener, 16))
                .addOnFailureListener(A4.d_2(configSource, repositoryListener, 6))
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The ':light' process skips trim handling entirely.
        if (getProcessName() == "ai.music.generator.song.maker:light") return
        // Does nothing while the value is null; otherwise both a and b receive the trim level.
        i4.a_2.a(this).c.value?.run {
            a.b(level)
            b.b(level)
        }
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0

        @JvmStatic
        fun config() = S_2.f(
            "api_module_version_name" to "1.6.13",
            "application_id" to "ai.music.generator.song.maker",
            "music_auth_base_url" to "https://api.music-app.example/",
            "music_generation_base_url" to "https://api.music-app.example/",
            "html_banners_base_url" to "https://banners.example/ai_music_android/conf/release/",
            "writely_api_base_url" to "https://writer-api.example/",
            "header_routing" to "",
        )
    }
}
