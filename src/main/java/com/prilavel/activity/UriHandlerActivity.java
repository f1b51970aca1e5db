package com.prilavel.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilavel.base.BaseActivity;

/**
 * Forwards the query part of an incoming uri to the hablolmatin:// scheme.
 */
public class UriHandlerActivity extends BaseActivity
{
    public static final String verTypeApp = "&v=";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getIntent().getData() != null)
            manageUri(getIntent().getData());
    }

    private void manageUri(Uri uriData)
    {
        String uri = uriData.toString();
        int indexOfParam = uri.indexOf("?");
        int indexOfVersion = uri.indexOf(verTypeApp);
        // When "&v=" is absent (or at position 0), the query runs to the end of the uri.
        if (indexOfVersion <= 0)
            indexOfVersion = uri.length();

        //start from param
        uri = uri.substring(indexOfParam + 1, indexOfVersion);
        uri = "hablolmatin://" + uri;
        Uri destUri = Uri.parse(uri);

        Intent mainIntent = new Intent(Intent.ACTION_VIEW, destUri);

        startActivity(mainIntent);

        finish();
    }
}
