package app.storage3;

public final class StorageHolder {

    public final webservice.WebServiceCallback storage;

    public StorageHolder(webservice.WebServiceCallback storage) {

        this.storage = storage;
    }
}
