/*
 * Shows a thanks screen: an HTML string resource is rendered in legacy mode into the title view,
 * and the toolbar gets a back button that closes the activity.
 */
package com.prilavel.thanks;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.prilavel.base.BaseActivity;
import com.prilavel.hablolmatin.R;

import ui.showcase.ShowcaseClickListener;

public final class ThanksActivity extends BaseActivity {

    private final void initView() {
        TextView textView = null;
        // The view is looked up through currView; if currView or the view is missing, the text is
        // simply not set.
        if (this.currView != null) {
            textView = (TextView) this.currView.findViewById(R.id.tv_titleThanks);
        }
        if (textView != null) {
            textView.setText(HtmlCompat.fromHtml(getString(R.string.thanks_text_view_text), HtmlCompat.FROM_HTML_MODE_LEGACY));

        }
    }

    private final void setupToolbar() {

        ShowcaseClickListener.Builder showcaseBuilder = new ShowcaseClickListener.Builder();
        showcaseBuilder.setView(currView);
        showcaseBuilder.title = getString(R.string.thanks_title);
        showcaseBuilder.showBackButton = true;
        // Back calls finish, which closes only this screen.
        showcaseBuilder.backListener = () -> {
            finish();
        };
        showcaseBuilder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, because both later calls work on currView.
        setLayoutView(R.layout.thanks, "View_Thanks");
        initView();
        setupToolbar();
    }
}
