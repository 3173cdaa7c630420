package app.review

import android.app.Activity
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ResultReceiver
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController
import app.dispatch.SwitchFunction0
import app.fs.checked.DismissCallback
import logging.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import java.lang.ref.WeakReference
import java.util.concurrent.Executor

/**
 * Each callback role casts the four fields to its own types, so a role must only be invoked on an
 * instance built with matching arguments.
 */
class ReviewFlowCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val listener: Any?,
) : T3.G0_2, OnCompleteListener<o7.b_2>, OnFailureListener {

    fun run() {
        val session = first as Q2.w_2
        val executor = second as Executor?
        val player = third as J2.z0_2?
        val poster = listener as Q2.k0_2?
        if (session.r) {
            checkNotNull(executor)
            player!!.p()
            Q2.h_2.a()
            return
        }
        // Reading and clearing the pending value under the lock means it is posted at most once.
        synchronized(session.o) {
            val pending = session.l
            if (pending != null) {
                poster!!.e(Q2.q_2(session, pending, 1), true)
                session.l = null
            }
        }
    }

    override fun h(controller: T3.n0_2) {
        val handler = first as T3.H0_2
        // Commands without arguments get an empty bundle
        val args = third as Bundle? ?: Bundle.EMPTY
        val future: ListenableFuture<*> = handler.f.l(controller, second as T3.s1_2, args)
        val receiver = listener as ResultReceiver?
        if (receiver != null) {
            future.addListener(A4.e_2(future, receiver, 21), MoreExecutors.directExecutor())
        }
    }

    override fun onComplete(it: Task<o7.b_2>) {
        AppLogger.debug("launchGooglePlayRateReview() requestReviewFlow success=${it.isSuccessful}")
        if (it.isSuccessful) {
            val reviewInfo = it.result
            AppLogger.debug("launchGooglePlayRateReview() reviewInfo=$reviewInfo")
            // The activity is held weakly, so it may already be gone; the review flow then does
            // not launch.
            val activity = (first as WeakReference<*>).get() as Activity?
            if (activity != null) {
                AppLogger.debug("launchGooglePlayRateReview() launchReviewFlow")
                (second as SwitchFunction0).invoke()
                (third as o7.f_2).a(activity, reviewInfo).addOnCompleteListener(
                    T3.R0_2(listener as DismissCallback, 29)
                )
            }
        }
    }

    override fun onFailure(e: Exception) {
        // The failure is forwarded with the four fields unchanged.
        CredentialProviderGetDigitalCredentialController.`$r8$lambda$iQQ111WndOqJplgmKt5mtJ5jYgo`(
            first as CredentialProviderGetDigitalCredentialController,
            second as CancellationSignal,
            third as Executor,
            listener as c2.k,
            e,
        )
    }
}
