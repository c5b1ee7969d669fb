/*
 * Shows a screen for booking a consultation with the book's author: a Persian toolbar title, two
 * HTML-formatted text blocks and four buttons, each calling a fixed number. The back icon plays a
 * click sound when the stored sound mode is 1, then closes the screen. Each call button checks the
 * CALL_PHONE permission and either starts the call or asks for the permission. Fonts come from
 * Calligraphy through the wrapped base context.
 */
package com.lanvebex.ebtale_moamele;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Writer extends AppCompatActivity {
    //--------- Permission
    /* Call Permission */
    private boolean hasCallPermission() {
        // Checked on every tap, so a permission granted or revoked while the screen is open is
        // taken into account.
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCallPermission() {
        // Request code 200 identifies this request in the permission result. The tap that triggers
        // it does not start the call, so the user taps again after granting.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 200);
    }

    private SettingsStore settings;
    private UserDatabase userDb;
    /**
     * Read once in onCreate, so the back handler does not see a change to the stored mode while
     * this screen is open.
     */
    private int soundMode;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before onCreate inflates the layout, lets Calligraphy
        // apply its fonts to the inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.writer);
        userDb = new UserDatabase(this);
        soundMode = userDb.getSoundMode();
        settings = new SettingsStore(this, soundMode);
        TextView T = (TextView) this.findViewById(R.id.titleToolbar);
        T.setText("مشاوره با نویسنده");

        //--------------------------Back------------------------
        ImageView Main_Toolbar_Back = (ImageView) findViewById(R.id.backToolbar);
        Main_Toolbar_Back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (soundMode == 1) {
                    MediaPlayer mp = MediaPlayer.create(Writer.this, R.raw.click);
                    // The player releases itself when playback ends. finish() below does not wait,
                    // so the click may keep playing after the screen closes.
                    mp.setOnCompletionListener(MediaPlayer::release);
                    mp.start();
                }
                finish();
            }
        });

        Button tel1 = (Button) findViewById(R.id.tel1);
        Button tel2 = (Button) findViewById(R.id.tel2);
        Button tel3 = (Button) findViewById(R.id.tel3);
        Button tel4 = (Button) findViewById(R.id.tel4);

        TextView tv1 = (TextView) findViewById(R.id.tv1);
        // Html.fromHtml turns <b> into bold and <br /> into line breaks; a plain \n in the text is
        // treated as whitespace, not as a break.
        tv1.setText(Html.fromHtml("<b>رزرو وقت مشاوره با مولف کتاب</b><br />" +
                "انتشارات نمونه با افتخار اعلام میدارد جهت حل و فصل مشکلات حقوقی شهروندان محترم یا پاسخ به سولات و ابهامات خریدان کتاب از نظر فنی و حقوقی امکان جلسه مشاوره حضوری با مولف کتاب (وکیل محترم پایه یک دادگستری) فراهم شده است کافی است با یکی از شماره های ذیل تماس حاصل فرمایید.\n"));

        TextView tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setText(Html.fromHtml("<b>چگونه وکیل متخصص انتخاب کنیم؟</b>" +
                "<br />" +
                "برای انتخاب وکیل خوب، وکیل متخصص، وکیل متعهد باید سه موضوع را مدنظر داشت:" +
                "<br />" +
                "<b>اولاً:</b> سوابق علمی و دانشگاهی وکیل به همراه کارهای پژوهشی و کتابها و مقالات تالیف شده وی را بررسی تا رشته تخصصی وکیل در حوزه حقوق مشخص گردد.<br />" +
                "<b>ثانیاً:</b> سوابق عملی وکیل و مدت زمان فعالیت به کار وی " +
                " و تعداد پرونده هایی که وکیل در موضوع مورد مشاوره\u200cای شما یا مشکل حقوقی شما انجام داده است بررسی شود. تا میزان موفقیت وی در این دعاوی مشخص گردد:<br />" +
                "<b>ثالثاً:</b> وکیل خوب و متخصص باید مورد اعتماد و تابع اخلاقیات و قانون باشد بنابراین اگر این خصیصه در وکیل متبلور نباشد اعتماد کردن به ایشان کار درستی نیست شناخت این خصیصه در جلسه اول مشاوره با توجه به نوع توضیحات وکیل مشخص می\u200cشود."));

        tel1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_CALL dials at once with no confirmation screen, which is why it needs
                // CALL_PHONE. The four listeners differ only in the number.
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:02100000001"));
                if (hasCallPermission()) {
                    startActivity(intent);
                } else {
                    requestCallPermission();
                }
            }
        });
        tel2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:02100000002"));
                if (hasCallPermission()) {
                    startActivity(intent);
                } else {
                    requestCallPermission();
                }
            }
        });
        tel3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:02100000003"));
                if (hasCallPermission()) {
                    startActivity(intent);
                } else {
                    requestCallPermission();
                }
            }
        });
        tel4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:02100000004"));
                if (hasCallPermission()) {
                    startActivity(intent);
                } else {
                    requestCallPermission();
                }
            }
        });


        //------------------Shadow
        LinearLayout contextOverlay = (LinearLayout) findViewById(R.id.shadow);
        // Raises the shadow layout above its siblings, so it draws over the content set up above.
        contextOverlay.bringToFront();
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the superclass; the click players release themselves on completion.
        super.onDestroy();
    }
}
