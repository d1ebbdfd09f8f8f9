package com.melsarix.qsc.http.model;

import com.melsarix.qsc.brand.category.BrandCategoryBean;
import java.util.List;

/**
 * Each entry is read by BrandCategoryDeserializer when the brand Gson is used.
 */
public class BrandCategoryListResponse extends JsonBase {

    public List<BrandCategoryBean> data;

}
