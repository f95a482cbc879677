/*
 * Lists a mixed raw list in which PMPosterModel entries are poster cards and any other object is a
 * native-ad slot. While isLoading is set, the last row is a loading row. A poster tap branches on
 * connectivity and pro status. Offline, it shows a retry dialog. For a pro poster and a
 * non-premium user, it shows a preview dialog that offers an interstitial or AdLauncher. Every
 * other tap opens FragmentTemplateActivity through openTemplateEditor. The items list, adHelper
 * (base URL and flags) and the display metrics taken in the constructor are shared by all these
 * paths.
 */
package adapter;

import launcher.AdLauncher;

import app.databinding.SliderCardBinding;

import ads.AdPlacement;
import ads.AdsHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.jaltanix.customadstimer.AppDataUtils;

import java.util.ArrayList;
import java.util.Random;

import video.poster.maker.R;
import video.poster.maker.designer.main.FragmentTemplateActivity;
import video.poster.maker.designer.model.PMPosterModel;
import video.poster.maker.designer.network.ConnectivityReceiver;

import app.ui.AdHelper;
import app.ui.AppUtils;
import app.poster.ui.AppConstants;

import com.google.gson.Gson;

import util.DimensionUtils;

public class PosterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean isLoading;
    Activity activity;
    String title;
    /**
     * Raw list read by position in every bind and click path; entries are cast to PMPosterModel
     * only where getItemViewType returned 0.
     */
    ArrayList items;
    // The type id handed to the template screen; search results go as type 1.
    int typeId = 1;
    /**
     * Supplies the BASE_URL prefix for image loads and the watch_video_flag that shapes the
     * preview dialog.
     */
    private AdHelper adHelper;
    /**
     * Measured once from the activity's default display; every poster row width is derived from
     * widthPixels.
     */
    DisplayMetrics displayMetrics;
    boolean rewardPending = false;

    public PosterListAdapter(Activity context, ArrayList data, String title) {
        this.activity = context;
        this.items = data;
        this.title = title;
        adHelper = new AdHelper(context);

        displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    }

    @Override
    public int getItemViewType(int position) {
        // The loading check wins over the item type: with 5 items and isLoading true, position 4
        // is type 3 even if it holds a poster, while position 2 gives 0 for a PMPosterModel and 2
        // for anything else.
        return isLoading && (items.size() - 1 == position) ? 3 : items.get(position) instanceof PMPosterModel ? 0 : 2;
    }

    /**
     * Only sets the flag and calls no notify method, so the last row switches to the loading
     * layout only when it is next bound.
     */
    public void startLoading() {
        isLoading = true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View v;
        // Type 0 gets the poster layout and type 2 the ad layout; any other type, in practice 3,
        // gets the loading layout.
        if (viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster, parent, false);
            viewHolder = new PosterViewHolder(v);
            return viewHolder;
        } else if (viewType == 2) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poster_ad, parent, false);
            viewHolder = new AdViewHolder(v);
            return viewHolder;
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            viewHolder = new ProgressViewHolder(v);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            PosterViewHolder posterViewHolder = (PosterViewHolder) holder;
            posterViewHolder.templateCount.setText(String.valueOf(((PMPosterModel) items.get(position)).getNumber_of_template()));

            try {
                // Two columns: half the screen width minus 20dp. On a 1080px screen where 20dp is
                // 60px, width = (1080 - 60) / 2 = 510. A 1000x1500 poster gives ratio 0.667 and
                // height 765.
                final int width = (displayMetrics.widthPixels - DimensionUtils.dpToPx(20)) / 2;
                // A zero height gives an infinite or NaN ratio, which ends as height 0 rather than
                // an exception.
                double aspectRatio = (double) ((PMPosterModel) items.get(position)).getWidth() / ((PMPosterModel) items.get(position)).getHeight();
                final int height = (int) (width / aspectRatio);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

                posterViewHolder.posterImage.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // A random placeholder color is picked on each bind, so a rebound row may show a
            // different background while its image loads.
            int[] rColors = activity.getResources().getIntArray(R.array.placeholder_colors);
            int pos = new Random().nextInt(rColors.length);

            posterViewHolder.posterImage.setBackgroundColor(rColors[pos]);

            // The URL is the stored BASE_URL followed by the poster's image path; a 5% thumbnail
            // shows first, and both listener methods return false so Glide still applies the
            // result or error to the view itself.
            Glide.with(activity).load(adHelper.getString(AppConstants.BASE_URL) + ((PMPosterModel) items.get(position)).getPosterImage()).thumbnail(0.05F).transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(posterViewHolder.posterImage);
            // The pro badge is shown only when the poster has is_pro == 1 and the user is not
            // premium; premium users never see it.
            if (!AdsHelper.isPremium()) {
                if (((PMPosterModel) items.get(position)).getIs_pro() == 1) {
                    posterViewHolder.proBadge.setVisibility(View.VISIBLE);
                } else {
                    posterViewHolder.proBadge.setVisibility(View.GONE);
                }
            } else {
                posterViewHolder.proBadge.setVisibility(View.GONE);
            }

            // Only the image is clickable, and the bound position and holder are captured for the
            // click.
            posterViewHolder.posterImage.setOnClickListener(v -> onPosterClicked(position, holder, v));



        } else if (getItemViewType(position) == 2) {
            // Non-premium users get a native ad; the helper receives the whole items list and the
            // position, and premium users get both ad views hidden.
            if (!AdsHelper.isPremium()) {

                AdsHelper.showNativeAd(
                        activity,
                        ((AdViewHolder) holder).adContainer,

                        ((AdViewHolder) holder).shimmerLayout,
                        AdPlacement.POSTER_LIST_NATIVE,
                        R.layout.native_ad_poster,
                        items,
                        position,
                        new AppDataUtils.NativeAdCallback() {
                            @Override
                            public void onAdLoaded() {

                            }

                            // Closing the ad hides the container of the holder captured at bind
                            // time.
                            @Override
                            public void onNativeAdClosed() {
                                ((AdViewHolder) holder).adContainer.setVisibility(View.GONE);

                            }
                        }
                );
            } else {
                ((AdViewHolder) holder).adContainer.setVisibility(View.GONE);
                ((AdViewHolder) holder).shimmerLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Three outcomes: offline goes to showProUnlockDialog; online with a pro poster and a
     * non-premium user goes to the preview dialog; anything else online opens the editor directly.
     */
    private void onPosterClicked(int position, RecyclerView.ViewHolder holder, View v) {
        if (ConnectivityReceiver.isConnected()) {
            if (((PMPosterModel) items.get(position)).getIs_pro() == 1 && !AdsHelper.isPremium()) {
                showPreviewDialog((PosterViewHolder) holder, position, ((PMPosterModel) items.get(position)).getHeight());
            } else {

                openTemplateEditor(position);


            }

        } else {
            showProUnlockDialog(activity, ((PosterViewHolder) holder), position, ((PMPosterModel) items.get(position)).getHeight());

        }
    }

    private void showSelectedPosition(SliderCardBinding binding, int position) {
        // The toast reads the slider's current page, not the index the slider adapter passed in.
        Toast.makeText(activity, "Selected Position is " + binding.imageSlider.getCurrentPagePosition(), Toast.LENGTH_SHORT).show();
    }

    /**
     * The spinner shown here is dismissed by the interstitial callbacks. A premium user gets no ad
     * and no editor from this button, only the dialog closing, which happens in every case.
     */
    private void onWatchVideoClicked(int position, Dialog dialog, View v) {
        if (!AdsHelper.isPremium()) {
            AppUtils.getInstance().showSpinner(activity);
            showAdThenOpen(position);
        }
        dialog.dismiss();
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Rebinds every row, then launches AdLauncher with null arguments and closes the preview
     * dialog.
     */
    private void onUnlockClicked(Dialog dialog, View v) {
        notifyDataSetChanged();

        AdLauncher.launch(activity, null, null, null);
        dialog.dismiss();
    }

    /**
     * Whatever the ad outcome, the spinner is dismissed. A shown callback opens the editor, and a
     * failure shows the info dialog instead.
     */
    private void showAdThenOpen(int position) {

        AdsHelper.showInterstitial(
                activity,
                AdPlacement.POSTER_INTERSTITIAL,
                new AppDataUtils.InterstitialCallback() {
                    @Override
                    public void onInterstitialShown(boolean isShown) {

                        AppUtils.getInstance().dismissSpinner();
                        if (rewardPending) {
                            rewardPending = false;
                        }
                        // The editor opens whether isShown is true or false.
                        openTemplateEditor(position);


                    }

                    private void showInfo() {
                        showInfoDialog();
                    }

                    @Override
                    public void onInterstitialFailed() {

                        AppUtils.getInstance().dismissSpinner();
                        // Posted to the UI thread because the failure callback builds and shows a
                        // Dialog.
                        activity.runOnUiThread(() ->
                                showInfo()
                        );
                    }

                    @Override
                    public void onAdLoaded() {
                        // Loading alone only removes the spinner; navigation waits for
                        // onInterstitialShown.
                        AppUtils.getInstance().dismissSpinner();
                    }
                }
        );
    }

    /**
     * Builds a full-screen preview from the data-bound pm_unlock_dialog layout: an image slider,
     * the poster sized to 200dp wide, and three targets. frame1 shows an interstitial then opens
     * the editor, bg closes the dialog, and frame launches AdLauncher.
     */
    private void showPreviewDialog(PosterViewHolder holder, int position, int height) {

        final SliderCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.pm_unlock_dialog,
                null,
                false
        );
        final Dialog dialog = new Dialog(activity, R.style.FullScreenDialog);
        // This window flag is set before show and cleared again right after dialog.show().
        dialog.getWindow().setFlags(8, 8);
        dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
        dialog.setContentView(binding.getRoot());
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }

        binding.imageSlider.setSliderAdapter(new BackgroundSliderAdapter(
                activity,
                imagePosition -> showSelectedPosition(binding, imagePosition)
        ));
        binding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
        binding.imageSlider.setSliderTransformAnimation(SliderAnimations.VERTICALFLIPTRANSFORMATION);

        try {
            int w, h;
            double aspectRatio;

            // Fixed 200dp width, with height kept to the poster's ratio: a 1000x1500 poster gets a
            // height of 1.5 × w.
            w = DimensionUtils.dpToPx(activity, 200);
            aspectRatio = (double) ((PMPosterModel) items.get(position)).getWidth() / ((PMPosterModel) items.get(position)).getHeight();
            h = (int) (w / aspectRatio);

            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);

            binding.img.setLayoutParams(params);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(5, 5, 5, 5);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The full image is loaded with the same BASE_URL prefix as the list row.
        Glide.with(activity).load(adHelper.getString(AppConstants.BASE_URL) + ((PMPosterModel) items.get(position)).getPosterImage()).into(binding.img);


        AppUtils.attachTouchAnimation(activity, binding.frame1);
        AppUtils.attachTouchAnimation(activity, binding.frame);


        binding.frame1.setOnClickListener(v -> onWatchVideoClicked(position, dialog, v));

        binding.bg.setOnClickListener(v -> dismissDialog(dialog, v));


        binding.frame.setOnClickListener(v -> onUnlockClicked(dialog, v));

        // With watch_video_flag absent or false, only the unlock option and the pro caption are
        // shown.
        if (adHelper.getBoolean("watch_video_flag", false)) {
            binding.frame1.setVisibility(View.VISIBLE);
            binding.txtCaption.setText(activity.getResources().getString(R.string.unlock_video_message));
        } else {
            binding.frame1.setVisibility(View.GONE);
            binding.txtCaption.setText(activity.getResources().getString(R.string.unlock_pro_message));
        }

        dialog.show();
        dialog.getWindow().clearFlags(8);
    }

    /**
     * Shows the no-internet layout with a proceed button. Proceed checks connectivity again: if
     * still offline, it closes this dialog and opens a fresh one, repeating until connected. Once
     * connected, it continues to the preview or the editor.
     */
    public void showProUnlockDialog(Context context, PosterViewHolder holder, int position, int height) {

        final Dialog dialog = new Dialog(context, R.style.FullScreenDialog);
        dialog.getWindow().setFlags(8, 8);
        dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
        dialog.setContentView(R.layout.dialog_no_internet);
        dialog.setCancelable(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }

        Button proceed_btn = (Button) dialog.findViewById(R.id.btn_proceed);

        TextView message = (TextView) dialog.findViewById(R.id.tv_message);

        // The typeface is loaded from assets on each call and applied to the message and the
        // button.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), AppConstants.FONT_PATH);
        message.setTypeface(typeface);
        proceed_btn.setTypeface(typeface);

        AppUtils.attachTouchAnimation(context, proceed_btn);


        proceed_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (ConnectivityReceiver.isConnected()) {
                    dialog.dismiss();
                    // The row's badge visibility is the pro test here; it was visible only for an
                    // is_pro poster with a non-premium user at bind time.
                    if (holder.proBadge.getVisibility() == View.VISIBLE) {


                        openPreviewFromDialog(PosterListAdapter.this, holder, position, height);
                    } else {
                        openTemplateEditor(position);
                    }

                } else {

                    dialog.dismiss();
                    showProUnlockDialog(context, holder, position, height);
                }

            }
        });

        dialog.show();
        dialog.getWindow().clearFlags(8);
    }

    /**
     * Static entry point that forwards to the instance's showPreviewDialog.
     */
    static void openPreviewFromDialog(PosterListAdapter posterListAdapter, PosterViewHolder holder, int position, int height) {
        posterListAdapter.showPreviewDialog(holder, position, height);
    }


    /**
     * Builds the editor intent from the poster at this position. categoryName is fixed to
     * FREE_TEMP, TYPE_ID comes from typeId, and TITLE is the adapter title.
     */
    void openTemplateEditor(int position) {

        Intent intent = new Intent(activity, FragmentTemplateActivity.class);
        intent.putExtra("categoryName", "FREE_TEMP");
        intent.putExtra("POSTER_ID", ((PMPosterModel) items.get(position)).getPosterId());
        intent.putExtra("TYPE_ID", typeId);
        intent.putExtra("TITLE", title);
        intent.putExtra("POSTER_NAME", ((PMPosterModel) items.get(position)).getPosterName());

        // A null or empty template list is sent as an empty string; otherwise the list is
        // serialized to JSON with Gson.
        if (((PMPosterModel) items.get(position)).getTemplate() != null && ((PMPosterModel) items.get(position)).getTemplate().size() > 0) {

            intent.putExtra("TEMPLATES_DATA", new Gson().toJson(((PMPosterModel) items.get(position)).getTemplate()));
        } else {
            intent.putExtra("TEMPLATES_DATA", "");
        }
        activity.startActivity(intent);
    }

    /**
     * Like startLoading, only flips the flag; the caller decides when rows are rebound.
     */
    public void stopLoading() {
        isLoading = false;
    }

    /**
     * Non-cancelable information dialog shown when the interstitial fails. Its text comes from
     * string resources, and only the OK button closes it.
     */
    void showInfoDialog() {

        final Dialog dialog_success = new Dialog(activity, R.style.FullScreenDialog);
        dialog_success.getWindow().setFlags(8, 8);
        dialog_success.getWindow().getDecorView().setSystemUiVisibility(5894);
        dialog_success.setContentView(R.layout.dialog_info);
        dialog_success.setCancelable(false);
        if (dialog_success.getWindow() != null) {
            dialog_success.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        TextView tv1 = (TextView) dialog_success.findViewById(R.id.tv_title);
        TextView tv = (TextView) dialog_success.findViewById(R.id.tv_message);
        Button ok = (Button) dialog_success.findViewById(R.id.btn_ok);
        tv.setText(activity.getResources().getString(R.string.info_message));
        tv1.setText(activity.getResources().getString(R.string.info_title));
        ok.setText(activity.getResources().getString(R.string.info_button));

        // Each of the three views loads the font from assets separately.
        ok.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));
        tv.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));
        tv1.setTypeface(Typeface.createFromAsset(activity.getAssets(), AppConstants.FONT_PATH));
        AppUtils.attachTouchAnimation(activity, ok);


        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog_success.dismiss();
            }
        });

        dialog_success.show();
        dialog_success.getWindow().clearFlags(8);
    }


    /**
     * Holds the poster image, which takes the computed layout params and the click, the pro badge
     * and the template count.
     */
    public class PosterViewHolder extends RecyclerView.ViewHolder {

        ImageView posterImage, proBadge;
        TextView templateCount;

        PosterViewHolder(View itemView) {
            super(itemView);

            posterImage = (ImageView) itemView.findViewById(R.id.iv_poster);
            proBadge = (ImageView) itemView.findViewById(R.id.iv_pro);
            templateCount = (TextView) itemView.findViewById(R.id.tv_template_count);


        }
    }

    /**
     * Holder for the loading row that getItemViewType returns as type 3 at the last position.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress_loading);
        }
    }

    /**
     * Holder for native-ad rows: the container receives the ad and the shimmer layout is passed to
     * the ad helper with it.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;

        ShimmerFrameLayout shimmerLayout;


        AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (LinearLayout) itemView.findViewById(R.id.ad_container);
            shimmerLayout = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_poster_ad);

        }
    }
}
