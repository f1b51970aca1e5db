/*
 * Injection entry point that the generated component is cast to, so it can fill
 * CommentHtmlFragment's fields.
 */
package com.prilavel.quranShow.tafsir.ui.htmlTafsir;

public interface ComponentInjector {
    void injectFragment(CommentHtmlFragment fragment);
}
