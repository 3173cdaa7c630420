/*
 * A four-argument suspend function that pairs the current Route with the AppState, ignores its
 * third argument and finishes without suspending.
 */
package app.main;

import kotlin.Pair;
import kotlin.Unit;

import org.bridera.beltara.models.AppState;

public final class StateToPairLambda extends continuation.SuspendLambda implements functions.QuadFunction {
   public Route route;
   public AppState state;

   public StateToPairLambda(int arity, coroutines.Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object routeValue, Object stateValue, Object flag, Object completion) {
      Route currentRoute = (Route)routeValue;
      AppState appState = (AppState)stateValue;
      // Each call builds a fresh lambda, so the route and state fields of this instance stay
      // untouched. A null route or state passes through the casts into the Pair.
      StateToPairLambda lambda = new StateToPairLambda(4, (coroutines.Continuation)completion);
      lambda.route = currentRoute;
      lambda.state = appState;
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      helpers.ResultKt.throwOnFailure($result);
      Route currentRoute = this.route;
      AppState appState = this.state;
      return new Pair<>(currentRoute, appState);
   }
}
