// Stands in for the support library's shrunk activity base class.
package android.support.v7.a;

public class d extends android.app.Activity {
}
