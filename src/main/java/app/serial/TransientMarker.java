/*
 * Annotation with no members and kept at run time, so its presence is the only thing that can be
 * detected.
 */
package app.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TransientMarker {
}
