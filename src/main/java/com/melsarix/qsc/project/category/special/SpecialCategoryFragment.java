/*
 * Builds a ProjectCategoryFragment with the footer switched on. It is otherwise the same as
 * NormalCategoryFragment, including the "categoryId" argument key.
 */
package com.melsarix.qsc.project.category.special;

import android.os.Bundle;

import com.melsarix.qsc.project.category.ProjectCategoryFragment;

public class SpecialCategoryFragment extends ProjectCategoryFragment {


    @Override protected boolean isFooterEnabled() {
        return true;
    }


    public static ProjectCategoryFragment newInstance(int categoryId) {
        Bundle arguments = new Bundle();
        // The key must match the one NormalCategoryFragment writes, so both variants carry the id
        // the same way.
        arguments.putInt("categoryId", categoryId);
        ProjectCategoryFragment fragment = new SpecialCategoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
