package com.prilavel.setting.pref;

import com.prilavel.ticket.data.model.TicketTypeModel;

import java.util.List;

class TicketSubjectListToken extends g2.a_2<List<TicketTypeModel>> {
    public TicketSubjectListToken() {
        super();
    }
}
