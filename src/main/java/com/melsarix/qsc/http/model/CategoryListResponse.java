/*
 * Server reply whose data holds one CategoryRealm for each entry of the JSON array.
 */
package com.melsarix.qsc.http.model;

import com.melsarix.qsc.realm.CategoryRealm;
import java.util.List;

public class CategoryListResponse extends JsonBase {

    public List<CategoryRealm> data;

}
