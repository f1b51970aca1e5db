package filter;

/**
 * One row of the download queue's item popup (download/util/filter/FilterPopup): title is the
 * action name, icon the icon-font glyph shown in the row's icon TextView, id the action code.
 */
public class FilterItem {
    public final int id;
    public String title;
    public String icon;

    public FilterItem(int id) {
        this.id = id;
    }
}
