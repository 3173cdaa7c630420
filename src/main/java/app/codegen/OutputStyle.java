/*
 * Three output style constants, PRETTY, DEBUG and NONE, carrying no extra data.
 */
package app.codegen;

public enum OutputStyle {
    PRETTY,
    DEBUG,
    NONE
}
