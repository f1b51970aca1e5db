/*
 * List entry that carries an ad banner model and reports view type 3.
 */
package app.listitems;

import com.prilavel.ads.data.model.AdsBannerModel;

public final class BannerItem extends ListItem {
    public AdsBannerModel banner;

    @Override
    public final int getViewType() {
        return 3;
    }
}
