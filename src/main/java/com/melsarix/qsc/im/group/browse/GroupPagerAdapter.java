/*
 * Supplies the pager's three pages and builds a new fragment for each position when the pager
 * first asks for it.
 */
package com.melsarix.qsc.im.group.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melsarix.qsc.base.BaseFragment;
import com.melsarix.qsc.im.group.type.common.consult.ConsultFragment;
import com.melsarix.qsc.im.group.type.common.partner.PartnerFragment;
import com.melsarix.qsc.im.group.type.project.GroupTypeProjectFragment;

public class GroupPagerAdapter extends FragmentPagerAdapter {

    public GroupPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Must stay at 3 to match the switch below, the three tab buttons and the one-third
        // underline width.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                fragment = new PartnerFragment();
                break;
            case 1:
                fragment = new ConsultFragment();
                break;
            case 2:
                fragment = new GroupTypeProjectFragment();
                break;
            default:
                // Any position outside 0 to 2 fails at once instead of returning null.
                throw new IllegalArgumentException("wrong group type");
        }
        return fragment;
    }
}
