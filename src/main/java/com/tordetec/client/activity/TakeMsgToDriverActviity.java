/*
 * Screen where the user writes a short note for the driver and hands it back to the caller. launch
 * starts it for a result, optionally prefilled with an earlier note. A text watcher keeps the
 * counter at "length/60" while typing. The menu's ok item returns the trimmed text under
 * EXTRA_MSG_BACK with RESULT_OK and closes the screen.
 */
package com.tordetec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.rennolix.library.base.ToolBarActivity;
import com.tordetec.client.R;

/**
 * 给司机捎句话页面
 */

public class TakeMsgToDriverActviity extends ToolBarActivity {

    /**
     * Private, because only launch writes the incoming note.
     */
    private static final String EXTRA_MSG =  "EXTRA_MSG";
    /**
     * Public, so the caller's onActivityResult can read the returned note.
     */
    public static final String EXTRA_MSG_BACK =  "EXTRA_MSG_BACK";

    @BindView(R.id.edit_msg)EditText mEditMsg;
    @BindView(R.id.txt_count)TextView mTxtCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_msg_to_driver);
        mToolbar.setBackgroundColor(Color.WHITE);
        setTitle("给司机捎句话");
        // The watcher is attached before the prefill below, so setting that text also updates the
        // counter; for example, a 12-character note shows "12/60" at once.
        mEditMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTxtCount.setText(s.length() + "/60");
            }
        });
        String msg = getIntent().getStringExtra(EXTRA_MSG);
        if(!TextUtils.isEmpty(msg)){
            mEditMsg.setText(msg);
            // Places the caret after the prefilled text so typing continues at the end.
            mEditMsg.setSelection(msg.length());
        }
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException; the result comes
     * back to that Activity with the same requestCode.
     */
    public static void launch(Context context, String msg, int requestCode) {
        Intent intent = new Intent(context, TakeMsgToDriverActviity.class);
        intent.putExtra(EXTRA_MSG, msg);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_take_msg_to_driver, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ok) {
            // Surrounding blanks are dropped; an empty note is still returned with RESULT_OK, not
            // as a cancel.
            String msg = mEditMsg.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_MSG_BACK, msg);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        // Items other than ok are left to the base class.
        return super.onOptionsItemSelected(item);
    }
}
