/*
 * Acts as a pass-through activity: it reads a link string from the launching intent's "uri" extra,
 * rewrites it into a new Uri, fires an ACTION_VIEW intent for that Uri, and finishes on every
 * path.
 */
package com.prilavel.hablolmatin.uriHandler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilavel.base.BaseActivity;

public class FcmUriHandler extends BaseActivity {

    private static final String schemeBase = "badesaba://";

    public static final String pathPrefix = "b/";
    public static final String verTypeApp = "&v=";

    private void manageUri(Uri uri) {
        String stringUri = uri.toString();

        int pathPrefixIndex = stringUri.indexOf(pathPrefix);
        String schemeUri = "";
        if (pathPrefixIndex > -1)
            schemeUri = schemeBase;

        // An index of 0 is also treated as absent.
        int verIndex = stringUri.indexOf(verTypeApp);
        //اگر در ادرسی فاقد این پارامتر بود باید کل لینک تا اخر متن گرفته شود
        if (verIndex <= 0)
            verIndex = stringUri.length();

        int initIndex = 0;
        if (pathPrefixIndex > -1)
            initIndex = pathPrefixIndex + pathPrefix.length();

        // If "&v=" occurs before the end of the prefix, the start index passes the end index and
        // substring throws StringIndexOutOfBoundsException.
        Uri extractedUri = Uri.parse(schemeUri + stringUri.substring(initIndex, verIndex));
        Intent handleIntent = new Intent(Intent.ACTION_VIEW, extractedUri);

        // A missing handler is only logged, and finish still follows.
        try {
            startActivity(handleIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            String intentUri = getIntent().getExtras().getString("uri");
            if (intentUri != null)
                manageUri(Uri.parse(intentUri));
            else
                finish();
        } else {
            finish();
        }
    }
}
