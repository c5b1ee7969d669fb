// Stands in for the shrunk Volley JSON array request; hands on to Volley's JsonArrayRequest.
package com.a.a.a;

import com.a.a.d;
import com.a.a.n;
import com.a.a.s;
import com.android.volley.toolbox.JsonArrayRequest;
import org.json.JSONArray;

public class h extends JsonArrayRequest {
    public h(int method, String url, JSONArray body, n.b<JSONArray> listener, n.a_2 errorListener) {
        super(method, url, body, listener::a, error -> errorListener.a(new s(error)));
    }

    public void a(d retryPolicy) {
        setRetryPolicy(retryPolicy);
    }
}
