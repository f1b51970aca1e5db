/*
 * A Gson TypeToken subclass that carries the APIError type for Gson parsing.
 */
package app.network;

import com.prilavel.core.network.APIError;

public final class ApiErrorResult extends com.google.gson.reflect.TypeToken<APIError> {
}
