package ir.draritra.paymentmodule.Rest;

import b.y_2;

import java.io.IOException;

import r.f_2;

final class ResponseInterceptor implements y_2 {

    @Override
    public b.e_2 a(y_2.a_2 chain) throws IOException {
        // Passes the request on rebuilt but unchanged, and returns the response as is.
        b.b_2.a_2 builder = ((f_2) chain).f.a();
        b.b_2 req = builder.a();
        return ((f_2) chain).a(req);
    }
}
