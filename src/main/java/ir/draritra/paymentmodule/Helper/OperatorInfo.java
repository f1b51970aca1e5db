/*
 * Maps a mobile-number prefix to a Bundle with a display name under "name" and a drawable id under
 * "logo". Only the four listed keys have their own entries.
 */
package ir.draritra.paymentmodule.Helper;

import android.os.Bundle;

import com.prilavel.hablolmatin.R;

public final class OperatorInfo {
    public static Bundle getOperatorBundle(final String s) {
        final Bundle bundle = new Bundle();
        // Matching uses equals on the whole string, so callers must pass only the prefix. "0935"
        // matches, while "09351234567" falls to the default with an empty name and the generic
        // mobile icon. A null string throws NullPointerException.
        switch (s) {
            case "0919": {
                bundle.putString("name", "\u0647\u0645\u0631\u0627\u0647 \u0627\u0648\u0644");
                bundle.putInt("logo", R.drawable.colored_hamrah_avval);
                return bundle;
            }
            case "0921": {
                bundle.putString("name", "\u0631\u0627\u06cc\u062a\u0644");
                bundle.putInt("logo", R.drawable.colored_rightel);
                return bundle;
            }
            case "0932": {
                bundle.putString("name", "\u062a\u0627\u0644\u06cc\u0627");
                bundle.putInt("logo", R.drawable.colored_talia);
                return bundle;
            }
            case "0935": {
                bundle.putString("name", "\u0627\u06cc\u0631\u0627\u0646\u0633\u0644");
                bundle.putInt("logo", R.drawable.colored_irancell);
                return bundle;
            }
            default: {
                bundle.putString("name", "");
                bundle.putInt("logo", R.drawable.mobile);
                return bundle;
            }
        }
    }
}
