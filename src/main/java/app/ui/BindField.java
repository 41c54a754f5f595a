/*
 * Field annotation kept at runtime, so reflection can read its name string and int type. Nothing
 * here reads it.
 */
package app.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindField {
    String variableString();

    int type();
}
