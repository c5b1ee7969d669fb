package com.lanvebex.ebtale_moamele;

import android.content.Intent;
import android.os.Bundle;

public class Splash extends android.support.v7.a.d {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Writer.class));
        finish();
    }
}
