/*
 * Steps a showcase overlay across the font settings views. show() builds the overlay, highlights
 * the font-style view and sets the first title and text. It then either fades the overlay in or
 * hides it when its store says it was shown before. Each later showStep call moves the highlight
 * and swaps the text; before show() has stored the overlay, showStep does nothing. The host is
 * kept as a Fragment and cast back to TutorialHost when a step must open more settings.
 */
package app.quran.tutorial;

import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prilavel.hablolmatin.R;
import com.prilavel.quranShow.quran.font.ui.MultiScreenClickListener;

import showcase.FadeInEndAction;
import showcase.FadeInListener;
import showcase.OverlayDrawer;
import showcase.ShowcaseOverlay;
import showcase.TargetUpdateRunnable;

import targets.ShowcaseTarget;
import targets.ViewShowcaseTarget;

import device.DeviceUtils;
/**
 * Shows showcase tutorial for quran font page.
 */
public final class QuranFontTutorial {

    /**
     * The host fragment must implement this; step 1 calls openMoreSetting when showMoreSettings is
     * true.
     */
    public interface TutorialHost {
        public void openMoreSetting();
     }

     public final AppCompatActivity activity;
     public final View anchorView;
     public final Typeface typeface;
     public final MultiScreenClickListener clickListener;
     /**
      * Null until show() finishes; set even when the overlay is hidden as already shown.
      */
     public ShowcaseOverlay tutorial;
     /**
      * Set to 6 by showStep when step 2 ends the tutorial early on display type 8.
      */
     public int step = 0;
     public final Fragment fragment;

     /**
     * Initializes tutorial state for showcase display.
     */
    public QuranFontTutorial(AppCompatActivity activity, View anchorView, Typeface typeface, TutorialHost host) {
        this.clickListener = new MultiScreenClickListener(this,5);
        this.activity = activity;
        this.anchorView = anchorView;
        this.typeface = typeface;
        // host must be a Fragment or this cast throws ClassCastException.
        this.fragment = (Fragment) host;
    }

    /**
     * Positions 0 to 3 highlight a view, 4 clears the target, 5 hides the overlay, and any other
     * value hides it and frees its drawing cache. Only 0 to 4 reach the text lines at the end, so
     * each string array needs at least five entries.
     */
    public final void showStep(int position, boolean showMoreSettings) {
        if(null==tutorial) return;
        switch (position){
            case 0:
                showTargetAt(R.id.fontStyleTextView);
                break;
            case 1:
                if(showMoreSettings){
                    ((TutorialHost)fragment).openMoreSetting();
                }
                showTargetAt(R.id.smallerFontImage);
                break;
            case 2:
                // On display type 8 the tutorial ends here, and the title and text lines below are
                // skipped.
                if(DeviceUtils.getDisplayType() == 8){
                    step = 6;
                    tutorial.hide();
                    tutorial.destroyDrawingCache();
                    return;
                }
                showTargetAt(R.id.linearLayoutMore);
                break;
            case 3:
                showTargetAt(R.id.nightMode);
                break;
            case 4:
                // Step 4 has no target, so the overlay shows only its text.
                tutorial.setTarget(ShowcaseTarget.EMPTY);
                break;
            case 5:
                // Unlike the default case, the drawing cache is kept here.
                tutorial.hide();
                return;
            default:
                tutorial.hide();
                tutorial.destroyDrawingCache();
                return;
        }
        // Example: position 3 highlights nightMode and shows element 3 of each array.
        tutorial.setContentTitle(activity.getResources().getStringArray(R.array.quran_font_tutorial_title)[position]);
        tutorial.setContentText(activity.getResources().getStringArray(R.array.quran_font_tutorial_desc)[position]);
    }

    /**
     * The view is looked up under anchorView. If it is missing, the highlight is cleared.
     * Otherwise the new target is posted on the overlay to run after 100 ms.
     */
    public final void showTargetAt(int resId) {
        View target = anchorView.findViewById(resId);
        if (null == target) {
            tutorial.setTarget(ShowcaseTarget.EMPTY);
        }else{
            ShowcaseOverlay overlay = tutorial;
            ViewShowcaseTarget viewTarget = new ViewShowcaseTarget(target);
            // move the highlight to the new target with animation
            overlay.postDelayed(new TargetUpdateRunnable(overlay, viewTarget, true), 100L);
        }
    }

    public final void show(){
        // The action button is pinned to the bottom left with 60-pixel margins and a 200-pixel
        // bottom margin; it is applied after the overlay is added.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.setMargins(60, 60, 60, 200);
        // The same anti-aliased paint with the given typeface serves both title and text.
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(typeface);
        ShowcaseOverlay showcaseView = new ShowcaseOverlay(activity);
        showcaseView.setTarget(ShowcaseTarget.EMPTY);
        ViewGroup container = activity.findViewById(android.R.id.content);
        // The count is read before adding, so the overlay is inserted after every existing child
        // and drawn above them.
        int childCount = container.getChildCount();
        ShowcaseOverlay.applyDrawer(showcaseView, new OverlayDrawer(activity.getResources()));
        // The first step highlights the same view as showStep(0).
        showcaseView.setTarget(new ViewShowcaseTarget(anchorView.findViewById(R.id.fontStyleTextView)));
        ShowcaseOverlay.applyTitlePaint(showcaseView, textPaint);
        showcaseView.setContentTitle(activity.getResources().getStringArray(R.array.quran_font_tutorial_title)[0]);
        ShowcaseOverlay.applyTextPaint(showcaseView, textPaint);
        showcaseView.setContentText(activity.getResources().getStringArray(R.array.quran_font_tutorial_desc)[0]);
        showcaseView.setStyle(R.style.ShowcaseView_Light);
        MultiScreenClickListener listener = clickListener;
        // The click listener is attached only when the overlay was not shown before. The flag is
        // set even if there is no action button.
        if (!showcaseView.shownStateStore.wasShown()) {
            if (showcaseView.actionButton != null) {
                showcaseView.actionButton.setOnClickListener(listener);
            }
            showcaseView.customClickListenerSet = true;
        }
        ShowcaseOverlay.finishSetup(showcaseView);
        container.addView(showcaseView, childCount);
        if (!showcaseView.shownStateStore.wasShown()) {
            showcaseView.showing = true;
            // Redraw only once measured; before layout the size is zero.
            if (showcaseView.getMeasuredHeight() > 0 && showcaseView.getMeasuredWidth() > 0) {
                showcaseView.redraw();
            }
            FadeInEndAction onComplete = new FadeInEndAction(showcaseView);
            // Fades alpha from 0 to 1 over the overlay's fadeInDuration.
            ObjectAnimator yourAnimator = ObjectAnimator.ofFloat(showcaseView, "alpha", 0f, 1f);
            yourAnimator.setDuration(showcaseView.fadeInDuration).addListener(new FadeInListener(onComplete));
            yourAnimator.start();
        } else {
            // The overlay is still added and stored, but stays invisible and is not marked as
            // showing.
            showcaseView.showing = false;
            showcaseView.setVisibility(View.GONE);
        }
        tutorial = showcaseView;
        showcaseView.setButtonPosition(layoutParams);
    }

}
