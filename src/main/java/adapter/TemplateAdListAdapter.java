/*
 * Shows a mixed list of poster templates and native ad rows, where each entry of the backing list
 * decides its own row type. Template rows get a card size picked from the template's ratio string.
 * In the "MY_TEMP" list they also get a local thumbnail and a delete button. Ad rows are hidden
 * for premium users and otherwise filled through AdsHelper. Deleting a template removes its
 * database row first, then its thumbnail file, then the entry from both the displayed list and the
 * mixed list, and then rebinds everything.
 */
package adapter;

import app.databinding.DialogButtonsBinding;

import listener.IndexClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jaltanix.customadstimer.AppDataUtils;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import app.ui.AppUtils;

import ads.AdPlacement;
import ads.AdsHelper;

import logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import video.poster.maker.R;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.model.PMTemplateModel;

import util.DimensionUtils;

public class TemplateAdListAdapter extends RecyclerView.Adapter {

    /**
     * The mixed list of PMTemplateModel entries and ad entries; view types, counts and every
     * position lookup read from it.
     */
    private ArrayList templates;
    Context context;
    private IndexClickListener callback;
   /**
    * Holds only the templates. Deletion removes the same object here, and emptiness is judged on
    * this list because the mixed list can still hold ad entries when no template is left.
    */
   ArrayList displayed;
   View emptyView;
    private final String listType;
    private AdHelper prefs;


    /**
     * Non-static because its constructor reads the outer adapter's context to load the font asset,
     * once for every holder created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        LinearLayout container;
        CardView card;
        ImageView deleteButton;
        TextView ratioText;

        public ItemViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.e3);
            deleteButton = v.findViewById(R.id.D3);
            ratioText = v.findViewById(R.id.nf);
            container = v.findViewById(R.id.H7);
            card = v.findViewById(R.id.T2);

            ratioText.setTypeface(Typeface.createFromAsset(context.getAssets(), AppConstants.FONT_PATH));
        }
    }


    /**
     * Static, since it only looks up its two views and needs no adapter state.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout shimmerView;
        LinearLayout container;

        AdViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.H7);
            shimmerView = itemView.findViewById(R.id.lb);
        }
    }


    /**
     * Both lists are kept by reference, so the removals in deleteTemplate change the caller's
     * lists as well.
     */
    public TemplateAdListAdapter(Context context, ArrayList displayed, ArrayList templates, String listType, IndexClickListener callback, View emptyView) {
        this.context = context;
        this.listType = listType;
        this.templates = templates;
        this.displayed = displayed;
        this.callback = callback;
        this.emptyView = emptyView;
        setHasStableIds(true);
        prefs = new AdHelper(context);
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, the id is just the position, so after a deletion the next row takes
        // over the removed row's id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a PMTemplateModel is treated as an ad row; onCreateViewHolder
        // builds the ad holder for every type other than 0.
        if (templates.get(position) instanceof PMTemplateModel) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The ratio label is set before the null check, so a template with no ratio shows an
            // empty label and gets the default card size.
            viewHolder.ratioText.setText(((PMTemplateModel) templates.get(position)).getRATIO());

            if(((PMTemplateModel) templates.get(position)).getRATIO() != null){
                switch (((PMTemplateModel) templates.get(position)).getRATIO()) {
                    // Only 9:16 uses a 280 dp width; the other cases keep a 300 dp width and scale
                    // the height to the ratio, e.g. 4:3 gives 300 × 3 / 4 = 225 dp.
                    case "9:16":
                        viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(
                                DimensionUtils.dpToPx(context, 280),
                                DimensionUtils.dpToPx(context, 600)));
                        break;

                    case "16:9" :
                        viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(
                                DimensionUtils.dpToPx(context, 300),
                                DimensionUtils.dpToPx(context, 170)));
                        break;

                    case "1:1" :
                        viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(
                                DimensionUtils.dpToPx(context, 300),
                                DimensionUtils.dpToPx(context, 300)));
                        break;

                    case "4:3" :
                        viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(
                                DimensionUtils.dpToPx(context, 300),
                                DimensionUtils.dpToPx(context, 225)));
                        break;

                    case "3:2" :
                        viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(
                                DimensionUtils.dpToPx(context, 300),
                                DimensionUtils.dpToPx(context, 200)));
                        break;

                    // 300 × 7 / 16 = 131.25, kept as 131 dp.
                    case "16:7" :
                        viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(
                                DimensionUtils.dpToPx(context, 300),
                                DimensionUtils.dpToPx(context, 131)));
                        break;

                    case "2:1" :
                        viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(
                                DimensionUtils.dpToPx(context, 300),
                                DimensionUtils.dpToPx(context, 150)));
                        break;

                    case "3:1" :
                        viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(
                                DimensionUtils.dpToPx(context, 300),
                                DimensionUtils.dpToPx(context, 100)));
                        break;

                    case "2:3" :
                        viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(
                                DimensionUtils.dpToPx(context, 300),
                                DimensionUtils.dpToPx(context, 450)));
                        break;

                    case "3:4" :
                        viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(
                                DimensionUtils.dpToPx(context, 300),
                                DimensionUtils.dpToPx(context, 400)));
                        break;

                    // An unlisted ratio string gets the same 300 × 400 dp card as 3:4 and as a
                    // null ratio.
                    default:
                        viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(
                                DimensionUtils.dpToPx(context, 300),
                                DimensionUtils.dpToPx(context, 400)));
                        break;
                }
            }
            else {
                viewHolder.card.setLayoutParams(new RelativeLayout.LayoutParams(
                        DimensionUtils.dpToPx(context, 300),
                        DimensionUtils.dpToPx(context, 400)));

            }

            // Only the MY_TEMP list shows the delete button and loads a local thumbnail. Other
            // list types leave the button and the image as the layout or an earlier bind set them.
            if (listType.equals("MY_TEMP")) {

                viewHolder.deleteButton.setVisibility(View.VISIBLE);

                try {
                    // A "thumb" path is loaded as a file. A null THUMB_URI throws a
                    // NullPointerException here and lands in the placeholder branch below.
                    if (((PMTemplateModel) templates.get(position)).getTHUMB_URI().contains("thumb")) {
                        Glide.with(context)
                                .load(new File(((PMTemplateModel) templates.get(position)).getTHUMB_URI()).getAbsoluteFile())
                                .placeholder(R.drawable.e3)
                                .into(((ItemViewHolder) holder).thumbnail);
                    } else if (((PMTemplateModel) templates.get(position)).getTHUMB_URI().contains("raw")) {

                        // readTemplateFile yields no model, so this ends in the placeholder set below
                        Glide.with(context);
                        // Uri.parse followed by getPath turns the stored URI string into a plain
                        // file path for the stream reader.
                        readTemplateFile(Uri.parse(((PMTemplateModel) templates.get(position)).getTHUMB_URI()).getPath());
                        throw new NullPointerException();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    // Reached by the deliberate throw above or by any null along the way; the
                    // placeholder is decoded directly instead of going through Glide.
                    viewHolder.thumbnail.setImageBitmap(
                            BitmapFactory.decodeResource(context.getResources(), R.drawable.e3));

                }


            }


            // The position is captured at bind time. It stays accurate because every deletion
            // calls notifyDataSetChanged, which rebinds all rows with fresh positions.
            viewHolder.deleteButton.setOnClickListener(v -> showDeleteDialog(position));
            holder.itemView.setOnClickListener(v -> onItemClick(position, v));

        } else if (getItemViewType(position) == 2) {
            // Premium hides both the ad container and its shimmer, leaving an empty row in place
            // of the ad.
            if (AdsHelper.isPremium()) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.container.setVisibility(View.GONE);
                adViewHolder.shimmerView.setVisibility(View.GONE);
            } else {
                // The context is cast to Activity, so the adapter must be built with an Activity.
                // The whole list and this position are passed on to the ad helper.
                AdsHelper.showNativeAd((Activity) context, ((AdViewHolder) holder).container, ((AdViewHolder) holder).shimmerView, AdPlacement.TEMPLATE, R.layout.D, templates, position, new AppDataUtils.NativeAdCallback() {
                    @Override
                    public void onAdLoaded() {
                    }
                    @Override
                    public void onNativeAdClosed() {
                        ((AdViewHolder) holder).container.setVisibility(View.GONE);                    }
                });
            }
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 0 gets the template item layout and everything else gets the ad layout, matching
        // getItemViewType.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.H, parent, false);
            return new ItemViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.p0, parent, false);
            return new AdViewHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes ad rows, so it is larger than the number of templates whenever ads
        // are mixed in.
        return templates.size();
    }

    /**
     * Tries three ways to remove the file, then asks the media scanner to rescan the path. It
     * returns the result of the last delete attempt made.
     */
    private boolean deleteFile3(Uri uri) {
        boolean isDeleted = false;

        try {
            File file = new File(uri.getPath());
            isDeleted = file.delete();


            // If the plain delete left the file in place, the canonical path is tried next, and
            // then the file name alone.
            if (file.exists()) {
                try {
                    isDeleted = file.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (file.exists()) {
                    // Context.deleteFile resolves only the file name inside the app's private
                    // files directory, so this step only helps files stored there.
                    isDeleted = context.getApplicationContext().deleteFile(file.getName());
                }
            }

            // The scan broadcast is sent whether or not deletion worked. It uses a content URI
            // from the FileProvider whose authority is the package name plus ".provider".
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file));
            context.sendBroadcast(intent);


        } catch (Exception e) {
            // Any failure, including a null path or a FileProvider lookup error, is only logged.
            // The method then returns whatever the last completed attempt gave, or false if none
            // ran.
            Logger.error("PMDesignTemplateAdapter", "deleteFile: " + e);
        }

        return isDeleted;
    }

    // Reads the draft's saved template object; nothing here uses it, so the thumbnail falls back
    // to the placeholder.
    private void readTemplateFile(String filepath) {

        try (FileInputStream fileInput = new FileInputStream(filepath);
             ObjectInputStream input = new ObjectInputStream(fileInput)) {


            input.readObject();

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onItemClick(int position, View v) {
        // account for the ad rows interleaved in the list
        int pos = position / 3;
        // Positions 0 and 1 pass through unchanged. From 2 on, position / 3 is subtracted: 2 gives
        // 2, 4 gives 4 − 1 = 3, and 7 gives 7 − 2 = 5.
        if (position > 1) {
            callback.onItemClick(position-pos);

        } else {
            callback.onItemClick(position);

        }
    }


    private void showDeleteDialog(int position) {
        Dialog dialog = new Dialog(context, R.style.c);
        DialogButtonsBinding popupViewBinding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.pm_delete_dialog, null, false);
        // The window flag set before show() is cleared right after show(), so it applies only
        // while the dialog is being shown.
        dialog.getWindow().setFlags(8, 8);
        dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
        dialog.setContentView(popupViewBinding.getRoot());
        // The dialog cannot be cancelled, so only its two buttons close it.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.a;
        }
        AppUtils.attachTouchAnimation(context, popupViewBinding.negativeButton);
        AppUtils.attachTouchAnimation(context, popupViewBinding.positiveButton);
        // The negative button performs the delete and the positive button only dismisses the
        // dialog.
        popupViewBinding.negativeButton.setOnClickListener(v -> deleteTemplate(position, dialog, v));
        popupViewBinding.positiveButton.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
        dialog.getWindow().clearFlags(8);
    }

    private void deleteTemplate(int position, Dialog dialog, View v) {

        PMTemplateModel template = (PMTemplateModel) templates.get(position);

        VideoPosterDatabaseHelper dbHelper = VideoPosterDatabaseHelper.getInstance(context);
        // The database row is deleted first. The file and the list entries are touched only if
        // that succeeds.
        boolean success = dbHelper.deleteTemplate(template.getTEMPLATE_ID());
        dbHelper.close();

        if (success) {
            // The thumbnail file is removed from the stored URI path, and the result of that
            // deletion is not checked.
            deleteFile3(Uri.parse(template.getTHUMB_URI()));
            // The template is removed from the displayed list by object and from the mixed list by
            // index, so both lists must still agree at this position.
            displayed.remove(template);
            templates.remove(position);
            new StringBuilder().append("templatelist :").append(templates.size());
            // When no template is left, the remaining ad entries are cleared as well, so the list
            // shows nothing but the empty view.
            if(displayed.size()==0){
                templates.clear();
                emptyView.setVisibility(View.VISIBLE);
            }
            else{
                emptyView.setVisibility(View.GONE);
            }
            // A full refresh rather than a single removal, so every row's captured position and
            // position-based id is rebuilt.
            notifyDataSetChanged();
            dialog.dismiss();

        } else {
            // On failure the dialog stays open, because it is not cancelable; the user must press
            // a button to close it.
            AppUtils.showToast((Activity) context, context.getResources().getString(R.string.V0));

        }
    }

    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
}
