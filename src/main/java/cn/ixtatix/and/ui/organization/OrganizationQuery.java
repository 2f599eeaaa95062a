package cn.ixtatix.and.ui.organization;

import java.io.Serializable;

/**
 * Paging, sort and filter values passed to ApiService.getOrganizationsByCategory.
 */
public class OrganizationQuery implements Serializable {

    /**
     * Sort and filter default to 0. Page stays 0 until set; keyword and region stay null.
     */
    private int sortType = 0;
    private int page;
    private int filterType = 0;
    private String keyword;
    private String region;

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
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

    public String getKeyword() {
        return keyword;
    }

    public String getRegion() {
        return region;
    }

}
