/*
 * Starts the app as a launcher would and prints every piece of text on the Writer screen it ends
 * on, depth first.
 */
package com.lanvebex.ebtale_moamele;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The host's part: launches Splash as Android would, follows it to the screen it opens and prints what that screen shows.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        print(WriterTest.openFromSplash().getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first, printing each TextView's text in layout order; other views
     * print nothing but their children are still visited.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
