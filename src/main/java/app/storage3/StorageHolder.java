/*
 * Wraps a single WebServiceCallback reference that is never reassigned after construction.
 */
package app.storage3;

public final class StorageHolder {

    public final callback.WebServiceCallback storage;

    public StorageHolder(callback.WebServiceCallback storage) {

        this.storage = storage;
    }
}
