/*
 * Returns the device's Android ID, Base64-encodes strings as UTF-8, and writes activation details
 * to the private shared preferences file named activation.
 */
package com.lanvebex.ebtale_moamele;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SettingsStore {
    public SettingsStore(Context context, int soundMode) {
    }

    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String encode(String value) {
        // NO_WRAP keeps the encoded result on a single line, and a null value throws at getBytes.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public void continueActivation(Context context, int soundMode, String code, String signatureImageUri, String beforeImageUri, String deviceId) {
        // apply() updates the in-memory values at once and writes to disk in the background; each
        // call overwrites the four keys rather than adding to them.
        context.getSharedPreferences("activation", Context.MODE_PRIVATE).edit()
                .putString("code", code)
                .putString("signatureImageUri", signatureImageUri)
                .putString("beforeImageUri", beforeImageUri)
                .putString("deviceId", deviceId)
                .apply();
    }
}
