/*
 * Holds the response from creating a ticket: Gson reads the JSON "id" into a final int. Two
 * instances are equal exactly when their ids match, and the hash code is the id itself, so the two
 * stay consistent.
 */
package com.prilavel.ticket.models.ticket_messages_models;

import com.google.gson.annotations.SerializedName;
public final class NewTicketResponseModel {

    @SerializedName("id")
    private final int id;

    public NewTicketResponseModel(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public final String toString() {
        return "NewTicketResponseModel(id=" + this.id + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewTicketResponseModel)) {
            return false;
        }
        NewTicketResponseModel newTicketResponseModel = (NewTicketResponseModel) other;
        return this.id == newTicketResponseModel.id;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }
}
