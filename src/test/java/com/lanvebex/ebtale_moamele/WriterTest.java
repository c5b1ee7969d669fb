/*
 * Checks the Writer screen reached from Splash: its texts and one phone number, the back button's
 * click sound and closing, and the four call buttons. When CALL_PHONE is denied, each button must
 * ask for it; once granted, each must dial its own number.
 */
package com.lanvebex.ebtale_moamele;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class WriterTest {
    /**
     * Order matters: index i must hold the button whose number ends in i+1, as the call test
     * checks.
     */
    private static final int[] TELS = {R.id.tel1, R.id.tel2, R.id.tel3, R.id.tel4};
    private static final String CALL_PHONE = android.Manifest.permission.CALL_PHONE;

    static Writer openFromSplash() {
        // Launching with ACTION_MAIN mirrors a launcher start; setup drives Splash through create
        // to resume, during which it starts Writer and finishes.
        Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(Writer.class.getName(), next.getComponent().getClassName());
        // The recorded intent is replayed to build Writer, so Writer receives exactly what Splash
        // sent.
        return Robolectric.buildActivity(Writer.class, next).setup().get();
    }

    private static String text(Writer writer, int id) {
        return ((TextView) writer.findViewById(id)).getText().toString();
    }

    @Test
    public void splashOpensWriter() {
        Writer writer = openFromSplash();
        assertEquals("مشاوره با نویسنده", text(writer, R.id.titleToolbar));
        assertTrue(text(writer, R.id.tv1).startsWith("رزرو وقت"));
        assertTrue(text(writer, R.id.tv2).startsWith("چگونه وکیل"));
        assertEquals("02100000004", text(writer, TELS[3]));
    }

    @Test
    public void backPlaysClickAndCloses() {
        Writer writer = openFromSplash();
        // Registering media info for the click sound's resource URI, 100 ms long with no
        // preparation delay, lets ShadowMediaPlayer accept that data source; Robolectric rejects
        // unregistered sources.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + writer.getPackageName() + "/" + R.raw.click),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created from here on is captured, so the first one must be the click
        // started by the back button.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        writer.findViewById(R.id.backToolbar).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertTrue(writer.isFinishing());
    }

    @Test
    public void eachCallButtonCallsItsNumberOnlyWithPermission() {
        Writer writer = openFromSplash();
        ShadowActivity activity = shadowOf(writer);
        for (int i = 0; i < 4; i++) {
            // Permission is denied afresh in every round, because the previous round granted it.
            shadowOf(writer.getApplication()).denyPermissions(CALL_PHONE);
            ShadowActivity.PermissionsRequest before = activity.getLastRequestedPermission();
            writer.findViewById(TELS[i]).performClick();
            // Drains all started activities so that none started by the denied click can be an
            // ACTION_CALL.
            for (Intent started; (started = activity.getNextStartedActivity()) != null; ) {
                assertNotEquals(Intent.ACTION_CALL, started.getAction());
            }
            ShadowActivity.PermissionsRequest request = activity.getLastRequestedPermission();
            // A new request object, not the one left by the previous round, shows that this click
            // asked again, with request code 200.
            assertNotSame(before, request);
            assertEquals(200, request.requestCode);
            assertArrayEquals(new String[]{CALL_PHONE}, request.requestedPermissions);

            shadowOf(writer.getApplication()).grantPermissions(CALL_PHONE);
            writer.findViewById(TELS[i]).performClick();
            Intent call = activity.getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            // For i = 2, the third button must dial tel:02100000003.
            assertEquals("tel:0210000000" + (i + 1), call.getDataString());
        }
    }
}
