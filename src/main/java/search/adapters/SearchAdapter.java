/*
 * Binds search results to rows that show a Glide-loaded image, a name and a pro badge, and routes
 * taps by subscription state. Free items, and every item for premium users, report the folder,
 * name, parsed count and pro flag to the FolderClickListener given at construction. For
 * non-premium users, pro items instead log a Go_premium analytics event and open AdLauncher. The
 * items list is held by reference and read again when a row is tapped.
 */
package search.adapters;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import video.poster.maker.R;
import video.poster.maker.designer.store.models.SearchModel;

public class SearchAdapter extends RecyclerView.Adapter {
    Activity activity;
    /**
     * Expected to hold SearchModel entries; each access casts, so any other element type fails
     * with ClassCastException at bind or click time.
     */
    List items;
    FolderClickListener listener;
    /**
     * Created once per adapter; its BASE_URL string is prefixed to every image path.
     */
    AdHelper urlHelper;

    public interface FolderClickListener {
        void onFolderSelected(String folder, String name, int count, String isPro);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView proBadge;
        TextView title;

        public ItemViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.imgSearch);
            this.title = (TextView) view.findViewById(R.id.txtSearchName);
            this.proBadge = (TextView) view.findViewById(R.id.txtPro);
        }
    }

    public SearchAdapter(Activity activity, List items, FolderClickListener folderClickListener) {
        this.activity = activity;
        this.items = items;
        this.listener = folderClickListener;
        this.urlHelper = new AdHelper(activity);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ItemViewHolder) viewHolder, position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_search, viewGroup, false));
    }

    public void bindItem(final ItemViewHolder itemViewHolder, final int position) {
        // The URL is plain concatenation: a base of X/ and an image of a.png give X/a.png, so the
        // separator must come from one of the two strings.
        Glide.with(this.activity).load(this.urlHelper.getString(AppConstants.BASE_URL) + ((SearchModel) this.items.get(position)).getImage()).into(itemViewHolder.image);
        itemViewHolder.title.setText(((SearchModel) this.items.get(position)).getName());
        // Premium is checked on every bind, so a change in status shows only after rows rebind;
        // each branch sets both badge visibility and listener because recycled holders keep the
        // previous row's settings.
        if (!AdsHelper.isPremium()) {
            // Only the exact string 0 marks a free item; any other value, such as 1 or an empty
            // string, takes the pro path.
            if (((SearchModel) this.items.get(position)).getIsPro().equals("0")) {
                itemViewHolder.proBadge.setVisibility(View.GONE);
                // getCount must hold a decimal integer string such as 12, or Integer.parseInt
                // throws NumberFormatException when the row is tapped.
                itemViewHolder.itemView.setOnClickListener(view -> this.listener.onFolderSelected(((SearchModel) this.items.get(position)).getFolder(), ((SearchModel) this.items.get(position)).getName(), Integer.parseInt(((SearchModel) this.items.get(position)).getCount()), ((SearchModel) this.items.get(position)).getIsPro()));

            } else {
                itemViewHolder.proBadge.setVisibility(View.VISIBLE);
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("InAppPurchase", "SearchAdapter");
                        FirebaseAnalytics.getInstance(SearchAdapter.this.activity).logEvent("Go_premium", bundle);
                        AdLauncher.launch(SearchAdapter.this.activity, null, null, null);
                    }
                });
            }
        } else {
            itemViewHolder.proBadge.setVisibility(View.GONE);
            // Premium users get the same listener call for pro and free items; onFolderClicked
            // reads the item at the bound position at tap time.
            itemViewHolder.itemView.setOnClickListener(view -> this.onFolderClicked(position, view));
        }

    }

    private void onFolderClicked(int position, View view) {
        this.listener.onFolderSelected(((SearchModel) this.items.get(position)).getFolder(), ((SearchModel) this.items.get(position)).getName(), Integer.parseInt(((SearchModel) this.items.get(position)).getCount()), ((SearchModel) this.items.get(position)).getIsPro());
    }
}
