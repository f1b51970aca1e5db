package ir.draritra.paymentmodule.Rest;

import b.y_2;

import java.io.IOException;

import r.f_2;

/**
 * One instance per signed client. signData is fixed at construction and cannot change afterward.
 */
final class SignDataInterceptor implements y_2 {

    final String signData;

    public SignDataInterceptor(final String signData) {
        this.signData = signData;
    }

    @Override
    public b.e_2 a(y_2.a_2 chain) throws IOException {
        final f_2 _chain = (f_2) chain;
        b.b_2.a_2 builder = _chain.f.a();

        // Every request through this client carries Sign-Data with the value given at
        // construction.
        builder.d("Sign-Data", signData);
        return _chain.a(builder.a());
    }
}
