package ticketchat;

import com.prilavel.ticket.ui.ticketchatscreen.TicketChatFragment;

/**
 * Injector the Hilt base casts its component to; the component fills the screen's fields.
 */

public interface TicketChatInjector {
    void injectTicketChatFragment(TicketChatFragment ticketChatFragment);
}
