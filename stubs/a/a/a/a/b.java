// Stands in for the shrunk font context wrapper; no font is configured, so a plain ContextWrapper.
package a.a.a.a;

import android.content.Context;
import android.content.ContextWrapper;

public class b {
    public static Context a(Context base) {
        return new ContextWrapper(base);
    }
}
