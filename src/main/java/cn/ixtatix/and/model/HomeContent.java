/*
 * Builds the home page reply: an ApiResponse whose data is a HomeContent holding the courses from
 * CourseList and the organizations from OrganizationList. Courses are built by Course.fromJson and
 * organizations by Organization.parseOrganization, and both lists are stored raw-typed.
 */
package cn.ixtatix.and.model;

import com.common.base.log.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页的内容
 */
public class HomeContent implements Serializable {
    private List organizations;
    private List courses;

    /**
     * Unlike the sibling parsers, any exception discards the whole reply and returns null, not a
     * partial ApiResponse.
     */
    public static ApiResponse parseHome(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            ApiResponse result = new ApiResponse();
            result.setCode(jsonObject.optInt("code"));
            result.setMessage(jsonObject.optString("message"));
            HomeContent model = new HomeContent();
            JSONArray jsonArray = jsonObject.optJSONArray("CourseList");
            // A missing array leaves the matching list null, so getCourses or getOrganizations can
            // return null even on success.
            if (jsonArray != null) {
                List<Course> courses = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    courses.add(Course.fromJson(jsonArray.getJSONObject(i)));
                }
                model.setCourses(courses);
            }

            jsonArray = jsonObject.optJSONArray("OrganizationList");
            if (jsonArray != null) {
                List<Organization> organizations = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    organizations.add(Organization.parseOrganization(jsonArray.getJSONObject(i)));
                }
                model.setOrganizations(organizations);
            }
            // Data is set to a HomeContent even when both arrays are absent.
            result.setData(model);
            return result;
        } catch (Exception e) {
            ErrorLogger.log("", "", e);
        }
        return null;
    }

    public List getOrganizations() {
        return organizations;
    }

    public void setOrganizations(List organizations) {
        this.organizations = organizations;
    }

    public List getCourses() {
        return courses;
    }

    public void setCourses(List courses) {
        this.courses = courses;
    }
}
