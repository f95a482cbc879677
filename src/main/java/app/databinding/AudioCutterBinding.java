/*
 * Gives typed access to the views of one layout whose root is a RelativeLayout: the root plus
 * fourteen named children. Callers either pass an existing root to bind, or call inflate or
 * inflateAndAttach, which inflate the layout and then hand the new root to bind. bind looks up
 * each required child by id and builds the object only when all fourteen are found; otherwise it
 * throws, naming the first id it could not find. The object keeps no state beyond final view
 * references, which stay valid for as long as that view tree does.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import video.poster.maker.R;
import video.poster.maker.designer.audiocutter.CustomRangeSeekBar;

/**
 * Every field is final and set once in the private constructor, and only bind calls that
 * constructor, so a holder always has every view filled in.
 */
public final class AudioCutterBinding {

    /**
     * The view passed to bind; it is private and reached through getRoot, and every public field
     * refers to one of its descendants.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final RelativeLayout loadingLayout;

    /**
     * Typed as the project's CustomRangeSeekBar, so the view under this id in the layout must be
     * that class or a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final CustomRangeSeekBar rangeBar;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView overlayImage;

    @NonNull
    public final LinearLayout startPanel;

    @NonNull
    public final LinearLayout endPanel;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView startText;

    @NonNull
    public final TextView endText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final ImageView previewImage;

    /**
     * The parameter order differs from the field declaration order and matches the argument order
     * of the single call in bind; two views of the same type in swapped positions would compile
     * but be stored in the wrong fields.
     */
    private AudioCutterBinding(
        @NonNull final RelativeLayout rootView,
        @NonNull final ImageView previewImage,
        @NonNull final ImageView overlayImage,
        @NonNull final Button applyButton,
        @NonNull final LinearLayout startPanel,
        @NonNull final LinearLayout endPanel,
        @NonNull final ImageView iconImage,
        @NonNull final CustomRangeSeekBar rangeBar,
        @NonNull final RelativeLayout loadingLayout,
        @NonNull final ShimmerFrameLayout shimmerLayout,
        @NonNull final TextView startText,
        @NonNull final TextView endText,
        @NonNull final TextView durationText,
        @NonNull final TextView hintText,
        @NonNull final TextView infoText
    ) {
        this.rootView = rootView;

        this.previewImage = previewImage;
        this.overlayImage = overlayImage;
        this.applyButton = applyButton;
        this.startPanel = startPanel;
        this.endPanel = endPanel;
        this.iconImage = iconImage;
        this.rangeBar = rangeBar;
        this.loadingLayout = loadingLayout;
        this.shimmerLayout = shimmerLayout;
        this.startText = startText;
        this.endText = endText;
        this.durationText = durationText;
        this.hintText = hintText;
        this.infoText = infoText;
    }

    /**
     * Searches below the given view with ViewBindings.findChildViewById, in a fixed order. Each
     * nested block runs only when the previous lookup returned a view, so the first missing id
     * ends the search and later ids are never checked. Example: if R.id.r3 is found but R.id.c4 is
     * not, id still holds R.id.c4 when control drops out of the nesting, and the exception names
     * that resource. Each result is cast to its field type, so a view of another class under a
     * listed id throws ClassCastException instead.
     */
    @SuppressWarnings("unused")
    @NonNull
    public static AudioCutterBinding bind(@NonNull final View view) {
        // Holds the id being looked up, so a failure reports the missing view
        int id = R.id.r3;
        @Nullable
        final ImageView previewImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (previewImage != null) {
            id = R.id.c4;
            @Nullable
            final ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (overlayImage != null) {
                id = R.id.f5;
                @Nullable
                final Button applyButton = (Button) ViewBindings.findChildViewById(view, id);
                if (applyButton != null) {
                    id = R.id.H7;
                    @Nullable
                    final LinearLayout startPanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (startPanel != null) {
                        id = R.id.G7;
                        @Nullable
                        final LinearLayout endPanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (endPanel != null) {
                            id = R.id.G8;
                            @Nullable
                            final ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (iconImage != null) {
                                id = R.id.U8;
                                @Nullable
                                final CustomRangeSeekBar rangeBar = (CustomRangeSeekBar) ViewBindings.findChildViewById(view, id);
                                if (rangeBar != null) {
                                    id = R.id.ka;
                                    @Nullable
                                    final RelativeLayout loadingLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (loadingLayout != null) {
                                        id = R.id.db;
                                        @Nullable
                                        final ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (shimmerLayout != null) {
                                            id = R.id.cc;
                                            @Nullable
                                            final TextView startText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (startText != null) {
                                                id = R.id.ec;
                                                @Nullable
                                                final TextView endText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (endText != null) {
                                                    id = R.id.fc;
                                                    @Nullable
                                                    final TextView durationText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (durationText != null) {
                                                        id = R.id.lc;
                                                        @Nullable
                                                        final TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (hintText != null) {
                                                            id = R.id.gc;
                                                            @Nullable
                                                            final TextView infoText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (infoText != null) {
                                                                // Reached only when all fourteen lookups succeeded.
                                                                // The root itself is cast to RelativeLayout, so bind
                                                                // must be given that layout's root or another
                                                                // RelativeLayout.
                                                                return new AudioCutterBinding(
                                                                    (RelativeLayout) view,
                                                                    previewImage,
                                                                    overlayImage,
                                                                    applyButton,
                                                                    startPanel,
                                                                    endPanel,
                                                                    iconImage,
                                                                    rangeBar,
                                                                    loadingLayout,
                                                                    shimmerLayout,
                                                                    startText,
                                                                    endText,
                                                                    durationText,
                                                                    hintText,
                                                                    infoText
                                                                );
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
        // Reached only after some lookup returned null. Because each branch sets id before its
        // lookup, id names exactly that missing view.
        final String resourceName = view.getResources().getResourceName(id);
        // Throwing means callers never receive a holder with a null view; the message carries the
        // resource name so the missing view can be found in the layout.
        throw new NullPointerException("Missing required view with ID: " .concat(resourceName));
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add getRoot to a hierarchy
     * itself.
     */
    @NonNull
    public static AudioCutterBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates R.layout.h with attachToRoot false, so a non-null parent only supplies layout
     * parameters. When flag is true the view is then added to parent by hand, which requires a
     * non-null parent because addView is called on it. Binding happens last, on the same root that
     * was just attached.
     */
    @SuppressWarnings("unused")
    @NonNull
    public static AudioCutterBinding inflateAndAttach(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup parent,
                                                     final boolean flag) {
        @Nullable
        final View view = inflater.inflate(R.layout.h, parent, false);
        if (flag) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Returns the view that was passed to bind, which for the inflate methods is the inflated
     * layout root.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


}
