package com.welravel.sportnews.feature.tables.container;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.welravel.sportnews.feature.tables.TableFragment;

import java.util.List;

/**
 * One table page per URL, titled by the matching entry of titles. Keeps the pages it has made, so
 * the container can tell the selected one it was selected.
 */
public class TablesPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<String> urls;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public TablesPagerAdapter(FragmentManager fragmentManager, List<String> titles, List<String> urls) {
        super(fragmentManager);
        this.titles = titles;
        this.urls = urls;
    }

    @Override
    public Fragment getItem(int position) {
        return TableFragment.newInstanceWithUrl(urls.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The page at position, or null while it is not made. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
