/*
 * Builds the favourites pages of a ViewPager: position 0 gets a VegFavFragment, position 1 a
 * FruitFavFragment, and any other position a VegFavFragment again. The page count comes from the
 * constructor's tabCount, not from the number of fragment types, so a count above 2 repeats the
 * vegetable page.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.altelin.vegetablefruit.fragment.FruitFavFragment;
import com.altelin.vegetablefruit.fragment.VegFavFragment;

public class FavoritesPagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Number of pages reported to the pager, fixed when the adapter is built.
     */
    private int count;

    public FavoritesPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        count = tabCount;
    }

    @Override
    public Fragment getItem(int position)
    {
        Fragment fragment;
        switch (position)
        {
            case 0:
                fragment = new VegFavFragment();
                break;
            case 1:
                fragment = new FruitFavFragment();
                break;
            default:
                fragment = new VegFavFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return count;
    }
}
