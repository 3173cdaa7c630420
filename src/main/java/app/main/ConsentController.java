package app.main;

/**
 * The mandatory-events (consent) interactor as the view models and ActivityDependencies are
 * handed it: ConsentInteractor implements it; they cast it back to ConsentInteractor for its members.
 */
public interface ConsentController {
}
