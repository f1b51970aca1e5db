/*
 * Wraps one ContextWrapper in a final field so it can be passed around.
 */
package app.quran.usecase;

import android.content.ContextWrapper;

public final class ContextHolder {
    public final ContextWrapper context;

    public ContextHolder(ContextWrapper context) {
        this.context = context;
    }
}
