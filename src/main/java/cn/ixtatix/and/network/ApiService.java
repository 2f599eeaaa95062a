/*
 * Gives each server endpoint one static method that builds its URL with UrlBuilder.getApiUrl,
 * posts parameters through a fresh ApiRequest and hands the body text to a model parser. Every
 * call blocks and throws IOException on network failure, so it must run off the main thread. A
 * non-2xx status gives an empty body, and the method then returns null, so callers must check for
 * it. Results are built either wholly by a model parser, or by ApiResponse.parseResponse followed
 * by setData with a separately parsed payload. HttpHelper adds the common fields and the cached
 * token.
 */
package cn.ixtatix.and.network;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import cn.ixtatix.and.MyApplication;
import cn.ixtatix.and.model.ApiResponse;
import cn.ixtatix.and.model.City;
import cn.ixtatix.and.model.Course;
import cn.ixtatix.and.model.CourseCategory;
import cn.ixtatix.and.model.CourseSubCategory;
import cn.ixtatix.and.model.HomeContent;
import cn.ixtatix.and.model.HomeImage;
import cn.ixtatix.and.model.ChatMessage;
import cn.ixtatix.and.model.NewsArticle;
import cn.ixtatix.and.model.NewsCategory;
import cn.ixtatix.and.model.Notification;
import cn.ixtatix.and.model.Order;
import cn.ixtatix.and.model.OrderRecord;
import cn.ixtatix.and.model.OrderStats;
import cn.ixtatix.and.model.Organization;
import cn.ixtatix.and.model.OrganizationPhoto;
import cn.ixtatix.and.model.OrganizationZone;
import cn.ixtatix.and.model.StatusResult;
import cn.ixtatix.and.model.UserProfile;
import cn.ixtatix.and.ui.course.CourseQuery;
import cn.ixtatix.and.ui.organization.OrganizationAddForm;
import cn.ixtatix.and.ui.organization.OrganizationQuery;

import com.app.common.util.DigestUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiService {

    /**
     * 提取课程主分类
     */
    public static ApiResponse getCourseMainCategories() throws IOException {
        // Only the common parameters that HttpHelper adds are sent, and CourseCategory builds the
        // whole result.
        String url = UrlBuilder.getApiUrl("/homes/get_course_main_categories");

        String response = new ApiRequest()
                .setUrl(url)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = CourseCategory.parseCategoryResponse(response);
        }

        return result;
    }

    /**
     * 提取课程子分类
     */
    public static ApiResponse getCourseSubCategories(CourseCategory category) throws IOException {
        String url = UrlBuilder.getApiUrl("/courses/get_course_sub_categories");

        // category must not be null, since its id is read here; that id is the only parameter
        // specific to this endpoint.
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("course_main_category_id", category.getCategoryId())
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = CourseSubCategory.parseSubCategories(response);
        }

        return result;
    }

    /**
     * 提取课程列表
     */
    public static ApiResponse getCoursesByCategory(CourseQuery query) throws IOException {
        String url = UrlBuilder.getApiUrl("/courses/get_courses_by_category");

        // A plain HashMap is handed over with setParams, and HttpHelper later adds the common
        // fields into this same map.
        Map params = new HashMap();
        params.put("sort",query.getSort());
        params.put("page", String.valueOf(query.getPage()));
        // A null or empty sort or city id is not sent at all, because HttpHelper skips empty
        // values.
        params.put("city_id", query.getCityId());


        // Zero means no filter. With main id 3 and sub id 0, only main_category=3 is sent, and no
        // sub_category field appears.
        if(query.getMainCategoryId() != 0) {
            params.put("main_category", String.valueOf(query.getMainCategoryId()));
        }

        if(query.getSubCategoryId() != 0) {
            params.put("sub_category",String.valueOf(query.getSubCategoryId()));
        }

        // These are debug log lines only and do not change the request.
        Log.d("Nolan-sub",String.valueOf(query.getSubCategoryId()));
        Log.d("Nolan-main",String.valueOf(query.getMainCategoryId()));
        Log.d("Nolan-sort",query.getSort());

        String response = new ApiRequest()
                .setUrl(url)
                .setParams(params)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = Course.parseCourseResponse(response);
        }

        return result;
    }

    /**
     * 添加机构
     */
    public static ApiResponse addOrganization(OrganizationAddForm form) throws IOException {
        String url = UrlBuilder.getApiUrl("/organizations/add_organization");
        Map params = new HashMap();
        params.put("name", form.getName());
        params.put("address", form.getAddress());
        params.put("phone", form.getPhone());

        // The image goes as a multipart file part named image. If getImageFile() returns null,
        // HttpHelper skips that part but still builds a multipart body with the text fields.
        String response = new ApiRequest()
                .setUrl(url)
                .setParams(params)
                .setFiles(Pair.create("image", form.getImageFile()))
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            // Only the generic status is parsed here, and no data payload is attached.
            result = ApiResponse.parseResponse(response);
        }

        return result;
    }

    /**
     * 根据分类提取机构
     */
    public static ApiResponse getOrganizationsByCategory(OrganizationQuery query) throws IOException {
        String url = UrlBuilder.getApiUrl("/organizations/get_organization_by_category");

        Map params = new HashMap();
        // The coordinates come from the application object's longitude and latitude fields, not
        // from the query, so they hold whatever was stored there before this call.
        params.put("longitude", String.valueOf(((MyApplication) MyApplication.getInstance()).longitude));
        params.put("latitude", String.valueOf(((MyApplication) MyApplication.getInstance()).latitude));
        params.put("sort",query.getSort());
        params.put("page", String.valueOf(query.getPage()));
        // The query's region value goes under the city_id key.
        params.put("city_id",query.getRegion());

        if(query.getMainCategoryId() != 0) {
            params.put("main_category", String.valueOf(query.getMainCategoryId()));
        }

        if(query.getSubCategoryId() != 0) {
            params.put("sub_category",String.valueOf(query.getSubCategoryId()));
        }

        Log.d("Nolan-sub",String.valueOf(query.getSubCategoryId()));
        Log.d("Nolan-main",String.valueOf(query.getMainCategoryId()));
        Log.d("Nolan-sort",query.getSort());
        Log.d("Nolan-lon", String.valueOf(((MyApplication) MyApplication.getInstance()).longitude));
        Log.d("Nolan-lan", String.valueOf(((MyApplication) MyApplication.getInstance()).latitude));

        String response = new ApiRequest()
                .setUrl(url)
                .setParams(params)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = Organization.parseOrganizations(response);
        }

        return result;
    }

    /**
     * 获取注册验证码
     */
    public static ApiResponse getValidCodeForRegister(String phone) throws IOException {
        String url = UrlBuilder.getApiUrl("/auth_phones/get_valid_code_for_register");
        // This requests a registration code for the phone, and the response carries only the
        // generic status.
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("phone", phone)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
        }

        return result;
    }

    /**
     * Unlike the other calls, this one can throw JSONException. The body is parsed twice: once
     * directly into a City and once as the generic response, and the City becomes its data.
     * Longitude and latitude go through the double overload, for example 116.5 becomes "116.5".
     */
    public static ApiResponse getCities(String cityName,double longitude,double latitude) throws IOException, JSONException {
        String url = UrlBuilder.getApiUrl("/homes/get_cities");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("name", cityName)
                .addParam("longitude",longitude)
                .addParam("latitude", latitude)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            // A body that is not a JSON object throws JSONException here, before any result is
            // built.
            City city = City.fromJson(new JSONObject(response));
            result = ApiResponse.parseResponse(response);
            result.setData(city);
            Log.i("milo", "result" + city.getCityName());

        }

        return result;
    }

    /**
     * 提取我的收藏课程
     */
    public static ApiResponse getCollectionCourses(String token,int page) throws IOException {
        // page goes through the int overload as decimal text. The course list is parsed from the
        // same body and set as data on the generic response.
        String url = UrlBuilder.getApiUrl("/users/get_collection_courses");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("token",token)
                .addParam("page",page)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
            result.setData(Course.parseCourseList(response));

        }

        return result;
    }

    /**
     * 提取订单
     */
    public static ApiResponse getOrdersRecords(String token,int status,int page) throws IOException {
        // status and page are both sent as decimal text, and OrderRecord builds the whole result.
        String url = UrlBuilder.getApiUrl("/orders/get_orders_records");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("token",token)
                .addParam("status", status)
                .addParam("page",page)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = OrderRecord.parseOrders(response);

        }

        return result;
    }

    /**
     * 上传头像
     */
    public static ApiResponse changeUserImage(String token,File image) throws IOException {
        // Giving a file pair makes HttpHelper send a multipart body. As in login, the body is also
        // parsed into a UserProfile that becomes the data.
        String url = UrlBuilder.getApiUrl("/users/change_user_image");

        String response = new ApiRequest()
                .setUrl(url)
                .addParam("token",token)
                .setFiles(Pair.create("image", image) )
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
            result.setData(UserProfile.parseProfile(response));

        }

        return result;
    }
    /**
     * 登录接口,login。
     */
    public static ApiResponse login(String username,String password) throws IOException {
        // The password is never sent as typed: DigestUtil.digest is applied first. forgetPassword,
        // register and changePassword do the same, so all four send passwords in one digested
        // form.
        String url = UrlBuilder.getApiUrl("/users/login");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("phone", username)
                .addParam("password", DigestUtil.digest(password))
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
            result.setData(UserProfile.parseProfile(response));

        }

        return result;
    }

    /**
     * 忘记密码
     */
    public static ApiResponse forgetPassword(String phone, String code, String password) throws IOException {
        // The phone and code are sent as given, and the new password is digested the same way as
        // in login.
        String url = UrlBuilder.getApiUrl("/users/forget_password");

        Map params = new HashMap();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", DigestUtil.digest(password));

        String response = new ApiRequest()
                .setUrl(url)
                .setParams(params)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
        }

        return result;
    }

    /**
     * 注册接口
     */
    public static ApiResponse register(String userName, String password, String code, String phone) throws IOException {
        // userName and phone are sent as separate fields, and the password is digested before
        // sending, matching login.
        String url = UrlBuilder.getApiUrl("/users/register");

        Map params = new HashMap();
        params.put("username", userName);
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", DigestUtil.digest(password));

        String response = new ApiRequest()
                .setUrl(url)
                .setParams(params)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
        }

        return result;
    }

    /**
     * 创建课程预定
     */
    public static ApiResponse createOrder(String token, String courseId, String studentName, String studentPhone, String remark) throws IOException {
        // All five values go as plain form fields, so an empty remark is dropped by HttpHelper
        // rather than sent blank. Order builds the whole result.
        String url = UrlBuilder.getApiUrl("/orders/create_order");

        Map params = new HashMap();
        params.put("token", token);
        params.put("course_id", courseId);
        params.put("student_name", studentName);
        params.put("student_phone", studentPhone);
        params.put("remark", remark);


        String response = new ApiRequest()
                .setUrl(url)
                .setParams(params)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            Log.d("milo", "[order response]" + response);
            result = Order.parseOrderResponse(response);
        }

        return result;
    }

    /**
     * 获取新闻文章分类
     */
    public static ApiResponse getNewsCategories() throws IOException {
        // Only the common parameters are sent, and NewsCategory builds the result.
        String url = UrlBuilder.getApiUrl("/news_articles/get_news_categories");
        String response = new ApiRequest()
                .setUrl(url)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = NewsCategory.parseCategories(response);
        }

        return result;
    }

    /**
     * 获取忘记密码验证码
     */
    public static ApiResponse getValidCodeForForgetPassword(String phone) throws IOException {
        // This follows the same steps as getValidCodeForRegister against a different endpoint, and
        // only the generic status is parsed.
        String url = UrlBuilder.getApiUrl("/auth_phones/get_valid_code_for_forget_password");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("phone", phone)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
        }

        return result;
    }

    /**
     * 提取我的收藏机构
     */
    public static ApiResponse getCollectionOrganizations(String token,int page) throws IOException {

        // Organization.parseOrganizations builds the result, the same parser used for the category
        // and recommended organization lists.
        String url = UrlBuilder.getApiUrl("/users/get_collection_organizations");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("token",token)
                .addParam("page", page)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = Organization.parseOrganizations(response);

        }

        return result;
    }

    /**
     * 提交问题反馈
     */
    public static ApiResponse saveFeedback(String content, String contact) throws IOException {
        // No token is added here explicitly, but HttpHelper still adds the cached user's token
        // when one is cached.
        String url = UrlBuilder.getApiUrl("/feedbacks/save_feedback_infomation");

        Map params = new HashMap();
        params.put("content", content);
        params.put("contact", contact);

        String response = new ApiRequest()
                .setUrl(url)
                .setParams(params)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
        }

        return result;
    }

    /**
     * 修改密码
     */
    public static ApiResponse changePassword(String oldPass, String newPass, String token) throws IOException {
        // Both the current and the new password are digested before sending, in the same form
        // login uses.
        String url = UrlBuilder.getApiUrl("/users/change_password");

        Map params = new HashMap();
        params.put("current_password", DigestUtil.digest(oldPass));
        params.put("new_password", DigestUtil.digest(newPass));
        params.put("token", token);

        String response = new ApiRequest()
                .setUrl(url)
                .setParams(params)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
        }

        return result;
    }
    /**
     * 评论订单
     */
    public static ApiResponse createOrderComment(String token, String orderId, String content, String rate) throws IOException {
        // content is sent under the comment key and rate under star, both exactly as given.
        String url = UrlBuilder.getApiUrl("/orders/create_order_comment");

        Map params = new HashMap();
        params.put("token", token);
        params.put("order_id", orderId);
        params.put("comment", content);
        params.put("star", rate);

        String response = new ApiRequest()
                .setUrl(url)
                .setParams(params)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
        }

        return result;
    }

    /**
     * 提取选择城市
     */
    public static ApiResponse getCityList() throws IOException {
        // City.parseCityList builds the whole result, and an empty body gives null.
        String url = UrlBuilder.getApiUrl("/homes/get_city_list");
        String response = new ApiRequest()
            .setUrl(url)
            .execute();


     ApiResponse result = null;
    if (!TextUtils.isEmpty(response)) {
        result = City.parseCityList(response);

    }

    return result;
}
    /**
     * 资讯置顶新闻文章
     */
    public static ApiResponse getTopNewsArticles(String categoryId) throws IOException {
        // If categoryId is null or empty, HttpHelper leaves category_id out of the body.
        String url = UrlBuilder.getApiUrl("/news_articles/get_top_news_articles");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("category_id", categoryId)
                .execute();


        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = NewsArticle.parseNewsArticleList(response);

        }

        return result;

    }
    /**
     * 咨询栏按分类提取文章
     */
    public static ApiResponse getNewsArticlesByCategory(String categoryId, int page) throws IOException {
        // This uses the same parser as getTopNewsArticles and getHomeNews, and page goes as
        // decimal text.
        String url = UrlBuilder.getApiUrl("/news_articles/get_news_articles_by_category");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("category_id", categoryId)
                .addParam("page", page)
                .execute();


        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = NewsArticle.parseNewsArticleList(response);

        }

        return result;

    }
    /**
     * 收藏机构
     */
    public static ApiResponse collectOrganization(String token, String organization_id) throws IOException {
        // Only the generic status is returned. isOrganizationFavorited reads the resulting state
        // back.
        String url = UrlBuilder.getApiUrl("/organizations/collect_organization");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("token", token)
                .addParam("organization_id",organization_id)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
        }

        return result;
    }
    /**
     * 提交咨询
     */
    public static ApiResponse saveConsultation(String token, String content, String organizationId) throws IOException {
        // The consultation text is posted for one organization, and only the generic status is
        // parsed.
        String url = UrlBuilder.getApiUrl("/consultations/save_consultation_infomation");

        Map params = new HashMap();
        params.put("token", token);
        params.put("organization_id", organizationId);
        params.put("content", content);

            String response = new ApiRequest()
                    .setUrl(url)
                    .setParams(params)
                    .execute();

            ApiResponse result = null;
            if (!TextUtils.isEmpty(response)) {
                result = ApiResponse.parseResponse(response);
            }

            return result;
    }
    /**
     * This only builds the URL. Nothing is sent and no common parameters are attached, because
     * HttpHelper adds those only when posting.
     */
    public static String getConfirmAndPaymentUrl() {
        return UrlBuilder.getApiUrl("/orders/confirm_and_payment");
    }

    /**
     * 首页资讯
     */
    public static ApiResponse getHomeNews(String cityId) throws IOException {
        // city_id selects which articles are returned, and NewsArticle builds the result list.
        String url = UrlBuilder.getApiUrl("/homes/get_news_articles");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("city_id", cityId)
                .execute();


        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = NewsArticle.parseNewsArticleList(response);

        }

        return result;

    }

    /**
     * 我的消息：消息列表
     */
    public static ApiResponse getConsultationRecords(String token,int lastMid) throws IOException {
        // lastMid goes under the mid key as decimal text, for example 42 becomes "42". ChatMessage
        // builds the result.
        String url = UrlBuilder.getApiUrl("/consultations/get_consultation_records");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("token",token)
                .addParam("mid", lastMid)
                .execute();


        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ChatMessage.parseMessageResponse(response);
        }

        return result;

    }

    /**
     * 我的消息：系统通知
     */
    public static ApiResponse getSystemNotifications(String token,int lastMid) throws IOException {
        // This sends the same token and mid parameters as getConsultationRecords, but the body is
        // parsed into notifications.
        String url = UrlBuilder.getApiUrl("/consultations/get_system_notifications");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("token",token)
                .addParam("mid", lastMid)
                .execute();


        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = Notification.parseNotifications(response);

        }

        return result;

    }

    /**
     * 收藏课程
     */
    public static ApiResponse collectCourse(String token, String courseId) throws IOException {
        // Only the generic status is returned. isCourseFavorited reads the resulting state back.
        String url = UrlBuilder.getApiUrl("/courses/collect_course");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("token", token)
                .addParam("course_id",courseId)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
        }

        return result;
    }
    /**
     * 此处作为本客户端的下载Url,非API
     */
    public static String getDownloadUrl() {
        // This returns a fixed page address that is not built through UrlBuilder, so changing the
        // base there does not change it.
        return "http://app.example:50000/download.html";
    }
    /**
     * 首页广告栏图片
     */
    public static ApiResponse getHomeImage(String cityId) throws IOException {
        // HomeImage builds the image list result for the given city.
        String url = UrlBuilder.getApiUrl("/homes/get_home_image");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("city_id", cityId)
                .execute();


        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = HomeImage.parseHomeImageList(response);

        }

        return result;

    }

    /**
     * 确定机构收藏状态
     */
    public static ApiResponse isOrganizationFavorited(String token, String organizationId) throws IOException {
        // StatusResult parses the favorite flag from the same body, and it is attached as data.
        String url = UrlBuilder.getApiUrl("/users/organization_favorited_boolean");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("token", token)
                .addParam("organization_id", organizationId)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
            result.setData(StatusResult.parseStatus(response));
        }

        return result;
    }

    /**
     * Share icon url
     */
    public static String getShareIconUrl() {
        // getFullUrl is used, so the path sits directly under the server base with no /api/v1 or
        // /app prefix.
        return UrlBuilder.getFullUrl("/icon_share.jpg");
    }

    /**
     * 首页推荐课程
     */
    public static ApiResponse getRecommendCourses(String cityId) throws IOException {
        // The course list is parsed separately and attached as data, in the same way as
        // getCollectionCourses.
        String url = UrlBuilder.getApiUrl("/homes/get_recommend_courses");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("city_id", cityId)
                .execute();


        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
            result.setData(Course.parseCourseList(response));

        }

        return result;

    }

    /**
     * 确定课程收藏状态
     */
    public static ApiResponse isCourseFavorited(String token, String courseId) throws IOException {
        // This is the course counterpart of isOrganizationFavorited, with a status flag as data.
        String url = UrlBuilder.getApiUrl("/users/course_favorited_boolean");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("token", token)
                .addParam("course_id", courseId)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
            result.setData(StatusResult.parseStatus(response));
        }

        return result;
    }

    /**
     * 首页推荐机构
     */
    public static ApiResponse getRecommendOrganizations(String cityId) throws IOException {
        // This is the organization counterpart of getRecommendCourses, but parseOrganizations
        // builds the whole result.
        String url = UrlBuilder.getApiUrl("/homes/get_recommend_organizations");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("city_id", cityId)
                .execute();


        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = Organization.parseOrganizations(response);

        }

        return result;

    }

    /**
     * page is a String here, so the String overload of addParam is used, and an empty page is
     * dropped by HttpHelper.
     */
    public static ApiResponse getOrganizationZones(String organization_id, String page) throws IOException {
        String url = UrlBuilder.getApiUrl("/organizations/get_organization_zones");

        String response = new ApiRequest()
                .setUrl(url)
                .addParam("organization_id", organization_id)
                .addParam("page", page)
                .execute();

        Log.d("milo", "[url]" + url);
        Log.d("milo", "[response]" + response);

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
            List<OrganizationZone> zones = OrganizationZone.parseZones(response);
            // When parseZones returns null, the data set by parseResponse is kept instead of being
            // replaced with null.
            if (zones != null) {
                result.setData(zones);
            }
        }

        return result;

    }

    /**
     * This follows the same steps as getOrganizationZones, with photos as the payload.
     */
    public static ApiResponse getOrganizationPhotos(String organization_id, String page) throws IOException {
        String url = UrlBuilder.getApiUrl("/organizations/get_organization_photos");

        String response = new ApiRequest()
                .setUrl(url)
                .addParam("organization_id", organization_id)
                .addParam("page", page)
                .execute();

        Log.d("milo", "[url]" + url);
        Log.d("milo", "[response]" + response);

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
            List<OrganizationPhoto> photos = OrganizationPhoto.parsePhotos(response);
            // A null photo list leaves the generic response's data as it was.
            if (photos != null) {
                result.setData(photos);
            }
        }

        return result;

    }

    /**
     * 机构信息页面Url（参数机构id）
     */
    public static String getOrganizationInfoUrl(String id){
        // The id is appended to the query string as given. The result is a page URL under /app,
        // not an API endpoint.
        return UrlBuilder.getAppUrl("/organizations/show_information?id=" + id);
    }
    /**
     * 新闻信息页面Url（参数为新闻id）
     */
    public static String getNewsInfoUrl(String id){
        // This builds the same kind of /app page URL as getOrganizationInfoUrl, for one news
        // article.
        return UrlBuilder.getAppUrl("/news_articles/show_information?id=" + id);
    }
    /**
     * 课程信息页面Url（参数为课程id）
     */
    public static String getCourseInfoUrl(String id){
        // This builds the same kind of /app page URL as getOrganizationInfoUrl, for one course.
        return UrlBuilder.getAppUrl("/courses/show_information?id=" + id);
    }

    /**
     * 搜索
     */
    public static ApiResponse search(String key) throws IOException {
        String url = UrlBuilder.getApiUrl("/homes/search");
        // The search text goes under key_word, and HomeContent.parseHome builds the result.
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("key_word", key)
                .execute();

        Log.d("milo", "[search]" + response);

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = HomeContent.parseHome(response);

        }

        return result;

    }

    /**
     * 取消订单
     */
    public static ApiResponse cancelOrder(String orderNo) throws IOException {
        // Only the order number and the common fields are sent.
        String url = UrlBuilder.getApiUrl("/orders/cancel_order");
        String response = new ApiRequest()
                .setUrl(url)
                .addParam("order_no", orderNo)
                .execute();


        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
        }

        return result;

    }

    /**
     * 个人信息
     */
    public static ApiResponse getPersonalInformation(String token) throws IOException {
        // The data attached to the generic response is whatever OrderStats parses from the body.
        String url = UrlBuilder.getApiUrl("/users/get_personal_information");

        String response = new ApiRequest()
                .setUrl(url)
                .addParam("token", token)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
            result.setData(OrderStats.parseOrderStats(response));
        }

        return result;
    }


    /**
     * Returns one course's detail: the generic status plus a single parsed Course as data.
     */
    public static ApiResponse getCourseInfo(String courseId) throws IOException {
        String url = UrlBuilder.getApiUrl("/courses/get_course_info");

        String response = new ApiRequest()
                .setUrl(url)
                .addParam("course_id",courseId)
                .execute();

        ApiResponse result = null;
        if (!TextUtils.isEmpty(response)) {
            result = ApiResponse.parseResponse(response);
            result.setData(Course.parseCourse(response));
        }

        return result;

    }
}
