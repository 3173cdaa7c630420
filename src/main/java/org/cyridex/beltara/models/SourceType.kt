/*
 * Enumerates two sources, CAMERA and GALLERY, with no extra data.
 */
package org.cyridex.beltara.models

enum class SourceType {
    CAMERA,
    GALLERY;
}
