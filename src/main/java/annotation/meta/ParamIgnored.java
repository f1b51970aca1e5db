/*
 * Declares a parameter annotation kept at runtime with a single boolean enabled element that
 * defaults to false when omitted.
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
public @interface ParamIgnored {
    boolean enabled() default false;
}
