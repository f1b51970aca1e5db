/*
 * Holds typed references to the views of the showtext_announcement layout so callers can reach
 * them without repeated findViewById calls. Control enters through either inflate overload, which
 * inflates the layout and passes its root to bind, or through bind directly on a view that is
 * already inflated. bind looks up twenty-six ids one at a time in a fixed order and wraps the two
 * included sub-layouts in their own binding objects. Only when every lookup succeeds does it call
 * the private constructor, which stores the results in final fields. The first lookup that returns
 * null ends the chain, and bind throws rather than returning a partly filled binding.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Every field is final and set once by the private constructor, so an instance keeps referring to
 * the views that were found when it was built.
 */
public final class ShowtextAnnouncementBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot; it is the same object that bind
     * received, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView countVisitor;

    @NonNull
    public final TextView dateNews;

    /**
     * Not a view but a NewsHeaderBinding, built by NewsHeaderBinding.bind over the view found
     * under R.id.headeIn, so that layout's children are reached through this object.
     */
    @NonNull
    public final NewsHeaderBinding headeIn;

    @NonNull
    public final ImageView ic1;

    @NonNull
    public final ImageView ic2;

    @NonNull
    public final ImageView ic3;

    @NonNull
    public final ImageView ic4;

    @NonNull
    public final ImageView ic5;

    @NonNull
    public final ImageView ic6;

    @NonNull
    public final ImageView ic7;

    @NonNull
    public final ImageView ic8;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final FrameLayout imageView1Fl;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final FrameLayout imageView2Fl;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final FrameLayout imageView3Fl;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final ProgressBar loading1;

    @NonNull
    public final ProgressBar loading2;

    @NonNull
    public final ProgressBar loading3;

    /**
     * Likewise holds a PollLayoutBinding wrapped around the view found under R.id.pillIn, not that
     * view itself.
     */
    @NonNull
    public final PollLayoutBinding pillIn;

    @NonNull
    public final ScrollView scroll;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    /**
     * Private, so instances come only from bind, which checks every argument for null first; the
     * constructor itself only copies references and validates nothing.
     */
    private ShowtextAnnouncementBinding(@NonNull RelativeLayout rootView, @NonNull TextView countVisitor,
            @NonNull TextView dateNews, @NonNull NewsHeaderBinding headeIn, @NonNull ImageView ic1,
            @NonNull ImageView ic2, @NonNull ImageView ic3, @NonNull ImageView ic4, @NonNull ImageView ic5,
            @NonNull ImageView ic6, @NonNull ImageView ic7, @NonNull ImageView ic8, @NonNull ImageView imageView1,
            @NonNull FrameLayout imageView1Fl, @NonNull ImageView imageView2, @NonNull FrameLayout imageView2Fl,
            @NonNull ImageView imageView3, @NonNull FrameLayout imageView3Fl, @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout llHeader, @NonNull ProgressBar loading1, @NonNull ProgressBar loading2,
            @NonNull ProgressBar loading3, @NonNull PollLayoutBinding pillIn, @NonNull ScrollView scroll,
            @NonNull TextView textView1, @NonNull TextView textView2) {
        // All fields are final, so these assignments are their only values for the life of the
        // binding.
        this.rootView = rootView;
        this.countVisitor = countVisitor;
        this.dateNews = dateNews;
        this.headeIn = headeIn;
        this.ic1 = ic1;
        this.ic2 = ic2;
        this.ic3 = ic3;
        this.ic4 = ic4;
        this.ic5 = ic5;
        this.ic6 = ic6;
        this.ic7 = ic7;
        this.ic8 = ic8;
        this.imageView1 = imageView1;
        this.imageView1Fl = imageView1Fl;
        this.imageView2 = imageView2;
        this.imageView2Fl = imageView2Fl;
        this.imageView3 = imageView3;
        this.imageView3Fl = imageView3Fl;
        this.linearLayout = linearLayout;
        this.llHeader = llHeader;
        this.loading1 = loading1;
        this.loading2 = loading2;
        this.loading3 = loading3;
        this.pillIn = pillIn;
        this.scroll = scroll;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    /**
     * Returns the RelativeLayout that bind received; after inflate this is the newly inflated root
     * of the layout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ShowtextAnnouncementBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, when a lookup fails, the code after the nested
        // ifs still knows which resource was missing; it starts at countVisitor because that view
        // is looked up first.
        int id = R.id.countVisitor;
        // The cast follows the lookup, so a view of another type under this id raises
        // ClassCastException instead of the missing-view error.
        TextView countVisitor = (TextView) ViewBindings.findChildViewById(rootView, R.id.countVisitor);
        // Each lookup sits inside the previous one's null check, so the chain stops at the first
        // missing view and none of the later lookups run.
        if (countVisitor != null) {
            id = R.id.dateNews;
            TextView dateNews = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateNews);
            if (dateNews != null) {
                id = R.id.headeIn;
                // Fetched as a plain View because the typed access to its contents comes from the
                // nested binding built next.
                View headeIn = ViewBindings.findChildViewById(rootView, R.id.headeIn);
                if (headeIn != null) {
                    // The include is bound before ic1 is looked up, so any exception from
                    // NewsHeaderBinding.bind leaves this method before the later ids are checked.
                    NewsHeaderBinding newsHeaderBinding = NewsHeaderBinding.bind(headeIn);
                    id = R.id.ic1;
                    ImageView ic1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic1);
                    if (ic1 != null) {
                        id = R.id.ic2;
                        ImageView ic2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic2);
                        if (ic2 != null) {
                            id = R.id.ic3;
                            ImageView ic3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic3);
                            if (ic3 != null) {
                                id = R.id.ic4;
                                ImageView ic4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic4);
                                if (ic4 != null) {
                                    id = R.id.ic5;
                                    ImageView ic5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic5);
                                    if (ic5 != null) {
                                        id = R.id.ic6;
                                        ImageView ic6 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic6);
                                        if (ic6 != null) {
                                            id = R.id.ic7;
                                            ImageView ic7 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic7);
                                            if (ic7 != null) {
                                                id = R.id.ic8;
                                                ImageView ic8 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ic8);
                                                if (ic8 != null) {
                                                    // Trace: if ic1 through ic8 all resolve but
                                                    // image_view1 is absent, this if fails, every outer
                                                    // if falls through, and id still holds
                                                    // R.id.image_view1 when the error is built.
                                                    id = R.id.image_view1;
                                                    ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view1);
                                                    if (imageView1 != null) {
                                                        id = R.id.image_view1_fl;
                                                        FrameLayout imageView1Fl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.image_view1_fl);
                                                        if (imageView1Fl != null) {
                                                            id = R.id.image_view2;
                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view2);
                                                            if (imageView2 != null) {
                                                                id = R.id.image_view2_fl;
                                                                FrameLayout imageView2Fl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.image_view2_fl);
                                                                if (imageView2Fl != null) {
                                                                    id = R.id.image_view3;
                                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view3);
                                                                    if (imageView3 != null) {
                                                                        id = R.id.image_view3_fl;
                                                                        FrameLayout imageView3Fl = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.image_view3_fl);
                                                                        if (imageView3Fl != null) {
                                                                            id = R.id.linearLayout;
                                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linearLayout);
                                                                            if (linearLayout != null) {
                                                                                id = R.id.llHeader;
                                                                                LinearLayout llHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llHeader);
                                                                                if (llHeader != null) {
                                                                                    id = R.id.loading1;
                                                                                    ProgressBar loading1 = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading1);
                                                                                    if (loading1 != null) {
                                                                                        id = R.id.loading2;
                                                                                        ProgressBar loading2 = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading2);
                                                                                        if (loading2 != null) {
                                                                                            id = R.id.loading3;
                                                                                            ProgressBar loading3 = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading3);
                                                                                            if (loading3 != null) {
                                                                                                id = R.id.pillIn;
                                                                                                View pillIn = ViewBindings.findChildViewById(rootView, R.id.pillIn);
                                                                                                if (pillIn != null) {
                                                                                                    // Same pattern as headeIn: the poll sub-layout is
                                                                                                    // bound here, before scroll and the two text views
                                                                                                    // are looked up.
                                                                                                    PollLayoutBinding pollLayoutBinding = PollLayoutBinding.bind(pillIn);
                                                                                                    id = R.id.scroll;
                                                                                                    ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll);
                                                                                                    if (scroll != null) {
                                                                                                        id = R.id.textView1;
                                                                                                        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView1);
                                                                                                        if (textView1 != null) {
                                                                                                            id = R.id.textView2;
                                                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView2);
                                                                                                            if (textView2 != null) {
                                                                                                                // Reached only after all twenty-six lookups succeed.
                                                                                                                // rootView is cast to RelativeLayout only at this
                                                                                                                // point, so a root of another type passes every
                                                                                                                // lookup and then fails here with
                                                                                                                // ClassCastException.
                                                                                                                return new ShowtextAnnouncementBinding((RelativeLayout) rootView, countVisitor, dateNews, newsHeaderBinding, ic1, ic2, ic3, ic4, ic5, ic6, ic7, ic8, imageView1, imageView1Fl, imageView2, imageView2Fl, imageView3, imageView3Fl, linearLayout, llHeader, loading1, loading2, loading3, pollLayoutBinding, scroll, textView1, textView2);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with id set to that view's resource.
        // getResourceName gives the full name in package:type/entry form, e.g.
        // "com.prilavel.hablolmatin:id/textView2" when textView2 is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is placed in the message so that it points at the exact missing view;
        // on this path no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShowtextAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: with a null parent LayoutInflater cannot build layout params
        // for the root, so the layout_ attributes declared on the root element are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShowtextAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater still builds layout params
        // of the parent's type from the root's layout_ attributes, while attaching is left to the
        // explicit addView below.
        View root = inflater.inflate(R.layout.showtext_announcement, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true, bind runs after addView, so getRoot on the result is the
        // view now held by parent.
        return bind(root);
    }
}
