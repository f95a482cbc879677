/*
 * Shows the poster editor's layer views as a vertically draggable list inside the activity's
 * sliding panel. onCreateView pulls the views from PMPosterActivity.instance, wraps each in a
 * TimelineItem in reverse order, and hands the list to a TimelineAdapter. Ending a drag at a new
 * position restacks the views to match the list, then has the canvas re-lay out and redraw and the
 * activity refresh its layers. The close button and the visibility icon both slide the activity's
 * static slidingPanel off to the left and, 200 ms later, hide it and show toolPanel. State is
 * shared through static fields here and on PMPosterActivity.
 */
package app.poster.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

import adapter.TimelineAdapter;

import app.timeline.TimelineItem;
import video.poster.maker.R;
import video.poster.maker.designer.main.PMPosterActivity;
import video.poster.maker.designer.main.TimelineFragment;

public class PosterLayersFragment extends Fragment {

    /**
     * Static and reassigned on every onCreateView, so it points at the container of the most
     * recently created view.
     */
    public static RelativeLayout layerContainer;

    public static View layerDivider;
    private ArrayList layerNames = new ArrayList();
    /**
     * Rows backing the list; onItemDragEnded reads them back to restack the views in the list's
     * order.
     */
    private ArrayList layerItems = new ArrayList();
    private DragListView layerList;
    RelativeLayout layerPanel;
    ImageView lockIcon, visibilityIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_layers, container, false);
        layerList=(DragListView)rootView.findViewById(R.id.drag_list_view);
        lockIcon =(ImageView)rootView.findViewById(R.id.lock_icon);
        visibilityIcon =(ImageView)rootView.findViewById(R.id.visibility_icon);
        layerPanel=(RelativeLayout)rootView.findViewById(R.id.layer_panel);
        layerList.getRecyclerView().setVerticalScrollBarEnabled(true);
        layerList.setDragListListener(new LayerDragListener());
        // the editor's layers, top first, in the timeline's rows
        List<View> layers = PMPosterActivity.instance.getLayers();
        // Cleared first so that a recreated view does not append duplicate rows.
        layerItems.clear();
        // Example: layers [A, B, C] become rows C (id 2), B (id 1), A (id 0), each id being the
        // layer's index.
        for (int i = layers.size() - 1; i >= 0; i--) {
            layerItems.add(new TimelineItem((long) i, layers.get(i)));
        }
        // the rows' name column is as wide as the timeline's zero point
        AppConstants.halfScreenWidth = (int) (TimelineFragment.screenSize(getActivity()).x / 2.0d);
        layerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        layerList.setAdapter(new TimelineAdapter(getActivity(), layerItems, R.layout.item_timeline_view, R.id.drag_handle, true), false);
        // Rows can only be reordered vertically.
        layerList.setCanDragHorizontally(false);
        final TextView tvTitle = (TextView) rootView.findViewById(R.id.title_text);
        tvTitle.setTypeface(AppConstants.getTypeface(getActivity()));

        layerContainer = (RelativeLayout) rootView.findViewById(R.id.layer_container);

        layerDivider = rootView.findViewById(R.id.layer_divider);
        View btnClose = rootView.findViewById(R.id.close_button);
        btnClose.setOnClickListener(new PanelCloseListener());

        visibilityIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips all work when the fragment is no longer attached to an activity.
                if(getActivity()!=null) {
                    // The slide-out happens only while the panel is visible; onVisibilityClick
                    // below is called either way.
                    if (PMPosterActivity.slidingPanel.getVisibility() == View.VISIBLE) {

                        // Shifting left by the panel's right coordinate puts its right edge at the
                        // parent's left edge; a panel whose right is 300 moves 300 px left.
                        PMPosterActivity.slidingPanel.animate()
                                .translationX(-PMPosterActivity.slidingPanel.getRight())
                                .setDuration(200).setInterpolator(new AccelerateInterpolator()).start();

                        Handler handler = new Handler();
                        // The 200 ms delay matches the animation, so the panel is hidden only once
                        // it has slid out.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PMPosterActivity.slidingPanel.setVisibility(View.GONE);
                                PMPosterActivity.toolPanel.setVisibility(View.VISIBLE);
                            }
                        }, 200);

                    }
                    ((PMPosterActivity)getActivity()).onVisibilityClick();

                }
            }
        });
        // An empty listener still makes the panel clickable, so taps on it are consumed instead of
        // reaching views underneath.
        layerPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return rootView;
    }
    /**
     * Runs the same slide-out and hide as the visibility icon, without the attached-activity check
     * and without calling onVisibilityClick.
     */
    class PanelCloseListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (PMPosterActivity.slidingPanel.getVisibility() == View.VISIBLE) {

                PMPosterActivity.slidingPanel.animate()
                        .translationX(-PMPosterActivity.slidingPanel.getRight())
                        .setDuration(200).setInterpolator(new AccelerateInterpolator()).start();

                Handler handler = new Handler();
                handler.postDelayed(new HidePanelRunnable(), 200);

            }

        }

        /**
         * Posted 200 ms after the slide starts; it swaps the sliding panel for the tool panel.
         */
        class HidePanelRunnable implements Runnable {
            @Override
            public void run() {

                PMPosterActivity.slidingPanel.setVisibility(View.GONE);
                PMPosterActivity.toolPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    class LayerDragListener extends DragListView.DragListListenerAdapter {

        @Override()
        public void onItemDragStarted(int position) {

        }

        @Override
        public void onItemDragEnded(int fromPosition, int toPosition) {
            // Walking from the last row to the first and bringing each view to the front leaves
            // row 0 on top; rows [C, B, A] end with C topmost.
            if (fromPosition != toPosition) {
                // restack the layer views so their drawing order follows the list
                for (int i = getItems(PosterLayersFragment.this).size() - 1; i >= 0; i--) {
                    ((View) ((TimelineItem) getItems(PosterLayersFragment.this).get(i)).view).bringToFront();
                }
                // Relayout and redraw are requested so the canvas shows the new stacking order.
                PMPosterActivity.canvasLayout.requestLayout();
                PMPosterActivity.canvasLayout.postInvalidate();
                PMPosterActivity.instance.refreshLayers();

            }

        }
    }

    /**
     * Static accessor that the inner drag listener uses to reach the row list.
     */
    static ArrayList getItems(PosterLayersFragment posterLayersFragment) {
        return posterLayersFragment.layerItems;
    }
}
