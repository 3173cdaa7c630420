/*
 * Three render mode constants with no fields or behaviour beyond their names.
 */
package app.codegen;

public enum RenderMode {
    RENDER_OVERRIDE,
    RENDER_OPEN,
    RENDER_OPEN_OVERRIDE
}
