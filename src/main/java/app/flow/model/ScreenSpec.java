package app.flow.model;

/**
 * The screen navigation tracker (trackerScreenNavigation); StateHandlerImpl implements it.
 */
public interface ScreenSpec extends StateHandlerApi {
}
