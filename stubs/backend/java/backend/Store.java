/*
 * Stand-in for the app's backend server (its data and its rules), replaced for local runs and
 * tests: not part of the app. Seeded from stubs/backend/data.json and kept in memory; every
 * /api/v1 call the app makes (network/ApiService) is answered here with the keys the app's
 * parsers in model/ read. BackendServer does the HTTP side and serializes access to this object.
 */
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Store {

    /** Rows per page of each paged list (the page sizes the app's screens expect). */
    static final int COURSE_PAGE = 20, ORGANIZATION_PAGE = 20, FAVORITE_PAGE = 20, ORDER_PAGE = 10,
            NEWS_PAGE = 10, CAMPUS_PAGE = 10, PHOTO_PAGE = 10;
    static final long CODE_LIFETIME_SECONDS = 600;

    // ---- records the server changes at run time; fields are public for the tests to read ----

    /** Records of the data file are read into these by field name (userId from "user_id"...). */
    static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    public static class User {
        public int id;
        public String phone = "", name = "", password = "", token = "", image = "";
        public LinkedHashSet<Integer> favoriteCourses = new LinkedHashSet<>();
        public LinkedHashSet<Integer> favoriteOrganizations = new LinkedHashSet<>();
    }

    public static class Order {
        public int id, userId, courseId, status, star;
        public String orderNo = "", studentName = "", studentPhone = "", remark = "", comment = "", createdAt = "";
        public double amount;
    }

    /** A chat message between a user and an organization: sender 0 the user, 1 the organization. */
    public static class Consultation {
        public int id, userId, organizationId, sender;
        public String content, createdAt;
    }

    /** A system notice: userId 0 means every user. */
    public static class Notice {
        public int id, userId;
        public String content, createdAt;
    }

    public static class Feedback {
        public int userId;
        public String content, contact, createdAt;
    }

    /** An organization a user proposed through add_organization, with the picture uploaded. */
    public static class AddedOrganization {
        public int id, userId;
        public String name, address, phone, picturePath, createdAt;
        public byte[] picture;
    }

    /** A file part of a multipart request, or a stored upload. */
    public static class Upload {
        public final String filename, contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request's parameters (query string, form or multipart fields) and file parts. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int dflt) {
            try {
                return (int) Double.parseDouble(get(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        double dbl(String key) {
            try {
                return Double.parseDouble(get(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private record Code(String code, Instant expires) {
    }

    /** Thrown by a handler to answer with that code and message. */
    static class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Reply(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    // ---- state ----

    final Path dataFile;
    List<JsonObject> cities, mainCategories, subCategories, organizations, campuses, photos, courses,
            newsCategories, articles, homeImages;
    final List<User> users = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Consultation> consultations = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final List<AddedOrganization> addedOrganizations = new ArrayList<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Random random = new Random();
    int orderSeq;
    final Map<String, Function<Req, JsonObject>> routes = new HashMap<>();

    Store(Path dataFile) {
        this.dataFile = dataFile;
        registerRoutes();
        reset();
    }

    /** Reloads the seed data and forgets everything done since. */
    void reset() {
        JsonObject root;
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend data " + dataFile.toAbsolutePath(), e);
        }
        cities = list(root, "cities");
        mainCategories = list(root, "main_categories");
        subCategories = list(root, "sub_categories");
        organizations = list(root, "organizations");
        campuses = list(root, "campuses");
        photos = list(root, "photos");
        courses = list(root, "courses");
        newsCategories = list(root, "news_categories");
        articles = list(root, "news_articles");
        homeImages = list(root, "home_images");
        users.clear();
        orders.clear();
        consultations.clear();
        notices.clear();
        list(root, "users").forEach(o -> users.add(GSON.fromJson(o, User.class)));
        list(root, "orders").forEach(o -> orders.add(GSON.fromJson(o, Order.class)));
        list(root, "consultations").forEach(o -> consultations.add(GSON.fromJson(o, Consultation.class)));
        list(root, "notifications").forEach(o -> notices.add(GSON.fromJson(o, Notice.class)));
        feedbacks.clear();
        addedOrganizations.clear();
        codes.clear();
        uploads.clear();
        orderSeq = 0;
    }

    // ---- small helpers ----

    static List<JsonObject> list(JsonObject root, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = root.getAsJsonArray(key);
        if (a != null) a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject byId(List<JsonObject> list, int id) {
        for (JsonObject o : list) if (i(o, "id") == id) return o;
        return null;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static JsonObject ok(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 1);
        r.addProperty("message", message);
        return r;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonArray array(Stream<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** The user the request's token stands for; a missing or unknown token is rejected (code 3). */
    User user(Req q) {
        User u = userByToken(q.get("token"));
        if (u == null) throw new Reply(3, "登录已失效，请重新登录");
        return u;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    JsonObject organization(int id) {
        return byId(organizations, id);
    }

    JsonObject course(int id) {
        return byId(courses, id);
    }

    int mainCategoryOf(JsonObject course) {
        JsonObject sub = byId(subCategories, i(course, "sub_category_id"));
        return sub == null ? 0 : i(sub, "main_category_id");
    }

    int cityOfCourse(JsonObject course) {
        JsonObject org = organization(i(course, "organization_id"));
        return org == null ? 0 : i(org, "city_id");
    }

    Stream<JsonObject> coursesOf(int organizationId) {
        return courses.stream().filter(c -> i(c, "organization_id") == organizationId);
    }

    // ---- JSON shapes the app's parsers read ----

    JsonObject courseJson(JsonObject c) {
        JsonObject org = organization(i(c, "organization_id"));
        JsonObject r = new JsonObject();
        r.addProperty("id", i(c, "id"));
        r.addProperty("title", s(c, "title"));
        r.addProperty("suits", s(c, "suits"));
        r.addProperty("arrangements", s(c, "arrangements"));
        r.addProperty("price", d(c, "price"));
        r.addProperty("image_icon", s(c, "image_icon"));
        r.addProperty("organization_id", i(c, "organization_id"));
        r.addProperty("organization_name", org == null ? "" : s(org, "name"));
        r.addProperty("teacher_name", s(c, "teacher_name"));
        return r;
    }

    JsonObject organizationJson(JsonObject o) {
        JsonObject r = new JsonObject();
        r.addProperty("id", i(o, "id"));
        r.addProperty("name", s(o, "name"));
        r.addProperty("address", s(o, "address"));
        r.addProperty("slogan", s(o, "slogan"));
        r.addProperty("phone", s(o, "phone"));
        r.addProperty("image_icon", s(o, "image_icon"));
        r.addProperty("latitude", d(o, "latitude"));
        r.addProperty("longitud", d(o, "longitude")); // the key as the app reads it
        r.addProperty("get_count_viewed", i(o, "count_viewed"));
        r.addProperty("get_comments_count", i(o, "comments_count"));
        r.addProperty("get_teachers_count", i(o, "teachers_count"));
        JsonObject city = byId(cities, i(o, "city_id"));
        JsonArray cityArray = new JsonArray();
        if (city != null) cityArray.add(nameJson(city));
        r.add("get_cities", cityArray);
        return r;
    }

    static JsonObject nameJson(JsonObject o) {
        JsonObject r = new JsonObject();
        r.addProperty("id", i(o, "id"));
        r.addProperty("name", s(o, "name"));
        if (o.has("image_icon")) r.addProperty("image_icon", s(o, "image_icon"));
        return r;
    }

    static JsonObject articleJson(JsonObject a) {
        JsonObject r = new JsonObject();
        r.addProperty("id", i(a, "id"));
        r.addProperty("title", s(a, "title"));
        r.addProperty("created_at", s(a, "created_at"));
        r.addProperty("image_icon", s(a, "image_icon"));
        r.addProperty("image_top_url", s(a, "image_top_url"));
        return r;
    }

    JsonObject orderJson(Order o) {
        JsonObject c = course(o.courseId);
        JsonObject org = c == null ? null : organization(i(c, "organization_id"));
        JsonObject r = new JsonObject();
        r.addProperty("id", o.id);
        r.addProperty("order_no", o.orderNo);
        r.addProperty("course_id", o.courseId);
        r.addProperty("organization_id", org == null ? 0 : i(org, "id"));
        r.addProperty("subject", c == null ? "" : s(c, "title"));
        r.addProperty("body", o.remark);
        r.addProperty("amount", o.amount);
        r.addProperty("status", o.status);
        r.addProperty("student_name", o.studentName);
        r.addProperty("student_phone", o.studentPhone);
        r.addProperty("created_at", o.createdAt);
        r.addProperty("get_course_price", c == null ? 0 : d(c, "price"));
        r.addProperty("get_course_image", c == null ? "" : s(c, "image_icon"));
        r.addProperty("get_course_arrangements", c == null ? "" : s(c, "arrangements"));
        r.addProperty("teacher_name", c == null ? "" : s(c, "teacher_name"));
        r.addProperty("get_organization_name", org == null ? "" : s(org, "name"));
        return r;
    }

    JsonObject consultationJson(Consultation c) {
        JsonObject org = organization(c.organizationId);
        JsonObject r = new JsonObject();
        r.addProperty("id", c.id);
        r.addProperty("organization_id", c.organizationId);
        r.addProperty("get_organization_name", org == null ? "" : s(org, "name"));
        r.addProperty("organization_image", org == null ? "" : s(org, "image_icon"));
        r.addProperty("content", c.content);
        r.addProperty("created_at", c.createdAt);
        r.addProperty("sender", c.sender);
        return r;
    }

    static JsonObject noticeJson(Notice n) {
        JsonObject r = new JsonObject();
        r.addProperty("id", n.id);
        r.addProperty("content", n.content);
        r.addProperty("created_at", n.createdAt);
        return r;
    }

    /** The user's fields at the top level of a reply (login, register, avatar upload). */
    static JsonObject withUser(JsonObject r, User u) {
        r.addProperty("name", u.name);
        r.addProperty("phone", u.phone);
        r.addProperty("image", u.image);
        r.addProperty("token", u.token);
        return r;
    }

    // ---- routes: /api/v1 + path ----

    private void registerRoutes() {
        // home
        routes.put("/homes/get_city_list", q -> {
            JsonObject r = ok("");
            r.add("CityList", array(cities.stream().map(Store::nameJson)));
            return r;
        });
        routes.put("/homes/get_cities", this::getCity);
        routes.put("/homes/get_home_image", q -> {
            int city = q.num("city_id", 0);
            JsonObject r = ok("");
            r.add("HomeImageList", array(homeImages.stream().filter(h -> i(h, "city_id") == city).map(h -> {
                JsonObject x = h.deepCopy();
                x.remove("city_id");
                return x;
            })));
            return r;
        });
        routes.put("/homes/get_course_main_categories", q -> {
            JsonObject r = ok("");
            r.add("CourseMainCategoryList", array(mainCategories.stream().map(Store::nameJson)));
            return r;
        });
        routes.put("/homes/get_news_articles", q -> {
            int city = q.num("city_id", 0);
            JsonObject r = ok("");
            r.add("NewsArticleList", array(articles.stream()
                    .filter(a -> i(a, "city_id") == 0 || i(a, "city_id") == city)
                    .sorted(Comparator.comparing((JsonObject a) -> s(a, "created_at")).reversed())
                    .limit(5).map(Store::articleJson)));
            return r;
        });
        routes.put("/homes/get_recommend_organizations", q -> {
            int city = q.num("city_id", 0);
            JsonObject r = ok("");
            r.add("OrganizationList", array(organizations.stream().filter(o -> i(o, "city_id") == city)
                    .sorted(Comparator.comparingInt((JsonObject o) -> -i(o, "count_viewed")))
                    .limit(5).map(this::organizationJson)));
            return r;
        });
        routes.put("/homes/get_recommend_courses", q -> {
            int city = q.num("city_id", 0);
            JsonObject r = ok("");
            r.add("CourseList", array(courses.stream().filter(c -> cityOfCourse(c) == city)
                    .sorted(Comparator.comparingInt((JsonObject c) -> -i(c, "popularity")))
                    .limit(6).map(this::courseJson)));
            return r;
        });
        routes.put("/homes/search", q -> {
            String key = q.get("key_word").toLowerCase(Locale.ROOT);
            if (key.isEmpty()) throw new Reply(0, "请输入搜索关键词");
            JsonObject r = ok("");
            r.add("CourseList", array(courses.stream()
                    .filter(c -> s(c, "title").toLowerCase(Locale.ROOT).contains(key)).map(this::courseJson)));
            r.add("OrganizationList", array(organizations.stream()
                    .filter(o -> s(o, "name").toLowerCase(Locale.ROOT).contains(key)).map(this::organizationJson)));
            return r;
        });

        // courses
        routes.put("/courses/get_course_sub_categories", q -> {
            int main = q.num("course_main_category_id", 0);
            JsonObject r = ok("");
            r.add("CourseSubCategoryList", array(subCategories.stream()
                    .filter(c -> i(c, "main_category_id") == main).map(Store::nameJson)));
            return r;
        });
        routes.put("/courses/get_courses_by_category", this::coursesByCategory);
        routes.put("/courses/get_course_info", q -> {
            JsonObject c = course(q.num("course_id", 0));
            if (c == null) throw new Reply(0, "课程不存在");
            JsonObject r = courseJson(c);
            r.addProperty("code", 1);
            r.addProperty("message", "");
            return r;
        });
        routes.put("/courses/collect_course", q -> {
            User u = user(q);
            int id = q.num("course_id", 0);
            if (course(id) == null) throw new Reply(0, "课程不存在");
            JsonObject r = ok(u.favoriteCourses.add(id) ? "收藏成功" : "已经收藏过了");
            r.addProperty("status", 1);
            return r;
        });

        // organizations
        routes.put("/organizations/get_organization_by_category", this::organizationsByCategory);
        routes.put("/organizations/get_organization_zones", q -> {
            int id = q.num("organization_id", 0);
            JsonObject org = organization(id);
            if (org == null) throw new Reply(0, "机构不存在");
            JsonObject r = ok("");
            r.add("OrganizationZoneList", array(page(campuses.stream().filter(z -> i(z, "organization_id") == id)
                    .collect(Collectors.toList()), q.num("page", 1), CAMPUS_PAGE).stream().map(z -> {
                JsonObject x = z.deepCopy();
                x.addProperty("get_organization_name", s(org, "name"));
                return x;
            })));
            return r;
        });
        routes.put("/organizations/get_organization_photos", q -> {
            int id = q.num("organization_id", 0);
            if (organization(id) == null) throw new Reply(0, "机构不存在");
            JsonObject r = ok("");
            r.add("OrganizationPhotoList", array(page(photos.stream().filter(p -> i(p, "organization_id") == id)
                    .collect(Collectors.toList()), q.num("page", 1), PHOTO_PAGE).stream().map(JsonObject::deepCopy)));
            return r;
        });
        routes.put("/organizations/collect_organization", q -> {
            User u = user(q);
            int id = q.num("organization_id", 0);
            if (organization(id) == null) throw new Reply(0, "机构不存在");
            JsonObject r = ok(u.favoriteOrganizations.add(id) ? "关注成功" : "已经关注过了");
            r.addProperty("status", 1);
            return r;
        });
        routes.put("/organizations/add_organization", this::addOrganization);

        // phone codes, account
        routes.put("/auth_phones/get_valid_code_for_register", q -> {
            String phone = phone(q);
            if (userByPhone(phone) != null) throw new Reply(0, "该手机号已注册");
            return sendCode(phone);
        });
        routes.put("/auth_phones/get_valid_code_for_forget_password", q -> {
            String phone = phone(q);
            if (userByPhone(phone) == null) throw new Reply(0, "该手机号尚未注册");
            return sendCode(phone);
        });
        routes.put("/users/register", q -> {
            String phone = phone(q);
            if (userByPhone(phone) != null) throw new Reply(0, "该手机号已注册");
            checkCode(phone, q.get("code"));
            if (q.get("password").isEmpty()) throw new Reply(0, "请设置密码");
            User u = new User();
            u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            u.phone = phone;
            u.name = q.get("username").isEmpty() ? phone : q.get("username");
            u.password = q.get("password");
            u.token = UUID.randomUUID().toString().replace("-", "");
            u.image = "";
            users.add(u);
            return withUser(ok("注册成功"), u);
        });
        routes.put("/users/login", q -> {
            User u = userByPhone(q.get("phone"));
            if (q.get("phone").isEmpty() || q.get("password").isEmpty()) throw new Reply(0, "请输入手机号和密码");
            if (u == null || !u.password.equalsIgnoreCase(q.get("password"))) throw new Reply(0, "手机号或密码错误");
            return withUser(ok("登录成功"), u);
        });
        routes.put("/users/forget_password", q -> {
            User u = userByPhone(phone(q));
            if (u == null) throw new Reply(0, "该手机号尚未注册");
            checkCode(u.phone, q.get("code"));
            if (q.get("password").isEmpty()) throw new Reply(0, "请设置新密码");
            u.password = q.get("password");
            return ok("密码已重置");
        });
        routes.put("/users/change_password", q -> {
            User u = user(q);
            if (!u.password.equalsIgnoreCase(q.get("current_password"))) throw new Reply(0, "原密码错误");
            if (q.get("new_password").isEmpty()) throw new Reply(0, "请输入新密码");
            u.password = q.get("new_password");
            return ok("密码修改成功");
        });
        routes.put("/users/change_user_image", q -> {
            User u = user(q);
            Upload image = q.files.get("image");
            if (image == null || image.bytes.length == 0) throw new Reply(0, "请选择头像图片");
            u.image = store("avatar_" + u.id, image);
            return withUser(ok("头像已更新"), u);
        });
        routes.put("/users/get_personal_information", q -> {
            User u = user(q);
            JsonObject r = withUser(ok(""), u);
            r.addProperty("order", orders.stream().filter(o -> o.userId == u.id).count());
            r.addProperty("favorite", u.favoriteCourses.size() + u.favoriteOrganizations.size());
            return r;
        });
        routes.put("/users/get_collection_courses", q -> {
            User u = user(q);
            JsonObject r = ok("");
            r.add("CourseList", array(page(newestFirst(u.favoriteCourses), q.num("page", 1), FAVORITE_PAGE)
                    .stream().map(this::course).filter(Objects::nonNull).map(this::courseJson)));
            return r;
        });
        routes.put("/users/get_collection_organizations", q -> {
            User u = user(q);
            JsonObject r = ok("");
            r.add("OrganizationList", array(page(newestFirst(u.favoriteOrganizations), q.num("page", 1), FAVORITE_PAGE)
                    .stream().map(this::organization).filter(Objects::nonNull).map(this::organizationJson)));
            return r;
        });
        routes.put("/users/course_favorited_boolean", q -> {
            JsonObject r = ok("");
            r.addProperty("status", user(q).favoriteCourses.contains(q.num("course_id", 0)) ? 1 : 0);
            return r;
        });
        routes.put("/users/organization_favorited_boolean", q -> {
            JsonObject r = ok("");
            r.addProperty("status", user(q).favoriteOrganizations.contains(q.num("organization_id", 0)) ? 1 : 0);
            return r;
        });

        // orders
        routes.put("/orders/create_order", q -> {
            User u = user(q);
            JsonObject c = course(q.num("course_id", 0));
            if (c == null) throw new Reply(0, "课程不存在");
            Order o = new Order();
            o.id = orders.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            o.orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                    + String.format("%04d", ++orderSeq);
            o.userId = u.id;
            o.courseId = i(c, "id");
            o.amount = d(c, "price");
            o.status = o.amount == 0 ? 1 : 0; // a free course needs no payment
            o.studentName = q.get("student_name");
            o.studentPhone = q.get("student_phone");
            o.remark = q.get("remark");
            o.comment = "";
            o.createdAt = now();
            orders.add(o);
            JsonObject r = ok("订单已提交");
            r.addProperty("id", o.id);
            r.addProperty("order_no", o.orderNo);
            r.addProperty("price", o.amount);
            r.addProperty("status", o.status);
            return r;
        });
        routes.put("/orders/get_orders_records", q -> {
            User u = user(q);
            int status = q.num("status", -1);
            List<Order> mine = orders.stream().filter(o -> o.userId == u.id && (status == -1 || o.status == status))
                    .sorted(Comparator.comparingInt((Order o) -> -o.id)).collect(Collectors.toList());
            JsonObject r = ok("");
            r.add("OrderList", array(page(mine, q.num("page", 1), ORDER_PAGE).stream().map(this::orderJson)));
            return r;
        });
        routes.put("/orders/cancel_order", q -> {
            Order o = ownOrder(user(q), x -> x.orderNo.equals(q.get("order_no")));
            if (o.status != 0) throw new Reply(0, "该订单不能取消");
            o.status = 4;
            return ok("订单已取消");
        });
        routes.put("/orders/create_order_comment", q -> {
            Order o = ownOrder(user(q), x -> x.id == q.num("order_id", 0));
            if (o.status != 1) throw new Reply(0, "该订单不能评价");
            o.comment = q.get("comment");
            o.star = (int) Math.round(q.dbl("star"));
            o.status = 2;
            return ok("评价成功");
        });

        // news
        routes.put("/news_articles/get_news_categories", q -> {
            JsonObject r = ok("");
            r.add("NewsCategoryList", array(newsCategories.stream().map(Store::nameJson)));
            return r;
        });
        routes.put("/news_articles/get_top_news_articles", q -> {
            int cat = q.num("category_id", 0);
            JsonObject r = ok("");
            r.add("NewsArticleList", array(articles.stream().filter(a -> i(a, "category_id") == cat && b(a, "top"))
                    .sorted(Comparator.comparing((JsonObject a) -> s(a, "created_at")).reversed()).map(Store::articleJson)));
            return r;
        });
        routes.put("/news_articles/get_news_articles_by_category", q -> {
            int cat = q.num("category_id", 0);
            List<JsonObject> list = articles.stream().filter(a -> i(a, "category_id") == cat && !b(a, "top"))
                    .sorted(Comparator.comparing((JsonObject a) -> s(a, "created_at")).reversed()).collect(Collectors.toList());
            JsonObject r = ok("");
            r.add("NewsArticleList", array(page(list, q.num("page", 1), NEWS_PAGE).stream().map(Store::articleJson)));
            return r;
        });

        // messages, feedback
        routes.put("/consultations/save_consultation_infomation", q -> {
            User u = user(q);
            int org = q.num("organization_id", 0);
            if (organization(org) == null) throw new Reply(0, "机构不存在");
            if (q.get("content").isEmpty()) throw new Reply(0, "请输入内容");
            addConsultation(u.id, org, 0, q.params.get("content"));
            return ok("发送成功");
        });
        routes.put("/consultations/get_consultation_records", q -> {
            User u = user(q);
            int mid = q.num("mid", 0);
            JsonObject r = ok("");
            r.add("ConsultationList", array(consultations.stream().filter(c -> c.userId == u.id && c.id > mid)
                    .sorted(Comparator.comparingInt(c -> c.id)).map(this::consultationJson)));
            return r;
        });
        routes.put("/consultations/get_system_notifications", q -> {
            User u = user(q);
            int mid = q.num("mid", 0);
            JsonObject r = ok("");
            r.add("NotificationList", array(notices.stream().filter(n -> (n.userId == 0 || n.userId == u.id) && n.id > mid)
                    .sorted(Comparator.comparingInt(n -> n.id)).map(Store::noticeJson)));
            return r;
        });
        routes.put("/feedbacks/save_feedback_infomation", q -> {
            String content = q.get("content");
            if (content.isEmpty()) throw new Reply(0, "请填写反馈内容");
            if (content.length() > 200) throw new Reply(0, "反馈内容不能超过200字");
            Feedback f = new Feedback();
            User u = userByToken(q.get("token"));
            f.userId = u == null ? 0 : u.id;
            f.content = content;
            f.contact = q.get("contact");
            f.createdAt = now();
            feedbacks.add(f);
            return ok("感谢您的反馈");
        });
    }

    // ---- handlers with more to them ----

    private JsonObject getCity(Req q) {
        String name = q.get("name").replace("市", "");
        JsonObject city = cities.stream().filter(c -> !name.isEmpty() && s(c, "name").equals(name)).findFirst()
                .orElseGet(() -> cities.stream().min(Comparator.comparingDouble(
                        c -> distance(c, q.dbl("longitude"), q.dbl("latitude")))).orElseThrow());
        JsonObject r = ok("");
        r.addProperty("id", i(city, "id"));
        r.addProperty("name", s(city, "name"));
        return r;
    }

    /** Courses of a city, filtered by main and sub category, sorted by the index sent, paged. */
    private JsonObject coursesByCategory(Req q) {
        int city = q.num("city_id", 0), main = q.num("main_category", 0), sub = q.num("sub_category", 0);
        Comparator<JsonObject> order = switch (q.num("sort", 0)) {
            case 1 -> Comparator.comparingDouble((JsonObject c) -> d(c, "price"));
            case 2 -> Comparator.comparingInt((JsonObject c) -> -i(c, "popularity"));
            default -> Comparator.comparingInt((JsonObject c) -> 0);
        };
        List<JsonObject> list = courses.stream()
                .filter(c -> city == 0 || cityOfCourse(c) == city)
                .filter(c -> main == 0 || mainCategoryOf(c) == main)
                .filter(c -> sub == 0 || i(c, "sub_category_id") == sub)
                .sorted(order.thenComparingInt(c -> i(c, "id"))).collect(Collectors.toList());
        JsonObject r = ok("");
        r.add("CourseList", array(page(list, q.num("page", 1), COURSE_PAGE).stream().map(this::courseJson)));
        return r;
    }

    /**
     * Organizations of a city; an organization is in a category when one of its courses is. Sort 0
     * default, 1 nearest to the longitude/latitude sent, 2 most viewed, 3 most comments.
     */
    private JsonObject organizationsByCategory(Req q) {
        int city = q.num("city_id", 0), main = q.num("main_category", 0), sub = q.num("sub_category", 0);
        double lon = q.dbl("longitude"), lat = q.dbl("latitude");
        Comparator<JsonObject> order = switch (q.num("sort", 0)) {
            case 1 -> Comparator.comparingDouble((JsonObject o) -> distance(o, lon, lat));
            case 2 -> Comparator.comparingInt((JsonObject o) -> -i(o, "count_viewed"));
            case 3 -> Comparator.comparingInt((JsonObject o) -> -i(o, "comments_count"));
            default -> Comparator.comparingInt((JsonObject o) -> 0);
        };
        List<JsonObject> list = organizations.stream()
                .filter(o -> city == 0 || i(o, "city_id") == city)
                .filter(o -> main == 0 || coursesOf(i(o, "id")).anyMatch(c -> mainCategoryOf(c) == main))
                .filter(o -> sub == 0 || coursesOf(i(o, "id")).anyMatch(c -> i(c, "sub_category_id") == sub))
                .sorted(order.thenComparingInt(o -> i(o, "id"))).collect(Collectors.toList());
        JsonObject r = ok("");
        r.add("OrganizationList", array(page(list, q.num("page", 1), ORGANIZATION_PAGE).stream().map(this::organizationJson)));
        return r;
    }

    private JsonObject addOrganization(Req q) {
        if (q.get("name").isEmpty()) throw new Reply(0, "请填写机构名称");
        AddedOrganization a = new AddedOrganization();
        a.id = organizations.size() + addedOrganizations.size() + 1000;
        User u = userByToken(q.get("token"));
        a.userId = u == null ? 0 : u.id;
        a.name = q.get("name");
        a.address = q.get("address");
        a.phone = q.get("phone");
        a.createdAt = now();
        Upload image = q.files.get("image");
        if (image != null) {
            a.picture = image.bytes;
            a.picturePath = store("organization_" + a.id, image);
        }
        addedOrganizations.add(a);
        return ok("提交成功，我们会尽快审核");
    }

    /** Distance in km from a row's longitude/latitude to the point given (equirectangular). */
    static double distance(JsonObject o, double lon, double lat) {
        double x = Math.toRadians(d(o, "longitude") - lon) * Math.cos(Math.toRadians((d(o, "latitude") + lat) / 2));
        double y = Math.toRadians(d(o, "latitude") - lat);
        return Math.sqrt(x * x + y * y) * 6371;
    }

    static <T> List<T> newestFirst(Collection<T> items) {
        List<T> list = new ArrayList<>(items);
        Collections.reverse(list);
        return list;
    }

    private Order ownOrder(User u, java.util.function.Predicate<Order> match) {
        return orders.stream().filter(o -> o.userId == u.id && match.test(o)).findFirst()
                .orElseThrow(() -> new Reply(0, "订单不存在"));
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    private String store(String base, Upload file) {
        String name = file.filename == null ? "" : file.filename;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".png";
        String path = "/uploads/" + base + "_" + (uploads.size() + 1) + ext;
        uploads.put(path, file);
        return path;
    }

    private static String phone(Req q) {
        String phone = q.get("phone");
        if (!phone.matches("1\\d{10}")) throw new Reply(0, "请输入正确的手机号");
        return phone;
    }

    /** Makes a code for the phone and "sends" it the way an SMS gateway would: here, the console. */
    private JsonObject sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, new Code(code, Instant.now().plusSeconds(CODE_LIFETIME_SECONDS)));
        System.out.println("[backend SMS] to " + phone + ": 您的验证码是 " + code + "，10分钟内有效");
        return ok("验证码已发送");
    }

    /** The code must be the last one sent to that phone and not expired; it is used up. */
    private void checkCode(String phone, String code) {
        Code c = codes.get(phone);
        if (c == null || !c.code().equals(code) || Instant.now().isAfter(c.expires()))
            throw new Reply(0, "验证码错误或已过期");
        codes.remove(phone);
    }

    String codeFor(String phone) {
        Code c = codes.get(phone);
        return c == null ? null : c.code();
    }

    Consultation addConsultation(int userId, int organizationId, int sender, String content) {
        Consultation c = new Consultation();
        c.id = consultations.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.userId = userId;
        c.organizationId = organizationId;
        c.sender = sender;
        c.content = content;
        c.createdAt = now();
        consultations.add(c);
        return c;
    }

    Notice addNotice(int userId, String content) {
        Notice n = new Notice();
        n.id = notices.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        n.userId = userId;
        n.content = content;
        n.createdAt = now();
        notices.add(n);
        return n;
    }
}
