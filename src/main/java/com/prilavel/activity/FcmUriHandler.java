/*
 * Turns a "uri" extra into a view intent, launches it and then closes itself without showing
 * anything of its own. A url that contains pathPrefix is rewritten into the schemeBase scheme, and
 * everything from verTypeApp onward is dropped.
 */
package com.prilavel.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilavel.base.BaseActivity;

public class FcmUriHandler extends BaseActivity {


    //for deeplink
    public static final String pathPrefix = "b/";
    private static final String schemeBase = "badesaba://";
    public static final String verTypeApp = "&v=";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no extras at all, the activity finishes. A missing "uri" extra also
        // finishes it.
        if (getIntent().getExtras() != null) {
            String urlFcm = getIntent().getExtras().getString("uri");
            if (urlFcm != null) {
                Uri uri = Uri.parse(urlFcm);
                manageUri(uri);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void manageUri(Uri uri) {
        String url = uri.toString();

        int indexOfPath = url.indexOf(pathPrefix);
        // Example: for a url ending in "/b/news?id=3&v=5", strInd points just past "b/"
        // (indexOfPath + 2, the prefix length) and endInd points at "&v=", so the result is
        // schemeBase + "news?id=3". Without "b/" the url is kept from its start and no scheme is
        // added. A "&v=" at index 0 counts as absent.
        String deepLink = indexOfPath > -1 ? schemeBase : "";
        int endInd = url.indexOf(verTypeApp);
        endInd = endInd > 0 ? endInd : url.length();
        int strInd = indexOfPath > -1 ? indexOfPath + 2 : 0;
        Uri uriDeepLink = Uri.parse(deepLink + url.substring(strInd, endInd));

        Intent webIntent = new Intent(Intent.ACTION_VIEW, uriDeepLink);
        try {
            startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // finish runs whether or not a handler was found, so a failed launch only logs and ends
        // the activity.
        finish();
    }
}
