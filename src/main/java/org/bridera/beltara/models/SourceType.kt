/*
 * Two constants telling camera input apart from gallery input.
 */
package org.bridera.beltara.models

enum class SourceType {
    CAMERA,
    GALLERY
}
