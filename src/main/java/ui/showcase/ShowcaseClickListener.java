/*
 * Builder collects a view, strings and listeners; build copies them into a new listener and then
 * configures the toolbar views found inside the held view: back button visibility with matching
 * title padding, the action button shown with its text or hidden, the arrows hidden, the name
 * removed and the title set. onClick then dispatches taps on those views by id. The view is held
 * weakly, so setView must be called before build and the view must still be reachable whenever
 * build, onClick or resetLayout look it up.
 */
package ui.showcase;

import android.view.View;
import android.widget.TextView;

import com.prilavel.MyApplication;
import com.prilavel.hablolmatin.R;

import java.lang.ref.WeakReference;

public final class ShowcaseClickListener implements View.OnClickListener {

    public WeakReference<View> viewRef;
    public String title;
    public String actionText;
    public String actionDescription;
    public boolean showBackButton;
    public BackClickListener backListener;
    public Runnable playListener;
    public ActionClickListener actionListener;

    /** A back-tap listener (same as BackClickListener). */
    public interface BackListener extends BackClickListener {
    }

    public static final class Builder {
        public WeakReference<View> viewRef;
        public String title;
        public String actionText;

        public String actionDescription;
        /**
         * Defaults to true, so the back button is shown unless the builder turns it off.
         */
        public boolean showBackButton = true;
        public BackClickListener backListener;
        public Runnable playListener;
        public ActionClickListener actionListener;

        /**
         * Only a weak reference is kept, so neither the builder nor the built listener keeps the
         * view alive.
         */
        public final Builder setView(View view) {
            viewRef = new WeakReference<>(view);
            return this;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setActionText(String actionText) {
            this.actionText = actionText;
            return this;
        }

        public final Builder setActionDescription(String actionDescription) {
            this.actionDescription = actionDescription;
            return this;
        }

        public final Builder setShowBackButton(boolean showBackButton) {
            this.showBackButton = showBackButton;
            return this;
        }

        public final Builder setBackListener(BackClickListener backListener) {
            this.backListener = backListener;
            return this;
        }

        public final Builder setActionListener(ActionClickListener actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        /**
         * Fields are copied before any view is touched because the setup below reads them from the
         * new listener; the back button gets this listener even when it ends up hidden.
         */
        public final ShowcaseClickListener build() {
            ShowcaseClickListener clickListener = new ShowcaseClickListener();
            clickListener.viewRef = this.viewRef;
            clickListener.title = this.title;
            clickListener.actionText = this.actionText;
            clickListener.actionDescription = this.actionDescription;
            clickListener.showBackButton = this.showBackButton;
            clickListener.backListener = this.backListener;
            clickListener.playListener = this.playListener;
            clickListener.actionListener = this.actionListener;

            //set back button listener and visibility
            clickListener.getView().findViewById(R.id.txtToolbarBack).setOnClickListener(clickListener);
            // Both branches set only the title's right padding, from two different dimension
            // resources, so the title spacing follows the back button's visibility.
            if (clickListener.showBackButton) {
                ((TextView) clickListener.getView().findViewById(R.id.txtToolbarBack)).setVisibility(View.VISIBLE);
                ((TextView) clickListener.getView().findViewById(R.id.texttitleRow)).setPadding(0, 0, MyApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.quran_sure_title_padding_left), 0);
            } else {
                clickListener.resetLayout();
            }

            //setAction button listener and visibility
            if (clickListener.actionText != null) {

                TextView showcaseAct = clickListener.getView().findViewById(R.id.account);
                showcaseAct.setOnClickListener(clickListener);
                showcaseAct.setText(clickListener.actionText);
                showcaseAct.setContentDescription(clickListener.actionDescription);

                showcaseAct.setVisibility(View.VISIBLE);
            } else {

                // Without action text the button is GONE, takes no layout space and gets no click
                // listener from build.
                clickListener.getView().findViewById(R.id.account).setVisibility(View.GONE);

            }

            //hide navigation buttons and name

            clickListener.getView().findViewById(R.id.image_prev).setVisibility(View.INVISIBLE);
            // INVISIBLE keeps the arrows' space in the layout, while the name view is GONE and
            // frees its space.
            clickListener.getView().findViewById(R.id.image_next).setVisibility(View.INVISIBLE);
            clickListener.getView().findViewById(R.id.textName).setVisibility(View.GONE);

            //set title text and listener

            TextView showcaseTitleTV = clickListener.getView().findViewById(R.id.texttitleRow);
            showcaseTitleTV.setText(clickListener.title);
            showcaseTitleTV.setOnClickListener(clickListener);

            return clickListener;
        }
    }

    /**
     * Dispatch is by the clicked view's id; a back tap calls backListener without a null check, so
     * one must be set whenever the back button can be tapped.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txtToolbarBack) {
            backListener.onToolbarBackClick();

        } else if (id == R.id.texttitleRow) {
            if (playListener != null) {
                playListener.run();
            }
        } else if (id == R.id.account) {

            // With no action listener the button disables itself, so later taps on it stop
            // reaching onClick.
            if (actionListener == null) {
                getView().findViewById(R.id.account).setEnabled(false);
            } else {
                actionListener.onActionClick();
            }
        } else if (id == R.id.image_prev) {
            // Arrow taps only disable the tapped arrow; build hides both arrows and attaches no
            // listener to them.
            getView().findViewById(R.id.image_prev).setEnabled(false);

        } else if (id == R.id.image_next) {
            getView().findViewById(R.id.image_next).setEnabled(false);
        } else if (id == R.id.image_repeat) {
            // the repeat button has no action here
        } else if (id == R.id.account) {
            throw null;
        }
    }

    /**
     * Hides the back button and switches the title's right padding to the other dimension; build
     * calls this when showBackButton is false.
     */
    public final void resetLayout() {
        ((TextView) getView().findViewById(R.id.txtToolbarBack)).setVisibility(View.GONE);
        ((TextView) getView().findViewById(R.id.texttitleRow)).setPadding(0, 0, MyApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.quran_sure_title_padding_right), 0);
    }

    /**
     * Returns null once the view has been collected, and throws NullPointerException if setView
     * was never called.
     */
    public final View getView() {
        return viewRef.get();
    }
}
