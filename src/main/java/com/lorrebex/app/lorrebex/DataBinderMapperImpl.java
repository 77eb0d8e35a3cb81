/*
 * Connects layout resources to their data binding classes for Android data binding. The layoutIds
 * table turns an R.layout id into a local case number from 1 to 14. getDataBinder uses that
 * number, checks the root view's "layout/<name>_0" tag and builds the matching binding.
 * getLayoutId goes the other way, from tag to layout id, through InnerLayoutIdLookup. Adding a
 * layout therefore needs an entry in layoutIds, a switch case and a tag entry, all kept in step.
 */
package com.lorrebex.app.lorrebex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityMainBindingImpl;
import unnamed.DialogRatingBindingImpl;
import unnamed.FragmentErrorBindingImpl;
import unnamed.FragmentGamesMenuBindingImpl;
import unnamed.FragmentHomeWebBindingImpl;
import unnamed.FragmentInGameWebBindingImpl;
import unnamed.ItemAzLinkBindingImpl;
import unnamed.ItemAzQuickLinkBindingImpl;
import unnamed.ItemAzSportBindingImpl;
import unnamed.LayoutActivityMainContentBindingImpl;
import unnamed.LayoutDialogRatingFeedbackThanksBindingImpl;
import unnamed.LayoutDialogRatingNegativeFeedbackFormBindingImpl;
import unnamed.LayoutDialogRatingReviewRequestBindingImpl;
import unnamed.LayoutDialogRatingStarRatingBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a missing key, so any layout id not put here reads as 0.
   * getDataBinder's greater-than-zero test relies on this to reject layouts this mapper does not
   * handle. The capacity of 14 matches the number of entries.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(14);

  static {
    layoutIds.put(R.layout.activity_main, 1);
    layoutIds.put(R.layout.dialog_rating, 2);
    layoutIds.put(R.layout.fragment_error, 3);
    layoutIds.put(R.layout.fragment_games_menu, 4);
    layoutIds.put(R.layout.fragment_home_web, 5);
    layoutIds.put(R.layout.fragment_in_game_web, 6);
    layoutIds.put(R.layout.item_az_link, 7);
    layoutIds.put(R.layout.item_az_quick_link, 8);
    layoutIds.put(R.layout.item_az_sport, 9);
    layoutIds.put(R.layout.layout_activity_main_content, 10);
    layoutIds.put(R.layout.layout_dialog_rating_feedback_thanks, 11);
    layoutIds.put(R.layout.layout_dialog_rating_negative_feedback_form, 12);
    layoutIds.put(R.layout.layout_dialog_rating_review_request, 13);
    layoutIds.put(R.layout.layout_dialog_rating_star_rating, 14);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Returns the base adapters mapper as the only dependency, in a list sized for that one
    // element.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.fragment_error gives 3, so case 3 runs and expects the tag
    // "layout/fragment_error_0". An unknown layout id gives 0 and skips straight to the final
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout with an untagged root fails here with a RuntimeException, before any case
      // runs, so a null tag never reaches the equals checks below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case accepts only its own "_0" tag. Any other tag throws IllegalArgumentException
      // with the received value. There is no default branch, but layoutIds only holds values 1 to
      // 14, and each of those has a case.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_rating_0".equals(tag)) {
            return new DialogRatingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_error_0".equals(tag)) {
            return new FragmentErrorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_error is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_games_menu_0".equals(tag)) {
            return new FragmentGamesMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_games_menu is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_home_web_0".equals(tag)) {
            return new FragmentHomeWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_web is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_in_game_web_0".equals(tag)) {
            return new FragmentInGameWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_game_web is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_az_link_0".equals(tag)) {
            return new ItemAzLinkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_az_link is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_az_quick_link_0".equals(tag)) {
            return new ItemAzQuickLinkBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_az_quick_link is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_az_sport_0".equals(tag)) {
            return new ItemAzSportBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_az_sport is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/layout_activity_main_content_0".equals(tag)) {
            return new LayoutActivityMainContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_activity_main_content is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/layout_dialog_rating_feedback_thanks_0".equals(tag)) {
            return new LayoutDialogRatingFeedbackThanksBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_rating_feedback_thanks is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/layout_dialog_rating_negative_feedback_form_0".equals(tag)) {
            return new LayoutDialogRatingNegativeFeedbackFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_rating_negative_feedback_form is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/layout_dialog_rating_review_request_0".equals(tag)) {
            return new LayoutDialogRatingReviewRequestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_rating_review_request is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/layout_dialog_rating_star_rating_0".equals(tag)) {
            return new LayoutDialogRatingStarRatingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_rating_star_rating is invalid. Received: " + tag);
        }
      }
    }
    // Only layouts absent from layoutIds get here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the layout lookup, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for null. No case builds a binding from an
      // array, so every call that does not throw returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout id for a root tag "layout/<name>_0", or 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_az_sport_0" gives R.layout.item_az_sport. A tag such as
    // "layout/item_az_sport_1" is not a key, so the result is 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only key in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Binding variable ids by name; these layouts declare no variables, so only "_all" is here.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the reverse of getDataBinder's tag checks. Its keys are exactly the tags those cases
   * accept, and its values are the R.layout ids used as keys in layoutIds. The class is
   * initialised only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/dialog_rating_0", R.layout.dialog_rating);
      sKeys.put("layout/fragment_error_0", R.layout.fragment_error);
      sKeys.put("layout/fragment_games_menu_0", R.layout.fragment_games_menu);
      sKeys.put("layout/fragment_home_web_0", R.layout.fragment_home_web);
      sKeys.put("layout/fragment_in_game_web_0", R.layout.fragment_in_game_web);
      sKeys.put("layout/item_az_link_0", R.layout.item_az_link);
      sKeys.put("layout/item_az_quick_link_0", R.layout.item_az_quick_link);
      sKeys.put("layout/item_az_sport_0", R.layout.item_az_sport);
      sKeys.put("layout/layout_activity_main_content_0", R.layout.layout_activity_main_content);
      sKeys.put("layout/layout_dialog_rating_feedback_thanks_0", R.layout.layout_dialog_rating_feedback_thanks);
      sKeys.put("layout/layout_dialog_rating_negative_feedback_form_0", R.layout.layout_dialog_rating_negative_feedback_form);
      sKeys.put("layout/layout_dialog_rating_review_request_0", R.layout.layout_dialog_rating_review_request);
      sKeys.put("layout/layout_dialog_rating_star_rating_0", R.layout.layout_dialog_rating_star_rating);
    }
  }
}
