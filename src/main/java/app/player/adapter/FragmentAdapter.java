/*
 * ViewPager2 adapter whose pages come from the public fragments list; the page count and each page
 * are read straight from that list, so callers fill it before the pager asks for pages.
 */
package app.player.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {
    /**
     * Public and non-final, so callers may replace or null it; getItemCount() guards against null.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public FragmentAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new fragment; positions run from 0 to size
        // minus 1, so three entries give pages 0, 1 and 2.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        if (fragments != null && !fragments.isEmpty()) {
            return fragments.size();
        }
        return 0;
    }
}
