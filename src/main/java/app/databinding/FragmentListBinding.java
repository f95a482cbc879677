/*
 * Gives typed access to the views of a layout rooted at a ConstraintLayout, including one included
 * sub-layout wrapped in its own ShimmerLoadingBinding. bind checks eight ids in a fixed order. It
 * uses the root itself as the content layout rather than looking it up, and builds the holder only
 * when every lookup succeeds; otherwise it throws, naming the id that failed. inflate and
 * inflateAndAttach inflate R.layout.g and then call bind on the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import video.poster.maker.R;

/**
 * Every field is final and set once, only through bind, so a holder never has a missing view.
 */
public final class FragmentListBinding {

    /**
     * The same ConstraintLayout object that contentLayout holds, because bind passes the root for
     * both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout emptyContainer;

    @NonNull
    public final AppCompatImageView moreButton;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final AppCompatTextView titleLabel;

    /**
     * Binding for the included layout under R.id.pb, built by ShimmerLoadingBinding.bind rather
     * than by a plain cast.
     */
    @NonNull
    public final ShimmerLoadingBinding toolbarBinding;

    @NonNull
    public final ConstraintLayout topBar;

    /**
     * Parameter order differs from the field order and must match the call in bind; the first and
     * seventh arguments are the same root view.
     */
    private FragmentListBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final ConstraintLayout topBar,
        @NonNull final ConstraintLayout bottomBar,
        @NonNull final AppCompatImageView backButton,
        @NonNull final AppCompatImageView moreButton,
        @NonNull final LinearLayout emptyContainer,
        @NonNull final ConstraintLayout contentLayout,
        @NonNull final RecyclerView recyclerList,
        @NonNull final ShimmerLoadingBinding toolbarBinding,
        @NonNull final AppCompatTextView titleLabel
    ) {
        this.rootView = rootView;

        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.emptyContainer = emptyContainer;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.toolbarBinding = toolbarBinding;
        this.titleLabel = titleLabel;
    }

    /**
     * Searches below the given root with ViewBindings.findChildViewById, and each nested block
     * runs only when the previous lookup succeeded. Example: if R.id.va has no view, id holds
     * R.id.va when control falls out, and the exception names it. Lookups after the first failure
     * are never tried.
     */
    @SuppressWarnings("unused")
    @NonNull
    public static FragmentListBinding bind(@NonNull final View view) {
        // Holds the id being looked up, so a failure reports the missing view
        int id = R.id.o;
        @Nullable
        final ConstraintLayout topBar = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (topBar != null) {
            id = R.id.Y2;
            @Nullable
            final ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (bottomBar != null) {
                id = R.id.j5;
                @Nullable
                final AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (backButton != null) {
                    id = R.id.l5;
                    @Nullable
                    final AppCompatImageView moreButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (moreButton != null) {
                        id = R.id.i7;
                        @Nullable
                        final LinearLayout emptyContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (emptyContainer != null) {
                            // The root itself serves as the content layout, so no id is searched
                            // here. The cast requires bind to receive a ConstraintLayout, or it
                            // throws ClassCastException.
                            final ConstraintLayout contentLayout = (ConstraintLayout) view;
                            id = R.id.va;
                            @Nullable
                            final RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerList != null) {
                                id = R.id.pb;
                                @Nullable
                                final View toolbarView = ViewBindings.findChildViewById(view, id);
                                if (toolbarView != null) {
                                    // The included view is handed to its own binding class; a
                                    // failure inside that call is not caught here and propagates
                                    // to the caller of bind.
                                    @NonNull
                                    final ShimmerLoadingBinding toolbarBinding = ShimmerLoadingBinding.bind(toolbarView);
                                    id = R.id.te;
                                    @Nullable
                                    final AppCompatTextView titleLabel = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (titleLabel != null) {
                                        // contentLayout appears twice because the root is both the
                                        // private rootView and the public contentLayout.
                                        return new FragmentListBinding(
                                            contentLayout,
                                            topBar,
                                            bottomBar,
                                            backButton,
                                            moreButton,
                                            emptyContainer,
                                            contentLayout,
                                            recyclerList,
                                            toolbarBinding,
                                            titleLabel
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; id names that view because it is set before
        // each lookup.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " .concat(resourceName));
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must place getRoot in a
        // hierarchy.
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout parameters. If flag is true,
     * the view is then added to parent explicitly, which needs a non-null parent.
     */
    @SuppressWarnings("unused")
    @NonNull
    public static FragmentListBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
                                              @Nullable final ViewGroup parent,
                                              final boolean flag) {
        @Nullable
        final View view = inflater.inflate(R.layout.g, parent, false);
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
