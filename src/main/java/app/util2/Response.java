package app.util2;

/**
 * The outcome of one request, handed to its Callback.
 */
public class Response {
}
