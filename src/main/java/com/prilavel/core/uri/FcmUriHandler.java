/*
 * Activity that reads a "uri" string from its launch extras, rewrites it into a link on a fixed
 * scheme, opens it with an ACTION_VIEW intent and then closes itself. It keeps the text after the
 * first "b/" and adds the scheme in front; without "b/" it keeps the string from its start and
 * adds no scheme. It cuts off everything from the first "&v=". It also finishes when there are no
 * extras or no "uri".
 */
package com.prilavel.core.uri;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilavel.base.BaseActivity;

public class FcmUriHandler extends BaseActivity {

    public static final String pathPrefix = "b/";
    public static final String verTypeApp = "&v=";
    private static final String schemeBase = "badesaba://";

    private void manageUri(Uri uri) {
        String stringUri = uri.toString();

        int beginStartIndex = stringUri.indexOf(pathPrefix);
        String scheme = beginStartIndex > -1 ? schemeBase : "";
        int endStartIndex = stringUri.indexOf(verTypeApp);

        // indexOf gives -1 when "&v=" is absent, and 0 is treated the same way, so the cut runs to
        // the end. For example, "x/b/page?id=5&v=3" becomes the scheme followed by "page?id=5".
        if (endStartIndex <= 0)
            endStartIndex = stringUri.length();

        uri = Uri.parse(scheme + stringUri.substring(beginStartIndex > -1 ? beginStartIndex + 2 /*length of string b/*/ : 0 /*no pathPrefix*/, endStartIndex));

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            String uriString = getIntent().getExtras().getString("uri");
            if (uriString != null) {
                Uri uri = Uri.parse(uriString);
                manageUri(uri);
            } else
                finish();
        } else
            finish();
    }

}
