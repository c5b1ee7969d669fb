// Stands in for the support library's shrunk permission check; hands on to the framework.
package android.support.v4.content;

import android.content.Context;

public class a_2 {
    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
