package com.melsarix.qsc.brand.category;

/**
 * One brand of a category. Built by BrandCategoryDeserializer from the server's brand entries
 * (always enabled), or as a disabled placeholder that pads a grid row to full width.
 */
public class BrandCategoryBean {

    private int id;
    private int categoryId;
    private String name;
    private String slogan;
    private String logo;
    private String url;
    /**
     * false for placeholders: they show the fill drawable and load no logo.
     */
    private boolean enable;

    /**
     * A bean without brand data, used as a placeholder cell.
     */
    public BrandCategoryBean(boolean enable) {
        this.enable = enable;
    }

    public BrandCategoryBean(int id, int categoryId, String name, String slogan, String logo, String url,
                             boolean enable) {
        this.id = id;
        this.categoryId = categoryId;
        this.name = name;
        this.slogan = slogan;
        this.logo = logo;
        this.url = url;
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * The brand's page, opened by BrandDetailActivity.
     */
    public String getUrl() {
        return url;
    }

    public boolean isEnable() {
        return enable;
    }
}
