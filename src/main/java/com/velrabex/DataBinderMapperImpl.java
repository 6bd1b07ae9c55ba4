/*
 * Maps layout resource ids to generated binding classes for Android data binding. Every lookup
 * goes through INTERNAL_LAYOUT_ID_LOOKUP: getDataBinder turns a resource id into a local id,
 * checks the root view's tag against "layout/<name>_0" for that layout, and constructs the
 * matching binding. getLayoutId works the other way, from a tag back to a resource id, by reading
 * a static field of R.layout through reflection. The View[] overload never builds a binding, and
 * collectDependencies adds the base-adapters mapper from the library so it is consulted too.
 */
package com.velrabex;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.velrabex.binding.CountryCodeBindingImpl;
import com.velrabex.binding.ExitDialogBindingImpl;
import com.velrabex.binding.HomeBindingImpl;
import com.velrabex.binding.ImageViewerBindingImpl;
import com.velrabex.binding.FrameBinding;
import com.velrabex.binding.AdBannerBinding;
import com.velrabex.binding.MainBinding;
import com.velrabex.binding.NativeAdBinding;
import com.velrabex.binding.NativeAdSmallBinding;
import com.velrabex.binding.RateUsDialogBindingImpl;
import com.velrabex.binding.SavedStatusItemBindingImpl;
import com.velrabex.binding.ScreenShotBinding;
import com.velrabex.binding.SplashBinding;
import com.velrabex.binding.StatusItemBindingImpl;
import com.velrabex.binding.StatusListBindingImpl;
import com.velrabex.binding.VideoActivityBinding;
import com.velrabex.binding.WebViewActivityBinding;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it lacks, so a 0 from the
   * lookup in this class means the layout is not one of these seventeen.
   */
  private static final int LAYOUT_ACTIVITYDIRECTCHAT = 1;
  private static final int LAYOUT_ACTIVITYIMAGEPLAYER = 2;
  private static final int LAYOUT_ACTIVITYMAIN = 3;
  private static final int LAYOUT_ACTIVITYSAVEDSTATUS = 4;
  private static final int LAYOUT_ACTIVITYSCAN = 5;
  private static final int LAYOUT_ACTIVITYSCREENSHOT = 6;
  private static final int LAYOUT_ACTIVITYSPLASH = 7;
  private static final int LAYOUT_ACTIVITYSTATUS = 8;
  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 9;
  private static final int LAYOUT_ADLARGEBANNER = 10;
  private static final int LAYOUT_ADMEDIUMBANNER = 11;
  private static final int LAYOUT_ADMOBUNINATIVELARGE = 12;
  private static final int LAYOUT_ADMOBUNINATIVEMEDIUM = 13;
  private static final int LAYOUT_EXITDIALOG = 14;
  private static final int LAYOUT_EXITLAYOUT = 15;
  private static final int LAYOUT_ITEMSAVEDSTATUS = 16;
  private static final int LAYOUT_ITEMSTATUS = 17;
  /**
   * Holds R.layout ids as keys and the local ids above as values. Its initial capacity equals the
   * seventeen entries added in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);
  static {
    // Each line pairs a layout with its local id. A new layout needs a constant, an entry here and
    // a case in getDataBinder(), all kept in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_direct_chat, LAYOUT_ACTIVITYDIRECTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_player, LAYOUT_ACTIVITYIMAGEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_saved_status, LAYOUT_ACTIVITYSAVEDSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screen_shot, LAYOUT_ACTIVITYSCREENSHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_status, LAYOUT_ACTIVITYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_large_banner, LAYOUT_ADLARGEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_medium_banner, LAYOUT_ADMEDIUMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admob_uni_native_large, LAYOUT_ADMOBUNINATIVELARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admob_uni_native_medium, LAYOUT_ADMOBUNINATIVEMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exit_dialog, LAYOUT_EXITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exit_layout, LAYOUT_EXITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_status, LAYOUT_ITEMSAVEDSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_status, LAYOUT_ITEMSTATUS);
  }

  /**
   * Returns one further mapper, taken from the data binding library's base adapters, to be asked
   * alongside this one. The list is built fresh on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding in two steps: the resource id becomes a local id, and the view's tag must
   * then name that same layout. For example R.layout.item_status gives local id 17, and a view
   * tagged "layout/item_status_0" gets a new StatusItemBindingImpl. An unregistered layout id
   * returns null, a registered one whose view has no tag throws RuntimeException, and a wrong tag
   * throws IllegalArgumentException naming the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be registered, so views of other layouts
      // reach the null return without being touched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The built classes do not share their layouts' names: activity_direct_chat gives
      // CountryCodeBindingImpl, activity_status gives MainBinding and exit_dialog gives
      // RateUsDialogBindingImpl. A renamed layout or class has to be matched in its case by hand.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDIRECTCHAT: {
          // Only the exact "_0" form is accepted, so a tag such as "layout/activity_direct_chat_1"
          // falls through to the throw below.
          if ("layout/activity_direct_chat_0".equals(tag)) {
            return new CountryCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_direct_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEPLAYER: {
          if ("layout/activity_image_player_0".equals(tag)) {
            return new ImageViewerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new HomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAVEDSTATUS: {
          if ("layout/activity_saved_status_0".equals(tag)) {
            return new StatusListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_saved_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new WebViewActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCREENSHOT: {
          if ("layout/activity_screen_shot_0".equals(tag)) {
            return new ScreenShotBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_screen_shot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATUS: {
          if ("layout/activity_status_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new VideoActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ADLARGEBANNER: {
          if ("layout/ad_large_banner_0".equals(tag)) {
            return new FrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ad_large_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ADMEDIUMBANNER: {
          if ("layout/ad_medium_banner_0".equals(tag)) {
            return new AdBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ad_medium_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ADMOBUNINATIVELARGE: {
          if ("layout/admob_uni_native_large_0".equals(tag)) {
            return new NativeAdBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for admob_uni_native_large is invalid. Received: " + tag);
        }
        case  LAYOUT_ADMOBUNINATIVEMEDIUM: {
          if ("layout/admob_uni_native_medium_0".equals(tag)) {
            return new NativeAdSmallBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for admob_uni_native_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_EXITDIALOG: {
          if ("layout/exit_dialog_0".equals(tag)) {
            return new RateUsDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for exit_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EXITLAYOUT: {
          if ("layout/exit_layout_0".equals(tag)) {
            return new ExitDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for exit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSAVEDSTATUS: {
          if ("layout/item_saved_status_0".equals(tag)) {
            return new SavedStatusItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_saved_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATUS: {
          if ("layout/item_status_0".equals(tag)) {
            return new StatusItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_status is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids missing from the table, which tells the caller this mapper has no
    // binding for them.
    return null;
  }

  /**
   * For a null or empty array, an unregistered layout, or a registered layout whose first view is
   * tagged, the result is null. Only a registered layout with an untagged first view throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked for a tag; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  /**
   * A tag "layout/<name>_0" gives R.layout.<name> when that layout is one of the 17 registered
   * above; any other tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // substring(7, length - 2) drops the 7 characters of "layout/" and the 2 of "_0", so
      // "layout/item_status_0" yields "item_status". The R.layout field is static, so getInt takes
      // null. "layout/" ends in '/' and cannot overlap the "_0" suffix, so the end index is never
      // below the start.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field that exists in R.layout but has no entry in the table still gives 0, so only the
      // seventeen registered layouts map back to their ids.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A name with no matching field, or a field that cannot be read, ends here with 0 instead of
      // throwing.
      return 0;
    }
  }

  /**
   * No layout declares variables, so BR holds only _all (id 0).
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Any id other than 0 gives null.
    return localId == 0 ? "_all" : null;
  }
}
