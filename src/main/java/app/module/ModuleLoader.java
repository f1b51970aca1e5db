/*
 * Creates an AppModule from a fully qualified class name by reflection: it loads the class, calls
 * its no-argument constructor and checks the type. Each failure surfaces as an unchecked
 * exception.
 */
package app.module;

import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {

    /**
     * ClassNotFoundException becomes IllegalArgumentException, while constructor and access
     * failures are routed through throwModuleError.
     */
    public static AppModule instantiateModule(String className) {
        Object module;

        Class<?> clazz;
        try {
            clazz = Class.forName(className);
            module = clazz;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        try {
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwModuleError(clazz, e);
            // throwModuleError always throws, so throw null never runs; it tells the compiler that
            // the branch ends and that module is assigned after the try.
            throw null;
        } catch (IllegalAccessException e) {
            throwModuleError(clazz, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwModuleError(clazz, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwModuleError(clazz, e);
            throw null;
        }
        // A class that loads and constructs but is not an AppModule, such as a plain Object
        // subclass, fails here rather than at the cast.
        if (!(module instanceof AppModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (AppModule) module;
    }

    public static void throwModuleError(Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
