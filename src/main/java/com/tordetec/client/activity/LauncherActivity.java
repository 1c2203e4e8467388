/*
 * Waits three seconds, then opens one screen: the splash on first run, the city list when no city
 * is stored, otherwise the main screen, and closes itself. Its own onDestroy cancels the timer so
 * an early exit starts nothing.
 */
package com.tordetec.client.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.rennolix.library.util.SharedPreferencesUtil;
import com.tordetec.client.util.CityUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class LauncherActivity extends AppCompatActivity {

    private Subscription mSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The timer emits once after three seconds and then completes, so the choice is made in
        // onCompleted.
        mSubscription = Observable.timer(3, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                try {
                    // A missing KEY_FIRST defaults to true and counts as a first run.
                    if (SharedPreferencesUtil.getBoolean(LauncherActivity.this, "KEY_FIRST", true)) {
                        SplashActivity.launch(LauncherActivity.this);
                    } else if (!CityUtil.hasCity(LauncherActivity.this)) {
                        CityListActivity.launch(LauncherActivity.this);
                    } else {
                        MainActivity.launch(LauncherActivity.this);

                    }
                } catch (Exception e) {
                    // An exception while choosing is only printed; finish still runs, so the
                    // launcher always closes.
                    e.printStackTrace();
                }
                finish();

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // A launcher left before the three seconds are up starts no screen afterwards.
        mSubscription.unsubscribe();
        super.onDestroy();
    }
}
