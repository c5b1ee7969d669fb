/*
 * Opens the Writer screen at once and finishes itself, so Back from Writer does not return here.
 */
package com.lanvebex.ebtale_moamele;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Splash extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Writer.class));
        finish();
    }
}
