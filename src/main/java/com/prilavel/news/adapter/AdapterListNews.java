/*
 * Shows news rows whose ids come from arrayID, reading each row's record from NewsTable at bind
 * time and filling title, cleaned content, date, counts, a read badge and a photo. The photo comes
 * from a temp file named after the news id and link, or is fetched over https when that file is
 * absent. A long press puts the adapter into selection mode, kept in the static isLongPressed and
 * the checkItem array. In that mode, taps on a row or its share icon toggle that row's check
 * instead of opening or sharing. Both mode changes call the listener to update the header and then
 * rebind all rows.
 */
package com.prilavel.news.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilavel.hablolmatin.R;
import app.font.FontLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.db.NewsTable;

import model.NewsItem;

import storage.NewsFileStorage;

public class AdapterListNews extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Selection flags indexed by adapter position; null outside selection mode, and its length is
     * fixed at the list size when the mode is entered.
     */
    public boolean[] checkItem;
    /**
     * Sentinel values in arrayID that mark ad rows; getItemViewType returns them unchanged as view
     * types.
     */
    public static final int ADS_DATA = -1000;
    public static final int ADS_WEB_VIEW = -2000;
    /**
     * Static, so one flag is shared by every instance; each new adapter resets it to false.
     */
    public static boolean isLongPressed;
    private static final int NEWS_DATA = 0;
    private static final String prefix_web = "https://";
    private final ArrayList<Integer> arrayID;
    private final NewsActionListener listener;
    private final Context mContext;
    /**
     * Directory prefix for cached photos; a file is looked up as this prefix plus "id_name".
     */
    private final String PatchSaveTMP;
    private boolean isSelectAll;

    public AdapterListNews(Context mContext,
                           ArrayList<Integer> arrayID,
                           NewsActionListener listener) {

        this.mContext = mContext;
        this.listener = listener;
        this.arrayID = arrayID;

        isLongPressed = false;
        PatchSaveTMP = new NewsFileStorage(mContext).getTempSavePath();
    }

    /**
     * Starts two Glide requests for the same URL: one into an ImageFileInfo target carrying the
     * news id and file name, one into the row's view with a placeholder. The progress bar is
     * hidden when the view load ends either way.
     */
    private void LoadFromWeb(ImageView iv, ProgressBar progressBar, String path, int id, String NameFileSave) {
        NewsFileStorage newsFileStorage = new NewsFileStorage(mContext);
        NewsFileStorage.ImageFileInfo imageFileInfo = newsFileStorage.new ImageFileInfo();
        imageFileInfo.fileName = NameFileSave;
        imageFileInfo.id = id;

        RequestBuilder<Drawable> imageLoader = Glide.with(mContext).load(path);
        imageLoader.into(imageFileInfo);

        Glide.with(mContext)
                .load(path)
                .placeholder(R.drawable.no_image)
                .listener(new ProgressBarLoadListener(progressBar))
                .into(iv);
    }

    /**
     * Always sets the generic unknown_news drawable; the int argument is not read.
     */
    private void SetImageGroup(int position, ImageView iv) {
        iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.unknown_news));
    }

    @Override
    public int getItemCount() {
        return arrayID.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Comparing the Integer with the int constant unboxes it, so values are compared; for
        // example an id of -2000 yields ADS_WEB_VIEW.
        if (arrayID.get(position) == ADS_WEB_VIEW) {
            return ADS_WEB_VIEW;
        } else if (arrayID.get(position) == ADS_DATA) {
            return ADS_DATA;
        }

        return NEWS_DATA;
    }

    public void manageLongPressed() {
        // Leaving the mode drops the flags; entering it clears select-all and allocates a fresh
        // all-false array sized to the current list.
        if (isLongPressed) {
            isLongPressed = false;

            checkItem = null;
            listener.manageLayoutHeaderCalled();

            notifyDataSetChanged();
        } else {
            isLongPressed = true;
            isSelectAll = false;
            checkItem = null;
            checkItem = new boolean[arrayID.size()];
            listener.manageLayoutHeaderCalled();
            notifyDataSetChanged();
        }
    }

    /**
     * Flips select-all and writes it into every flag; for example the first call after entering
     * selection mode checks all rows and the second clears them. It needs selection mode, since
     * checkItem is null otherwise.
     */
    public void manageSelectAll() {
        isSelectAll = !isSelectAll;
        Arrays.fill(checkItem, isSelectAll);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows get no binding at all.
        if (holder.getItemViewType() == NEWS_DATA)
            configureViewHolderDataNews((ViewHolderDataNews) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same news layout; only NEWS_DATA rows are filled in.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_news, parent, false);
        return new ViewHolderDataNews(v);
    }


    private void configureViewHolderDataNews(ViewHolderDataNews holderDataNews, int position) {
        NewsTable newsRepo = NewsTable.getInstance();
        NewsItem model = newsRepo.getNews(arrayID.get(position));

        //set Group Icon
        SetImageGroup(model.groupType, holderDataNews.ivIconCard);

        // A null status is bound like any other row and shows the read badge.
        {
            //set status badge
            int badge = "1".equals(model.readStatus) ?
                    R.drawable.ic_unread_message_badge :
                    R.drawable.ic_read_message_badge;
            holderDataNews.ivMessageStatus.setImageResource(badge);

            //setting Group Names
            holderDataNews.tvHeaderCard.setText(model.titleNotify);
            holderDataNews.tvTitle.setText(model.title);
            // Null content becomes "", and content that trims to "%%" is treated as empty; for
            // example "  %% " binds as "".
            String newsDetail = model.content != null ? model.content.trim() : "";
            if (newsDetail.length() <= 0 || newsDetail.equalsIgnoreCase("%%"))
                newsDetail = "";
            // Font tags are stripped before HTML parsing, so "<font color='red'>Hi</font>" is
            // shown as "Hi".
            holderDataNews.tvDetail.setText(Html.fromHtml(removeHTml(newsDetail.trim())));
            holderDataNews.tvDate.setText(model.date);
            // Concatenating with "" makes a String, so setText(CharSequence) is called rather than
            // the overload that treats an int as a resource id.
            holderDataNews.tvCountLikes.setText("" + model.likeCount);
            holderDataNews.tvCountViews.setText("" + model.countVisitor);

            if (isLongPressed) {
                holderDataNews.cbCheckId.setVisibility(View.VISIBLE);
                holderDataNews.cbCheckId.setTag(position + "");
                // Reads the flag for this position, which relies on checkItem having been sized
                // when selection mode was entered.
                holderDataNews.cbCheckId.setChecked(checkItem[position]);
            } else
                holderDataNews.cbCheckId.setVisibility(View.GONE);

            //start image loading
            holderDataNews.ivShowPhoto.setImageResource(R.drawable.no_image);
            setImageLink(holderDataNews, model.idNews, model.imageLink1);

        }
    }

    private void manageCheckBox(ViewHolderDataNews newsHolder, int position) {
        // Toggles the flag and the checkbox directly, without rebinding the row.
        checkItem[position] = !checkItem[position];
        newsHolder.cbCheckId.setChecked(checkItem[position]);
    }

    private String removeHTml(String newsDetail) {
        // Removes both opening and closing font tags; the lazy match stops each tag at its first
        // ">".
        return newsDetail.replaceAll("</?font(.*?)>", "");
    }

    private void setImage(ViewHolderDataNews holder, int idNote, String file) {
        // Takes the text after the last slash, or the whole string when there is none since -1 + 1
        // is 0; for example "site/img/a.jpg" with id 7 is cached as PatchSaveTMP + "7_a.jpg".
        String nameF = file.substring(file.lastIndexOf("/") + 1);

        File f = new File(PatchSaveTMP + idNote + "_" + nameF);
        holder.progressBar.setVisibility(View.VISIBLE);
        if (!f.exists()) {
            LoadFromWeb(holder.ivShowPhoto, holder.progressBar, prefix_web + file, idNote, nameF);
        } else {
            // The cached file is loaded straight from disk; PhotoLoadListener hides the progress
            // bar when it finishes.
            Glide.with(mContext)
                    .as(Drawable.class)
                    .load(f)
                    .listener(new PhotoLoadListener(holder))
                    .into(holder.ivShowPhoto);

        }
    }

    private void setImageLink(ViewHolderDataNews holder, int idNote, String file) {
        // A null, empty or "%%" link means no photo: the progress bar is hidden and the
        // placeholder remains.
        if (file != null && file.length() > 0 && !file.equalsIgnoreCase("%%"))
            setImage(holder, idNote, file);
        else
            holder.progressBar.setVisibility(View.GONE);
    }

    /**
     * Callbacks receive the holder's layout position as their int argument.
     */
    public interface NewsActionListener {
        void onShareClicked(int newsID);
        void manageLayoutHeaderCalled();
        void showContentNews(int newsID);
    }

    /**
     * Each holder stores itself as the tag of its root view and share icon, so onClick and the
     * helpers recover it from whichever view was tapped.
     */
    public class ViewHolderDataNews extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final ImageView ivIconCard;
        private final ImageView ivMessageStatus;
        private final TextView tvHeaderCard;
        private final TextView tvTitle;
        private final TextView tvDetail;
        private final TextView tvDate;
        private final TextView tvCountLikes;
        private final TextView tvCountViews;
        private final CheckBox cbCheckId;
        private final ProgressBar progressBar;
        private final ImageView ivShowPhoto;

        public ViewHolderDataNews(View view) {
            super(view);

            ivIconCard = view.findViewById(R.id.iv_icon_card);
            ivMessageStatus = view.findViewById(R.id.iv_message_status);
            ImageView ivShare = view.findViewById(R.id.iv_share);
            ivShowPhoto = view.findViewById(R.id.iv_show_photo);
            tvHeaderCard = view.findViewById(R.id.tv_header);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDetail = view.findViewById(R.id.tv_description);
            tvDate = view.findViewById(R.id.tv_date);
            tvCountLikes = view.findViewById(R.id.tv_count_likes);
            tvCountViews = view.findViewById(R.id.tv_count_views);
            cbCheckId = view.findViewById(R.id.cb_check);
            progressBar = view.findViewById(R.id.rl_progress_bar);

            //set font
            tvDate.setTypeface(FontLoader.getLightTypeface());
            tvHeaderCard.setTypeface(FontLoader.getRegularTypeface());
            tvCountViews.setTypeface(FontLoader.getLightTypeface());
            tvCountLikes.setTypeface(FontLoader.getLightTypeface());
            tvDetail.setTypeface(FontLoader.getLightTypeface());
            tvTitle.setTypeface(FontLoader.getRegularTypeface());

            //listener
            ivShare.setTag(this);
            view.setTag(this);

            ivShare.setOnClickListener(this);
            view.setOnLongClickListener(this);
            view.setOnClickListener(this);
        }

        /**
         * Static accessor that lets PhotoLoadListener reach the private progress bar.
         */
        public static ProgressBar getProgressBar(ViewHolderDataNews news) {
            return news.progressBar;
        }

        private void onRootViewClicked(ViewHolderDataNews newsHolder) {
            if (!isLongPressed) {
                listener.showContentNews(newsHolder.getLayoutPosition());
            } else {
                manageCheckBox(newsHolder, newsHolder.getLayoutPosition());
            }
        }

        /**
         * In selection mode the share icon behaves like a tap on the row.
         */
        private void shareData(ViewHolderDataNews newsHolder) {
            if (isLongPressed)
                onRootViewClicked(newsHolder);
            else
                listener.onShareClicked(newsHolder.getLayoutPosition());
        }

        @Override
        public void onClick(View view) {
            // Dispatch is by view id, so the root view only responds if its id is rl_item.
            if (view.getId() == R.id.iv_share)
                shareData((ViewHolderDataNews) view.getTag());
            else if (view.getId() == R.id.rl_item)
                onRootViewClicked((ViewHolderDataNews) view.getTag());
        }

        @Override
        public boolean onLongClick(View view) {
            // Only a RelativeLayout root enters selection mode, and only when it is not already
            // active.
            if ((view instanceof RelativeLayout) && !isLongPressed) {
                manageLongPressed();
            }
            // Returning false leaves the long press unconsumed, so the click that follows on
            // release is still delivered and, in selection mode, toggles this row.
            return false;
        }
    }
}
