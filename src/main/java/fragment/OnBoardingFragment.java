/*
 * newInstance stores the page position in the arguments bundle, which is kept when the system
 * recreates the fragment. onCreateView reads it back and takes the title and text at that index
 * from two parallel arrays. Every page shows the same picture.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import video.poster.maker.R;

/**
 * One page of the onboarding pager: its picture, title and text, chosen by the page's position
 * (0 to 2).
 */
public class OnBoardingFragment extends Fragment {
    private static final String ARG_POSITION = "position";
    /**
     * TITLES and TEXTS must keep the same length and order, because the position is clamped
     * against TITLES alone.
     */
    private static final int[] TITLES = {R.string.onboarding_title_1, R.string.onboarding_title_2, R.string.onboarding_title_3};
    private static final int[] TEXTS = {R.string.onboarding_text_1, R.string.onboarding_text_2, R.string.onboarding_text_3};

    public static OnBoardingFragment newInstance(int position) {
        OnBoardingFragment fragment = new OnBoardingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_page, container, false);
        // A fragment created without arguments shows page 0.
        int position = getArguments() != null ? getArguments().getInt(ARG_POSITION, 0) : 0;
        // Clamps out-of-range positions: 5 becomes 2 and -1 becomes 0.
        position = Math.max(0, Math.min(position, TITLES.length - 1));
        ((ImageView) view.findViewById(R.id.onboarding_image)).setImageResource(R.drawable.onboarding_art);
        ((TextView) view.findViewById(R.id.onboarding_title)).setText(TITLES[position]);
        ((TextView) view.findViewById(R.id.onboarding_text)).setText(TEXTS[position]);
        return view;
    }
}
