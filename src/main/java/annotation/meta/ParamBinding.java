/*
 * Declares a runtime-retained parameter annotation whose string value must always be given, plus a
 * required flag that defaults to false.
 */
package annotation.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParamBinding {
    String value();

    boolean required() default false;
}
