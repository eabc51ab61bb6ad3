/*
 * Builds the two category pages of a ViewPager: position 0 gets a new VegCatFragment and position
 * 1 a new FruitCatFragment. As a FragmentStatePagerAdapter, it may destroy fragments that leave
 * the pager and keep their saved state, and it calls getItem again when it needs a new one.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.altelin.vegetablefruit.fragment.FruitCatFragment;
import com.altelin.vegetablefruit.fragment.VegCatFragment;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter
{
    protected Context context;

    public CategoryPagerAdapter(FragmentManager fm, Context context)
    {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new VegCatFragment();
                break;
            case 1:
                fragment = new FruitCatFragment();
                break;
            // Any other position falls back to the vegetable page, though getCount only allows 0
            // and 1.
            default:
                fragment = new VegCatFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount()
    {
        return 2;
    }
}
