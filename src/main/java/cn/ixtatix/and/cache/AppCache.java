/*
 * Stores the current city and the signed-in user profile through ObjectCache under two fixed keys,
 * with the application instance as context. Each read casts the stored object back to its type, so
 * a key must only ever be written with that type. HttpHelper reads the cached user on every
 * request to add its token, so clearing it stops that token from being sent.
 */
package cn.ixtatix.and.cache;

import cn.ixtatix.and.MyApplication;
import cn.ixtatix.and.model.City;
import cn.ixtatix.and.model.UserProfile;

import com.app.common.cache.ObjectCache;

public class AppCache {

    public static City getCachedCity() {
        return (City) ObjectCache.readObject(MyApplication.getInstance(), "CACHE_OBJ_CITY");
    }

    public static UserProfile getCachedUser() {
        return (UserProfile) ObjectCache.readObject(MyApplication.getInstance(), "CACHE_OBJ_USER");
    }

    public static boolean cacheCity(City city) {
        return ObjectCache.saveObject(MyApplication.getInstance(), city, "CACHE_OBJ_CITY");
    }

    public static boolean cacheUser(UserProfile user) {
        return ObjectCache.saveObject(MyApplication.getInstance(), user, "CACHE_OBJ_USER");
    }

    public static boolean clearCachedUser() {
        return ObjectCache.deleteObject(MyApplication.getInstance(), "CACHE_OBJ_USER");
    }

}
