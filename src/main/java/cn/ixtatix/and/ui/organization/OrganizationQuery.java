/*
 * A Serializable set of filters for the organization list request: main and sub category ids,
 * sort, region and page number, each with a plain getter and setter. OrganizationPageTask passes
 * it to ApiService.getOrganizationsByCategory. LoadMoreScrollListener sets its page before each
 * next-page request.
 */
package cn.ixtatix.and.ui.organization;

import java.io.Serializable;

public class OrganizationQuery implements Serializable {

    /**
     * Main and sub category default to 0. Page stays 0 until set; sort and region stay null.
     */
    private int mainCategoryId = 0;
    private int page;
    private int subCategoryId = 0;
    private String sort;
    private String region;

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getSort() {
        return sort;
    }

    public String getRegion() {
        return region;
    }

}
