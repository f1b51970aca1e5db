package d2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * JSON name of a field (written either as value or as a). Gson reads it through NAMING.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface b_2 {
    String value() default "";

    String a() default "";

    /** Field naming for Gson: the annotated name, else the field's own name. */
    com.google.gson.FieldNamingStrategy NAMING = new com.google.gson.FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            b_2 n = f.getAnnotation(b_2.class);
            if (n != null) {
                if (!n.a().isEmpty()) return n.a();
                if (!n.value().isEmpty()) return n.value();
            }
            return f.getName();
        }
    };
}
