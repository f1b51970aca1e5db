/*
 * Declares a runtime-retained parameter annotation with two optional strings: a value defaulting
 * to empty and a format defaulting to "binary".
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
public @interface ParamValueFormat {
    String value() default "";

    String format() default "binary";
}
