/*
 * Holds resume state for GoogleAuthRepository.fetchAuthToken: invokeSuspend records the value it
 * was resumed with, flags label, re-enters fetchAuthToken with this object and converts a finished
 * result.
 */
package app.repository;

import org.bridera.beltara.models.auth.AuthToken;

public final class AuthTokenContinuation extends aa.c_2 {
    public Object result;
    public int label;
    public final GoogleAuthRepository owner;

    public AuthTokenContinuation(GoogleAuthRepository googleAuthRepository, aa.c_2 continuation) {
        super(continuation);
        this.owner = googleAuthRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag read by the owner's state machine on resumption.
        this.label |= Integer.MIN_VALUE;
        // With label at 1, the OR above leaves -2147483647, so the low bits survive alongside the
        // sign bit.
        Object fetchAuthToken = this.owner.fetchAuthToken(this);
        if (fetchAuthToken == Z9.a_2.COROUTINE_SUSPENDED) {
            return fetchAuthToken;
        }
        String str = (String) fetchAuthToken;
        // Reached once fetchAuthToken has finished: a String is boxed as an AuthToken, and null is
        // returned as null instead of being boxed.
        return str != null ? AuthToken.box_impl(str) : null;
    }
}
