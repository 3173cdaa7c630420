package org.cyridex.beltara.player.imp

import android.content.Intent
import log.LogTag
import logging.Logger
import org.koin.android.ext.android.get
import playerapi.PlayerManager
import playerapi.PlayerSdk
import playerimpl.PlayerManagerImpl
import playerimpl.PlayerSdkImpl
import s3.L0_2
import s3.r0_2

class AndroidMediaSessionService : L0_2() {

    /**
     * Resolved from Koin once, on first access.
     */
    private val sdk: PlayerSdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PlayerSdk>()
    }

    private val playerSessionFactory: PlayerSessionFactoryProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PlayerSessionFactoryProvider>()
    }

    private val playerManager: PlayerManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PlayerManager>()
    }

    override fun onCreate() {
        super.onCreate()
        // Throws ClassCastException if Koin binds another PlayerSdk implementation. The core is
        // initialized before the media session is prepared.
        val sdkImpl = sdk as PlayerSdkImpl
        val logger = Logger.instance
        logger.tag("IPlayer.ISdk")
        LogTag.log()
        sdkImpl.core.initialize()
        logger.tag("IPlayer.ISdk")
        LogTag.log()
        (playerManager as PlayerManagerImpl).prepareMediaSession()
    }

    override fun onDestroy() {
        (playerManager as PlayerManagerImpl).currentPlayerSession?.let { session ->
            try {
                // The entry is removed from r0_2.c while holding r0_2.b.
                synchronized(r0_2.b) {
                    r0_2.c.remove(session.a.i)
                }
                session.a.q()
            } catch (e: Exception) {
                // a failed release does not stop the shutdown
            }
            // Reached even when the release above throws; skipped when m() returns 1.
            if (session.a().m() != 1) {
                session.a().i(0L)
                session.a().r0(false)
                session.a().stop()
            }
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        val session = (playerManager as PlayerManagerImpl).currentPlayerSession
        // stopSelf runs whether or not a session exists.
        if (session != null && session.a().E()) {
            session.a().stop()
        }
        stopSelf()
    }

}
