/*
 * Runs both tests once per row of layouts(), each row pairing a layout name with the exact binding
 * class the app's DataBinderMapperImpl must build for it. Both tests get the layout id by asking
 * the mapper for the key layout/<name>_0. The first test inflates that id through DataBindingUtil
 * and checks the binding it returns. The second inflates activity_draft with a plain
 * LayoutInflater and hands its root to the mapper under every other layout's id.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import video.poster.maker.DataBinderMapperImpl;
import video.poster.maker.R;

/**
 * Each layout of the app's mapper whose binding is built, inflated through DataBindingUtil, gives
 * its binding with every view field set; a root tag of another layout raises the mapper's error.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBindingLayoutsTest {

    /**
     * The runner builds one test instance per row, and the name {0} labels each run with the row's
     * layout name, so a failure names the layout.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> layouts() {
        // Each row is {layout name, expected binding class}; the tests add the layout/ prefix and
        // _0 suffix themselves. A row may name a base binding or a generated Impl class, because
        // the class that inflation returns is compared exactly.
        return Arrays.asList(new Object[][] {
                {"activity_draft", ProfileHeaderBinding.class},
                {"activity_fragment_template", MainScreenBinding.class},
                {"activity_gradient_color", EditorOptionsBinding.class},
                {"activity_photo_edit", CropEditorBinding.class},
                {"activity_pm_user_info", ProfileEditBindingImpl.class},
                {"activity_search_poster", ProgressListBindingImpl.class},
                {"activity_see_all", MainScreenBindingImpl.class},
                {"custom_progressbar_view", CustomProgressbarViewBinding.class},
                {"expire_alert_dialog", ActionDialogBindingImpl.class},
                {"fragment_purchase", FragmentPurchaseBinding.class},
                {"fragment_subcription_one_week", FragmentSubcriptionOneWeekBinding.class},
                {"fragment_subscription_one_month", FragmentSubscriptionOneMonthBinding.class},
                {"fragment_subscription_six_month", FragmentSubscriptionSixMonthBinding.class},
                {"fragment_subscription_three_month", FragmentSubscriptionThreeMonthBinding.class},
                {"hashtag_item", HashtagItemBinding.class},
                {"menu_dialog", StatsPanelBindingImpl.class},
                {"pm_activity_detail_view_poster", PlayerScreenBindingImpl.class},
                {"pm_activity_gallery", GridScreenBindingImpl.class},
                {"pm_activity_saved_history", RecyclerPanelBinding.class},
                {"pm_activity_select_image", SearchScreenBindingImpl.class},
                {"pm_activity_share_image", VideoPlayerBindingImpl.class},
                {"pm_activity_templates", ListItemBinding.class},
                {"pm_add_sticker_dialog", EditorBinding.class},
                {"pm_addtext_dialog", ToolsBinding.class},
                {"pm_artwork_listrow", ItemSideBinding.class},
                {"pm_category_poster_design", ListPanelBinding.class},
                {"pm_crop_item", PosterItemBindingImpl.class},
                {"pm_delete_dialog", DialogButtonsBindingImpl.class},
                {"pm_exit_dialog", DialogActionsBindingImpl.class},
                {"pm_fragment_my_template", ListScreenBindingImpl.class},
                {"pm_leave_dialog", PmLeaveDialogBinding.class},
                {"pm_n_feature_dialog", ItemButtonBindingImpl.class},
                {"pm_pm_activity_crop", PmPmActivityCropBinding.class},
                {"pm_rate_on_google_dialog", PmRateOnGoogleDialogBinding.class},
                {"pm_rateapp_dialog", PmRateappDialogBinding.class},
                {"pm_select_size_dialog", PmSelectSizeDialogBinding.class},
                {"pm_setting_permission_dialog", PmSettingPermissionDialogBinding.class},
                {"pm_tooltip_hint_layerscroll", TitleBindingImpl.class},
                {"pm_tooltip_hint_layerview", CaptionBindingImpl.class},
                {"pm_tooltip_hint_more_option", LabelBindingImpl.class},
                {"pm_unlock_dialog", SliderCardBindingImpl.class},
                {"pm_user_info_warning_dialog", ButtonRowBinding.class},
                {"remove_watermark_dialog", InfoPanelBinding.class},
                {"reset_warning_dialog", DualButtonPanelBindingImpl.class},
                {"select_language_dialog", SpinnerFormBindingImpl.class},
                {"select_video_type_dialog", ConfirmDialogBindingImpl.class},
                {"toast_view", TitleBinding2.class},
                {"user_feedback", ToolPanelBinding.class}
        });
    }

    private final String layoutName;
    private final Class<?> bindingClass;

    /**
     * The runner passes a row's two values in row order, so this parameter order must match
     * layouts().
     */
    public DataBindingLayoutsTest(String layoutName, Class<?> bindingClass) {
        this.layoutName = layoutName;
        this.bindingClass = bindingClass;
    }

    /**
     * Builds a fresh inflater on each call, over the application wrapped in an AppCompat
     * no-action-bar theme, so AppCompat widgets and attributes in the layouts resolve against an
     * AppCompat theme.
     */
    private static LayoutInflater inflater() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        return LayoutInflater.from(context);
    }

    @Test
    public void inflatesToItsBindingWithEveryFieldSet() throws Exception {
        // For example, hashtag_item is looked up as layout/hashtag_item_0; the next assertion
        // treats 0 as no such layout.
        int layoutId = new DataBinderMapperImpl().getLayoutId("layout/" + layoutName + "_0");
        assertNotEquals("no layout id for " + layoutName, 0, layoutId);

        ViewDataBinding binding = DataBindingUtil.inflate(inflater(), layoutId, null, false);

        assertNotNull(binding);
        // assertSame rather than instanceof, so a base class or another subclass of the expected
        // class fails too.
        assertSame(bindingClass, binding.getClass());
        // The root view must lead back to this same binding object, which is how code holding only
        // the view finds its binding.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // Walks up from the expected class and stops before ViewDataBinding, so fields that an
        // Impl class inherits from its base binding are checked as well; the class check above has
        // proved ViewDataBinding is an ancestor, so the loop ends.
        for (Class<?> c = bindingClass; c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only public instance fields are checked; static and non-public fields are
                // skipped.
                if (Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers)) {
                    assertNotNull(c.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
        // Freshly inflated, the binding must still have its work queued; executePendingBindings
        // runs it at once, and nothing may stay pending afterwards.
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void aRootTaggedForAnotherLayoutIsRejected() {
        // Plain inflation builds only the views, leaving the root with the tag
        // layout/activity_draft_0 that the expected message quotes.
        View root = inflater().inflate(R.layout.activity_draft, null, false);
        int layoutId = new DataBinderMapperImpl().getLayoutId("layout/" + layoutName + "_0");
        // activity_draft's own id matches the root's tag and would be bound rather than rejected,
        // so that row has nothing to check here.
        if (layoutName.equals("activity_draft")) {
            return;
        }
        try {
            // A null component is passed; the mapper must compare the root's tag with the layout
            // of the given id and throw.
            new DataBinderMapperImpl().getDataBinder(null, root, layoutId);
            fail("bound a root tagged layout/activity_draft_0 as " + layoutName);
        } catch (IllegalArgumentException expected) {
            assertEquals("The tag for " + layoutName + " is invalid. Received: layout/activity_draft_0",
                    expected.getMessage());
        }
    }
}
