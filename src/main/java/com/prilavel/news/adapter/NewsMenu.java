package com.prilavel.news.adapter;

/**
 * State of the news list's action menu. type selects what delete does: below 10000 the selected
 * items are marked read_st 5 (hidden) instead of being removed.
 */
public class NewsMenu {
    public int type;
}
