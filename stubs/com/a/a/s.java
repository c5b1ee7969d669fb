// Stands in for the shrunk VolleyError; wraps Volley's own.
package com.a.a;

import com.android.volley.VolleyError;

public class s extends VolleyError {
    public s(VolleyError cause) {
        super(cause);
    }
}
