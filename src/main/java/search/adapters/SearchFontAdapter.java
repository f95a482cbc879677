/*
 * Binds downloadable font search results to rows with a preview image, name, download-state icon
 * and pro badge. Each bind checks two storage folders for a file named after the item to pick the
 * icon, then loads the preview with Glide while a progress bar is shown. Taps go to the
 * FontClickListener with a flag telling icon from row, plus the row's progress bar and sample text
 * so the listener can update them. For non-premium users, pro items hide the icon and a tap logs a
 * Go_premium event and opens AdLauncher.
 */
package search.adapters;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import android.graphics.drawable.Drawable;


import launcher.AdLauncher;

import ads.AdsHelper;

import app.poster.ui.AppConstants;

import app.ui.AdHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.List;




import video.poster.maker.R;
import video.poster.maker.designer.store.models.SearchFontModel;

import storage.FontStoragePaths;


public class SearchFontAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Expected to hold SearchFontModel entries, cast on each access and read again at click time.
     */
    List items;
    FontClickListener listener;
    AdHelper urlHelper;

    public interface FontClickListener {
        void onFontSelected(String font, String name, String isPro, boolean iconClicked, ProgressBar progressBar, TextView textView);
    }

    /**
     * progress and sampleText are handed to the listener on every tap, so it can drive them from
     * outside the adapter.
     */
    public class FontViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView proBadge;
        ProgressBar progress;
        TextView sampleText;
        ImageView statusIcon;

        public FontViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.imgFont);
            this.statusIcon = (ImageView) view.findViewById(R.id.imgDownload);
            this.name = (TextView) view.findViewById(R.id.txtFontName);
            this.proBadge = (TextView) view.findViewById(R.id.txtPro);
            this.progress = (ProgressBar) view.findViewById(R.id.progressFont);
            this.sampleText = (TextView) view.findViewById(R.id.txtSample);
        }
    }

    public SearchFontAdapter(Activity activity, List items, FontClickListener fontClickListener) {
        this.activity = activity;
        this.items = items;
        this.listener = fontClickListener;
        this.urlHelper = new AdHelper(activity);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((FontViewHolder) viewHolder, position);
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FontViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_search_font, viewGroup, false));
    }

    public void bindItem(final FontViewHolder fontViewHolder, final int position) {
        // The extension is the second dot-separated part of getFont: font1.ttf splits into font1
        // and ttf, so an item named Roboto is looked up as Roboto.ttf. A font with no dot makes
        // split[1] throw ArrayIndexOutOfBoundsException.
        String[] split = ((SearchFontModel) this.items.get(position)).getFont().split("\\.");
        // The local file name uses the display name from getName, not the base name from getFont.
        File file = new File(FontStoragePaths.COLLECTION_DIR + "/" + ((SearchFontModel) this.items.get(position)).getName() + "." + split[1]);
        File file2 = new File(FontStoragePaths.FONTS_DIR + "/" + ((SearchFontModel) this.items.get(position)).getName() + "." + split[1]);
        // The icon shows whether the font file is already present in either folder
        if (file.exists() || file2.exists()) {
            fontViewHolder.statusIcon.setImageResource(R.drawable.ic_downloaded);
        } else {
            fontViewHolder.statusIcon.setImageResource(R.drawable.ic_download);
        }
        fontViewHolder.name.setText(((SearchFontModel) this.items.get(position)).getName());
        // Shown before every load because a recycled holder may have hidden it; the request
        // listener hides it again on either outcome.
        fontViewHolder.progress.setVisibility(View.VISIBLE);
        // A thumbnail at 5 percent of the target size is requested alongside the full image, which
        // then cross-fades in.
        Glide.with(this.activity).load(this.urlHelper.getString(AppConstants.BASE_URL) + ((SearchFontModel) this.items.get(position)).getImage()).thumbnail(0.05f).transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                fontViewHolder.progress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                fontViewHolder.progress.setVisibility(View.GONE);
                return false;
            }
        }).into(fontViewHolder.image);
        // Premium is read at each bind; every branch resets badge and listeners because holders
        // are recycled.
        if (!AdsHelper.isPremium()) {
            // Only the exact string 0 counts as free; any other value takes the pro path below.
            if (((SearchFontModel) this.items.get(position)).getIsPro().equals("0")) {
                fontViewHolder.proBadge.setVisibility(View.GONE);
                fontViewHolder.statusIcon.setVisibility(View.VISIBLE);
                // Icon tap and row tap send the same item data; only the iconClicked flag differs,
                // true for the icon and false for the row.
                fontViewHolder.statusIcon.setOnClickListener(view -> this.onPaidFontIconClick(position, fontViewHolder, view));
                fontViewHolder.itemView.setOnClickListener(view -> this.onPaidFontItemClick(position, fontViewHolder, view));
                // Returns early so the pro and premium setup below does not overwrite these
                // listeners.
                return;
            }

            fontViewHolder.proBadge.setVisibility(View.VISIBLE);
            // With the icon hidden, only the row responds for a pro item.
            fontViewHolder.statusIcon.setVisibility(View.GONE);
            fontViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("InAppPurchase", "SearchFontAdapter");
                    FirebaseAnalytics.getInstance(SearchFontAdapter.this.activity).logEvent("Go_premium", bundle);
                    AdLauncher.launch(SearchFontAdapter.this.activity, null, null, null);
                }
            });
            return;
        }
        // Premium users see no badge and get the same icon and row callbacks for every item, pro
        // or not.
        fontViewHolder.proBadge.setVisibility(View.GONE);
        fontViewHolder.statusIcon.setOnClickListener(view -> this.onFreeFontIconClick(position, fontViewHolder, view));
        fontViewHolder.itemView.setOnClickListener(view -> this.onFreeFontItemClick(position, fontViewHolder, view));
    }

    private void onFreeFontIconClick(int position, FontViewHolder fontViewHolder, View view) {
        // iconClicked is true; the listener receives this row's progress bar and sample text views
        // directly.
        this.listener.onFontSelected(((SearchFontModel) this.items.get(position)).getFont(), ((SearchFontModel) this.items.get(position)).getName(), ((SearchFontModel) this.items.get(position)).getIsPro(), true, fontViewHolder.progress, fontViewHolder.sampleText);
    }

    private void onFreeFontItemClick(int position, FontViewHolder fontViewHolder, View view) {
        // Same data as the icon handler but with iconClicked false.
        this.listener.onFontSelected(((SearchFontModel) this.items.get(position)).getFont(), ((SearchFontModel) this.items.get(position)).getName(), ((SearchFontModel) this.items.get(position)).getIsPro(), false, fontViewHolder.progress, fontViewHolder.sampleText);
    }

    private void onPaidFontIconClick(int position, FontViewHolder fontViewHolder, View view) {
        // Same call as onFreeFontIconClick; bound to the icon of free items for non-premium users.
        this.listener.onFontSelected(((SearchFontModel) this.items.get(position)).getFont(), ((SearchFontModel) this.items.get(position)).getName(), ((SearchFontModel) this.items.get(position)).getIsPro(), true, fontViewHolder.progress, fontViewHolder.sampleText);
    }

    private void onPaidFontItemClick(int position, FontViewHolder fontViewHolder, View view) {
        // Same call as onFreeFontItemClick; bound to the row of free items for non-premium users.
        this.listener.onFontSelected(((SearchFontModel) this.items.get(position)).getFont(), ((SearchFontModel) this.items.get(position)).getName(), ((SearchFontModel) this.items.get(position)).getIsPro(), false, fontViewHolder.progress, fontViewHolder.sampleText);
    }
}
