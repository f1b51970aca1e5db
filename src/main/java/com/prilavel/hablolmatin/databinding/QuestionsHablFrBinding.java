/*
 * Binds the questions_habl_fr layout: a FrameLayout root holding a ProgressBar, an included
 * error-message layout and a WebView. inflate creates the layout and passes its root to bind. bind
 * checks the three children in a fixed order and wraps the included view in its own
 * IncludeErrorMessageBinding. It builds the binding only when all are found; the first missing id
 * ends in a NullPointerException.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class QuestionsHablFrBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressbarFaq;

    @NonNull
    public final FrameLayout questionsFrLlRoot;

    @NonNull
    public final IncludeErrorMessageBinding viewInternetError;

    @NonNull
    public final WebView webViewFaq;

    private QuestionsHablFrBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar progressbarFaq,
            @NonNull FrameLayout questionsFrLlRoot,
            @NonNull IncludeErrorMessageBinding viewInternetError,
            @NonNull WebView webViewFaq) {
        this.rootView = rootView;
        this.progressbarFaq = progressbarFaq;
        // Refers to the root FrameLayout itself, not a child.
        this.questionsFrLlRoot = questionsFrLlRoot;
        // Nested binding for the included layout, so its inner views are reached through this
        // field rather than by id here.
        this.viewInternetError = viewInternetError;
        this.webViewFaq = webViewFaq;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionsHablFrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionsHablFrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is this layout's root. Adding it to parent
        // afterwards needs parent to be non-null.
        View root = inflater.inflate(R.layout.questions_habl_fr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionsHablFrBinding bind(@NonNull View rootView) {
        // Looks up each required child; id holds the first one that is missing.
        int id;
        // Each nested if guards one lookup, and a miss sets id to that child and falls out of the
        // block to the throw. For example, with the progress bar and error view present but no
        // WebView, id ends as webView_faq.
        missingId: {
            ProgressBar progressbarFaq = ViewBindings.findChildViewById(rootView, R.id.progressbar_faq);
            if (progressbarFaq != null) {
                FrameLayout questionsFrLlRoot = (FrameLayout) rootView;
                View viewInternetError = ViewBindings.findChildViewById(rootView, R.id.view_internet_error);
                if (viewInternetError != null) {
                    // Any failure inside IncludeErrorMessageBinding.bind surfaces here, before the
                    // WebView lookup runs.
                    IncludeErrorMessageBinding binding_viewInternetError = IncludeErrorMessageBinding.bind(viewInternetError);
                    WebView webViewFaq = ViewBindings.findChildViewById(rootView, R.id.webView_faq);
                    if (webViewFaq != null) {
                        return new QuestionsHablFrBinding((FrameLayout) rootView, progressbarFaq, questionsFrLlRoot, binding_viewInternetError, webViewFaq);
                    }
                    id = R.id.webView_faq;
                } else {
                    id = R.id.view_internet_error;
                }
            } else {
                id = R.id.progressbar_faq;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
