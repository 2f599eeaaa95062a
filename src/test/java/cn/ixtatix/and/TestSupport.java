/*
 * Shared helpers for the Robolectric job tests. They start or stop the shared BackendServer, run
 * the main looper until a condition holds, and leave the app's cache as a logged-in user in a
 * chosen city would. server() must run before loginDemo() or cacheCity(), because both call the
 * app's ApiService against that server. Calling stopServer() and then server() lets a test make
 * the backend unreachable and then bring it back.
 */
package cn.ixtatix.and;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import cn.ixtatix.and.cache.AppCache;
import cn.ixtatix.and.model.City;
import cn.ixtatix.and.model.UserProfile;
import cn.ixtatix.and.network.ApiService;

import com.sun.net.httpserver.HttpServer;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test support shared by the job tests: the backend replacement from stubs/, waiting for the
 * app's background work, and the state the app leaves behind (cached city, logged-in user).
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the backend replacement once per JVM; every later call reseeds its data. */
    public static BackendServer server() {
        return BackendServer.start();
    }

    /** Stops the shared server, so the app finds it unreachable; server() starts it again. */
    public static void stopServer() {
        // The property is where BackendServer keeps its running server.
        ((HttpServer) System.getProperties().remove("backend.server.running")).stop(0);
    }

    /** Runs the main looper until the condition holds, while AsyncTasks work on their threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // A fifteen-second deadline caps the loop. Each pass idles the main looper so that results
        // posted by background AsyncTasks run, then checks the condition, then sleeps briefly so
        // the worker threads can progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds on the last
            // pass still succeeds. fail() throws, which is what ends the loop on timeout.
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs the demo user in through the app's own call and caches it as LoginTask does. */
    public static UserProfile loginDemo() throws Exception {
        // Logs in with the backend's fixed demo credentials, so every test that logs in gets the
        // same user and profile data.
        UserProfile user = (UserProfile) ApiService.login(BackendServer.DEMO_PHONE, BackendServer.DEMO_PASSWORD).getData();
        AppCache.cacheUser(user);
        return user;
    }

    /** Caches the named city from the server's city list, as the home feed leaves it. */
    @SuppressWarnings("unchecked")
    public static City cacheCity(String name) throws Exception {
        // Linear search of the full city list. The first name match is cached and returned, and no
        // match raises AssertionError, so a misspelt city fails the test at once.
        for (City city : (List<City>) ApiService.getCityList().getData()) {
            if (name.equals(city.getCityName())) {
                AppCache.cacheCity(city);
                return city;
            }
        }
        throw new AssertionError("no city " + name);
    }
}
