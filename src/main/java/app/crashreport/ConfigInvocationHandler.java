/*
 * Serves as a dynamic proxy handler that forwards each intercepted call to
 * BaseCoreConfigurationBuilder.
 */
package app.crashreport;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.acra.config.BaseCoreConfigurationBuilder;

public final class ConfigInvocationHandler implements InvocationHandler {

    @Override
    public final Object invoke(Object object, Method method, Object[] args) {
        // Passes proxy, method and arguments unchanged; args is null when the method takes none.
        return BaseCoreConfigurationBuilder.a(object, method, args);
    }
}
