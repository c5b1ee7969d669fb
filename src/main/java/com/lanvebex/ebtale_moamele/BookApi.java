/*
 * Fetches book data over HTTP with Volley and turns each JSON array response into model objects or
 * a stored user record, handed back through the nested callback interfaces. Every request method
 * builds a GET JsonArrayRequest, gives it an 18-second timeout and passes it to m.a(context).a.
 * The response listener parses each array element, skips elements whose fields fail to parse, then
 * calls the callback once. The error listeners are empty, so a failed request never reaches a
 * callback. Activation saves the returned user record and, on success, relaunches the app through
 * restartApp, which needs the held context to be an Activity.
 */
package com.lanvebex.ebtale_moamele;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.a.a.a.m;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lanvebex.ebtale_moamele.Article;
import com.lanvebex.ebtale_moamele.Topic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookApi {
    private Context context;
    private SettingsStore settings;
    private UserDatabase userDb;

    /**
     * The database is created first because the settings store is constructed with the sound mode
     * read from it.
     */
    public BookApi(Context context) {
        this.context = context;
        userDb = new UserDatabase(this.context);
        settings = new SettingsStore(this.context, userDb.getSoundMode());
    }

    /**
     * Schedules Splash to open interval milliseconds from now, then ends the process, so the alarm
     * is what brings the app back; with interval 0 it fires right after exit. The context must be
     * an Activity, because its intent's flags are reused for the PendingIntent; any other context
     * throws ClassCastException.
     */
    public void restartApp(final int interval) {
        //-------------حتما اپلیکیشن ری استارت شود
        PendingIntent intent = PendingIntent
                .getActivity(context, 0, new Intent(context, Splash.class),
                        ((Activity) context).getIntent().getFlags());
        AlarmManager manager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + interval, intent);
        // Nothing after this call runs: exit code 2 ends the whole process, not just this
        // activity.
        System.exit(2);
    }

    public void requestBookCast(final BookCastCallback callback) {
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "http://activate.publisher.example/book_cast.php?Security_Access=YOUR_ACCESS_KEY&book_cast=" + context.getString(R.string.book_id), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                // Declared outside the loop, so each pass overwrites it. Only the last parseable
                // element reaches the callback, and an empty array passes null; a three-element
                // array yields its third object.
                JSONObject jsonObject = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        jsonObject = jsonArray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callback.onBookCast(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        // 18000 ms is the first attempt's timeout. With Volley's default of one retry and
        // multiplier 1, the retry waits 18000 + 18000 × 1 = 36000 ms. Every request in this class
        // uses the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(18000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        m.a(context).a(request);
    }

    public void requestTopics(final TopicsCallback callback) {
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "http://android.publisher.example/once_all/YOUR_PATH_TOKEN/Re-Ca.php?isApp=true", null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                List<Topic> topics = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Topic topic = new Topic();
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        topic.setId(jsonObject.getInt("id"));
                        topic.setTitle(jsonObject.getString("title"));
                        // An element missing id or title throws before add, so it is left out and
                        // the list can be shorter than the array. An empty array gives an empty
                        // list.
                        topics.add(topic);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callback.onTopics(topics);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(18000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        m.a(context).a(request);
    }

    /**
     * The id is appended to the query without encoding, so it must already be URL-safe.
     */
    public void requestTopicItems(final ItemsCallback callback, final String id) {
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "http://android.publisher.example/once_all/YOUR_PATH_TOKEN/R-P.php?isApp=true&id=" + id, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                List<Article> articles = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Article article = new Article();
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // All three fields must be present. If any getString throws, that Article
                        // is dropped and the rest of the array still parses.
                        article.setTitle(jsonObject.getString("title"));
                        article.setImage(jsonObject.getString("image"));
                        article.setLink(jsonObject.getString("link"));
                        articles.add(article);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callback.onItems(articles);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(18000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        m.a(context).a(request);
    }

    public void activateUser(final ActivationCallback callback, final String code, final String signatureImageUri, final String beforeImageUri) {
        //------------------درخواست اطلاعات برای فعالسازی
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, "http://activate.publisher.example/G-U-I.php?code_activate=" + Uri.encode(code) + "&Security_Get_User_Info=" + "YOUR_USER_INFO_KEY" + "&tbl=" + context.getString(R.string.tbl), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArray) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    UserDatabase userDb = new UserDatabase(context);

                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String userCode = jsonObject.getString("code");
                        String device = jsonObject.getString("device");
                        String email = jsonObject.getString("email");
                        String phone = jsonObject.getString("phoneNumber");
                        String signature = jsonObject.getString("android");
                        // numberUse must be an integer, or getInt throws and this element is
                        // skipped without saving.
                        int numberUsers = jsonObject.getInt("numberUse");
                        String deviceKey = settings.getDeviceId(context);

                        // If the save succeeds, the app restarts at once and the process ends, so
                        // later elements and the callback below are never reached. If it fails,
                        // activation continues through the settings store with the original code,
                        // both image URIs and the device id.
                        if (userDb.saveUserInfo(userCode, device, email, phone, signature, numberUsers, deviceKey, settings.encode("SE_AC_IS_SU"))) {
                            restartApp(0);
                        } else {
                            settings.continueActivation(context, userDb.getSoundMode(), code, signatureImageUri, beforeImageUri, settings.getDeviceId(context));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reported as true whenever no save succeeded, including for an empty array or
                // elements that all failed to parse.
                callback.onActivated(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(18000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        m.a(context).a(request);
    }

    public interface BookCastCallback {
        void onBookCast(JSONObject item);
    }

    public interface TopicsCallback {
        void onTopics(List<Topic> topics);
    }

    public interface ItemsCallback {
        void onItems(List<Article> articles);
    }

    public interface ActivationCallback {
        void onActivated(boolean isActivated);
    }
}
