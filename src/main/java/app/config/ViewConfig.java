/*
 * Mutable holder grouping a context, a home repository and an id array.
 */
package app.config;

import android.content.Context;

import app.home.HomeRepository;

public final class ViewConfig {

    public Context context;
    public HomeRepository setting;
    public int[] ids;
}
