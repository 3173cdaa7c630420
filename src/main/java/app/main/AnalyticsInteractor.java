package app.main;

/**
 * The analytics start-up interactor as the DI hands it on (ActivityDependencies' appDependencies,
 * ConsentInteractor): AppDependencies implements it; nothing calls a member through it.
 */
public interface AnalyticsInteractor {
}
