package app.main;

/**
 * The type under which the DI hands AppLaunchInitializer to the Application's dependencies
 * (KoinDefinitionFactory 3); it names no member.
 */
public interface SettingsRepository {
}
