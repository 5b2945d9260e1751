/*
 * Runs two end-to-end flows under Robolectric. In the first, an embedded HTTP server answers the
 * app's init request, and the test waits until the splash activity holds the parsed ad. In the
 * second, a like sent from the post list fragment must appear in the liked-posts fragment's
 * adapter. Fragments are shown through Host, private state is read by reflection via field(), and
 * waitFor() interleaves real sleeps with main-looper idling so answers from worker threads get
 * delivered. The host property is changed only inside try/finally, then restored and the URLs
 * recomputed, so later tests see the original host.
 */
package com.valrabex.YueDanBa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ListItemAdapter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.valrabex.YueDanBa.activity.launcher.SplashActivity;
import com.valrabex.YueDanBa.bean.community.Dynamic;
import com.valrabex.YueDanBa.bean.community.PostInfo;
import com.valrabex.YueDanBa.fragment.community.BasePostListFra;
import com.valrabex.YueDanBa.fragment.community.ChoiceFra;
import com.valrabex.YueDanBa.fragment.pesonal.FavoriteFra;
import com.valrabex.lib.activity.JzydFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * App core: the online config reaching the splash screen, and a like broadcast reaching the screen that lists
 * liked posts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {

    /** Hosts the fragment named by the "fragment" extra, with the extras as its arguments. */
    public static class Host extends JzydFragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Reads the fragment class name that host() put into the intent.
            setContentFragment(getIntent().getStringExtra("fragment"));
        }

        @Override
        protected void initTitleView() {
        }

        @Override
        protected void initContentView() {
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * Builds a Host through setup() with the given arguments plus the fragment's class name, and
     * returns the first fragment its manager holds.
     */
    private static Fragment host(Class<? extends Fragment> cls, Bundle args) {
        android.content.Intent intent = new android.content.Intent().putExtras(args).putExtra("fragment", cls.getName());
        Host host = Robolectric.buildActivity(Host.class, intent).setup().get();
        return host.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * getDeclaredField does not search superclasses, so cls must be the class that declares the
     * field, not a subclass of it.
     */
    private static Object field(Object target, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** Runs the main looper while worker threads answer, until done() or about 5 s. */
    private static void waitFor(Check check) throws Exception {
        // At most 100 rounds of 50 ms sleep and 50 ms looper time, about 5 s; on timeout it
        // returns silently and leaves the caller's assertions to fail.
        for (int i = 0; i < 100 && !check.done(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    interface Check {
        boolean done() throws Exception;
    }

    @Test
    public void onlineConfigReachesSplash() throws Exception {
        // Binds loopback on port 0 so the system picks a free port; a backlog of 0 means the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                // Only paths ending in app/init get the config JSON, whose URLs point back at this
                // server; every other request gets an empty body.
                String body = exchange.getRequestURI().getPath().endsWith("app/init")
                        ? "{\"status\":1,\"code\":0,\"msg\":\"\",\"data\":{\"credit_mall_url\":\"" + base + "mall\","
                        + "\"web_search_js\":\"" + base + "search.js\",\"signin_bg_1\":\"\",\"web_search\":[],"
                        + "\"start_ad\":{\"is_show\":true,\"skip_show\":true,\"pic\":\"" + base + "ad.png\","
                        + "\"ad_url\":\"\",\"ad_time\":3}}}"
                        : "";
                byte[] bytes = body.getBytes("UTF-8");
                // A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked
                // body of unknown length.
                exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        // Saved so finally can restore it; null means the property was unset, so it must be
        // cleared rather than set.
        String oldHost = System.getProperty("yuedanba.host");
        try {
            System.setProperty("yuedanba.host", base);
            // Recomputes the app's host URLs from the property just set; the assertion checks that
            // the main host took the server's base URL.
            BanTangApp.initHostUrls();
            assertEquals(base, AppConfig.mainHostUrl);

            final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Polls until the activity's advertising field is filled, which happens once the init
            // response has arrived and been parsed.
            waitFor(new Check() {
                public boolean done() throws Exception {
                    return field(splash, SplashActivity.class, "advertising") != null;
                }
            });
            Object ad = field(splash, SplashActivity.class, "advertising");
            assertNotNull("the splash screen got no config", ad);
            assertEquals(base + "ad.png", ((com.valrabex.YueDanBa.bean.launcher.Advertising) ad).getPic());
            // The credit_mall_url from the same response also reaches the launcher config as the
            // point store URL.
            assertEquals(base + "mall", BanTangApp.getLauncherConfig().getPointStoreUrl());
        } finally {
            if (oldHost == null) {
                System.clearProperty("yuedanba.host");
            } else {
                System.setProperty("yuedanba.host", oldHost);
            }
            // Recomputed after restoring, so the static host URLs stop pointing at this server
            // before it is stopped.
            BanTangApp.initHostUrls();
            server.stop(0);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void postLikeReachesLikedPostsScreen() throws Exception {
        Bundle args = new Bundle();
        args.putBoolean("is_self", true);
        args.putString("userId", "");
        final FavoriteFra likedPosts = (FavoriteFra) host(FavoriteFra.class, args);
        // the liked-posts list as if loaded, empty
        final ListItemAdapter<PostInfo> adapter = (ListItemAdapter<PostInfo>) field(likedPosts, FavoriteFra.class, "adapter");
        adapter.setItems(new ArrayList<PostInfo>());

        ChoiceFra posts = (ChoiceFra) host(ChoiceFra.class, new Bundle());
        final PostInfo post = new PostInfo();
        post.setId("7");
        Dynamic dynamic = new Dynamic();
        dynamic.setLikes("2");
        post.setDynamic(dynamic);
        // likePost is private on BasePostListFra, so it is called reflectively on the ChoiceFra
        // instance with a fresh TextView as the clicked view.
        Method like = BasePostListFra.class.getDeclaredMethod("likePost", PostInfo.class, View.class);
        like.setAccessible(true);
        like.invoke(posts, post, new TextView(posts.getActivity()));

        // Done once the liked-posts adapter holds any item, or after about 5 s.
        waitFor(new Check() {
            public boolean done() {
                return !adapter.getItems().isEmpty();
            }
        });
        List<PostInfo> items = adapter.getItems();
        assertEquals(1, items.size());
        assertEquals("7", items.get(0).getId());
        // The like count on the same PostInfo that was passed in went from 2 to 3.
        assertEquals("3", post.getDynamic().getLikes());
    }
}
