// Stands in for the shrunk Volley request queue; hands on to Volley's RequestQueue.
package com.a.a.a;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class m {
    private final RequestQueue queue;

    private m(RequestQueue queue) {
        this.queue = queue;
    }

    public static m a(Context context) {
        return new m(Volley.newRequestQueue(context));
    }

    public void a(Request<?> request) {
        queue.add(request);
    }
}
