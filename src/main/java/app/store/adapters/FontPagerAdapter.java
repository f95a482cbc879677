/*
 * Backs a ViewPager with a list of fragments, one page per entry in the order they were added.
 */
package app.store.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FontPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> pages = new ArrayList<>();

    public FontPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    /**
     * Appends a page. The count only changes for the pager once it reads getCount again, for
     * example after notifyDataSetChanged.
     */
    public void addPage(Fragment fragment) {
        pages.add(fragment);
    }
}
