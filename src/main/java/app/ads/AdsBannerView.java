/*
 * Fetches one ad banner from a web service, shows it in a supplied view and routes taps on it.
 * requestAds queries the ads service off the main thread, and the result comes back through
 * onSuccess on the main thread. onSuccess parses the JSON into model and calls showBanner.
 * showBanner binds the child views, loads the image and tells receiver about the data. model.type
 * selects three things: whether the video icon is shown, which image listener is used and what
 * onClick does. Failed image loads hide the banner and notify holder.
 */
package app.ads;

import com.prilavel.hablolmatin.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.prilavel.ads.data.model.AdsBannerModel;
import com.prilavel.ads.ui.AdsVideoActivity;
import com.prilavel.core.network.APIError;
import com.prilavel.core.network.retrofit.APIInterface;
import com.prilavel.download.ui.queue.DownloadQueueFragment;


import helper.AppHelper;
import com.bumptech.glide.load.engine.GlideException;
import app.download4.AppLinkHandler;
import app.scheduler.AndroidSchedulers;
import callback.ApiCallback;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.bumptech.glide.load.DataSource;

import callback.WebServiceCallback;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class AdsBannerView implements View.OnClickListener, WebServiceCallback {

    public final View view;
    public final Context context;
    /**
     * bannerImage, videoIcon and progressBar stay null until showBanner looks them up inside view,
     * so loadImage and BannerLoadListener work only after that lookup.
     */
    public ImageView bannerImage;
    public ImageView videoIcon;
    public ProgressBar progressBar;
    /**
     * When set, holder must implement OnBannerErrorListener; it is cast and notified each time the
     * banner image fails to load.
     */
    public RecyclerView.ViewHolder holder;
    /**
     * When set, receiver is cast to OnBannerDataListener and handed the current model at the end
     * of every showBanner call.
     */
    public DownloadQueueFragment receiver;
    public AdsBannerModel model;

    /**
     * Leaves model null, so this form needs requestAds and a successful response before the banner
     * can be shown or clicked.
     */
    public AdsBannerView(FragmentActivity activity, View view) {
        this.context = activity;
        this.view = view;
    }

    /**
     * Supplies the model up front, so showBanner can be called directly without a network request.
     */
    public AdsBannerView(Context context, View view, AdsBannerModel model) {
        this.context = context;
        this.view = view;
        this.model = model;
    }

    /**
     * The service call is subscribed on the io scheduler and observed on the main thread.
     * ApiCallback then passes the response to onSuccess or onError on this object, with the code
     * "getAdsWebservice".
     */
    public void requestAds(String category) {
        APIInterface APIInterface = AppHelper.retrofitClientFor("old_retrofit_client").create(APIInterface.class);
        APIInterface.callGetAdsService(category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(this, "getAdsWebservice"));
    }

    /**
     * model must be non-null here, because model.type is read unconditionally. A null view skips
     * all view work, but receiver is still notified.
     */
    public void showBanner() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            bannerImage = view.findViewById(R.id.banner_iv_ads);
            videoIcon = view.findViewById(R.id.banner_iv_video);
            progressBar = view.findViewById(R.id.banner_pb_ads);
            view.setOnClickListener(this);
            // Type 0 shows a plain image, type 1 loads through BannerLoadListener with the same
            // show and hide steps, and type 2 also shows the video icon. Any other type leaves the
            // views untouched apart from making the container visible.
            switch (model.type) {
                case 0: {
                    loadImage(model.urlAd);
                    videoIcon.setVisibility(View.GONE);
                    break;
                }
                case 1:
                    String url = model.urlAd;
                    progressBar.setVisibility(View.VISIBLE);
                    bannerImage.setVisibility(View.INVISIBLE);
                    Glide.with(context)
                            .load(url)
                            .listener(new BannerLoadListener(this))
                            .into(bannerImage);
                    videoIcon.setVisibility(View.GONE);
                    break;
                case 2: {
                    loadImage(model.urlAd);
                    videoIcon.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // Runs whether or not view was present, so a listener can get data for a banner that was
        // never drawn.
        if (receiver != null)
            ((OnBannerDataListener) receiver).onAdsBannerReceiveData(model);
    }

    /**
     * The spinner stays up and the image stays invisible until Glide reports a result.
     */
    public void loadImage(String url) {
        progressBar.setVisibility(View.VISIBLE);
        bannerImage.setVisibility(View.INVISIBLE);
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the whole banner container is hidden, not just the image.
                        if (view != null)
                            view.setVisibility(View.GONE);
                        if (holder != null)
                            ((OnBannerErrorListener) holder).onErrorBannerImage();
                        // Returning false lets Glide go on with its normal target handling after
                        // this listener.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        bannerImage.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(bannerImage);
    }

    @Override
    public void onClick(View v) {

        // Types 0 and 1 hand a non-empty uri to AppLinkHandler. Type 2 opens AdsVideoActivity with
        // the whole model as an extra. A null or empty uri, or any other type, makes the tap do
        // nothing.
        switch (model.type) {
            case 0:
            case 1: {
                String uri = model.uri;
                if (uri != null && !uri.isEmpty()) {
                    AppLinkHandler appLinkHandler = new AppLinkHandler(context);
                    appLinkHandler.handleUrl(context, model.uri);
                }
                break;
            }
            case 2: {
                String uri = model.uri;
                if (uri != null && !uri.isEmpty()) {
                    Intent i = new Intent(context, AdsVideoActivity.class);
                    i.putExtra("ads_banner_data", model);
                    context.startActivity(i);
                }
                break;
            }
        }

    }

    @Override
    public void onSuccess(Object result, String message, int responseStatus, String callbackCode) {
        // context must be an Activity, because it is cast before the try block. Responses that
        // arrive after the activity starts finishing are dropped.
        if (context != null) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                String jsonAdsData = (String) result;
                Gson gson = new Gson();
                try {
                    AdsBannerModel adsBannerModel = gson.fromJson(jsonAdsData, AdsBannerModel.class);
                    // A null parse result also replaces model, which leaves no banner shown. If
                    // parsing throws, the previous model is kept.
                    model = adsBannerModel;
                    if (adsBannerModel != null) {
                        showBanner();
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

    public static interface OnBannerDataListener {
        public void onAdsBannerReceiveData(AdsBannerModel bannerData);
    }

    public static interface OnBannerErrorListener {
        public void onErrorBannerImage();
    }


}
