/*
 * Pager adapter that builds one page fragment per category and keeps the caller's list reference
 * itself.
 */
package com.melsarix.qsc.project.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melsarix.qsc.project.category.normal.NormalCategoryFragment;
import com.melsarix.qsc.project.category.special.SpecialCategoryFragment;
import com.melsarix.qsc.realm.CategoryRealm;

import java.util.List;

/**
 * 分类页面适配器
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private List<CategoryRealm> categories;

    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replacing the list and calling notifyDataSetChanged makes the pager and its tab strip
     * re-read the count and titles.
     */
    public void setCategories(List<CategoryRealm> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 until a list is set, so the pager asks for no items or titles before then.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        CategoryRealm category = categories.get(position);
        int categoryId = category.getCategoryId();
        // Position 0 always gets the special page and every other position gets the normal one;
        // with the recommend entry prepended, position 0 holds category id 0.
        return position == 0 ? SpecialCategoryFragment.newInstance(categoryId) : NormalCategoryFragment.newInstance(categoryId);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
