package ir.draritra.paymentmodule.Model.request.card;


/** The (empty) confirmation body sent in its JSON form. */
public final class ConfirmBody {

}
