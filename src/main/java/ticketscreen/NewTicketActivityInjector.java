package ticketscreen;

import com.prilavel.ticket.ui.sendticket.NewTicketActivity;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface NewTicketActivityInjector {
    void injectNewTicketActivity(NewTicketActivity newTicketActivity);
}
