package request;

/**
 * The parameters of one request, handed to its Callback.
 */
public class RequestParams {
}
