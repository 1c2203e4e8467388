package com.tordetec.client.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Has no behaviour beyond AppCompatActivity.
 */
public class BaiduMapActivity extends AppCompatActivity {
}
