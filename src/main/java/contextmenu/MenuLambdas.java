/*
 * Holds one shared ComposableLambda wrapping MenuItemContent.INSTANCE, created once when the class
 * initialises.
 */
package contextmenu;

import composable.ComposableLambda;

public abstract class MenuLambdas {
    public static final ComposableLambda itemContent;

    static {
        MenuItemContent content = MenuItemContent.INSTANCE;
        itemContent = new ComposableLambda(-355168742, content, false);
    }
}
