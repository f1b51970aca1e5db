/*
 * Turns an incoming link into one with a fixed scheme: it takes the text after the first '?' up to
 * any "&v=" marker, puts the scheme in front, opens the result with ACTION_VIEW and finishes.
 */
package com.prilavel.hablolmatin.uriHandler;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilavel.base.BaseActivity;

public class UriHandlerActivity extends BaseActivity {

    public static final String verTypeApp = "&v=";

    private void manageUri(Uri uri) {
        String stringUri = uri.toString();

        int indexOfQuestion = stringUri.indexOf("?");

        int verIndex = stringUri.indexOf(verTypeApp);
        //اگر در ادرسی فاقد این پارامتر بود باید کل لینک تا اخر متن گرفته شود
        if (verIndex <= 0)
            verIndex = stringUri.length();

        Uri extractedUri = Uri.parse("hablolmatin://" + stringUri.substring(indexOfQuestion + 1, verIndex));
        startActivity(new Intent(Intent.ACTION_VIEW, extractedUri));

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getData() != null) {
            manageUri(getIntent().getData());
        }

    }
}
