/*
 * Annotation kept at run time that carries an array of alternative names in names().
 */
package app.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AliasNames {
    String[] names();
}
