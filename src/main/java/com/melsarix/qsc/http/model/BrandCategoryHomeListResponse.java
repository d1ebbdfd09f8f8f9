/*
 * Server reply whose data lists BrandCategoryHomeBean entries; failures arrive in the inherited
 * error field.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.brand.category.home.BrandCategoryHomeBean;
import java.util.List;

public class BrandCategoryHomeListResponse extends JsonBase {

    public List<BrandCategoryHomeBean> data;

}
