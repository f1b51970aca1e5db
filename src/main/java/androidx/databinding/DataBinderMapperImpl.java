/*
 * Turns a layout resource id and its inflated root view into the matching binding object for six
 * layouts. getDataBinder first maps the resource id to a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root's tag against that layout's expected
 * "layout/<name>_0" string before building the binding. getLayoutId goes the other way, from a tag
 * to a resource id, through InnerLayoutIdLookup. Both tables list the same six layouts; a layout
 * added to only one would be found in one direction but not the other.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.BottomSheetNotificationPermissionBindingImpl;
import com.prilavel.hablolmatin.databinding.BottomSheetPermissionBindingImpl;
import com.prilavel.hablolmatin.databinding.BottomSheetSetLanguagesBindingImpl;
import com.prilavel.hablolmatin.databinding.ItemLanguageBindingImpl;
import com.prilavel.hablolmatin.databinding.LayoutGrantNotificationPermissionHelpBindingImpl;
import com.prilavel.hablolmatin.databinding.LayoutGrantPermissionHelpBindingImpl;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

/**
 * Maps the app's data-binding layouts to their binding classes. DataBindingUtil loads this class by
 * name; each layout's root carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not one of these layouts".
   */
  private static final int LAYOUT_BOTTOMSHEETNOTIFICATIONPERMISSION = 1;

  private static final int LAYOUT_BOTTOMSHEETPERMISSION = 2;

  private static final int LAYOUT_BOTTOMSHEETSETLANGUAGES = 3;

  private static final int LAYOUT_ITEMLANGUAGE = 4;

  private static final int LAYOUT_LAYOUTGRANTNOTIFICATIONPERMISSIONHELP = 5;

  private static final int LAYOUT_LAYOUTGRANTPERMISSIONHELP = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_notification_permission, LAYOUT_BOTTOMSHEETNOTIFICATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_permission, LAYOUT_BOTTOMSHEETPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_set_languages, LAYOUT_BOTTOMSHEETSETLANGUAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_grant_notification_permission_help, LAYOUT_LAYOUTGRANTNOTIFICATIONPERMISSIONHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_grant_permission_help, LAYOUT_LAYOUTGRANTPERMISSIONHELP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layout id yields 0, which skips the tag check and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts; a known layout whose root has no tag throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag of its own layout; a root with any other tag throws
      // IllegalArgumentException naming the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_BOTTOMSHEETNOTIFICATIONPERMISSION: {
          if ("layout/bottom_sheet_notification_permission_0".equals(tag)) {
            return new BottomSheetNotificationPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_notification_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETPERMISSION: {
          if ("layout/bottom_sheet_permission_0".equals(tag)) {
            return new BottomSheetPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETSETLANGUAGES: {
          if ("layout/bottom_sheet_set_languages_0".equals(tag)) {
            return new BottomSheetSetLanguagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_set_languages is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGE: {
          if ("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGRANTNOTIFICATIONPERMISSIONHELP: {
          if ("layout/layout_grant_notification_permission_help_0".equals(tag)) {
            return new LayoutGrantNotificationPermissionHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_grant_notification_permission_help is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGRANTPERMISSIONHELP: {
          if ("layout/layout_grant_permission_help_0".equals(tag)) {
            return new LayoutGrantPermissionHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_grant_permission_help is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts outside the table, since every local number the table holds has a
    // case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a case, so a known layout with a tagged first view still falls through
      // to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example "layout/item_language_0" gives R.layout.item_language; any other string finds no
    // entry and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has an entry, giving "_all"; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class; its table is built the first time convertBrIdToString touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table, the reverse of INTERNAL_LAYOUT_ID_LOOKUP's keys, built on the first
   * getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/bottom_sheet_notification_permission_0", R.layout.bottom_sheet_notification_permission);
      sKeys.put("layout/bottom_sheet_permission_0", R.layout.bottom_sheet_permission);
      sKeys.put("layout/bottom_sheet_set_languages_0", R.layout.bottom_sheet_set_languages);
      sKeys.put("layout/item_language_0", R.layout.item_language);
      sKeys.put("layout/layout_grant_notification_permission_help_0", R.layout.layout_grant_notification_permission_help);
      sKeys.put("layout/layout_grant_permission_help_0", R.layout.layout_grant_permission_help);
    }
  }
}
