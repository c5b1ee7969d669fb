// Stands in for the shrunk Volley request queue; hands on to one Volley RequestQueue per application.
package com.a.a.a;

import android.content.Context;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class m {
    private static m instance;
    private final Context application;
    private final RequestQueue queue;

    private m(Context application) {
        this.application = application;
        queue = Volley.newRequestQueue(application);
    }

    public static synchronized m a(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new m(context.getApplicationContext());
        }
        return instance;
    }

    public void a(Request<?> request) {
        queue.add(request);
    }
}
