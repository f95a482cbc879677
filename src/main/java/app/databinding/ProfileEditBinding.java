/*
 * Declares the view fields of the profile screen's binding as an abstract ViewDataBinding and
 * leaves inflation and view mapping to ProfileEditBindingImpl. Its one constructor passes the
 * component, root and watched-field count to ViewDataBinding, then stores each view reference it
 * is given. These fields are therefore fixed once construction ends.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the profile screen: the four inputs, the logo views, the save text and the banner slots.
 */
public abstract class ProfileEditBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final RelativeLayout formContainer;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText addressInput;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final FrameLayout footerLayout;
    /**
     * This is the binding of an included layout rather than a view, and ProfileEditBindingImpl
     * passes null here when slot 12 of its mapped array is empty.
     */
    @NonNull
    public final ShimmerLoadingBinding toolbarBinding;

    /**
     * Views are taken by position, so a subclass must pass them in exactly this parameter order.
     * Swapping two of the ImageViews or two of the EditTexts by mistake would still compile.
     */
    protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintRoot, ImageView avatarImage, ImageView coverImage, ImageView profileImage, RelativeLayout formContainer, EditText nameInput, EditText emailInput, EditText phoneInput, EditText addressInput, TextView titleText, ProgressBar loadingView, FrameLayout footerLayout, ShimmerLoadingBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.profileImage = profileImage;
        this.formContainer = formContainer;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.titleText = titleText;
        this.loadingView = loadingView;
        this.footerLayout = footerLayout;
        this.toolbarBinding = toolbarBinding;
    }
}
