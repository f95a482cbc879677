/*
 * Turns layout resource ids into data-binding objects for the 49 layouts of this module, and turns
 * a root tag string back into its layout id. A resource id is first mapped to a dense local id
 * through a SparseIntArray. A switch on that local id then checks the root view's tag string and
 * builds the matching binding class. A second map keyed by the same tag strings serves
 * getLayoutId. Both maps are filled once in static initialisers and only read afterwards.
 * collectDependencies names one further mapper from the base-adapters library, and a lookup for a
 * layout this class does not know ends in null or 0.
 */
package video.poster.maker;

import app.databinding.DesignerScreenBinding;
import app.databinding.EditorBinding;
import app.databinding.ToolsBinding;
import app.databinding.PmPmActivityCropBinding;
import app.databinding.SliderCardBindingImpl;
import app.databinding.FragmentSubcriptionOneWeekBinding;
import app.databinding.PmRateOnGoogleDialogBinding;
import app.databinding.FragmentSubscriptionOneMonthBinding;
import app.databinding.PmRateappDialogBinding;
import app.databinding.FragmentSubscriptionSixMonthBinding;
import app.databinding.PmSelectSizeDialogBinding;
import app.databinding.FragmentSubscriptionThreeMonthBinding;
import app.databinding.PmSettingPermissionDialogBinding;
import app.databinding.HashtagItemBinding;
import app.databinding.TitleBindingImpl;
import app.databinding.CaptionBindingImpl;
import app.databinding.StatsPanelBindingImpl;
import app.databinding.LabelBindingImpl;
import app.databinding.PlayerScreenBindingImpl;
import app.databinding.GridScreenBindingImpl;
import app.databinding.ButtonRowBinding;
import app.databinding.InfoPanelBinding;
import app.databinding.RecyclerPanelBinding;
import app.databinding.DualButtonPanelBindingImpl;
import app.databinding.SearchScreenBindingImpl;
import app.databinding.SpinnerFormBindingImpl;
import app.databinding.VideoPlayerBindingImpl;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.ListItemBinding;
import app.databinding.ProfileHeaderBinding;
import app.databinding.MainScreenBinding;
import app.databinding.TitleBinding2;
import app.databinding.EditorOptionsBinding;
import app.databinding.ItemSideBinding;
import app.databinding.ToolPanelBinding;
import app.databinding.ListPanelBinding;
import app.databinding.CropEditorBinding;
import app.databinding.PosterItemBindingImpl;
import app.databinding.ProfileEditBindingImpl;
import app.databinding.DialogButtonsBindingImpl;
import app.databinding.ProgressListBindingImpl;
import app.databinding.DialogActionsBindingImpl;
import app.databinding.MainScreenBindingImpl;
import app.databinding.ListScreenBindingImpl;
import app.databinding.PmLeaveDialogBinding;
import app.databinding.CustomProgressbarViewBinding;
import app.databinding.ActionDialogBindingImpl;
import app.databinding.ItemButtonBindingImpl;
import app.databinding.FragmentPurchaseBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout ids from video.poster.maker.R.layout to binding classes. Each layout appears in
 * four places: a LAYOUT_ constant, a put in each static block and a case in getDataBinder(View). A
 * layout missing from any of them is not bound (or not found by its tag) by this class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 49 with no gaps. None may be 0, because SparseIntArray.get returns 0
   * for an absent key, and both getDataBinder methods read 0 as "not a layout of this module". A new layout would
   * take the next number, 50.
   */
  private static final int LAYOUT_ACTIVITYDRAFT = 1;

  /**
   * The constants only need to be distinct and positive. Their order follows the layout names
   * sorted by character, and the put lines and switch cases below keep that same order, so an
   * entry can be found at the same position in each of the four places.
   */
  private static final int LAYOUT_ACTIVITYFRAGMENTTEMPLATE = 2;

  private static final int LAYOUT_ACTIVITYGRADIENTCOLOR = 3;

  private static final int LAYOUT_ACTIVITYPHOTOEDIT = 4;

  private static final int LAYOUT_ACTIVITYPMUSERINFO = 5;

  private static final int LAYOUT_ACTIVITYSEARCHPOSTER = 6;

  private static final int LAYOUT_ACTIVITYSEEALL = 7;

  private static final int LAYOUT_CUSTOMPROGRESSBARVIEW = 8;

  private static final int LAYOUT_EXPIREALERTDIALOG = 9;

  private static final int LAYOUT_FRAGMENTPURCHASE = 10;

  private static final int LAYOUT_FRAGMENTSUBCRIPTIONONEWEEK = 11;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONONEMONTH = 12;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONSIXMONTH = 13;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONTHREEMONTH = 14;

  private static final int LAYOUT_HASHTAGITEM = 15;

  private static final int LAYOUT_MENUDIALOG = 16;

  private static final int LAYOUT_PMACTIVITYDETAILVIEWPOSTER = 17;

  private static final int LAYOUT_PMACTIVITYGALLERY = 18;

  private static final int LAYOUT_PMACTIVITYPOSTER = 19;

  private static final int LAYOUT_PMACTIVITYSAVEDHISTORY = 20;

  private static final int LAYOUT_PMACTIVITYSELECTIMAGE = 21;

  private static final int LAYOUT_PMACTIVITYSHAREIMAGE = 22;

  private static final int LAYOUT_PMACTIVITYTEMPLATES = 23;

  private static final int LAYOUT_PMADDSTICKERDIALOG = 24;

  private static final int LAYOUT_PMADDTEXTDIALOG = 25;

  private static final int LAYOUT_PMARTWORKLISTROW = 26;

  private static final int LAYOUT_PMCATEGORYPOSTERDESIGN = 27;

  private static final int LAYOUT_PMCROPITEM = 28;

  private static final int LAYOUT_PMDELETEDIALOG = 29;

  private static final int LAYOUT_PMEXITDIALOG = 30;

  private static final int LAYOUT_PMFRAGMENTMYTEMPLATE = 31;

  private static final int LAYOUT_PMLEAVEDIALOG = 32;

  private static final int LAYOUT_PMNFEATUREDIALOG = 33;

  private static final int LAYOUT_PMPMACTIVITYCROP = 34;

  private static final int LAYOUT_PMRATEONGOOGLEDIALOG = 35;

  private static final int LAYOUT_PMRATEAPPDIALOG = 36;

  private static final int LAYOUT_PMSELECTSIZEDIALOG = 37;

  private static final int LAYOUT_PMSETTINGPERMISSIONDIALOG = 38;

  private static final int LAYOUT_PMTOOLTIPHINTLAYERSCROLL = 39;

  private static final int LAYOUT_PMTOOLTIPHINTLAYERVIEW = 40;

  private static final int LAYOUT_PMTOOLTIPHINTMOREOPTION = 41;

  private static final int LAYOUT_PMUNLOCKDIALOG = 42;

  private static final int LAYOUT_PMUSERINFOWARNINGDIALOG = 43;

  private static final int LAYOUT_REMOVEWATERMARKDIALOG = 44;

  private static final int LAYOUT_RESETWARNINGDIALOG = 45;

  private static final int LAYOUT_SELECTLANGUAGEDIALOG = 46;

  private static final int LAYOUT_SELECTVIDEOTYPEDIALOG = 47;

  private static final int LAYOUT_TOASTVIEW = 48;

  private static final int LAYOUT_USERFEEDBACK = 49;

  /**
   * Maps a resource id to a local id and is read by both getDataBinder methods. Looking up an id
   * that was never put here yields 0, which both methods treat as unknown, so a layout id of
   * another module ends in return null. The initial capacity 49 equals the number of entries, so
   * the array does not have to grow while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // Static initialisers run once, in textual order, when the class is first initialised, so the
    // table is complete before any method can read it. A second put with the same resource id
    // would replace the earlier local id rather than add an entry, and the layout mapped first
    // could then no longer reach its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.activity_draft, LAYOUT_ACTIVITYDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.activity_fragment_template, LAYOUT_ACTIVITYFRAGMENTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.activity_gradient_color, LAYOUT_ACTIVITYGRADIENTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.activity_photo_edit, LAYOUT_ACTIVITYPHOTOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.activity_pm_user_info, LAYOUT_ACTIVITYPMUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.activity_search_poster, LAYOUT_ACTIVITYSEARCHPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.activity_see_all, LAYOUT_ACTIVITYSEEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.custom_progressbar_view, LAYOUT_CUSTOMPROGRESSBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.expire_alert_dialog, LAYOUT_EXPIREALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.fragment_purchase, LAYOUT_FRAGMENTPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.fragment_subcription_one_week, LAYOUT_FRAGMENTSUBCRIPTIONONEWEEK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.fragment_subscription_one_month, LAYOUT_FRAGMENTSUBSCRIPTIONONEMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.fragment_subscription_six_month, LAYOUT_FRAGMENTSUBSCRIPTIONSIXMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.fragment_subscription_three_month, LAYOUT_FRAGMENTSUBSCRIPTIONTHREEMONTH);
    // For example, R.layout.hashtag_item maps to 15, so getDataBinder reaches case
    // LAYOUT_HASHTAGITEM and returns a HashtagItemBinding when the root tag is
    // "layout/hashtag_item_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.hashtag_item, LAYOUT_HASHTAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.menu_dialog, LAYOUT_MENUDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_activity_detail_view_poster, LAYOUT_PMACTIVITYDETAILVIEWPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_activity_gallery, LAYOUT_PMACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_activity_poster, LAYOUT_PMACTIVITYPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_activity_saved_history, LAYOUT_PMACTIVITYSAVEDHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_activity_select_image, LAYOUT_PMACTIVITYSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_activity_share_image, LAYOUT_PMACTIVITYSHAREIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_activity_templates, LAYOUT_PMACTIVITYTEMPLATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_add_sticker_dialog, LAYOUT_PMADDSTICKERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_addtext_dialog, LAYOUT_PMADDTEXTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_artwork_listrow, LAYOUT_PMARTWORKLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_category_poster_design, LAYOUT_PMCATEGORYPOSTERDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_crop_item, LAYOUT_PMCROPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_delete_dialog, LAYOUT_PMDELETEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_exit_dialog, LAYOUT_PMEXITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_fragment_my_template, LAYOUT_PMFRAGMENTMYTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_leave_dialog, LAYOUT_PMLEAVEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_n_feature_dialog, LAYOUT_PMNFEATUREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_pm_activity_crop, LAYOUT_PMPMACTIVITYCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_rate_on_google_dialog, LAYOUT_PMRATEONGOOGLEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_rateapp_dialog, LAYOUT_PMRATEAPPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_select_size_dialog, LAYOUT_PMSELECTSIZEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_setting_permission_dialog, LAYOUT_PMSETTINGPERMISSIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_tooltip_hint_layerscroll, LAYOUT_PMTOOLTIPHINTLAYERSCROLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_tooltip_hint_layerview, LAYOUT_PMTOOLTIPHINTLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_tooltip_hint_more_option, LAYOUT_PMTOOLTIPHINTMOREOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_unlock_dialog, LAYOUT_PMUNLOCKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.pm_user_info_warning_dialog, LAYOUT_PMUSERINFOWARNINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.remove_watermark_dialog, LAYOUT_REMOVEWATERMARKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.reset_warning_dialog, LAYOUT_RESETWARNINGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.select_language_dialog, LAYOUT_SELECTLANGUAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.select_video_type_dialog, LAYOUT_SELECTVIDEOTYPEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.toast_view, LAYOUT_TOASTVIEW);
    // This is the last of the 49 puts. Local id 49 is the largest, which matches the capacity
    // given to the array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(video.poster.maker.R.layout.user_feedback, LAYOUT_USERFEEDBACK);
  }


  /**
   * The same 49 layouts keyed by their root tag, for getLayoutId.
   */
  private static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(49);

  static {
    // The keys are the exact strings that the switch in getDataBinder(View) compares against, and
    // the values are the same resource ids used as keys of INTERNAL_LAYOUT_ID_LOOKUP. If a tag
    // were spelt one way here and another way in its case, getLayoutId would resolve the tag, but
    // binding a view carrying that tag would then throw in the switch.
    LAYOUT_ID_BY_TAG.put("layout/activity_draft_0", video.poster.maker.R.layout.activity_draft);
    LAYOUT_ID_BY_TAG.put("layout/activity_fragment_template_0", video.poster.maker.R.layout.activity_fragment_template);
    LAYOUT_ID_BY_TAG.put("layout/activity_gradient_color_0", video.poster.maker.R.layout.activity_gradient_color);
    LAYOUT_ID_BY_TAG.put("layout/activity_photo_edit_0", video.poster.maker.R.layout.activity_photo_edit);
    LAYOUT_ID_BY_TAG.put("layout/activity_pm_user_info_0", video.poster.maker.R.layout.activity_pm_user_info);
    LAYOUT_ID_BY_TAG.put("layout/activity_search_poster_0", video.poster.maker.R.layout.activity_search_poster);
    LAYOUT_ID_BY_TAG.put("layout/activity_see_all_0", video.poster.maker.R.layout.activity_see_all);
    LAYOUT_ID_BY_TAG.put("layout/custom_progressbar_view_0", video.poster.maker.R.layout.custom_progressbar_view);
    LAYOUT_ID_BY_TAG.put("layout/expire_alert_dialog_0", video.poster.maker.R.layout.expire_alert_dialog);
    LAYOUT_ID_BY_TAG.put("layout/fragment_purchase_0", video.poster.maker.R.layout.fragment_purchase);
    LAYOUT_ID_BY_TAG.put("layout/fragment_subcription_one_week_0", video.poster.maker.R.layout.fragment_subcription_one_week);
    LAYOUT_ID_BY_TAG.put("layout/fragment_subscription_one_month_0", video.poster.maker.R.layout.fragment_subscription_one_month);
    LAYOUT_ID_BY_TAG.put("layout/fragment_subscription_six_month_0", video.poster.maker.R.layout.fragment_subscription_six_month);
    LAYOUT_ID_BY_TAG.put("layout/fragment_subscription_three_month_0", video.poster.maker.R.layout.fragment_subscription_three_month);
    LAYOUT_ID_BY_TAG.put("layout/hashtag_item_0", video.poster.maker.R.layout.hashtag_item);
    LAYOUT_ID_BY_TAG.put("layout/menu_dialog_0", video.poster.maker.R.layout.menu_dialog);
    LAYOUT_ID_BY_TAG.put("layout/pm_activity_detail_view_poster_0", video.poster.maker.R.layout.pm_activity_detail_view_poster);
    LAYOUT_ID_BY_TAG.put("layout/pm_activity_gallery_0", video.poster.maker.R.layout.pm_activity_gallery);
    LAYOUT_ID_BY_TAG.put("layout/pm_activity_poster_0", video.poster.maker.R.layout.pm_activity_poster);
    LAYOUT_ID_BY_TAG.put("layout/pm_activity_saved_history_0", video.poster.maker.R.layout.pm_activity_saved_history);
    LAYOUT_ID_BY_TAG.put("layout/pm_activity_select_image_0", video.poster.maker.R.layout.pm_activity_select_image);
    LAYOUT_ID_BY_TAG.put("layout/pm_activity_share_image_0", video.poster.maker.R.layout.pm_activity_share_image);
    LAYOUT_ID_BY_TAG.put("layout/pm_activity_templates_0", video.poster.maker.R.layout.pm_activity_templates);
    LAYOUT_ID_BY_TAG.put("layout/pm_add_sticker_dialog_0", video.poster.maker.R.layout.pm_add_sticker_dialog);
    LAYOUT_ID_BY_TAG.put("layout/pm_addtext_dialog_0", video.poster.maker.R.layout.pm_addtext_dialog);
    LAYOUT_ID_BY_TAG.put("layout/pm_artwork_listrow_0", video.poster.maker.R.layout.pm_artwork_listrow);
    LAYOUT_ID_BY_TAG.put("layout/pm_category_poster_design_0", video.poster.maker.R.layout.pm_category_poster_design);
    LAYOUT_ID_BY_TAG.put("layout/pm_crop_item_0", video.poster.maker.R.layout.pm_crop_item);
    LAYOUT_ID_BY_TAG.put("layout/pm_delete_dialog_0", video.poster.maker.R.layout.pm_delete_dialog);
    LAYOUT_ID_BY_TAG.put("layout/pm_exit_dialog_0", video.poster.maker.R.layout.pm_exit_dialog);
    LAYOUT_ID_BY_TAG.put("layout/pm_fragment_my_template_0", video.poster.maker.R.layout.pm_fragment_my_template);
    LAYOUT_ID_BY_TAG.put("layout/pm_leave_dialog_0", video.poster.maker.R.layout.pm_leave_dialog);
    LAYOUT_ID_BY_TAG.put("layout/pm_n_feature_dialog_0", video.poster.maker.R.layout.pm_n_feature_dialog);
    LAYOUT_ID_BY_TAG.put("layout/pm_pm_activity_crop_0", video.poster.maker.R.layout.pm_pm_activity_crop);
    LAYOUT_ID_BY_TAG.put("layout/pm_rate_on_google_dialog_0", video.poster.maker.R.layout.pm_rate_on_google_dialog);
    LAYOUT_ID_BY_TAG.put("layout/pm_rateapp_dialog_0", video.poster.maker.R.layout.pm_rateapp_dialog);
    LAYOUT_ID_BY_TAG.put("layout/pm_select_size_dialog_0", video.poster.maker.R.layout.pm_select_size_dialog);
    LAYOUT_ID_BY_TAG.put("layout/pm_setting_permission_dialog_0", video.poster.maker.R.layout.pm_setting_permission_dialog);
    LAYOUT_ID_BY_TAG.put("layout/pm_tooltip_hint_layerscroll_0", video.poster.maker.R.layout.pm_tooltip_hint_layerscroll);
    LAYOUT_ID_BY_TAG.put("layout/pm_tooltip_hint_layerview_0", video.poster.maker.R.layout.pm_tooltip_hint_layerview);
    LAYOUT_ID_BY_TAG.put("layout/pm_tooltip_hint_more_option_0", video.poster.maker.R.layout.pm_tooltip_hint_more_option);
    LAYOUT_ID_BY_TAG.put("layout/pm_unlock_dialog_0", video.poster.maker.R.layout.pm_unlock_dialog);
    LAYOUT_ID_BY_TAG.put("layout/pm_user_info_warning_dialog_0", video.poster.maker.R.layout.pm_user_info_warning_dialog);
    LAYOUT_ID_BY_TAG.put("layout/remove_watermark_dialog_0", video.poster.maker.R.layout.remove_watermark_dialog);
    LAYOUT_ID_BY_TAG.put("layout/reset_warning_dialog_0", video.poster.maker.R.layout.reset_warning_dialog);
    LAYOUT_ID_BY_TAG.put("layout/select_language_dialog_0", video.poster.maker.R.layout.select_language_dialog);
    LAYOUT_ID_BY_TAG.put("layout/select_video_type_dialog_0", video.poster.maker.R.layout.select_video_type_dialog);
    LAYOUT_ID_BY_TAG.put("layout/toast_view_0", video.poster.maker.R.layout.toast_view);
    // This is the last entry. The map is only read after this block, so its contents stay fixed
    // for the life of the class.
    LAYOUT_ID_BY_TAG.put("layout/user_feedback_0", video.poster.maker.R.layout.user_feedback);
  }

  /**
   * Lists the further mappers to be consulted together with this one; only the base-adapters
   * mapper is named.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list with room for exactly one element is built on each call, so callers never share
    // it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance of the base-adapters mapper is created on every call; this class keeps no
    // reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves one root view to its binding in four steps: resource id to local id, local id to
   * case, tag check, then construction. The view is read only after the layout is known to belong
   * here, so a null view passes unnoticed for a foreign layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id that was never put into the table gives 0, which is SparseIntArray's default for a
    // missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids name a layout of this module. For 0 no tag is read and the method
    // goes straight to return null.
    if(localizedLayoutId > 0) {
      // The root view's tag holds the layout tag string that the cases below compare with.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails here with a RuntimeException before any case
        // runs. A tag with the wrong value instead fails inside its case with an
        // IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and either returns a new binding built from
      // bindingComponent and view, or throws. No case falls through, and every one of the 49 local
      // ids has a case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDRAFT: {
          // The string literal is the receiver of equals, so a tag object that is not a String
          // never matches and reaches the throw below rather than failing with a cast error.
          if("layout/activity_draft_0".equals(tag)) {
            // A new binding object is built on every call; this mapper does not cache bindings.
            return new ProfileHeaderBinding(bindingComponent, view);
          }
          // The message names the layout and repeats the received tag, e.g. a root tagged
          // "layout/activity_draft_1" gives "The tag for activity_draft is invalid. Received:
          // layout/activity_draft_1".
          throw new IllegalArgumentException("The tag for activity_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRAGMENTTEMPLATE: {
          if("layout/activity_fragment_template_0".equals(tag)) {
            return new MainScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fragment_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGRADIENTCOLOR: {
          if("layout/activity_gradient_color_0".equals(tag)) {
            return new EditorOptionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gradient_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOEDIT: {
          if("layout/activity_photo_edit_0".equals(tag)) {
            return new CropEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPMUSERINFO: {
          if("layout/activity_pm_user_info_0".equals(tag)) {
            return new ProfileEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pm_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHPOSTER: {
          if("layout/activity_search_poster_0".equals(tag)) {
            return new ProgressListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_poster is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEEALL: {
          if("layout/activity_see_all_0".equals(tag)) {
            // This case returns MainScreenBindingImpl, while case LAYOUT_ACTIVITYFRAGMENTTEMPLATE
            // returns MainScreenBinding. They are separate imported classes, so swapping the two
            // lines would change the type each layout yields.
            return new MainScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_see_all is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMPROGRESSBARVIEW: {
          if("layout/custom_progressbar_view_0".equals(tag)) {
            return new CustomProgressbarViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_progressbar_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPIREALERTDIALOG: {
          if("layout/expire_alert_dialog_0".equals(tag)) {
            return new ActionDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for expire_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASE: {
          if("layout/fragment_purchase_0".equals(tag)) {
            return new FragmentPurchaseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase is invalid. Received: " + tag);
        }
        // The resource name, the tag and the constant here all use the spelling subcription. A
        // root tagged "layout/fragment_subscription_one_week_0" would not match and would throw.
        case  LAYOUT_FRAGMENTSUBCRIPTIONONEWEEK: {
          if("layout/fragment_subcription_one_week_0".equals(tag)) {
            return new FragmentSubcriptionOneWeekBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subcription_one_week is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONONEMONTH: {
          if("layout/fragment_subscription_one_month_0".equals(tag)) {
            return new FragmentSubscriptionOneMonthBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_one_month is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONSIXMONTH: {
          if("layout/fragment_subscription_six_month_0".equals(tag)) {
            return new FragmentSubscriptionSixMonthBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_six_month is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONTHREEMONTH: {
          if("layout/fragment_subscription_three_month_0".equals(tag)) {
            return new FragmentSubscriptionThreeMonthBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_three_month is invalid. Received: " + tag);
        }
        case  LAYOUT_HASHTAGITEM: {
          if("layout/hashtag_item_0".equals(tag)) {
            return new HashtagItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hashtag_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MENUDIALOG: {
          if("layout/menu_dialog_0".equals(tag)) {
            return new StatsPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for menu_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PMACTIVITYDETAILVIEWPOSTER: {
          if("layout/pm_activity_detail_view_poster_0".equals(tag)) {
            return new PlayerScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_activity_detail_view_poster is invalid. Received: " + tag);
        }
        case  LAYOUT_PMACTIVITYGALLERY: {
          if("layout/pm_activity_gallery_0".equals(tag)) {
            // The pattern is the same in every case: the literal must be the resource name wrapped
            // as "layout/" + name + "_0", as in the LAYOUT_ID_BY_TAG entry for
            // R.layout.pm_activity_gallery.
            return new GridScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_activity_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_PMACTIVITYPOSTER: {
          if("layout/pm_activity_poster_0".equals(tag)) {
            return new DesignerScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_activity_poster is invalid. Received: " + tag);
        }
        case  LAYOUT_PMACTIVITYSAVEDHISTORY: {
          if("layout/pm_activity_saved_history_0".equals(tag)) {
            return new RecyclerPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_activity_saved_history is invalid. Received: " + tag);
        }
        case  LAYOUT_PMACTIVITYSELECTIMAGE: {
          if("layout/pm_activity_select_image_0".equals(tag)) {
            return new SearchScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_activity_select_image is invalid. Received: " + tag);
        }
        case  LAYOUT_PMACTIVITYSHAREIMAGE: {
          if("layout/pm_activity_share_image_0".equals(tag)) {
            return new VideoPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_activity_share_image is invalid. Received: " + tag);
        }
        case  LAYOUT_PMACTIVITYTEMPLATES: {
          if("layout/pm_activity_templates_0".equals(tag)) {
            return new ListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_activity_templates is invalid. Received: " + tag);
        }
        case  LAYOUT_PMADDSTICKERDIALOG: {
          if("layout/pm_add_sticker_dialog_0".equals(tag)) {
            return new EditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_add_sticker_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PMADDTEXTDIALOG: {
          if("layout/pm_addtext_dialog_0".equals(tag)) {
            return new ToolsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_addtext_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PMARTWORKLISTROW: {
          if("layout/pm_artwork_listrow_0".equals(tag)) {
            return new ItemSideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_artwork_listrow is invalid. Received: " + tag);
        }
        case  LAYOUT_PMCATEGORYPOSTERDESIGN: {
          if("layout/pm_category_poster_design_0".equals(tag)) {
            return new ListPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_category_poster_design is invalid. Received: " + tag);
        }
        case  LAYOUT_PMCROPITEM: {
          if("layout/pm_crop_item_0".equals(tag)) {
            return new PosterItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_crop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PMDELETEDIALOG: {
          if("layout/pm_delete_dialog_0".equals(tag)) {
            return new DialogButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_delete_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PMEXITDIALOG: {
          if("layout/pm_exit_dialog_0".equals(tag)) {
            return new DialogActionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_exit_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PMFRAGMENTMYTEMPLATE: {
          if("layout/pm_fragment_my_template_0".equals(tag)) {
            return new ListScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_fragment_my_template is invalid. Received: " + tag);
        }
        case  LAYOUT_PMLEAVEDIALOG: {
          if("layout/pm_leave_dialog_0".equals(tag)) {
            return new PmLeaveDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_leave_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PMNFEATUREDIALOG: {
          if("layout/pm_n_feature_dialog_0".equals(tag)) {
            return new ItemButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_n_feature_dialog is invalid. Received: " + tag);
        }
        // The doubled pm_pm prefix appears in the resource name, the tag and the constant, and
        // each of the four places has to repeat it for this layout to resolve.
        case  LAYOUT_PMPMACTIVITYCROP: {
          if("layout/pm_pm_activity_crop_0".equals(tag)) {
            return new PmPmActivityCropBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_pm_activity_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_PMRATEONGOOGLEDIALOG: {
          if("layout/pm_rate_on_google_dialog_0".equals(tag)) {
            return new PmRateOnGoogleDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_rate_on_google_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PMRATEAPPDIALOG: {
          if("layout/pm_rateapp_dialog_0".equals(tag)) {
            return new PmRateappDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_rateapp_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PMSELECTSIZEDIALOG: {
          if("layout/pm_select_size_dialog_0".equals(tag)) {
            return new PmSelectSizeDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_select_size_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PMSETTINGPERMISSIONDIALOG: {
          if("layout/pm_setting_permission_dialog_0".equals(tag)) {
            return new PmSettingPermissionDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_setting_permission_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PMTOOLTIPHINTLAYERSCROLL: {
          if("layout/pm_tooltip_hint_layerscroll_0".equals(tag)) {
            return new TitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_tooltip_hint_layerscroll is invalid. Received: " + tag);
        }
        case  LAYOUT_PMTOOLTIPHINTLAYERVIEW: {
          if("layout/pm_tooltip_hint_layerview_0".equals(tag)) {
            return new CaptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_tooltip_hint_layerview is invalid. Received: " + tag);
        }
        case  LAYOUT_PMTOOLTIPHINTMOREOPTION: {
          if("layout/pm_tooltip_hint_more_option_0".equals(tag)) {
            return new LabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_tooltip_hint_more_option is invalid. Received: " + tag);
        }
        case  LAYOUT_PMUNLOCKDIALOG: {
          if("layout/pm_unlock_dialog_0".equals(tag)) {
            return new SliderCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_unlock_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PMUSERINFOWARNINGDIALOG: {
          if("layout/pm_user_info_warning_dialog_0".equals(tag)) {
            return new ButtonRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pm_user_info_warning_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOVEWATERMARKDIALOG: {
          if("layout/remove_watermark_dialog_0".equals(tag)) {
            return new InfoPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for remove_watermark_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETWARNINGDIALOG: {
          if("layout/reset_warning_dialog_0".equals(tag)) {
            return new DualButtonPanelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reset_warning_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTLANGUAGEDIALOG: {
          if("layout/select_language_dialog_0".equals(tag)) {
            return new SpinnerFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_language_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTVIDEOTYPEDIALOG: {
          if("layout/select_video_type_dialog_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_video_type_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TOASTVIEW: {
          if("layout/toast_view_0".equals(tag)) {
            // This case returns TitleBinding2, a class distinct from the TitleBindingImpl returned
            // for pm_tooltip_hint_layerscroll.
            return new TitleBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toast_view is invalid. Received: " + tag);
        }
        // This is the highest local id, 49. A new layout would add a case for 50 here in the same
        // form.
        case  LAYOUT_USERFEEDBACK: {
          if("layout/user_feedback_0".equals(tag)) {
            return new ToolPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for user_feedback is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's, since every known id either
    // returns or throws inside its case.
    return null;
  }

  /**
   * This overload is for layouts given as several root views. It applies the same id lookup and
   * tag-presence check as the single-view method, but to views[0] only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method, with 0 meaning the layout does not
    // belong to this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag fails here, as in the single-view method.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The layout id for a root tag such as "layout/hashtag_item_0", or 0 for a tag of no layout of
   * this module.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without a map lookup.
    if (tag == null) {
      return 0;
    }
    // This is an exact string match: the tag must include the "layout/" prefix and the "_0"
    // suffix, so "hashtag_item" alone returns 0.
    Integer layoutId = LAYOUT_ID_BY_TAG.get(tag);
    // Unboxes a found id. A missing entry becomes 0, the same not-found value that SparseIntArray
    // gives in getDataBinder.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * None of these layouts declares a variable, so this module adds no BR id of its own; the one
   * shared id, 0 ("_all"), is answered by the base-adapters mapper.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
