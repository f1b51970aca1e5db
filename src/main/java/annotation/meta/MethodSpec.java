/*
 * Declares a runtime-retained method annotation with a mandatory name, a description defaulting to
 * empty and a required flag defaulting to false.
 */
package annotation.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodSpec {
    String name();

    String description() default "";

    boolean required() default false;
}
