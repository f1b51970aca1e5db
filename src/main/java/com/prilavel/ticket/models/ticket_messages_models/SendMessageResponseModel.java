/*
 * Holds the response from posting a ticket message: Gson reads the JSON "id" into a final int.
 * Equality compares only that id, and hashCode returns it unchanged, so equal instances always
 * hash alike.
 */
package com.prilavel.ticket.models.ticket_messages_models;

import com.google.gson.annotations.SerializedName;
public final class SendMessageResponseModel {

    @SerializedName("id")
    private final int id;

    public SendMessageResponseModel(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public final String toString() {
        return "SendMessageResponseModel(id=" + this.id + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendMessageResponseModel)) {
            return false;
        }
        SendMessageResponseModel sendMessageResponseModel = (SendMessageResponseModel) other;
        return this.id == sendMessageResponseModel.id;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }
}
