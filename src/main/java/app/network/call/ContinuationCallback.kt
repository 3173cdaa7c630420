/*
 * Adapts two callback styles onto one continuation: onResponse and onFailure handle a network
 * call's outcome, and onComplete handles a Play services Task. Each path makes exactly one call on
 * continuation: it resumes with a value, resumes with an exception, or, for a cancelled task,
 * calls m(null).
 */
package app.network.call

import Cb.o_2
import T9.j_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import hg.W_2
import hg.e_2
import hg.h_2
import hg.q_2
import hg.v_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback<T : Any>(
    val continuation: o_2<T>
) : h_2<T>, OnCompleteListener<T> {
    override fun onResponse(call: e_2<T>, response: W_2<T>) {
        // The body is examined only when response.a.f() is true; otherwise the whole response is
        // wrapped in q_2 and passed to the continuation as an exception.
        if (response.a.f()) {
            val body = response.b
            if (body == null) {
                // A successful response without a body is an error for a non-null body type
                val invocation = call.a().tag(v_2::class.java)!!
                val service = invocation.a
                val method = invocation.c
                val e = j_2(
                    "Response from " +
                            service.name +
                            '.' +
                            method.name +
                            " was null" +
                            " but response body type was declared as non-null"
                )
                continuation.resumeWithException(e)
            } else {
                val res = body
                continuation.resume(res)
            }
        } else {
            val httpException = q_2(response)
            continuation.resumeWithException(httpException)
        }
    }

    override fun onFailure(call: e_2<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onComplete(task: Task<T>) {
        task.exception?.also { exception ->
            continuation.resumeWithException(exception)
            // also is inline, so this return leaves onComplete and skips the cancellation check
            // and the resume below.
            return
        }

        if (task.isCanceled) {
            continuation.m(null)

            return
        }

        continuation.resume(task.result)
    }
}
