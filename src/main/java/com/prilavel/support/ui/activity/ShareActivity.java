/*
 * Turns a data link into a plain-text share of a video. onCreate parses the intent's data URI, and
 * only when it contains "&" does shareVideo run. shareVideo finishes the activity and, if the id
 * equals video_share ignoring case, starts an ACTION_SEND intent with the decoded title and the
 * link. Data that is missing, lacks "&" or fails to parse leaves the activity open.
 */
package com.prilavel.support.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ShareActivity extends AppCompatActivity {

    public static final String VideoShare_NO = "video_share";
    private static final String SEPARATOR_URI_TAG = "&";
    private String id;
    private String linkVideo;
    private String shareVideoTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle();
    }

    /**
     * Expects data split by "&" into id, link and title, each as key=value. For example,
     * "s?id=video_share&l=L&t=T" gives id "video_share", link "L" and title "T". Only the text
     * between the first and second "=" of each part is kept. Data lacking a part or its "=" shares
     * nothing.
     */
    private void initBundle() {
        try {
            Uri uri = getIntent().getData();

            if (uri != null) {
                String dataString = uri.toString();

                if (dataString.contains(SEPARATOR_URI_TAG)) {
                    id = dataString.substring(0, dataString.indexOf(SEPARATOR_URI_TAG)).split("=")[1];
                    // With a single "&", the first and last positions coincide, so the link part
                    // is empty and [1] throws IndexOutOfBoundsException, which is caught below.
                    // The link keeps any further "=", so "l=a?b=c" gives "a?b=c".
                    linkVideo = dataString.substring(dataString.indexOf(SEPARATOR_URI_TAG) + 1, dataString.lastIndexOf(SEPARATOR_URI_TAG)).split("=", 2)[1];
                    shareVideoTitle = dataString.substring(dataString.lastIndexOf(SEPARATOR_URI_TAG) + 1).split("=")[1];

                    shareVideo();
                }
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void shareVideo() {
        // Called before the id test, so a non-matching id still closes the activity.
        finish();
        if (VideoShare_NO.equalsIgnoreCase(id)) {
            // Only the title is URL-decoded: "t=My%20clip" gives "My clip", while the link is used
            // as parsed.
            String stringExtra = " \uD83C\uDFAC  " + Uri.decode(shareVideoTitle) + "\n \uD83C\uDF10  " + linkVideo;
            Intent shareVideoIntent = new Intent(Intent.ACTION_SEND);
            shareVideoIntent.setType("text/plain");
            shareVideoIntent.putExtra(Intent.EXTRA_TEXT, stringExtra);
            shareVideoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(shareVideoIntent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                activityNotFoundException.printStackTrace();
            }
        }
    }
}
