/*
 * Gives typed references to every child view of the navigation_main layout, so callers can reach
 * them without looking each one up. Control runs from either inflate overload, which builds the
 * layout and may add it to a parent, into bind. Bind finds each required child by its resource id
 * and passes them all to the private constructor, which stores them in final fields. If any child
 * is missing, bind throws a NullPointerException naming that child's resource, so a caller gets
 * either a complete binding or none. The root view handed to bind must be a LinearLayout, because
 * bind casts it before construction.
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
 * Instances are built only through bind, so every public field refers to a view that was found
 * under the root. All references are final, so an instance always points at the same views it was
 * built with.
 */
public final class NavigationMainBinding implements ViewBinding {
    /**
     * Holds the exact view bind received, cast to LinearLayout. getRoot returns it, typed as
     * LinearLayout rather than View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The FontIconTextView fields run from 7 to 18, twelve in all. They are ordered by name as
     * text, so 10 through 18 come before 7, 8 and 9. That same order is kept in the constructor
     * parameters and in the lookups in bind.
     */
    @NonNull
    public final FontIconTextView fontIconTextView10;

    @NonNull
    public final FontIconTextView fontIconTextView11;

    @NonNull
    public final FontIconTextView fontIconTextView12;

    @NonNull
    public final FontIconTextView fontIconTextView13;

    @NonNull
    public final FontIconTextView fontIconTextView14;

    @NonNull
    public final FontIconTextView fontIconTextView15;

    @NonNull
    public final FontIconTextView fontIconTextView16;

    @NonNull
    public final FontIconTextView fontIconTextView17;

    @NonNull
    public final FontIconTextView fontIconTextView18;

    @NonNull
    public final FontIconTextView fontIconTextView7;

    @NonNull
    public final FontIconTextView fontIconTextView8;

    @NonNull
    public final FontIconTextView fontIconTextView9;

    /**
     * The thirteen LinearLayout fields share their suffixes with the thirteen
     * IranSansMediumTextView fields below, for example About, Setting and Update. That pairing
     * comes from the names only; nothing here checks which view sits inside which.
     */
    @NonNull
    public final LinearLayout navigationItemAbout;

    @NonNull
    public final LinearLayout navigationItemDownload;

    @NonNull
    public final LinearLayout navigationItemGiftSubscription;

    @NonNull
    public final LinearLayout navigationItemIstekhareh;

    @NonNull
    public final LinearLayout navigationItemRemind;

    @NonNull
    public final LinearLayout navigationItemSendself;

    @NonNull
    public final LinearLayout navigationItemSetting;

    @NonNull
    public final LinearLayout navigationItemSubscriberStatus;

    @NonNull
    public final LinearLayout navigationItemSupport;

    @NonNull
    public final LinearLayout navigationItemTafsirGooya;

    @NonNull
    public final LinearLayout navigationItemTest;

    @NonNull
    public final LinearLayout navigationItemThanks;

    @NonNull
    public final LinearLayout navigationItemUpdate;

    /**
     * The thirteen text-view fields come after the LinearLayout fields and keep the same suffix
     * order. The constructor parameters and the lookups in bind follow that order too.
     */
    @NonNull
    public final IranSansMediumTextView navigationTextAbout;

    @NonNull
    public final IranSansMediumTextView navigationTextDownload;

    @NonNull
    public final IranSansMediumTextView navigationTextGiftSubscription;

    @NonNull
    public final IranSansMediumTextView navigationTextIstekhareh;

    @NonNull
    public final IranSansMediumTextView navigationTextRemind;

    @NonNull
    public final IranSansMediumTextView navigationTextSendself;

    @NonNull
    public final IranSansMediumTextView navigationTextSetting;

    @NonNull
    public final IranSansMediumTextView navigationTextSubscriberStatus;

    @NonNull
    public final IranSansMediumTextView navigationTextSupport;

    @NonNull
    public final IranSansMediumTextView navigationTextTafsirGooya;

    @NonNull
    public final IranSansMediumTextView navigationTextTest;

    @NonNull
    public final IranSansMediumTextView navigationTextThanks;

    @NonNull
    public final IranSansMediumTextView navigationTextUpdate;

    /**
     * The constructor is private so that only bind, after its null checks, can create an instance.
     * It takes 39 positional arguments: the root, 12 icon views, 13 layouts and 13 text views.
     * Neighbouring parameters share a type, so swapping two arguments of the same type still
     * compiles and would silently bind a field to the wrong view.
     */
    private NavigationMainBinding(@NonNull LinearLayout rootView, @NonNull FontIconTextView fontIconTextView10,
                                  @NonNull FontIconTextView fontIconTextView11, @NonNull FontIconTextView fontIconTextView12,
                                  @NonNull FontIconTextView fontIconTextView13, @NonNull FontIconTextView fontIconTextView14,
                                  @NonNull FontIconTextView fontIconTextView15, @NonNull FontIconTextView fontIconTextView16,
                                  @NonNull FontIconTextView fontIconTextView17, @NonNull FontIconTextView fontIconTextView18,
                                  @NonNull FontIconTextView fontIconTextView7, @NonNull FontIconTextView fontIconTextView8,
                                  @NonNull FontIconTextView fontIconTextView9,
                                  @NonNull LinearLayout navigationItemAbout,
                                  @NonNull LinearLayout navigationItemDownload,
                                  @NonNull LinearLayout navigationItemGiftSubscription,
                                  @NonNull LinearLayout navigationItemIstekhareh,
                                  @NonNull LinearLayout navigationItemRemind,
                                  @NonNull LinearLayout navigationItemSendself,
                                  @NonNull LinearLayout navigationItemSetting,
                                  @NonNull LinearLayout navigationItemSubscriberStatus,
                                  @NonNull LinearLayout navigationItemSupport,
                                  @NonNull LinearLayout navigationItemTafsirGooya,
                                  @NonNull LinearLayout navigationItemTest,
                                  @NonNull LinearLayout navigationItemThanks,
                                  @NonNull LinearLayout navigationItemUpdate,
                                  @NonNull IranSansMediumTextView navigationTextAbout,
                                  @NonNull IranSansMediumTextView navigationTextDownload,
                                  @NonNull IranSansMediumTextView navigationTextGiftSubscription,
                                  @NonNull IranSansMediumTextView navigationTextIstekhareh,
                                  @NonNull IranSansMediumTextView navigationTextRemind,
                                  @NonNull IranSansMediumTextView navigationTextSendself,
                                  @NonNull IranSansMediumTextView navigationTextSetting,
                                  @NonNull IranSansMediumTextView navigationTextSubscriberStatus,
                                  @NonNull IranSansMediumTextView navigationTextSupport,
                                  @NonNull IranSansMediumTextView navigationTextTafsirGooya,
                                  @NonNull IranSansMediumTextView navigationTextTest,
                                  @NonNull IranSansMediumTextView navigationTextThanks,
                                  @NonNull IranSansMediumTextView navigationTextUpdate) {
        // Each assignment copies the matching parameter into the field of the same name. The order
        // follows the parameter list, which makes a missing or mismatched line easy to spot.
        this.rootView = rootView;
        this.fontIconTextView10 = fontIconTextView10;
        this.fontIconTextView11 = fontIconTextView11;
        this.fontIconTextView12 = fontIconTextView12;
        this.fontIconTextView13 = fontIconTextView13;
        this.fontIconTextView14 = fontIconTextView14;
        this.fontIconTextView15 = fontIconTextView15;
        this.fontIconTextView16 = fontIconTextView16;
        this.fontIconTextView17 = fontIconTextView17;
        this.fontIconTextView18 = fontIconTextView18;
        this.fontIconTextView7 = fontIconTextView7;
        this.fontIconTextView8 = fontIconTextView8;
        this.fontIconTextView9 = fontIconTextView9;
        this.navigationItemAbout = navigationItemAbout;
        this.navigationItemDownload = navigationItemDownload;
        this.navigationItemGiftSubscription = navigationItemGiftSubscription;
        this.navigationItemIstekhareh = navigationItemIstekhareh;
        this.navigationItemRemind = navigationItemRemind;
        this.navigationItemSendself = navigationItemSendself;
        this.navigationItemSetting = navigationItemSetting;
        this.navigationItemSubscriberStatus = navigationItemSubscriberStatus;
        this.navigationItemSupport = navigationItemSupport;
        this.navigationItemTafsirGooya = navigationItemTafsirGooya;
        this.navigationItemTest = navigationItemTest;
        this.navigationItemThanks = navigationItemThanks;
        this.navigationItemUpdate = navigationItemUpdate;
        this.navigationTextAbout = navigationTextAbout;
        this.navigationTextDownload = navigationTextDownload;
        this.navigationTextGiftSubscription = navigationTextGiftSubscription;
        this.navigationTextIstekhareh = navigationTextIstekhareh;
        this.navigationTextRemind = navigationTextRemind;
        this.navigationTextSendself = navigationTextSendself;
        this.navigationTextSetting = navigationTextSetting;
        this.navigationTextSubscriberStatus = navigationTextSubscriberStatus;
        this.navigationTextSupport = navigationTextSupport;
        this.navigationTextTafsirGooya = navigationTextTafsirGooya;
        this.navigationTextTest = navigationTextTest;
        this.navigationTextThanks = navigationTextThanks;
        this.navigationTextUpdate = navigationTextUpdate;
    }

    /**
     * This fulfils the ViewBinding contract. It narrows the return type to LinearLayout, so
     * callers need no cast to use layout-specific methods.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same reference bind received is returned, so changes made through it act on the live
        // view tree.
        return rootView;
    }

    /**
     * This is a shorthand for inflating with no parent and no attaching. With a null parent,
     * LayoutInflater does not build layout params for the root, so any layout_ attributes on the
     * root element in the XML are not applied.
     */
    @NonNull
    public static NavigationMainBinding inflate(@NonNull LayoutInflater inflater) {
        // This delegates to the three-argument overload, so both paths end in the same bind call.
        return inflate(inflater, null, false);
    }

    /**
     * The parent may be null only when attachToParent is false. When it is given, LayoutInflater
     * uses it to build the root's layout params even though it does not attach the view.
     */
    @NonNull
    public static NavigationMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The last argument is always false, so LayoutInflater never attaches the view itself. It
        // returns the layout's own root view rather than the parent, which is what bind needs to
        // search.
        View root = inflater.inflate(R.layout.navigation_main, parent, false);
        // Adding the view by hand keeps the returned root equal to the inflated view in both
        // branches. If attachToParent is true while parent is null, the addView call below throws
        // a NullPointerException.
        if (attachToParent) {
            // The view is added before bind runs, so on a failed bind the inflated view stays
            // attached to the parent even though no binding is returned.
            parent.addView(root);
        }
        // Binding runs whether or not the view was attached. A missing child therefore surfaces
        // here as the exception thrown by bind.
        return bind(root);
    }

    /**
     * This can also be used on a view that is already inflated, for example one from an include or
     * a list row. The view must be a LinearLayout that holds every required child, or bind throws.
     */
    @NonNull
    public static NavigationMainBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing aborts the bind.
        int id;
        // The labeled block gives a single exit for every failed lookup. Each break jumps past the
        // return to the code after the block, and at that point id still holds the resource id
        // that was not found.
        missingId:
        {
            // id is set before each lookup rather than after. That way, when a break happens, id
            // names the child that failed and not the one before it.
            id = R.id.fontIconTextView10;
            // findChildViewById searches the views below rootView and returns null if none has
            // this id. Its result is cast to the declared type, so a view found with this id but
            // of another class throws a ClassCastException here instead of breaking.
            FontIconTextView fontIconTextView10 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView10 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView11;
            FontIconTextView fontIconTextView11 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView11 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView12;
            FontIconTextView fontIconTextView12 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView12 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView13;
            FontIconTextView fontIconTextView13 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView13 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView14;
            FontIconTextView fontIconTextView14 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView14 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView15;
            FontIconTextView fontIconTextView15 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView15 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView16;
            FontIconTextView fontIconTextView16 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView16 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView17;
            FontIconTextView fontIconTextView17 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView17 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView18;
            FontIconTextView fontIconTextView18 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView18 == null) {
                break missingId;
            }

            // After 10 through 18, the icons 7, 8 and 9 are looked up, following the same text
            // order used for the fields.
            id = R.id.fontIconTextView7;
            FontIconTextView fontIconTextView7 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView7 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView8;
            FontIconTextView fontIconTextView8 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView8 == null) {
                break missingId;
            }

            id = R.id.fontIconTextView9;
            FontIconTextView fontIconTextView9 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView9 == null) {
                break missingId;
            }

            // The layout lookups start here, after all twelve icons. For example, if only
            // navigationItemSetting were missing, the first eighteen lookups would succeed. This
            // one would then set id to R.id.navigationItemSetting and break, and the message would
            // name that resource.
            id = R.id.navigationItemAbout;
            LinearLayout navigationItemAbout = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemAbout == null) {
                break missingId;
            }

            id = R.id.navigationItemDownload;
            LinearLayout navigationItemDownload = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemDownload == null) {
                break missingId;
            }

            id = R.id.navigationItemGiftSubscription;
            LinearLayout navigationItemGiftSubscription = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemGiftSubscription == null) {
                break missingId;
            }

            id = R.id.navigationItemIstekhareh;
            LinearLayout navigationItemIstekhareh = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemIstekhareh == null) {
                break missingId;
            }

            id = R.id.navigationItemRemind;
            LinearLayout navigationItemRemind = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemRemind == null) {
                break missingId;
            }

            id = R.id.navigationItemSendself;
            LinearLayout navigationItemSendself = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemSendself == null) {
                break missingId;
            }

            // Setting is the nineteenth required child. It is checked only after the twelve icons
            // and the six layouts named before it, About through Sendself, have been found.
            id = R.id.navigationItemSetting;
            LinearLayout navigationItemSetting = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemSetting == null) {
                break missingId;
            }

            id = R.id.navigationItemSubscriberStatus;
            LinearLayout navigationItemSubscriberStatus = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemSubscriberStatus == null) {
                break missingId;
            }

            id = R.id.navigationItemSupport;
            LinearLayout navigationItemSupport = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemSupport == null) {
                break missingId;
            }

            id = R.id.navigationItemTafsirGooya;
            LinearLayout navigationItemTafsirGooya = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemTafsirGooya == null) {
                break missingId;
            }

            id = R.id.navigationItemTest;
            LinearLayout navigationItemTest = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemTest == null) {
                break missingId;
            }

            id = R.id.navigationItemThanks;
            LinearLayout navigationItemThanks = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemThanks == null) {
                break missingId;
            }

            id = R.id.navigationItemUpdate;
            LinearLayout navigationItemUpdate = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemUpdate == null) {
                break missingId;
            }

            // The text-view lookups follow the same suffix order as the layouts. A layout and its
            // same-suffix text view are still checked on their own, so either can be the one
            // reported missing.
            id = R.id.navigationTextAbout;
            IranSansMediumTextView navigationTextAbout = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextAbout == null) {
                break missingId;
            }

            id = R.id.navigationTextDownload;
            IranSansMediumTextView navigationTextDownload = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextDownload == null) {
                break missingId;
            }

            id = R.id.navigationTextGiftSubscription;
            IranSansMediumTextView navigationTextGiftSubscription = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextGiftSubscription == null) {
                break missingId;
            }

            id = R.id.navigationTextIstekhareh;
            IranSansMediumTextView navigationTextIstekhareh = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextIstekhareh == null) {
                break missingId;
            }

            id = R.id.navigationTextRemind;
            IranSansMediumTextView navigationTextRemind = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextRemind == null) {
                break missingId;
            }

            id = R.id.navigationTextSendself;
            IranSansMediumTextView navigationTextSendself = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextSendself == null) {
                break missingId;
            }

            id = R.id.navigationTextSetting;
            IranSansMediumTextView navigationTextSetting = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextSetting == null) {
                break missingId;
            }

            id = R.id.navigationTextSubscriberStatus;
            IranSansMediumTextView navigationTextSubscriberStatus = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextSubscriberStatus == null) {
                break missingId;
            }

            id = R.id.navigationTextSupport;
            IranSansMediumTextView navigationTextSupport = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextSupport == null) {
                break missingId;
            }

            id = R.id.navigationTextTafsirGooya;
            IranSansMediumTextView navigationTextTafsirGooya = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextTafsirGooya == null) {
                break missingId;
            }

            id = R.id.navigationTextTest;
            IranSansMediumTextView navigationTextTest = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextTest == null) {
                break missingId;
            }

            id = R.id.navigationTextThanks;
            IranSansMediumTextView navigationTextThanks = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextThanks == null) {
                break missingId;
            }

            // This is the last of the 38 child lookups. Only when it succeeds does control reach
            // the return inside the labeled block.
            id = R.id.navigationTextUpdate;
            IranSansMediumTextView navigationTextUpdate = ViewBindings.findChildViewById(rootView, id);
            if (navigationTextUpdate == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all 38 children were found. A root of
            // another type therefore fails with a ClassCastException, not with the missing-view
            // message.
            return new NavigationMainBinding((LinearLayout) rootView, fontIconTextView10, fontIconTextView11,
                    fontIconTextView12, fontIconTextView13, fontIconTextView14, fontIconTextView15, fontIconTextView16,
                    fontIconTextView17, fontIconTextView18, fontIconTextView7, fontIconTextView8, fontIconTextView9,
                    navigationItemAbout, navigationItemDownload, navigationItemGiftSubscription, navigationItemIstekhareh,
                    navigationItemRemind, navigationItemSendself, navigationItemSetting, navigationItemSubscriberStatus,
                    navigationItemSupport, navigationItemTafsirGooya, navigationItemTest, navigationItemThanks,
                    navigationItemUpdate, navigationTextAbout, navigationTextDownload, navigationTextGiftSubscription,
                    navigationTextIstekhareh, navigationTextRemind, navigationTextSendself, navigationTextSetting,
                    navigationTextSubscriberStatus, navigationTextSupport, navigationTextTafsirGooya,
                    navigationTextTest, navigationTextThanks, navigationTextUpdate);
        }
        // Control reaches this line only through a break, so id is the first child found missing
        // in lookup order. getResourceName turns the number into the package:type/entry form, so
        // the message names the resource instead of giving a raw integer.
        String missingId1 = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means the caller never gets a binding with
        // some fields left unset. The message carries only the first missing id; other missing
        // children are not checked or reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
