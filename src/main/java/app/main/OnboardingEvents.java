/*
 * Marker interface with no members; implementing it requires no methods at all.
 */
package app.main;

public interface OnboardingEvents {
}
