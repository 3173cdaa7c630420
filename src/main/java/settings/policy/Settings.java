/*
 * Exposes the shared Defaults instance as an implicitly static constant on the interface.
 */
package settings.policy;

public interface Settings {

    Defaults defaults = Defaults.instance;
}
