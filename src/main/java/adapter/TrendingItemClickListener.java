/*
 * Click handler for one trending card. When connected, it asks AdsHelper to run the trending
 * interstitial and then a SearchNavigationCallback that opens the search screen. When offline, it
 * shows the no-network dialog.
 */
package adapter;

import ads.AdPlacement;
import ads.AdsHelper;

import android.app.Activity;
import android.view.View;

import app.ui.AppUtils;
import video.poster.maker.designer.network.ConnectivityReceiver;

class TrendingItemClickListener implements View.OnClickListener {
    final TrendingAdapter adapter;
    /**
     * The position captured at bind time, later used to pick the item for the search query.
     */
    final int position;

    TrendingItemClickListener(TrendingAdapter trendingAdapter, int i) {
        this.adapter = trendingAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {

        if (ConnectivityReceiver.isConnected()) {

            AdsHelper.showAdThen(
                    (Activity) adapter.context,
                    AdPlacement.TRENDING_INTERSTITIAL,
                    new SearchNavigationCallback(this)
            );

        } else {
            AppUtils.showNoNetworkDialog(adapter.context);
        }
    }
}
