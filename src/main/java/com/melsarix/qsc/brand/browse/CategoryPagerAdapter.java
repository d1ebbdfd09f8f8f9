/*
 * Supplies one page per category. Position 0 gets a BrandCategoryHomeFragment, and every other
 * position gets a BrandCategoryFragment built from the category's id and name. The count stays 0
 * until setCategories is called.
 */
package com.melsarix.qsc.brand.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melsarix.qsc.brand.category.home.BrandCategoryHomeFragment;
import com.melsarix.qsc.brand.category.list.BrandCategoryFragment;
import com.melsarix.qsc.realm.CategoryRealm;

import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private List<CategoryRealm> categories;

    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setCategories(List<CategoryRealm> categories) {
        this.categories = categories;
        // Makes the pager query getCount again and build pages for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        CategoryRealm category = categories.get(position);
        int categoryId = category.getCategoryId();
        String title = category.getName();
        // The home page is chosen by position, not by id 0. This relies on the fetcher putting
        // Home first.
        return position != 0 ? BrandCategoryFragment.newInstance(categoryId, title)
                : new BrandCategoryHomeFragment();
    }
}
