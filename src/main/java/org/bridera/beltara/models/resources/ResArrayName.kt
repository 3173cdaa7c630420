/*
 * Enum keys naming two array resources: lyrics and random description prompts.
 */
package org.bridera.beltara.models.resources

enum class ResArrayName {
    LYRICS,
    RANDOM_DESC_PROMPTS,
}
