/*
 * Wraps one inflated navigation layout whose root is a LinearLayout and gives callers typed fields
 * for its icon views, row containers and label text views, so they need no repeated lookups.
 * Control enters either through an inflate overload, which builds the view tree and passes its
 * root to bind, or straight through bind when the caller already holds the tree. bind finds each
 * child by resource id in a fixed order, then passes them all, with the cast root, to the private
 * constructor, which only stores them. No static state exists, so each binding refers only to the
 * views of the tree it was built from.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * Holds a typed reference to every view in the navigation_dratalor layout that the binding tracks.
 * Instances come only from bind(), which throws unless every one of these views is found, so no
 * field is ever null once an object exists.
 */
public final class NavigationDratalorBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. Its LinearLayout type means bind must be given a tree whose
     * top view is a LinearLayout, because bind casts the root to that type when it builds the
     * object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The seven numbered icon fields take their names from numbered ids rather than descriptive
     * ones. The numbers skip 22, 23 and 28 because bind looks up only these seven numbered ids.
     */
    @NonNull
    public final FontIconTextView fontIconTextView21;

    @NonNull
    public final FontIconTextView fontIconTextView24;

    @NonNull
    public final FontIconTextView fontIconTextView25;

    @NonNull
    public final FontIconTextView fontIconTextView26;

    @NonNull
    public final FontIconTextView fontIconTextView27;

    @NonNull
    public final FontIconTextView fontIconTextView29;

    @NonNull
    public final FontIconTextView fontIconTextView30;

    /**
     * Along with navigationIconCustomPlay and navigationSubscriberStatusIcon, one of three icon
     * views with descriptive ids; each shares its name with one of the row containers below.
     */
    @NonNull
    public final FontIconTextView navigationGiftSubscriptionIcon;

    @NonNull
    public final FontIconTextView navigationIconCustomPlay;

    /**
     * Ten row containers, one per navigation entry. Their names match the ten text labels further
     * down, so each row pairs with exactly one label field.
     */
    @NonNull
    public final LinearLayout navigationItemCustomPlay;

    @NonNull
    public final LinearLayout navigationItemDratalor;

    @NonNull
    public final LinearLayout navigationItemGiftSubscription;

    @NonNull
    public final LinearLayout navigationItemTelralor;

    @NonNull
    public final LinearLayout navigationItemNews;

    @NonNull
    public final LinearLayout navigationItemRemind;

    @NonNull
    public final LinearLayout navigationItemSearch;

    @NonNull
    public final LinearLayout navigationItemSetting;

    @NonNull
    public final LinearLayout navigationItemSubscriberStatus;

    @NonNull
    public final LinearLayout navigationItemSupport;

    /**
     * Fields, constructor parameters and bind lookups all follow the same alphabetical order of
     * names. Adding or removing a view means changing all three places in step.
     */
    @NonNull
    public final FontIconTextView navigationSubscriberStatusIcon;

    /**
     * Ten label views of the app's IranSansMediumTextView type, one for each row container
     * declared above.
     */
    @NonNull
    public final IranSansMediumTextView navigationTextCustomPlay;

    @NonNull
    public final IranSansMediumTextView navigationTextDratalor;

    @NonNull
    public final IranSansMediumTextView navigationTextGiftSubscription;

    @NonNull
    public final IranSansMediumTextView navigationTextTelralor;

    @NonNull
    public final IranSansMediumTextView navigationTextNews;

    @NonNull
    public final IranSansMediumTextView navigationTextRemind;

    @NonNull
    public final IranSansMediumTextView navigationTextSearch;

    @NonNull
    public final IranSansMediumTextView navigationTextSetting;

    @NonNull
    public final IranSansMediumTextView navigationTextSubscriberStatus;

    @NonNull
    public final IranSansMediumTextView navigationTextSupport;

    /**
     * Private so that every instance passes through bind's checks. Parameters are positional and
     * many share a type, so two swapped arguments of the same type would still compile but would
     * store the wrong view in a field.
     */
    private NavigationDratalorBinding(@NonNull LinearLayout rootView,
        @NonNull FontIconTextView fontIconTextView21, @NonNull FontIconTextView fontIconTextView24,
        @NonNull FontIconTextView fontIconTextView25, @NonNull FontIconTextView fontIconTextView26,
        @NonNull FontIconTextView fontIconTextView27, @NonNull FontIconTextView fontIconTextView29,
        @NonNull FontIconTextView fontIconTextView30,
        @NonNull FontIconTextView navigationGiftSubscriptionIcon,
        @NonNull FontIconTextView navigationIconCustomPlay,
        @NonNull LinearLayout navigationItemCustomPlay,
        @NonNull LinearLayout navigationItemDratalor,
        @NonNull LinearLayout navigationItemGiftSubscription,
        @NonNull LinearLayout navigationItemTelralor, @NonNull LinearLayout navigationItemNews,
        @NonNull LinearLayout navigationItemRemind, @NonNull LinearLayout navigationItemSearch,
        @NonNull LinearLayout navigationItemSetting,
        @NonNull LinearLayout navigationItemSubscriberStatus,
        @NonNull LinearLayout navigationItemSupport,
        @NonNull FontIconTextView navigationSubscriberStatusIcon,
        @NonNull IranSansMediumTextView navigationTextCustomPlay,
        @NonNull IranSansMediumTextView navigationTextDratalor,
        @NonNull IranSansMediumTextView navigationTextGiftSubscription,
        @NonNull IranSansMediumTextView navigationTextTelralor,
        @NonNull IranSansMediumTextView navigationTextNews,
        @NonNull IranSansMediumTextView navigationTextRemind,
        @NonNull IranSansMediumTextView navigationTextSearch,
        @NonNull IranSansMediumTextView navigationTextSetting,
        @NonNull IranSansMediumTextView navigationTextSubscriberStatus,
        @NonNull IranSansMediumTextView navigationTextSupport) {
        // No null checks are done here; the non-null guarantee rests entirely on bind having
        // checked every lookup before calling.
        this.rootView = rootView;
        this.fontIconTextView21 = fontIconTextView21;
        this.fontIconTextView24 = fontIconTextView24;
        this.fontIconTextView25 = fontIconTextView25;
        this.fontIconTextView26 = fontIconTextView26;
        this.fontIconTextView27 = fontIconTextView27;
        this.fontIconTextView29 = fontIconTextView29;
        this.fontIconTextView30 = fontIconTextView30;
        this.navigationGiftSubscriptionIcon = navigationGiftSubscriptionIcon;
        this.navigationIconCustomPlay = navigationIconCustomPlay;
        this.navigationItemCustomPlay = navigationItemCustomPlay;
        this.navigationItemDratalor = navigationItemDratalor;
        this.navigationItemGiftSubscription = navigationItemGiftSubscription;
        this.navigationItemTelralor = navigationItemTelralor;
        this.navigationItemNews = navigationItemNews;
        this.navigationItemRemind = navigationItemRemind;
        this.navigationItemSearch = navigationItemSearch;
        this.navigationItemSetting = navigationItemSetting;
        this.navigationItemSubscriberStatus = navigationItemSubscriberStatus;
        this.navigationItemSupport = navigationItemSupport;
        this.navigationSubscriberStatusIcon = navigationSubscriberStatusIcon;
        this.navigationTextCustomPlay = navigationTextCustomPlay;
        this.navigationTextDratalor = navigationTextDratalor;
        this.navigationTextGiftSubscription = navigationTextGiftSubscription;
        this.navigationTextTelralor = navigationTextTelralor;
        this.navigationTextNews = navigationTextNews;
        this.navigationTextRemind = navigationTextRemind;
        this.navigationTextSearch = navigationTextSearch;
        this.navigationTextSetting = navigationTextSetting;
        this.navigationTextSubscriberStatus = navigationTextSubscriberStatus;
        this.navigationTextSupport = navigationTextSupport;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that bind received, which for the inflate overloads is the freshly
        // inflated layout root; callers place this view on screen, for example through
        // setContentView(binding.getRoot()).
        return rootView;
    }

    @NonNull
    public static NavigationDratalorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false. With no parent, LayoutInflater has nothing to build
        // layout parameters from, so the root's own layout_ attributes from the XML are not
        // applied to it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationDratalorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attachToParent is true, so the call
        // returns the layout's own root and not the parent. The parent is still passed so that the
        // root gets layout parameters suited to it. Passing true would hand the parent to bind,
        // which would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.navigation_dratalor, parent, false);
        if (attachToParent) {
            // Attaching is done by hand here instead of by the inflater. A true attachToParent
            // therefore needs a non-null parent, because addView is called on it directly.
            parent.addView(root);
        }
        // bind searches only within root, so the binding is the same whether or not the view was
        // just added to parent.
        return bind(root);
    }

    /**
     * Works on any view tree that contains these ids, for example one inflated by another
     * component. ViewBindings.findChildViewById searches the descendants of rootView for each id.
     */
    @NonNull
    public static NavigationDratalorBinding bind(@NonNull View rootView) {
        // Stops at the first missing child; id then holds the one that was not found.
        int id;
        // The labeled block gives a single failure exit. The success path returns from inside the
        // block, so the code after it runs only when a break fires. For example, if
        // navigation_item_news is missing, the first thirteen lookups succeed, the fourteenth
        // fails, and control jumps past the block with id set to R.id.navigation_item_news.
        missingId: {
            // Each lookup assigns id before searching, so that on a break id always names the view
            // that was just tried.
            id = R.id.fontIconTextView21;
            FontIconTextView fontIconTextView21 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView21 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView24;
            FontIconTextView fontIconTextView24 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView24 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView25;
            FontIconTextView fontIconTextView25 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView25 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView26;
            FontIconTextView fontIconTextView26 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView26 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView27;
            FontIconTextView fontIconTextView27 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView27 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView29;
            FontIconTextView fontIconTextView29 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView29 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView30;
            FontIconTextView fontIconTextView30 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView30 == null) {
                break missingId;
            }

            // From here on, ids are snake_case resource names and the local variables use the
            // camelCase form of the same words, such as navigation_gift_subscription_icon for
            // navigationGiftSubscriptionIcon.
            id = R.id.navigation_gift_subscription_icon;
            FontIconTextView navigationGiftSubscriptionIcon = ViewBindings.findChildViewById(rootView, id);
            if (navigationGiftSubscriptionIcon == null) {
                break missingId;
            }

            id = R.id.navigation_icon_custom_play;
            FontIconTextView navigationIconCustomPlay = ViewBindings.findChildViewById(rootView, id);
            if (navigationIconCustomPlay == null) {
                break missingId;
            }

            // The ten row containers are found next. Each is declared as a LinearLayout, so a view
            // with that id must be of that type.
            id = R.id.navigation_item_custom_play;
            LinearLayout navigationItemCustomPlay = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemCustomPlay == null) {
                break missingId;
            }

            id = R.id.navigation_item_dratalor;
            LinearLayout navigationItemDratalor = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemDratalor == null) {
                break missingId;
            }

            id = R.id.navigation_item_gift_subscription;
            LinearLayout navigationItemGiftSubscription = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemGiftSubscription == null) {
                break missingId;
            }

            id = R.id.navigation_item_telralor;
            LinearLayout navigationItemTelralor = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemTelralor == null) {
                break missingId;
            }

            id = R.id.navigation_item_news;
            LinearLayout navigationItemNews = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemNews == null) {
                break missingId;
            }

            id = R.id.navigation_item_remind;
            LinearLayout navigationItemRemind = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemRemind == null) {
                break missingId;
            }

            id = R.id.navigation_item_search;
            LinearLayout navigationItemSearch = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemSearch == null) {
                break missingId;
            }

            id = R.id.navigation_item_setting;
            LinearLayout navigationItemSetting = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemSetting == null) {
                break missingId;
            }

            id = R.id.navigation_item_subscriber_status;
            LinearLayout navigationItemSubscriberStatus = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemSubscriberStatus == null) {
                break missingId;
            }

            id = R.id.navigation_item_support;
            LinearLayout navigationItemSupport = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemSupport == null) {
                break missingId;
            }

            id = R.id.navigation_subscriber_status_icon;
            FontIconTextView navigationSubscriberStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (navigationSubscriberStatusIcon == null) {
                break missingId;
            }

            // The ten label lookups come last. A missing label is reported only once every icon
            // and row before it has been found.
            id = R.id.navigation_text_custom_play;
            IranSansMediumTextView navigationTextCustomPlay = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextCustomPlay == null) {
                break missingId;
            }

            id = R.id.navigation_text_dratalor;
            IranSansMediumTextView navigationTextDratalor = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextDratalor == null) {
                break missingId;
            }

            id = R.id.navigation_text_gift_subscription;
            IranSansMediumTextView navigationTextGiftSubscription = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextGiftSubscription == null) {
                break missingId;
            }

            id = R.id.navigation_text_telralor;
            IranSansMediumTextView navigationTextTelralor = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextTelralor == null) {
                break missingId;
            }

            id = R.id.navigation_text_news;
            IranSansMediumTextView navigationTextNews = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextNews == null) {
                break missingId;
            }

            id = R.id.navigation_text_remind;
            IranSansMediumTextView navigationTextRemind = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextRemind == null) {
                break missingId;
            }

            id = R.id.navigation_text_search;
            IranSansMediumTextView navigationTextSearch = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextSearch == null) {
                break missingId;
            }

            id = R.id.navigation_text_setting;
            IranSansMediumTextView navigationTextSetting = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextSetting == null) {
                break missingId;
            }

            id = R.id.navigation_text_subscriber_status;
            IranSansMediumTextView navigationTextSubscriberStatus = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextSubscriberStatus == null) {
                break missingId;
            }

            id = R.id.navigation_text_support;
            IranSansMediumTextView navigationTextSupport = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextSupport == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayout happens only after all thirty children have
            // been found. A root of another type therefore fails here with a ClassCastException,
            // not with the missing-view exception below. The arguments must stay in the
            // constructor's parameter order.
            return new NavigationDratalorBinding((LinearLayout) rootView, fontIconTextView21,
                fontIconTextView24, fontIconTextView25, fontIconTextView26, fontIconTextView27,
                fontIconTextView29, fontIconTextView30, navigationGiftSubscriptionIcon,
                navigationIconCustomPlay, navigationItemCustomPlay, navigationItemDratalor,
                navigationItemGiftSubscription, navigationItemTelralor, navigationItemNews,
                navigationItemRemind, navigationItemSearch, navigationItemSetting,
                navigationItemSubscriberStatus, navigationItemSupport, navigationSubscriberStatusIcon,
                navigationTextCustomPlay, navigationTextDratalor, navigationTextGiftSubscription,
                navigationTextTelralor, navigationTextNews, navigationTextRemind, navigationTextSearch,
                navigationTextSetting, navigationTextSubscriberStatus, navigationTextSupport);
        }
        // Turns the numeric id into its full resource name, so the error names a readable id and
        // not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that does not match what the binding expects. In the
        // navigation_item_news example, the message ends with id/navigation_item_news.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
