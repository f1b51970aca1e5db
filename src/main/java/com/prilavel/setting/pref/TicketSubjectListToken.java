/*
 * A concrete TypeToken subclass that lets Gson read ticket subject JSON as List<TicketTypeModel>,
 * keeping the element type.
 */
package com.prilavel.setting.pref;

import com.prilavel.ticket.data.model.TicketTypeModel;

import java.util.List;

class TicketSubjectListToken extends com.google.gson.reflect.TypeToken<List<TicketTypeModel>> {
    public TicketSubjectListToken() {
        super();
    }
}
