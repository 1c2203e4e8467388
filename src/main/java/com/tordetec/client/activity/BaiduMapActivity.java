/*
 * An empty AppCompatActivity with no behaviour of its own.
 */
package com.tordetec.client.activity;

import android.support.v7.app.AppCompatActivity;

public class BaiduMapActivity extends AppCompatActivity {
}
