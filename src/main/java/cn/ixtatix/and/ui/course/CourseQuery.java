/*
 * Mutable holder whose getters and setters are its whole API. Being Serializable, it can be put
 * into an Intent or Bundle along with its paging and filter values.
 */
package cn.ixtatix.and.ui.course;

import java.io.Serializable;

/**
 * Paging, sort and filter values passed to ApiService.getCoursesByCategory. The category ids start
 * at 0, while sort and city id stay null until they are set.
 */
public class CourseQuery implements Serializable{
    /**
     * Has no initializer, so page also starts at 0.
     */
    private int page;
    private String sort;
    private String cityId;
    private int mainCategoryId = 0;
    private int subCategoryId = 0;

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
    public void setCityId(String cityId) {
        this.cityId = cityId;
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
    public String getCityId() {
        return cityId;
    }
    
}
