/*
 * Receives push messages and new push tokens. Each message's data type is mapped to a
 * NotificationType, and completion types first trigger their follow-up work: the generation
 * completion coroutine or a singer sync restart. Afterwards, any notification payload with both a
 * title and a body is shown through NotificationSender under a per-type id. New tokens are handed
 * to FcmRegistrar, and all dependencies come lazily from Koin with synchronized initialization.
 */
package org.bridera.beltara.app.service

import app.di5.NotificationSender
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.main.FcmRegistrar
import app.main.GenerationCompletedCoroutine
import app.main.MusicGenerationInteractor
import app.main.MusicGenerationManager
import app.main.SingerInteractor
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.bridera.beltara.models.FCMToken
import org.bridera.beltara.models.notification.FCMMessageType
import org.bridera.beltara.models.notification.NotificationType
import kotlin.LazyThreadSafetyMode

class FirebaseMessageService : FirebaseMessagingService() {

    private val tokenRepositoryLazy: Lazy<FcmRegistrar> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val musicGenerationLazy: Lazy<MusicGenerationInteractor> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val singerTrainLazy: Lazy<SingerInteractor> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val notifierLazy: Lazy<NotificationSender> = inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A missing type and any unrecognized type both fall back to FCM. Track and cover
        // completion share one type.
        val notificationType = when (remoteMessage.data["type"]) {
            null -> NotificationType.FCM

            FCMMessageType.TRACK_GENERATION_COMPLETED.rawType, FCMMessageType.COVER_GENERATION_COMPLETED.rawType -> {
                NotificationType.MUSIC_GENERATION_COMPLETED
            }

            FCMMessageType.SINGER_TRAIN_COMPLETED.rawType -> {
                NotificationType.SINGER_TRAIN_COMPLETED
            }

            else -> NotificationType.FCM
        }

        // Plain FCM messages skip the follow-up work entirely and only reach the notification
        // step.
        if (notificationType != NotificationType.FCM) {
            when (notificationType) {
                NotificationType.MUSIC_GENERATION_COMPLETED -> {
                    val generationManager = musicGenerationLazy.value as MusicGenerationManager
                    // The coroutine is launched on the scope from the manager's scopesProvider,
                    // and this method returns without waiting for it.
                    generationManager.scopesProvider.scope().launch(block = GenerationCompletedCoroutine(generationManager))
                }

                NotificationType.SINGER_TRAIN_COMPLETED -> {
                    singerTrainLazy.value.restartSync()
                }

                else -> {}
            }
        }

        val notification = remoteMessage.notification

        if (notification != null) {
            // Ids differ per type. For example, a generation completion posts under 9002 while an
            // untyped message posts under 9001.
            val notificationId = when (notificationType) {
                NotificationType.MUSIC_GENERATION_COMPLETED -> {
                    9002
                }

                NotificationType.SINGER_TRAIN_COMPLETED -> {
                    9003
                }

                else -> {
                    9001
                }
            }

            // A notification missing either a title or a body is not shown, though the follow-up
            // work above has already run.
            notification.title?.let { title ->
                notification.body?.let { body ->
                    (notifierLazy.value as NotificationSender).showNotification(
                        notificationType = notificationType,
                        channelId = "FIREBASE_MESSAGE_CHANNEL_ID",
                        notificationId = notificationId,
                        title = title,
                        message = body,
                    )
                }
            }
        }
    }

    /**
     * Each refreshed token is wrapped in FCMToken and passed to FcmRegistrar synchronously on the
     * calling thread.
     */
    override fun onNewToken(token: String) {
        tokenRepositoryLazy.value.registerToken(
            token = FCMToken(token),
        )
    }
}
