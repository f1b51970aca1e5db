/*
 * Activity that takes the Uri it was launched with and keeps the text between the first "?" and
 * the first "&v=". It puts a fixed scheme in front of that text, opens it with ACTION_VIEW and
 * finishes. With no "?", indexOf gives -1, so the cut starts at 0 and the whole string up to "&v="
 * is kept.
 */
package com.prilavel.core.uri;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilavel.base.BaseActivity;

public class UriHandlerActivity extends BaseActivity {

    public static final String verTypeApp = "&v=";

    private void manageUri(Uri uri) {

        String stringUri = uri.toString();

        String scheme = "hablolmatin://";
        int beginStartIndex = stringUri.indexOf("?");
        int endStartIndex = stringUri.indexOf(verTypeApp);

        if (endStartIndex <= 0)
            endStartIndex = stringUri.length();

        uri = Uri.parse(scheme + stringUri.substring(beginStartIndex + 1, endStartIndex));

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            manageUri(uri);
        }

    }
}
