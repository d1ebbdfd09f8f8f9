/*
 * Builds a ProjectCategoryFragment with the footer switched off. newInstance puts the category id
 * into the arguments Bundle under the key "categoryId", the same key SpecialCategoryFragment uses.
 */
package com.melsarix.qsc.project.category.normal;

import android.os.Bundle;

import com.melsarix.qsc.project.category.ProjectCategoryFragment;

public class NormalCategoryFragment extends ProjectCategoryFragment {


    @Override protected boolean isFooterEnabled() {
        return false;
    }


    public static ProjectCategoryFragment newInstance(int categoryId) {
        Bundle arguments = new Bundle();
        arguments.putInt("categoryId", categoryId);
        ProjectCategoryFragment fragment = new NormalCategoryFragment();
        // Arguments are attached before the fragment is returned, so the platform keeps them when
        // it recreates the fragment.
        fragment.setArguments(arguments);
        return fragment;
    }
}
