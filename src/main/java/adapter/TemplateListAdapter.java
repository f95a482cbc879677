/*
 * Shows a list of poster templates, optionally capped at five or four rows, with the card or
 * thumbnail sized from each template's "a:b" ratio string. In the "MY_TEMP" list it loads local
 * thumbnails and offers deletion through a confirmation dialog. Other list types fetch thumbnails
 * from a stored base URL plus each template's path. Deletion removes the database row, then the
 * thumbnail file, then the list entry. After that it updates the empty and overflow labels and
 * rebinds every row.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.poster.ui.AppConstants;
import app.ui.AdHelper;
import app.ui.AppUtils;

import util.DimensionUtils;

import logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import video.poster.maker.R;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.model.PMTemplateModel;

public class TemplateListAdapter extends RecyclerView.Adapter {

    /**
     * The initial empty list is always replaced by the caller's list in the constructor, which is
     * kept by reference.
     */
    private ArrayList templates = new ArrayList();
    private String listType;
    Context context;
    private IndexClickListener callback;
    /**
     * limitToFive caps the count at five and switches to the compact layout. limitToFour only caps
     * the count at four.
     */
    boolean limitToFive;
    boolean limitToFour;
    /**
     * Measured once in the constructor; every computed width in onBindViewHolder uses this
     * snapshot.
     */
    DisplayMetrics displayMetrics;
    /**
     * emptyText is shown when deletion empties the list; overflowText is shown when more than five
     * templates remain.
     */
    TextView emptyText, overflowText;
    private AdHelper prefs;


    /**
     * Non-static because its constructor reads the outer context to load the font asset.
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView deleteButton;
        TextView ratioText;
        CardView card;


        public TemplateViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(video.poster.maker.R.id.e3);
            deleteButton = v.findViewById(R.id.D3);
            ratioText = v.findViewById(R.id.nf);
            card = v.findViewById(R.id.T2);
            ratioText.setTypeface(Typeface.createFromAsset(context.getAssets(), AppConstants.FONT_PATH));
        }
    }

    public TemplateListAdapter(Context context,ArrayList templates, String listType,
                               IndexClickListener callback, boolean limitToFive, boolean limitToFour,
                               TextView emptyText, TextView overflowText) {

        this.context=context;
        this.listType = listType;
        this.templates = templates;
        this.limitToFive = limitToFive;
        this.limitToFour = limitToFour;
        this.callback = callback;
        this.emptyText = emptyText;
        this.overflowText = overflowText;
        setHasStableIds(true);
        prefs=new AdHelper(context);
        // The context is cast to Activity to read the default display's size, so the adapter must
        // be built with an Activity.
        displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so after a deletion the following row takes over the removed row's
        // id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The default implementation returns 0 for every position, giving the list a single row
        // type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)  {
        // The cast always holds because onCreateViewHolder only creates TemplateViewHolder.
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
        templateViewHolder.ratioText.setText(((PMTemplateModel) templates.get(position)).getRATIO());


        if (limitToFive) {
            // With no ratio, the compact list uses a fixed 130 × 175 dp card instead of sizing the
            // thumbnail.
            if (((PMTemplateModel) templates.get(position)).getRATIO() == null || ((PMTemplateModel) templates.get(position)).getRATIO().equals("")) {
                templateViewHolder.card.setLayoutParams(new LinearLayout.LayoutParams(
                        DimensionUtils.dpToPx(context, 130),
                        DimensionUtils.dpToPx(context, 175)));
            } else {

                try {
                    // Half the screen width minus a 50 dp gutter. For example, with 1080 px and
                    // 150 px for the gutter, width = 465 and a "3:4" ratio (0.75) gives a height
                    // of 620.
                    int width = (displayMetrics.widthPixels - DimensionUtils.dpToPx(30+20)) / 2;
                    String[] ratioArray = (((PMTemplateModel) templates.get(position)).getRATIO()).split(":");
                    // A zero second part does not throw: the ratio becomes infinite and the height
                    // becomes 0.
                    double a = Integer.parseInt(ratioArray[0]);
                    double b = Integer.parseInt(ratioArray[1]);
                    double ratio = a / b;
                    int height = (int) ((width) / ratio);

                    ((TemplateViewHolder) holder).thumbnail.setLayoutParams(new FrameLayout.LayoutParams(
                            width,
                            height
                    ));
                }  catch (Exception e2) {
                    // A ratio without a colon or with non-numeric parts ends here, and the
                    // thumbnail keeps its previous layout params.
                    e2.printStackTrace();
                }
            }

        } else {

            // In the full list, a missing ratio gives a card that fills the width and is 220 dp
            // tall.
            if (((PMTemplateModel) templates.get(position)).getRATIO() == null || ((PMTemplateModel) templates.get(position)).getRATIO().equals("")) {
                templateViewHolder.card.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DimensionUtils.dpToPx(context, 220)));
            }
            else {


                        // 16:7 templates keep their thumbnail layout; outside MY_TEMP their card
                        // is given a fixed size further down.
                        if(!(((PMTemplateModel) templates.get(position)).getRATIO()).equals("16:7")) {
                            try {
                                // Only a 20 dp gutter here, so thumbnails are wider than in the
                                // compact list for the same screen.
                                int width = (displayMetrics.widthPixels - DimensionUtils.dpToPx(20)) / 2;
                                String[] ratioArray = (((PMTemplateModel) templates.get(position)).getRATIO()).split(":");
                                double a = Integer.parseInt(ratioArray[0]);
                                double b = Integer.parseInt(ratioArray[1]);
                                double ratio = a / b;
                                int height = (int) ((width) / ratio);

                                ((TemplateViewHolder) holder).thumbnail.setLayoutParams(new FrameLayout.LayoutParams(
                                        width,
                                        height
                                ));
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
            }
        }

        // Only MY_TEMP shows the delete button and loads thumbnails from local files.
        if (listType.equals("MY_TEMP")) {

            templateViewHolder.deleteButton.setVisibility(View.VISIBLE);
            try {
                // A "thumb" path is loaded as a file. A null THUMB_URI throws a
                // NullPointerException and falls to the placeholder below.
                if(((PMTemplateModel) templates.get(position)).getTHUMB_URI().contains("thumb")) {
                    Glide.with(context)
                            .load(new File(((PMTemplateModel) templates.get(position)).getTHUMB_URI()).getAbsoluteFile())
                            .placeholder(video.poster.maker.R.drawable.e3)
                            .into(((TemplateViewHolder) holder).thumbnail);
                }
                else if(((PMTemplateModel) templates.get(position)).getTHUMB_URI().contains("raw")) {

                    // readTemplateFile yields no model, so this ends in the placeholder set below
                    Glide.with(context);
                    readTemplateFile(Uri.parse( ((PMTemplateModel)templates.get(position)).getTHUMB_URI()).getPath());
                    throw new NullPointerException();
                }

            }

            catch (NullPointerException e) {
                // Reached by the deliberate throw or by any null on the way, and sets the
                // placeholder bitmap directly.
                e.printStackTrace();
                ((TemplateViewHolder) holder).thumbnail.setImageBitmap(
                        BitmapFactory.decodeResource(context.getResources(), video.poster.maker.R.drawable.e3));

            }

        } else {

            // 16:7 templates in non-MY_TEMP lists get a fixed 280 × 110 dp card, and their ratio
            // label is replaced by a string resource.
            if (((PMTemplateModel) templates.get(position)).getRATIO()!=null  && ((PMTemplateModel) templates.get(position)).getRATIO().equals("16:7")) {

                     templateViewHolder.card.setLayoutParams(new LinearLayout.LayoutParams(
                             DimensionUtils.dpToPx(context, 280),
                             DimensionUtils.dpToPx(context, 110)));

                templateViewHolder.ratioText.setText(context.getResources().getString(R.string.b));

            }

            // Non-MY_TEMP lists never offer deletion.
            templateViewHolder.deleteButton.setVisibility(View.GONE);
           // The URL is the stored BASE_URL joined to THUMB_URI. A preview at 5% of full size is
           // shown first and then cross-faded to the full image.
           Glide.with(context)
                    .load(prefs.getString(AppConstants.BASE_URL)+((PMTemplateModel) templates.get(position)).getTHUMB_URI())
                    .thumbnail(0.05f)
                   .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                             Target<Drawable> target,
                             DataSource dataSource, boolean isFirstResource) {
                         // Returning false from both callbacks lets Glide apply the image or the
                         // error itself.
                         return false;
                        }
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                             Target<Drawable> target,
                             boolean isFirstResource) {
                         return false;
                        }
                       })

                    .into(templateViewHolder.thumbnail);


        }

        // The position is captured at bind time and refreshed by the full rebind that follows
        // every deletion.
        templateViewHolder.deleteButton.setOnClickListener(v -> showDeleteDialog(position));

        // The raw adapter position is reported; this list has no ad rows to adjust for.
        holder.itemView.setOnClickListener(v -> onThumbnailClick(position, v));
    }

    /**
     * Tries a plain delete, then the canonical path, then the app-private file with the same name.
     * It then asks the media scanner to rescan, and returns the last attempt's result.
     */
    private boolean deleteFile2(Uri uri) {
        boolean isDeleted = false;
        try {
            File fileToDelete = new File(uri.getPath());
            isDeleted = fileToDelete.delete();

            if (fileToDelete.exists()) {
                try {
                    isDeleted = fileToDelete.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (fileToDelete.exists()) {
                    isDeleted = context.getApplicationContext().deleteFile(fileToDelete.getName());
                }
            }

            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                    FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", fileToDelete));
            // The broadcast goes out even if every delete attempt failed.
            context.sendBroadcast(intent);

        } catch (Exception e) {
            // Any failure, such as a null path or a FileProvider lookup error, is only logged, and
            // the result so far is returned.
            Logger.error("PMDesignTemplateAdapter", "deleteFile: " + e);
        }
        return isDeleted;
    }
    // Reads the draft's saved template object; nothing here uses it, so the thumbnail falls back
    // to the placeholder.
    private void readTemplateFile(String filepath) {

        // Try-with-resources closes both streams even if readObject throws; the object that is
        // read is discarded.
        try (FileInputStream fileInput = new FileInputStream(new File(filepath));
             ObjectInputStream input = new ObjectInputStream(fileInput))
        {


           input.readObject();
           input.close();

        }
        catch (IOException | ClassNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    private void onThumbnailClick(int position, View v) {
        callback.onItemClick(position);
    }

    private void showDeleteDialog(int position) {
        // The dialog is not cancelable, so only its two buttons close it.
        final Dialog dialog = new Dialog(context, R.style.c);
        DialogButtonsBinding popupViewBinding =DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.pm_delete_dialog, null, false);

        // The window flag set before show() is cleared right after show().
        dialog.getWindow().setFlags(8, 8);
        dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
        dialog.setContentView(popupViewBinding.getRoot());
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.a;
        }
        // Marked true whenever the dialog opens. It is set back to false only after a successful
        // delete, not when the dialog is dismissed through the other button.
        prefs.putBoolean("Delete_Dialog",true);
        AppUtils.attachTouchAnimation(context, popupViewBinding.negativeButton);
        AppUtils.attachTouchAnimation(context, popupViewBinding.positiveButton);
        LinearLayout fl_ad1 = dialog.findViewById(video.poster.maker.R.id.K7);


        popupViewBinding.negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The template at the position captured when the row was bound.
                PMTemplateModel template = (PMTemplateModel) templates.get(position);

                VideoPosterDatabaseHelper dbHelper = VideoPosterDatabaseHelper.getInstance(context);
                // The database row is deleted first; the file and the list entry are touched only
                // on success.
                boolean success = dbHelper.deleteTemplate(template.getTEMPLATE_ID());
                dbHelper.close();
                if (success) {
                    deleteFile2(Uri.parse(template.getTHUMB_URI()));
                    // Removal by index changes the caller's list, since it is shared by reference.
                    templates.remove(position);

                   if(templates.size()==0){
                       emptyText.setVisibility(View.VISIBLE);
                   }
                   else {
                       emptyText.setVisibility(View.GONE);
                   }

                    // The threshold matches the five-row cap in getItemCount, so the label appears
                    // only when rows are hidden.
                    if(templates.size()>5){
                        overflowText.setVisibility(View.VISIBLE);
                    }
                    else {
                        overflowText.setVisibility(View.GONE);
                    }

                    // A full refresh rebuilds every row's captured position and position-based id.
                    notifyDataSetChanged();
                    prefs.putBoolean("Delete_Dialog",false);
                    dialog.dismiss();

                } else {
                    // On failure the dialog stays open, and the flag set when it opened stays
                    // true.
                    AppUtils.showToast((Activity) context, context.getResources().getString(R.string.V0));

                }
            }
        });

        popupViewBinding.positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only closes the dialog; nothing is deleted.
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().clearFlags(8);

    }
    @Override
    public int getItemCount() {

        // limitToFive is checked first, so when both flags are set the cap is five; for example,
        // seven templates show as five rows.
        if (limitToFive) {
            return templates.size() >= 5 ? 5 : templates.size();
        }
        if (limitToFour) {
            return templates.size() >= 4 ? 4 : templates.size();
        }

        return templates.size();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v;

        // The view type is ignored; the layout depends only on limitToFive.
        if (limitToFive) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.I, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.E0, parent, false);
        }

        return new TemplateViewHolder(v);
    }
}
