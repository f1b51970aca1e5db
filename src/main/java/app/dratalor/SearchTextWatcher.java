/*
 * A text watcher that rewrites the search text before filtering. It replaces each string from one
 * resource array with the string at the same index in a second array, then passes the result to
 * the host's updateListWithSearchText. The replacements run in array order, so a later pair works
 * on text already changed by earlier pairs.
 */
package app.dratalor;

import android.text.Editable;
import android.text.TextWatcher;
import com.prilavel.hablolmatin.R;

/**
 * Passes the search text, with its signs replaced, to the sure list.
 */
public final class SearchTextWatcher implements TextWatcher {

    public final DratalorSearchController panel;

    public SearchTextWatcher(DratalorSearchController panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        String filterText = s.toString();
        String[] labels = panel.activity.getResources().getStringArray(R.array.search_text_watcher_labels);
        String[] replacements = panel.activity.getResources().getStringArray(R.array.search_text_watcher_replacements);
        // The replacements array must be at least as long as labels, or indexing throws.
        for (int i = 0, size = labels.length; i < size; i++) {
            filterText = filterText.replace(labels[i], replacements[i]);
        }
        panel.hostActivity.updateListWithSearchText(filterText);
    }
}
