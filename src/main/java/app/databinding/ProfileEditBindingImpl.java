/*
 * Builds the profile screen binding from an inflated view. The public constructor calls
 * mapBindings with a 13-slot array. The private one casts each slot to its widget type, hands the
 * views to ProfileEditBinding, registers itself on the root and marks itself dirty. No values are
 * bound, so executeBindings only clears the dirty flag, and hasPendingBindings is true only
 * between invalidateAll and the next rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import video.poster.maker.R;

/**
 * Binding of the profile screen layout; constraintRoot is the root (slot 0).
 */
public class ProfileEditBindingImpl extends ProfileEditBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here must match the casts in the private constructor; for example,
        // R.id.nameInput maps to 5, and bindings[5] becomes nameInput.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.coverImage, 2);
        sViewsWithIds.put(R.id.profileImage, 3);
        sViewsWithIds.put(R.id.formContainer, 4);
        sViewsWithIds.put(R.id.nameInput, 5);
        sViewsWithIds.put(R.id.emailInput, 6);
        sViewsWithIds.put(R.id.phoneInput, 7);
        sViewsWithIds.put(R.id.addressInput, 8);
        sViewsWithIds.put(R.id.titleText, 9);
        sViewsWithIds.put(R.id.loadingView, 10);
        sViewsWithIds.put(R.id.footerLayout, 11);
        sViewsWithIds.put(R.id.toolbarBinding, 12);
    }

    /**
     * The flag starts at -1, with every bit set, so the binding counts as pending from
     * construction; invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ProfileEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 12 holds the root view of the included layout, which is wrapped with
        // ShimmerLoadingBinding.bind. toolbarBinding stays null when no such view was mapped.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[4]
                , (EditText) bindings[5]
                , (EditText) bindings[6]
                , (EditText) bindings[7]
                , (EditText) bindings[8]
                , (TextView) bindings[9]
                , (ProgressBar) bindings[10]
                , (FrameLayout) bindings[11]
                , bindings[12] != null ? ShimmerLoadingBinding.bind((View) bindings[12]) : null);
        this.constraintRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
