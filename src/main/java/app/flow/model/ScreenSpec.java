package app.flow.model;

/**
 * It declares no members, so any ScreenSpec fits wherever a ThemeVariant is expected.
 */
public interface ScreenSpec extends ThemeVariant {
}
