/*
 * Three synthetic-filter constants, ALL, ONLY_NON_SYNTHESIZED and NONE, carrying no data.
 */
package app.codegen;

public enum SyntheticFilter {
    ALL,
    ONLY_NON_SYNTHESIZED,
    NONE
}
