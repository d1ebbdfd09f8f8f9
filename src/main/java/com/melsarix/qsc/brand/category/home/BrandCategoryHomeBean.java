package com.melsarix.qsc.brand.category.home;

import com.melsarix.qsc.brand.category.BrandCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the brand home page: a category name and its brands. Gson fills it from an entry
 * of brands/home; each brand goes through BrandCategoryDeserializer.
 */
public class BrandCategoryHomeBean {

    private String name;
    /**
     * Changed in place by BrandCategoryHomeRepository.padBrandRows; stays an empty list when
     * "brands" is missing.
     */
    private List<BrandCategoryBean> brands = new ArrayList<>();

    public BrandCategoryHomeBean() {
    }

    public String getName() {
        return name;
    }

    public List<BrandCategoryBean> getBrands() {
        return brands;
    }
}
