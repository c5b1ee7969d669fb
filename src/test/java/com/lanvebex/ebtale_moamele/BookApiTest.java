/*
 * Runs BookApi against PublisherServer on loopback, which is set as the JVM's HTTP proxy. It
 * checks the topic, article, book cast and activation results, and the alarm and exit code from
 * restartApp. Each test turns BookApi's asynchronous callbacks into plain return values through
 * call, which keeps idling Robolectric's main looper until the callback delivers.
 */
package com.lanvebex.ebtale_moamele;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.database.DatabaseUtils;
import android.os.Looper;

import java.security.Permission;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import publisher.PublisherServer;

@RunWith(RobolectricTestRunner.class)
public class BookApiTest {
    /**
     * JUnit builds a new instance for every test, so each test gets a freshly set-up Writer and a
     * BookApi built on it.
     */
    private final Writer writer = Robolectric.setupActivity(Writer.class);
    private final BookApi api = new BookApi(writer);

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Routing all plain HTTP through this proxy sends the app's requests to the local server
        // whatever host they name. Port 0 lets the system choose a free port, which is read back
        // from the started server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + PublisherServer.start(0, "stubs/data").getAddress().getPort());
    }

    // Sends the request, then idles the main looper, where Volley hands the response on, until the callback has it.
    static <T> T call(Consumer<AtomicReference<T>> request) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        request.accept(result);
        // Gives up after at most 1000 rounds of 10 ms, about ten seconds. If the callback never
        // fires, or passes null, call returns null and the caller's assertions fail.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void topicsLeaveOutIncompleteRows() throws Exception {
        List<Topic> topics = call(result -> api.requestTopics(result::set));
        assertEquals(2, topics.size());
        // Id and title are concatenated so one assertion checks both fields of the first topic.
        assertEquals(1 + "اجاره", topics.get(0).getId() + topics.get(0).getTitle());
        assertEquals(2, topics.get(1).getId());
    }

    @Test
    public void topicItemsAreThoseOfTheGivenTopic() throws Exception {
        List<Article> first = call(result -> api.requestTopicItems(result::set, "1"));
        assertEquals(1, first.size());
        assertEquals("تمدید img/1.jpg a/1", first.get(0).getTitle() + " " + first.get(0).getImage() + " " + first.get(0).getLink());
        List<Article> second = call(result -> api.requestTopicItems(result::set, "2"));
        assertEquals("سفته", second.get(1).getTitle());
    }

    @Test
    public void bookCastIsTheLastRow() throws Exception {
        JSONObject cast = call(result -> api.requestBookCast(result::set));
        assertEquals("1.1", cast.getString("version"));
    }

    @Test
    public void refusedActivationSavesNothingAndDoesNotRestart() throws Exception {
        // Against the refusing server, activateUser must still report true. The user table must
        // stay empty and no restart alarm may be scheduled.
        assertTrue(call(result -> api.activateUser(result::set, "CODE-1", "content://signature", "content://before")));
        assertEquals(0, DatabaseUtils.queryNumEntries(new UserDatabase(writer).getReadableDatabase(), "user"));
        assertNull(shadowOf(writer.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void restartAppSetsAlarmForSplashThenExitsWithTwo() {
        long start = System.currentTimeMillis();
        // This manager allows everything but turns System.exit into an exception, so the test sees
        // the exit status without the JVM quitting. It is cleared in finally so later tests run
        // normally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            api.restartApp(5000);
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 2", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(writer.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // The trigger time must be at least 5000 ms after the time taken before the call, so the
        // delay is added to the current wall-clock time.
        assertTrue(alarm.getTriggerAtMs() >= start + 5000);
        assertEquals(Splash.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
