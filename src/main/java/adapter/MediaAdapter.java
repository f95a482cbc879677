/*
 * Shows media files mixed with native ad slots: list entries that are File objects become image
 * rows, and any other entry becomes an ad row. In limited mode at most five entries appear, on
 * small cards sized by bindLinearThumbnail; otherwise every entry appears on a large card sized by
 * bindRelativeThumbnail. Both size the card from the image's width-to-height ratio once Glide
 * delivers the bitmap. Image taps report the row index to the IndexClickListener, and ad rows are
 * handed to AdsHelper unless the user is premium.
 */
package adapter;

import ads.AdsHelper;

import ads.AdPlacement;

import listener.IndexClickListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.jaltanix.customadstimer.AppDataUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import video.poster.maker.R;

import util.DimensionUtils;

import app.ui.AdHelper;

public class MediaAdapter extends RecyclerView.Adapter {

    Context context;
    private AdHelper adHelper;
    ArrayList files;
    private IndexClickListener listener;
    /**
     * When true, the small, capped layout is used; when false, the large full-length one is used.
     * It is fixed at construction.
     */
    boolean limited;

    public MediaAdapter(Context context, ArrayList arrayList, IndexClickListener listener, boolean limited) {
        this.context = context;
        this.files = arrayList;
        this.listener = listener;
        this.limited = limited;
        this.adHelper = new AdHelper(context);
    }

    /**
     * The card is 135 dp wide and its height is about 135 divided by the ratio; e.g. 16:9 gives 75
     * dp, and ratios outside every band get 180 dp.
     */
    private void bindLinearThumbnail(final RecyclerView.ViewHolder holder, final int i) {
        Glide.with(this.context).asBitmap().load((File) this.files.get(i)).placeholder(R.drawable.placeholder_media).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                onBitmapLoaded(bitmap);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            // Sets the bitmap first, then replaces the card's layout params with LinearLayout
            // params of fixed pixel sizes converted from dp.
            public void onBitmapLoaded(Bitmap bitmap) {
                double width = (double) bitmap.getWidth();
                double height = (double) bitmap.getHeight();
                ((ImageViewHolder) holder).image.setImageBitmap(bitmap);
                // Rounding to two decimals through a US-formatted string makes the exact
                // comparisons below work: 1000x1500 gives 0.6667, printed as 0.67, which parses to
                // the same double as the literal 0.67.
                double doubleValue = Double.valueOf(String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(width / height)}));
                // Bands are tested in order and the first match wins; e.g. 1080x1920 gives 0.5625,
                // rounded to 0.56, which falls in the 0.56 to 0.6 band and gets 135x240 dp.
                if (doubleValue == 1.0d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 135), DimensionUtils.dpToPx(MediaAdapter.this.context, 135)));
                } else if (doubleValue >= 0.56d && doubleValue <= 0.6d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 135), DimensionUtils.dpToPx(MediaAdapter.this.context, 240)));
                } else if (doubleValue >= 0.72d && doubleValue <= 0.76d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 135), DimensionUtils.dpToPx(MediaAdapter.this.context, 180)));
                } else if (doubleValue >= 1.33d && doubleValue <= 1.35d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 135), DimensionUtils.dpToPx(MediaAdapter.this.context, 101)));
                } else if (doubleValue >= 1.78d && doubleValue <= 1.8d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 135), DimensionUtils.dpToPx(MediaAdapter.this.context, 75)));
                } else if (doubleValue >= 2.28d && doubleValue <= 2.32d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 135), DimensionUtils.dpToPx(MediaAdapter.this.context, 59)));
                } else if (doubleValue == 2.0d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 135), DimensionUtils.dpToPx(MediaAdapter.this.context, 67)));
                } else if (doubleValue >= 3.29d && doubleValue <= 3.33d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 135), DimensionUtils.dpToPx(MediaAdapter.this.context, 45)));
                } else if (doubleValue == 0.67d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 135), DimensionUtils.dpToPx(MediaAdapter.this.context, 202)));
                } else if (doubleValue == 1.5d || doubleValue == 1.51d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 135), DimensionUtils.dpToPx(MediaAdapter.this.context, 90)));
                } else {
                    ((ImageViewHolder) holder).card.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 135), DimensionUtils.dpToPx(MediaAdapter.this.context, 180)));
                }
            }
        });
    }

    /**
     * Uses the same ratio mapping as bindLinearThumbnail, but for the large layout, with a 300 dp
     * wide card; e.g. 1920x1080 rounds to 1.78 and gets 300x170 dp, and here the band near 3.3
     * starts at 3.0 instead of 3.29.
     */
    private void bindRelativeThumbnail(final RecyclerView.ViewHolder holder, final int i) {
        Glide.with(this.context).asBitmap().load((File) this.files.get(i)).placeholder(R.drawable.placeholder_media).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Drops the result when the holder has been rebound to another row while the image
                // loaded, so a late bitmap does not land in a different cell.
                if (holder.getAdapterPosition() != i) {
                    return;
                }
                onBitmapLoaded(bitmap);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            // As in the small version, the bitmap is set first, and the card then gets
            // RelativeLayout params of fixed size.
            public void onBitmapLoaded(Bitmap bitmap) {
                double width = (double) bitmap.getWidth();
                double height = (double) bitmap.getHeight();
                ((ImageViewHolder) holder).image.setImageBitmap(bitmap);
                double doubleValue = Double.valueOf(String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(width / height)}));
                // Unmatched ratios, e.g. 1080x1350 giving 0.8, fall through to 300x400 dp, the
                // same size as the 0.72 to 0.76 band.
                if (doubleValue == 1.0d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 300), DimensionUtils.dpToPx(MediaAdapter.this.context, 300)));
                } else if (doubleValue >= 0.56d && doubleValue <= 0.6d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 300), DimensionUtils.dpToPx(MediaAdapter.this.context, 600)));
                } else if (doubleValue >= 0.72d && doubleValue <= 0.76d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 300), DimensionUtils.dpToPx(MediaAdapter.this.context, 400)));
                } else if (doubleValue >= 1.33d && doubleValue <= 1.35d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 300), DimensionUtils.dpToPx(MediaAdapter.this.context, 225)));
                } else if (doubleValue >= 1.78d && doubleValue <= 1.8d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 300), DimensionUtils.dpToPx(MediaAdapter.this.context, 170)));
                } else if (doubleValue >= 2.28d && doubleValue <= 2.32d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 300), DimensionUtils.dpToPx(MediaAdapter.this.context, 131)));
                } else if (doubleValue == 2.0d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 300), DimensionUtils.dpToPx(MediaAdapter.this.context, 150)));
                } else if (doubleValue >= 3.0d && doubleValue <= 3.33d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 300), DimensionUtils.dpToPx(MediaAdapter.this.context, 100)));
                } else if (doubleValue == 0.67d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 300), DimensionUtils.dpToPx(MediaAdapter.this.context, 450)));
                } else if (doubleValue == 1.5d || doubleValue == 1.51d) {
                    ((ImageViewHolder) holder).card.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 300), DimensionUtils.dpToPx(MediaAdapter.this.context, 200)));
                } else {
                    ((ImageViewHolder) holder).card.setLayoutParams(new RelativeLayout.LayoutParams(DimensionUtils.dpToPx(MediaAdapter.this.context, 300), DimensionUtils.dpToPx(MediaAdapter.this.context, 400)));
                }
            }
        });
    }

    /**
     * In limited mode the count is capped at five, e.g. 12 entries show 5 and 3 entries show 3, so
     * only the first five entries can appear.
     */
    @Override
    public int getItemCount() {
        if (!this.limited) {
            return this.files.size();
        }
        if (this.files.size() < 5) {
            return this.files.size();
        }
        return 5;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Type 0 marks a File entry and 2 marks anything else, which onCreateViewHolder turns into an
     * ad row, so the list can hold non-File entries as ad slots.
     */
    @Override
    public int getItemViewType(int i) {
        return this.files.get(i) instanceof File ? 0 : 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        // The type is recomputed from the entry, so it matches the holder created for it; the
        // image branch returns early so the ad branch is skipped.
        if (getItemViewType(i) == 0) {
            if (this.limited) {
                bindLinearThumbnail(holder, i);
            } else {
                bindRelativeThumbnail(holder, i);
            }
            ((ImageViewHolder) holder).image.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler captures the bound index i, so a tap reports the position the
                    // row had when it was bound.
                    MediaAdapter.this.listener.onItemClick(i);
                }
            });
            return;
        }
        if (getItemViewType(i) == 2) {
            // Non-premium users get the ad handed to AdsHelper together with the whole list and
            // the index; for premium users the row collapses because both the container and the
            // shimmer are hidden.
            if (!AdsHelper.isPremium()) {
                AdsHelper.showNativeAd(
                        (Activity) this.context, ((AdViewHolder) holder).adContainer, ((AdViewHolder) holder).shimmer, AdPlacement.MEDIA_LIST, R.layout.layout_native_ad,
                        this.files,
                        i,
                        new AppDataUtils.NativeAdCallback() {
                            // Closing the ad hides its container, but the entry stays in the list.
                            @Override
                            public void onNativeAdClosed() {
                                ((AdViewHolder) holder).adContainer.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAdLoaded() {
                            }
                        }
                );
            } else {
                ((AdViewHolder) holder).adContainer.setVisibility(View.GONE);
                ((AdViewHolder) holder).shimmer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The view type decides the holder: type 0 builds an image holder, using the small layout in
     * limited mode and the large one otherwise; any other type builds an ad holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            if (this.limited) {
                return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_small, viewGroup, false));
            }
            return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_large, viewGroup, false));

        }


        // Any type other than 0 lands here, which with getItemViewType above means type 2.
        return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_native_ad, viewGroup, false));
    }

    /**
     * Holds the image, the card whose size the thumbnail binders set, and a badge view.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView badge;
        CardView card;
        ImageView image;

        ImageViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.image_media);
            this.badge = (ImageView) view.findViewById(R.id.image_badge);
            this.card = (CardView) view.findViewById(R.id.card_media);
        }
    }

    /**
     * Holds the container passed to AdsHelper and the shimmer view, both of which are hidden for
     * premium users.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;
        ShimmerFrameLayout shimmer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.layout_ad_container);
            shimmer = itemView.findViewById(R.id.shimmer_ad);
        }
    }
}
