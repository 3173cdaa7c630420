package app.main;

/**
 * Empty interface: implementing it imposes no methods and carries no state.
 */
public interface NavigationRoute {
}
