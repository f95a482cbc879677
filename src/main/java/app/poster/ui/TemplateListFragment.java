/*
 * Lists the user's saved templates in a horizontal RecyclerView and opens the editor activity for
 * a tapped item. onCreateView reads the category from the arguments, sets the title font and calls
 * loadTemplates. Templates are loaded only for the "MY_TEMP" category; any other category just
 * gets an empty two-column staggered grid. For non-premium users, plain placeholder objects are
 * interleaved between templates. A tap shows an interstitial when connected and launches
 * PMPosterActivity after it is dismissed; otherwise a no-network dialog appears.
 */
package app.poster.ui;

import app.databinding.ListScreenBinding;

import adapter.TemplateAdListAdapter;

import ads.AdsHelper;

import ads.AdPlacement;

import listener.IndexClickListener;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jaltanix.customadstimer.AppDataUtils;

import app.ui.AdHelper;

import app.ui.AppUtils;

import java.util.ArrayList;

import video.poster.maker.R;
import video.poster.maker.designer.create.VideoPosterDatabaseHelper;
import video.poster.maker.designer.main.PMPosterActivity;
import video.poster.maker.designer.network.ConnectivityReceiver;

public class TemplateListFragment extends Fragment {

    /**
     * Kept when the fragment has no arguments bundle.
     */
    String categoryName = "MY_TEMP";
    ListScreenBinding binding;
    AdHelper loadingDialog;
    int posterId, typeId;
    private ArrayList templates = new ArrayList();


    private void loadTemplates() {
        VideoPosterDatabaseHelper dbHelper = VideoPosterDatabaseHelper.getInstance(getActivity());
        // Set for every category, then replaced by a horizontal list in the "MY_TEMP" branch.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        if (categoryName.equals("MY_TEMP")) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            templates = dbHelper.getTemplates("USER");
            // The empty-state icon follows the raw template list, not the list with ads.
            if(templates.isEmpty())
                binding.emptyIcon.setVisibility(View.VISIBLE);
            else binding.emptyIcon.setVisibility(View.GONE);
            ArrayList finalList = new ArrayList();
            if (!AdsHelper.isPremium()) {
                // an ad placeholder goes before every second template
                for (int i = 0; i < templates.size(); i++) {
                    // Example: templates T0 to T4 become T0, T1, ad, T2, T3, ad, T4, so a
                    // placeholder goes before indices 2 and 4 and never first.
                    if (i % 2 == 0 && i != 0) {
                        try {
                            if (getActivity() != null) {
                                finalList.add(new Object());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    finalList.add(templates.get(i));

                }

            } else finalList.addAll(templates);

                if (getActivity() != null) {
                    // The adapter receives both the raw templates and the interleaved list, plus
                    // the empty icon.
                    TemplateAdListAdapter adListAdapter = new TemplateAdListAdapter(getActivity(), templates, finalList, categoryName, itemClickListener, binding.emptyIcon);
                    binding.recyclerView.setAdapter(adListAdapter);
                }


            // The helper is closed only in this branch, after the rows have been read.
            dbHelper.close();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        binding = DataBindingUtil.inflate(inflater, R.layout.pm_fragment_my_template, container, false);
        view = binding.getRoot();
        // When detached, the bare inflated view is returned with nothing loaded.
        if (getActivity() != null) {
            if (getArguments() != null) {
                categoryName = getArguments().getString("categoryName");
            }
            loadingDialog = new AdHelper(getContext());
            binding.titleText.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), AppConstants.FONT_PATH));
            loadTemplates();
            // Makes the root focusable in touch mode and focuses it, so it can receive key events.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * pos is passed to the editor exactly as the adapter reports it.
     */
    IndexClickListener itemClickListener = new IndexClickListener() {
        @Override
        public void onItemClick(int pos) {
            // The network check comes first; offline taps only show the dialog.
            if (ConnectivityReceiver.isConnected()) {
                AdsHelper.showInterstitial(getActivity(), AdPlacement.editorOpen, new AppDataUtils.AdDismissCallback() {
                    @Override
                    public void onDismissed() {
                        // The intent is built only after the interstitial is dismissed, so the
                        // editor opens behind no ad.
                        Intent launchEditor = new Intent(getActivity(), PMPosterActivity.class);
                        launchEditor.putExtra("position", pos);
                        launchEditor.putExtra("loadUserFrame", false);
                        launchEditor.putExtra("Temp_Type", categoryName);
                        launchEditor.putExtra("poster_id", posterId);
                        launchEditor.putExtra("type_id", typeId);
                        // The editor is started for a result with request code 1124.
                        startActivityForResult(launchEditor, 1124);
                    }
                });


            } else {

                AppUtils.showNoNetworkDialog(getActivity());
            }
        }
    };

}
