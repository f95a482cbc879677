/*
 * Lists poster categories vertically, each row holding a horizontal PosterGridAdapter strip and a
 * "see all" link, with native-ad rows and an optional loading row mixed in. The categories list is
 * shared with the caller and with AdsHelper.showNativeAd, which receives it along with the
 * position. A PMCatTypeModel entry becomes a category row and any other object becomes an ad slot.
 * enableLoadingItem and hideLoadingItem only flip a flag that turns the last entry into a spinner
 * row; the caller must notify the change itself. The see-all link opens SeeAllActivity with the
 * category id, name and posters as JSON when the device is connected.
 */
package adapter;

import app.databinding.ListPanelBaseBinding2;
import app.databinding.ShimmerCardBinding;

import ads.AdPlacement;
import ads.AdsHelper;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AdHelper;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import video.poster.maker.R;
import video.poster.maker.designer.main.SeeAllActivity;
import video.poster.maker.designer.model.PMCatTypeModel;
import video.poster.maker.designer.network.ConnectivityReceiver;

public class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * May mix PMCatTypeModel entries with other objects; each entry's class picks its view type.
     */
    List categories;
    Activity activity;
    /**
     * Read only by getItemViewType. It adds no row; it changes the last entry's view type, so that
     * entry shows as a spinner while the flag is set.
     */
    private boolean showLoading;
    AdHelper storage;

    public static class PosterBindingHolder extends RecyclerView.ViewHolder {
        ShimmerCardBinding binding;

        PosterBindingHolder(ShimmerCardBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.Q8);
        }
    }

    public CategoryAdapter(Activity activity2, List list) {
        this.activity = activity2;
        this.categories = list;
        // With stable ids on and getItemId returning the position, each row's id equals its index.
        setHasStableIds(true);
        this.storage = new AdHelper(activity2);
    }

    private void bindPosters(CategoryViewHolder holder, int position) {
        ArrayList posters = ((PMCatTypeModel) this.categories.get(position)).getPosters();
        if (posters != null && !posters.isEmpty()) {
            ArrayList itemList = new ArrayList(posters);
            // The see-all link shows only when a category has at least five posters; with four it
            // is hidden.
            if (posters.size() >= 5) {
                holder.binding.countText.setVisibility(View.VISIBLE);
            } else {
                holder.binding.countText.setVisibility(View.GONE);
            }
            // Orientation 0 makes the poster strip horizontal.
            holder.binding.itemList.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
            // Each bind builds a new PosterGridAdapter over a copy of the posters, with the FALSE
            // flag and the category's id and name.
            PosterGridAdapter posterAdapter = new PosterGridAdapter(this.activity, itemList, Boolean.FALSE, ((PMCatTypeModel) this.categories.get(position)).getId(), ((PMCatTypeModel) this.categories.get(position)).getTypeName());
            holder.binding.itemList.setAdapter(posterAdapter);
            posterAdapter.notifyDataSetChanged();
        } else {
            // Categories with null or empty posters clear the strip and hide "see all".
            holder.binding.countText.setVisibility(View.GONE);
            holder.binding.itemList.setAdapter(null);
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ListPanelBaseBinding2 binding;

        CategoryViewHolder(ListPanelBaseBinding2 view) {
            super(view.getRoot());
            binding = view;
        }
    }

    public void enableLoadingItem() {
        this.showLoading = true;
    }

    public int getItemCount() {
        return this.categories.size();
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public int getItemViewType(int position) {
        // The loading check runs first, so with the flag set the last index returns 2 whatever its
        // entry is; with 6 entries that is position 5.
        if (this.categories.size() - 1 == position && this.showLoading) {
            return 2;
        }
        // Non-category objects get type 3, which onCreateViewHolder builds as a shimmer card for a
        // native ad.
        return this.categories.get(position) instanceof PMCatTypeModel ? 0 : 3;
    }

    public void hideLoadingItem() {
        this.showLoading = false;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            CategoryAdapter.CategoryViewHolder posterViewHolder = (CategoryAdapter.CategoryViewHolder) holder;
            bindPosters(posterViewHolder, position);
            posterViewHolder.binding.emptyText.setText(((PMCatTypeModel) this.categories.get(position)).getTypeName());
            posterViewHolder.binding.countText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (ConnectivityReceiver.isConnected()) {
                        Intent intent = new Intent(CategoryAdapter.this.activity, SeeAllActivity.class);
                        intent.putExtra("TYPE_ID", ((PMCatTypeModel) CategoryAdapter.this.categories.get(position)).getId());
                        intent.putExtra("CAT_NAME", ((PMCatTypeModel) CategoryAdapter.this.categories.get(position)).getTypeName());
                        // A null or empty poster list is sent as an empty string instead of JSON.
                        if (((PMCatTypeModel) CategoryAdapter.this.categories.get(position)).getPosters() == null || ((PMCatTypeModel) CategoryAdapter.this.categories.get(position)).getPosters().size() <= 0) {
                            intent.putExtra("POSTERS_DATA", "");
                        } else {
                            intent.putExtra("POSTERS_DATA", new Gson().toJson(((PMCatTypeModel) CategoryAdapter.this.categories.get(position)).getPosters()));
                        }
                        CategoryAdapter.this.activity.startActivity(intent);
                        return;
                    }
                    AppUtils.showNoNetworkDialog(CategoryAdapter.this.activity);
                }
            });
        } else if (getItemViewType(position) == 3) {
            // Non-premium users have the ad container, shimmer, list and position handed to
            // AdsHelper. Premium users have both views hidden instead.
            if (!AdsHelper.isPremium()) {
                CategoryAdapter categoryAdapter = CategoryAdapter.this;
                AdsHelper.showNativeAd(categoryAdapter.activity, ((PosterBindingHolder) holder).binding.leftLayout, ((PosterBindingHolder) holder).binding.shimmerLayout, AdPlacement.CATEGORY_LIST, R.layout.C, categoryAdapter.categories, position, null);
                return;
            }
            ((PosterBindingHolder) holder).binding.leftLayout.setVisibility(View.GONE);
            ((PosterBindingHolder) holder).binding.shimmerLayout.setVisibility(View.GONE);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ListPanelBaseBinding2 itemView = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.pm_category_poster_design, parent, false);
            return new CategoryAdapter.CategoryViewHolder(itemView);
        } else if (viewType == 3) {
            // Inflated without the parent, unlike the other two row types.
            ShimmerCardBinding itemView = ShimmerCardBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new PosterBindingHolder(itemView);
        } else {
            // Any other type, meaning the loading type 2, gets the spinner layout.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.j1, parent, false);
            return new LoadingViewHolder(itemView);
        }
    }
}
