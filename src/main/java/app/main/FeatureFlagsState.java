package app.main;

/**
 * The loaded flags (FeatureFlags) or Initial before they are loaded.
 */
public interface FeatureFlagsState {
   /** Before the flags are loaded: isEnabled answers each key's default. */
   final class Initial implements FeatureFlagsState {
      public static final Initial INSTANCE = new Initial();
   }
}
