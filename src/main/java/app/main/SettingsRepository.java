package app.main;

/**
 * The launch initializer as ActivityDependencies is handed it (its appLaunchInitializer):
 * AppLaunchInitializer implements it; the Application casts it back for its members.
 */
public interface SettingsRepository {
}
