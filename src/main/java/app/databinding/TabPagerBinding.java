/*
 * Gives typed access to a layout rooted at a ConstraintLayout that holds a tab strip, a
 * ViewPager2, an image button, a LinearLayout and an included sub-layout wrapped in
 * ShimmerLoadingBinding. bind checks six ids in order and builds the holder only when all are
 * found; otherwise it throws, naming the first id that failed. inflate and inflateAndAttach
 * inflate R.layout.i and then hand the root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import video.poster.maker.R;

/**
 * Every field is final and set once, only through bind.
 */
public final class TabPagerBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView addButton;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Binding for the included layout under R.id.pb, produced by ShimmerLoadingBinding.bind rather
     * than by a cast.
     */
    @NonNull
    public final ShimmerLoadingBinding includedToolbar;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Parameter order differs from the field order and must match the single call in bind.
     */
    private TabPagerBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final ConstraintLayout toolbarLayout,
        @NonNull final TabLayout tabLayout,
        @NonNull final ViewPager2 pager,
        @NonNull final AppCompatImageView addButton,
        @NonNull final LinearLayout bottomPanel,
        @NonNull final ShimmerLoadingBinding includedToolbar
    ) {
        this.rootView = rootView;

        this.toolbarLayout = toolbarLayout;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.addButton = addButton;
        this.bottomPanel = bottomPanel;
        this.includedToolbar = includedToolbar;
    }

    /**
     * Searches below the root with ViewBindings.findChildViewById, and each nested block runs only
     * after the previous lookup succeeded. Example: if R.id.b3 is absent, id still holds R.id.b3
     * when control falls through, and the exception names that resource. Casts require each id to
     * hold a view of the expected class.
     */
    @SuppressWarnings("unused")
    @NonNull
    public static TabPagerBinding bind(@NonNull final View view) {
        // Holds the id being looked up, so a failure reports the missing view
        int id = R.id.o;
        @Nullable
        final ConstraintLayout toolbarLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (toolbarLayout != null) {
            id = R.id.Z2;
            @Nullable
            final TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                id = R.id.b3;
                @Nullable
                final ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                if (pager != null) {
                    id = R.id.C5;
                    @Nullable
                    final AppCompatImageView addButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (addButton != null) {
                        id = R.id.i7;
                        @Nullable
                        final LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (bottomPanel != null) {
                            id = R.id.pb;
                            @Nullable
                            final View includedToolbarView = ViewBindings.findChildViewById(view, id);
                            if (includedToolbarView != null) {
                                // The included view gets its own binding; an exception thrown
                                // inside that call is not caught here.
                                @NonNull
                                final ShimmerLoadingBinding includedToolbar = ShimmerLoadingBinding.bind(includedToolbarView);

                                // The root is cast to ConstraintLayout, so bind must receive a
                                // view of that class.
                                return new TabPagerBinding(
                                    (ConstraintLayout) view,
                                    toolbarLayout,
                                    tabLayout,
                                    pager,
                                    addButton,
                                    bottomPanel,
                                    includedToolbar
                                );
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; id names that view.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " .concat(resourceName));
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent or attaching; the caller places getRoot in a hierarchy.
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout parameters. With flag true
     * the view is added to parent explicitly, which needs a non-null parent.
     */
    @SuppressWarnings("unused")
    @NonNull
    public static TabPagerBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup parent,
                                              final boolean flag) {
        @Nullable
        final View view = inflater.inflate(R.layout.i, parent, false);
        if (flag) {
            parent.addView(view);
        }

        // Binds after any attach, so the holder refers to the views now in parent.
        return bind(view);
    }

    @NonNull
    @SuppressWarnings("ConstantConditions")
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
