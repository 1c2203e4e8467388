/*
 * Shows a start page whose button marks the first run as done by storing false under KEY_FIRST. It
 * then opens city selection when no city is saved and the main page otherwise, and closes itself.
 */
package com.tordetec.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.rennolix.library.util.SharedPreferencesUtil;
import com.tordetec.client.R;
import com.tordetec.client.util.CityUtil;

/**
 * First-run page. Its button clears KEY_FIRST and then routes as LauncherActivity does.
 */
public class SplashActivity extends AppCompatActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before navigating, so it is cleared whichever page comes
                // next.
                SharedPreferencesUtil.setBoolean(SplashActivity.this, "KEY_FIRST", false);
                if (!CityUtil.hasCity(SplashActivity.this)) {
                    CityListActivity.launch(SplashActivity.this);
                } else {
                    MainActivity.launch(SplashActivity.this);
                }
                // Finishing removes this page from the back stack, so pressing back does not
                // return to it.
                finish();
            }
        });
    }
}
