/*
 * Fetches a list of slider ads, turns them into image entries for an ImageSlider and forwards
 * slide taps to a listener. onSuccess parses the JSON response and, when it has slides, stores it
 * in videoModel and calls populateSlider. populateSlider builds one ImageExport per data entry in
 * list order and registers this object as the click listener. onSliderClicked therefore maps a
 * slide position straight back to the same entry.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.prilavel.ads.data.model.DataAdsSlider;
import com.prilavel.aparat.model.AdsVideoModel;
import com.prilavel.aparat.ui.fragment.ListVideoFragment;
import com.prilavel.core.network.APIError;
import com.prilavel.core.util.imageSlider.ImageSlider;

import app.image.ImageExport;
import app.image.ImageFormat;

import callback.WebServiceCallback;

import java.util.ArrayList;

public final class AdsSliderView implements WebServiceCallback, ImageSlider.OnSliderClickListener {
    public final Context context;
    public final ImageSlider slider;
    /**
     * When set, must implement OnAdsSliderClickListener, because onSliderClicked casts it.
     */
    public ListVideoFragment listener;
    public AdsVideoModel videoModel;

    public AdsSliderView(Context context, ImageSlider slider) {
        this.context = context;
        this.slider = slider;
    }

    @Override
    public void onSuccess(Object result, String message, int responseStatus, String callbackCode) {
        // context must be an Activity, because the cast runs before the try. Parse failures,
        // including a non-numeric slide type thrown from populateSlider, are caught and printed.
        if (context != null) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                String jsonAdsData = (String) result;
                Gson gson = new Gson();
                try {
                    AdsVideoModel adsVideoModel = gson.fromJson(jsonAdsData, AdsVideoModel.class);
                    // videoModel is replaced only by a response with slides, so clicks index the
                    // list the shown slides were made from.
                    if (adsVideoModel != null && !adsVideoModel.getData().isEmpty()) {
                        videoModel = adsVideoModel;
                        populateSlider();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(APIError error, String message, int responseStatus, String callbackCode) {

    }

    @Override
    public void onSliderClicked(int position) {
        // position is used directly as an index into the stored data, so it must be within the
        // list built by populateSlider.
        DataAdsSlider dataAdsSlider = videoModel.getData().get(position);
        if (listener != null)
            ((OnAdsSliderClickListener) listener).onAdsSliderClick(dataAdsSlider);
    }

    public void populateSlider() {
        slider.setVisibility(View.VISIBLE);
        ArrayList<ImageExport> dataList = new ArrayList<>();
        // Type "1" becomes GIF_ONLINE and every other numeric type becomes JPG_ONLINE. For
        // example, types "0", "1" and "3" give JPG, GIF, JPG.
        for (int i = 0; i < videoModel.getData().size(); i++) {
            int type = Integer.parseInt(videoModel.getData().get(i).type);
            ImageFormat imageFormat = ImageFormat.JPG_ONLINE;
            switch (type) {
                case 1:
                    imageFormat = ImageFormat.GIF_ONLINE;
                    break;
            }
            dataList.add(new ImageExport(imageFormat, videoModel.getData().get(i).getImageUrl()));
        }
        slider.setData(dataList);
        // The listener is set after the data, so clicks are only wired once slides exist.
        slider.setListener(this);
    }

    public static interface OnAdsSliderClickListener {
        public void onAdsSliderClick(DataAdsSlider data);
    }
}
