// Stands in for the support library's shrunk permission request; hands on to the framework.
package android.support.v4.b;

import android.app.Activity;

public class a_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
