package app.player.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import b.l.d.e_2;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentStateAdapter {
    /**
     * Public and non-final, so callers may replace or null it; c() guards against null.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public FragmentAdapter(e_2 fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public int c() {
        // A null or empty list counts as 0.
        if (fragments != null && !fragments.isEmpty()) {
            return fragments.size();
        }
        return 0;
    }
}
