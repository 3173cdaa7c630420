/*
 * Four supported languages; MetaContent lowercases a constant's name to form a localization file
 * name.
 */
package org.bridera.beltara.models

enum class Lang {
    EN, DE, FR, PT
}
