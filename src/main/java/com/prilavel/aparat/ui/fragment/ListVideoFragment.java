/*
 * Shows a paged list of videos from a web service, with an ads slider in a header above the list.
 * newInstance stores the tag, category name, API mode and caller type as arguments, and onCreate
 * reads them back. onCreateView inflates the view once, wires the views, then starts the first
 * page request and the ads request. Each page response reaches onSuccess or onError, the
 * WebServiceCallback methods this fragment hands to ApiCallback. On success, makeJSON appends
 * items to dataListVideo and advances offset, forwardLink and loading. setAdapter then notifies
 * only the new range, and the scroll listener asks for the next page once the last row is visible.
 */
package com.prilavel.aparat.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsSliderView;
import helper.AppHelper;
import app.config4.FragmentSwitchListener;
import app.config4.NetworkUtil;
import progress.LoadingDialog;
import app.font.FontLoader;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import ui.showcase.ShowcaseClickListener;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.telralor.data.ViewUtils;
import video.VideoItem;
import callback.ApiCallback;
import callback.WebServiceCallback;
import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.prilavel.ads.data.model.DataAdsSlider;
import com.prilavel.ads.ui.AdsVideoActivity;
import com.prilavel.aparat.ui.adapter.AdapterListVideo;
import com.prilavel.hablolmatin.R;
import com.prilavel.core.network.APIError;
import com.prilavel.core.network.retrofit.APIInterface;
import com.prilavel.core.util.imageSlider.ImageSlider;
import com.prilavel.support.ui.activity.SupportActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListVideoFragment extends Fragment implements AdapterListVideo.VideoListListener,
        AdsSliderView.OnAdsSliderClickListener, WebServiceCallback {

    /**
     * Values for CallFrom: the public list uses ads type "2" and shows the header, while the
     * support list uses ads type "3" and hides the header.
     */
    public static final int PUBLIC_LIST_VIDEO = 0;
    public static final int SUPPORT_LIST_VIDEO = 1;
    //argument keys and webservice tag
    private static final String TAG_LINK = "link";
    private static final String TAG_CATEGORY_NAME = "name";
    private static final String VIDEO_WEBSERVICE = "videoWebservice";
    /**
     * One of the three currApiMode values, with API_BY_TAG and API_BY_USER. In makeJSON it picks
     * the JSON array name, and here it also means the host activity is cast to SupportActivity.
     */
    public static final int API_BY_MY_PROFILE = 2;
    /**
     * onShare appends the video id to this prefix to build the shared link.
     */
    public static final String BASE_SHARE_URL = "https://www.aparat.com/v/";
    //tag for json
    private static final String VIDEO_ID = "id";
    private static final String UID = "uid";
    private static final String VIDEO_NAME = "title";
    private static final String SEEN_NUMBER = "visit_cnt";
    private static final String DATE = "sdate";
    private static final String URL_SHOW_VIDEO = "frame";
    private static final String TAG_API_MODE = "json_type";
    private static final String URL_SMALL_POSTER = "small_poster";
    private static final String DURATION = "duration";
    /**
     * Same key as VIDEO_ID, so makeJSON reads the "id" field twice, once as text and once to check
     * it is numeric.
     */
    private static final String LASTID = "id";
    private static final String PAGINATION_FORWARD = "pagingForward";
    private static final String PAGINATION_UI = "ui";
    private static final String CALL_FROM_MODE = "header";
    private static final int API_BY_USER = 1;
    protected View currView;
    //api modes
    private static final int API_BY_TAG = 0;
    private static final int SMALL_DIALOG = 1;
    private static final int BIG_DIALOG = 0;
    private final List<VideoItem> dataListVideo = new ArrayList<>();
    //lazy loading
    private static final int len = 20;
    /**
     * Becomes true only after a response brings a forward link. The scroll listener clears it
     * before it fires, so each page is requested at most once.
     */
    private boolean loading = false;
    //<Enum> dialog
    private int STYLE_DIALOG = BIG_DIALOG;
    protected boolean isActive = false;
    protected Context mContext;
    //get data from arguments
    private String tag = "";
    private String currCategoryName;
    private int currApiMode;
    private int CallFrom = 0;
    private AdapterListVideo adapterListVideo;
    private RecyclerView mRecyclerView;
    /**
     * Running offset, grown by len in makeJSON and turned into the offset string.
     */
    private int current = 0;
    private LinearLayoutManager mLayoutManager;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    private LoadingDialog dialog;
    private String currJsonArrayName;
    /**
     * Cleared in executeAsyncTask before each request, set by makeJSON when parsing fails, and
     * read by onSuccess to choose between the error view and the list.
     */
    private boolean errorHappened;
    private ProgressBar pbBelowList;
    /**
     * Count of items the adapter already knows about. It is both the start of the next inserted
     * range and the point makeJSON rolls back to on failure.
     */
    private int positionEndOfList;
    /**
     * Empty for the first request, then the pagingForward value from the last successful response.
     */
    private String forwardLink;
    private String offset;
    private LinearLayout ll_layoutError;

    /**
     * Puts the four values under the argument keys that onCreate reads back; CallFrom is
     * PUBLIC_LIST_VIDEO or SUPPORT_LIST_VIDEO.
     */
    public static Fragment newInstance(String tag, String currCategoryName, int currApiMode, int CallFrom) {
        Fragment fragment = new ListVideoFragment();
        Bundle args = new Bundle();
        args.putString(TAG_LINK, tag);
        args.putString(TAG_CATEGORY_NAME, currCategoryName);
        args.putInt(TAG_API_MODE, currApiMode);
        args.putInt(CALL_FROM_MODE, CallFrom);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the slider on R.id.slider, with this fragment as its click listener. The response
     * goes to adsSliderView under the tag "getAdsWebservice". With no network nothing is requested
     * and no error is shown.
     */
    private void callApiGetAds() {
        ImageSlider sliderLayout = currView.findViewById(R.id.slider);
        AdsSliderView adsSliderView = new AdsSliderView(mContext, sliderLayout);
        adsSliderView.listener = this;
        String adsType = "2";
        // Any CallFrom other than SUPPORT_LIST_VIDEO keeps ads type "2".
        switch (CallFrom) {
            case PUBLIC_LIST_VIDEO:
                adsType = "2";
                break;
            case SUPPORT_LIST_VIDEO:
                adsType = "3";
                break;
            default:
                break;
        }

        if (NetworkUtil.isNetworkAvailable(mContext)) {
            APIInterface apiInterface = AppHelper.retrofitClientFor("old_retrofit_client").create(APIInterface.class);

            apiInterface.callGetAdsSlider(adsType).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiCallback(adsSliderView, "getAdsWebservice"));
        }
    }

    /**
     * Requests a page of videos for the current tag.
     */
    private void callDownloadWebservice(String offset, String forward) {
        // Sends the mode as a string along with tag, offset and forward link. The work runs on the
        // io scheduler and is observed on the main thread, so the callbacks can touch views.
        APIInterface apiInterface = AppHelper.retrofitClientFor("old_retrofit_client").create(APIInterface.class);

        apiInterface.callLiveVideoService(String.valueOf(currApiMode), tag, offset, forward)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback(this, VIDEO_WEBSERVICE));
    }

    private void closeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Sends a request only when the network is up; offline it shows the retry message and sends
     * nothing. The big style hides the bottom bar and opens the modal dialog, while the small
     * style shows only the bottom bar.
     */
    private void executeAsyncTask(String offset, String forward) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            errorHappened = false;
            if (STYLE_DIALOG == BIG_DIALOG) {
                pbBelowList.setVisibility(View.GONE);
                showDialog();
            } else if (STYLE_DIALOG == SMALL_DIALOG) {
                pbBelowList.setVisibility(View.VISIBLE);
            }

            callDownloadWebservice(offset, forward);
        } else {
            displayErrorMessage(getString(R.string.retry_later));
        }
    }

    /**
     * The support list hides the header. Otherwise the header shows the category name and a back
     * button that calls the activity's back handling.
     */
    private void initHeader() {
        if (CallFrom == ListVideoFragment.SUPPORT_LIST_VIDEO) {
            currView.findViewById(R.id.linear_video_header).setVisibility(View.GONE);
            return;
        }
        currView.findViewById(R.id.linear_video_header).setVisibility(View.VISIBLE);

        ShowcaseClickListener.Builder builder = new ShowcaseClickListener.Builder();
        builder.setView(currView);
        builder.title = currCategoryName;
        builder.showBackButton = true;
        builder.backListener = () -> onHeaderBackPressed();
        builder.build();
    }

    /**
     * Must run after currView is inflated and before any request, because executeAsyncTask,
     * displayErrorMessage and the callbacks use the views found here.
     */
    private void initVariable() {
        pbBelowList = currView.findViewById(R.id.progressbar);
        ll_layoutError = currView.findViewById(R.id.ll_layoutError);

        mRecyclerView = currView.findViewById(R.id.list);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // The adapter shares dataListVideo, so items makeJSON appends are shown once setAdapter
        // notifies the range.
        adapterListVideo = new AdapterListVideo(R.layout.item_view_grid, dataListVideo, this);
        mRecyclerView.setAdapter(adapterListVideo);
        positionEndOfList = dataListVideo.size();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Example: 20 items loaded, first visible position 12 and 8 rows on screen
                    // give 12 + 8 >= 20, so the next page is requested with the small progress
                    // bar.
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            STYLE_DIALOG = SMALL_DIALOG;
                            if (!forwardLink.equals("null")) {
                                executeAsyncTask(offset, forwardLink);
                            }
                        }
                    }
                }
            }
        });

        // Attaching the header to the RecyclerView makes the ads slider and title scroll with the
        // list.
        RecyclerViewHeader header = currView.findViewById(R.id.header);
        header.attachTo(mRecyclerView);
        //InitHeader
        initHeader();

        ViewUtils.prepareView(currView);
    }

    /**
     * Hides the error view and repeats the request that failed with the same offset and forward
     * link, this time behind the modal dialog.
     */
    private void onRetryClicked(View view) {
        ll_layoutError.setVisibility(View.GONE);
        STYLE_DIALOG = BIG_DIALOG;
        executeAsyncTask(offset, forwardLink);
    }

    private void onHeaderBackPressed() {
        getActivity().onBackPressed();
    }

    /**
     * An unknown currApiMode leaves currJsonArrayName unchanged. A missing field, a non-numeric
     * duration or id, or an absent paging object throws and marks the whole response as failed.
     * Items appended before the failure are removed from dataListVideo again.
     */
    private void makeJSON(String response, int currApiMode) {
        JSONArray arr;

        // No default case here, so an unknown mode keeps the array name from an earlier call (null
        // on the first call).
        switch (currApiMode) {
            case API_BY_TAG:
                currJsonArrayName = "videobytag";
                break;
            case API_BY_USER:
                currJsonArrayName = "videobyuser";
                break;
            case API_BY_MY_PROFILE:
                currJsonArrayName = "videobyprofilecat";
        }

        JSONObject responseJson;
        try {
            responseJson = new JSONObject(response);
            arr = responseJson.getJSONArray(currJsonArrayName);

            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonObjectData = arr.getJSONObject(i);
                String id = jsonObjectData.getString(VIDEO_ID);
                String uid = jsonObjectData.getString(UID);
                String name = jsonObjectData.getString(VIDEO_NAME);
                String seen = jsonObjectData.getString(SEEN_NUMBER);
                String date = jsonObjectData.getString(DATE);
                String url = jsonObjectData.getString(URL_SHOW_VIDEO);
                int duration = Integer.parseInt(jsonObjectData.getString(DURATION));
                String image_url = jsonObjectData.getString(URL_SMALL_POSTER);
                // the id must be numeric
                Integer.parseInt(jsonObjectData.getString(LASTID));

                // Each list item is built with an empty subItems list and duration parsed to an
                // int.
                VideoItem item = new VideoItem(0);
                item.subItems = new ArrayList<>();
                item.id = id;
                item.uid = uid;
                item.name = name;
                item.seen = seen;
                item.date = date;
                item.url = url;
                item.duration = duration;
                item.imageUrl = image_url;

                dataListVideo.add(item);
            }

            // A forward value of the text "null" marks the last page. In that case offset,
            // forwardLink and loading stay as they were, so scrolling triggers no further request.
            String pagingForward = responseJson.getJSONObject(PAGINATION_UI).getString(PAGINATION_FORWARD);
            if (!pagingForward.equals("null")) {
                // Example: current 0 becomes 20, so offset is "20"; after the next page it is
                // "40".
                offset = "" + (current += len);
                forwardLink = pagingForward;
                loading = true;
            }

        } catch (Exception e) {
            // Offset and forward link are set only after every step above succeeds, so a retry
            // asks for the same page again.
            errorHappened = true;
            dataListVideo.subList(positionEndOfList, dataListVideo.size()).clear();
            e.printStackTrace();
        }
    }

    /**
     * Notifies only the new items. Example: with positionEndOfList 20 and 40 items in the list, 20
     * items are inserted at position 20, and the marker moves to 40.
     */
    private void setAdapter() {
        mRecyclerView.setVisibility(View.VISIBLE);
        adapterListVideo.notifyItemRangeInserted(positionEndOfList, dataListVideo.size() - positionEndOfList);
        positionEndOfList = dataListVideo.size();
    }

    /**
     * Creates a new LoadingDialog on each call. In profile mode, when the SupportActivity's
     * current tab is not 0, the dialog is made cancelable but never shown; closeDialog still
     * dismisses it later.
     */
    private void showDialog() {
        dialog = new LoadingDialog(mContext);
        dialog.setMessage(mContext.getString(R.string.message_dialog));
        if (currApiMode == API_BY_MY_PROFILE) {
            if (((SupportActivity) getActivity()).getcurrentTab() != 0) {
                dialog.setCancelable(true);
                return;
            }
        }
        dialog.show();
        dialog.setCancelable(false);
        Dialog dialogBuilder = dialog.dialog;

        if (dialogBuilder != null) {
            // Cancelling the loading dialog backs out of the activity, through SupportActivity in
            // profile mode and otherwise only when mContext is an Activity.
            dialogBuilder.setOnCancelListener(dialog -> {
                if (currApiMode == API_BY_MY_PROFILE) {
                    ((SupportActivity) ListVideoFragment.this.mContext).onBackPressed();
                } else {
                    if (ListVideoFragment.this.mContext instanceof Activity)
                        ((Activity) ListVideoFragment.this.mContext).onBackPressed();
                }
            });
        }
    }

    /**
     * Replaces the list with the error layout and message. The retry button's listener is set
     * again on every call.
     */
    public void displayErrorMessage(String errorMsg) {
        TextView txt_errorMsg = currView.findViewById(R.id.txt_errorMsg);
        Button btn_errorButton = currView.findViewById(R.id.btn_errorButton);

        txt_errorMsg.setTypeface(FontLoader.getLightTypeface());

        txt_errorMsg.setText(errorMsg);

        mRecyclerView.setVisibility(View.GONE);
        ll_layoutError.setVisibility(View.VISIBLE);

        btn_errorButton.setOnClickListener(v -> onRetryClicked(v));
    }

    @Override
    public void onAdsSliderClick(DataAdsSlider dataAdsSlider) {
        // Opens the ads video screen for the tapped slider item under the "ads_data" extra.
        Intent intent = new Intent(mContext, AdsVideoActivity.class);
        // The model is Serializable (BaseModel); no generated Parcelable is needed.
        intent.putExtra("ads_data", dataAdsSlider);
        mContext.startActivity(intent);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.isActive = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        tag = arguments.getString(TAG_LINK);
        currCategoryName = arguments.getString(TAG_CATEGORY_NAME);
        currApiMode = arguments.getInt(TAG_API_MODE);
        CallFrom = arguments.getInt(CALL_FROM_MODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // currView is kept across view destruction, so returning from the back stack reuses the
        // same view and list without fetching again.
        if (currView == null) {
            currView = inflater.inflate(R.layout.frame_display_grouplist, container, false);
            STYLE_DIALOG = BIG_DIALOG;
            initVariable();
            forwardLink = "";
            offset = "0";
            executeAsyncTask(offset, forwardLink);
            callApiGetAds();
        }

        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        return currView;
    }

    @Override
    public void onDestroyView() {
        // The kept view must leave its old parent before onCreateView returns it again. Otherwise
        // adding it to a new container throws, because it already has a parent.
        if (currView.getParent() != null)
            ((ViewGroup) currView.getParent()).removeView(currView);

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.isActive = false;
    }

    @Override
    public void onError(APIError error, String errorMessage, int statusCode, String errorBody) {
        if (isAdded() && getContext() != null) {
            if (STYLE_DIALOG == SMALL_DIALOG)
                pbBelowList.setVisibility(View.GONE);

            displayErrorMessage(getString(R.string.retry));
            closeDialog();
        }
    }

    @Override
    public void onItemListVideoClick(List<VideoItem> videoItemList, int currPosition) {
        // The player gets the whole list and the tapped position, to stream (type 1: each item's
        // url; type 0 would play a downloaded file, which list items do not have).
        Fragment fragment = ShowVideoFragment.newInstance(videoItemList, currPosition, 1);
        if (currApiMode == API_BY_MY_PROFILE)
            ((SupportActivity) getActivity()).switchFragment(fragment, true, "");
        else {
            if (getActivity() instanceof FragmentSwitchListener)
                ((FragmentSwitchListener) getActivity()).onSwitch(fragment, true, "", false);
        }
    }

    @Override
    public void onRemoveFavorite(int position) {
    }

    @Override
    public void onShare(String videoId, String videoTitle) {
        Intent intent;

        Context context = mContext;
        //create message for share text only
        String msg = " \uD83C\uDFAC  " + videoTitle + "\n"
                + " \uD83C\uDF10  " + BASE_SHARE_URL + videoId;
        intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object result, String errorMessage, int statusCode, String errorBody) {
        if (isAdded() && getContext() != null) {
            makeJSON((String) result, currApiMode);

            if (STYLE_DIALOG == SMALL_DIALOG)
                pbBelowList.setVisibility(View.GONE);

            if (errorHappened) {
                displayErrorMessage(getString(R.string.retry));
                closeDialog();
            } else {
                setAdapter();
                if (STYLE_DIALOG == BIG_DIALOG) {
                    closeDialog();
                }
            }
        }
    }
}
