/*
 * Lists every topic with its articles, then fetches the book cast and tries activation with a
 * sample code, printing each result. It asserts nothing and serves as a runnable walkthrough of
 * BookApi.
 */
package com.lanvebex.ebtale_moamele;

import static com.lanvebex.ebtale_moamele.BookApiTest.call;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the publisher stand-in, calls BookApi on it and prints what comes back.
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void example() throws Exception {
        // This class has no @BeforeClass of its own, so it calls BookApiTest's by hand to point
        // HTTP at the local server before any request.
        BookApiTest.startStandIn();
        BookApi api = new BookApi(Robolectric.setupActivity(Writer.class));
        List<Topic> topics = call(result -> api.requestTopics(result::set));
        for (Topic topic : topics) {
            System.out.println("topic " + topic.getId() + " " + topic.getTitle());
            // Requests go out one topic at a time, because call blocks until each callback has
            // fired.
            List<Article> articles = call(result -> api.requestTopicItems(result::set, "" + topic.getId()));
            for (Article article : articles) {
                System.out.println("  " + article.getTitle() + " " + article.getImage() + " " + article.getLink());
            }
        }
        JSONObject cast = call(result -> api.requestBookCast(result::set));
        Boolean activated = call(result -> api.activateUser(result::set, "CODE-1", "content://signature", "content://before"));
        System.out.println("book cast: " + cast + "\nactivation callback: " + activated);
    }
}
