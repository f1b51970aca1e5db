/*
 * Supplies the slider's pages, one inflated view per ImageExport. Each view loads its image with
 * Glide according to the item's format and shows a progress bar until the load succeeds or fails.
 * Image clicks, with their position, and every touch on the pager are forwarded to an
 * OnSliderEventListener, which ImageSlider implements. PagerAdapter calls instantiateItem and
 * destroyItem as pages come and go, and isViewFromObject matches a page to its view.
 */
package com.prilavel.core.util.imageSlider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.prilavel.hablolmatin.R;

import app.image.ImageExport;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import java.util.List;

public class ImageSliderAdapter extends PagerAdapter implements View.OnTouchListener
{
    /**
     * Receives image clicks and pager touches; ImageSlider passes itself here.
     */
    private OnSliderEventListener mListener;
    /**
     * Taken from the container in instantiateItem and used by the Glide loaders; null until the
     * first page is created.
     */
    private Context mContext;
    private List<ImageExport> dataList;

    public ImageSliderAdapter(List<ImageExport> dataList, OnSliderEventListener listener)
    {
        this.dataList = dataList;
        mListener = listener;
    }

    private void manageEvents(ImageView imageView, int position)
    {
        // The lambda captures this page's position, so each click reports the index of the image
        // it shows.
        imageView.setOnClickListener(v ->
        {
            mListener.onSliderClicked(position);
        });
    }


    /**
     * Online GIFs load by path. Success and failure alike swap the progress bar for the image.
     */
    private void manageGifOnline(ImageView imageView, ProgressBar pbImg, int position)
    {
        pbImg.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        Glide.with(mContext)
                .load(dataList.get(position).path)
                .listener(new RequestListener<Drawable>()
                {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        pbImg.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        // Returning false lets Glide go on to deliver the failure to the ImageView
                        // as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pbImg.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        // Returning false lets Glide still set the loaded drawable on the
                        // ImageView.
                        return false;
                    }
                })
                .into(imageView);
    }

    private void managePhotoOnline(ImageView imageView, ProgressBar pbImg, int position)
    {
        pbImg.setVisibility(View.VISIBLE);
        // The image is hidden with INVISIBLE rather than GONE, so it keeps its layout space while
        // the progress bar shows.
        imageView.setVisibility(View.INVISIBLE);
        Glide.with(mContext)
                .load(dataList.get(position).path)
                .listener(new RequestListener<Drawable>()
                {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
                    {
                        pbImg.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pbImg.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(imageView);
    }

    private void managePhotoOffline(ImageView imageView, ProgressBar pbImg, int position)
    {
        pbImg.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        // Same flow as the online loaders, with the drawable type requested explicitly.
        Glide
                .with(mContext)
                .asDrawable()
                .load(dataList.get(position).path)
                .listener(new RequestListener<Drawable>()
                {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException loadError, Object model, Target<Drawable> target, boolean isFirstResource)
                    {
                        pbImg.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean b)
                    {
                        pbImg.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(imageView);
    }

    private void manageSetImage(ImageView imageView, ProgressBar pbImg, int position)
    {
        // Chooses the loader from the item's format. For any other format no load starts, and both
        // views keep the visibility the layout gives them.
        switch (dataList.get(position).format)
        {
            case JPG_ONLINE:
                managePhotoOnline(imageView, pbImg, position);
                break;
            case GIF_ONLINE:
                manageGifOnline(imageView, pbImg, position);
                break;
            case JPG_OFFLINE:
                managePhotoOffline(imageView, pbImg, position);
                break;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page's object is its own view, so it is removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per list item.
        return dataList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position)
    {
        // Must be set before manageSetImage, which passes it to Glide.
        mContext = container.getContext();
        View myView = LayoutInflater.from(mContext).inflate(R.layout.item_page_image_slider, container, false);
        ImageView iv = myView.findViewById(R.id.imgIV);
        ProgressBar pb = myView.findViewById(R.id.pgImg);
        manageSetImage(iv, pb, position);
        manageEvents(iv, position);
        // The page must be added to the container before it is returned, as PagerAdapter requires
        // of instantiateItem.
        container.addView(myView, 0);
        // The listener goes on the pager itself, so it is set again for every created page and
        // each time replaces the same listener.
        container.setOnTouchListener(this);
        return myView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Matches because instantiateItem returns the page view itself as the key object.
        return view.equals(o);
    }

    public interface OnSliderEventListener
    {
        void onSliderClicked(int position);


        void onSliderTouched(MotionEvent event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        mListener.onSliderTouched(event);
        // Returning false leaves the event unconsumed, so the pager still handles swipes.
        return false;
    }
}
