/*
 * Shows a fee dialog where the user picks a preset 10, 20 or 30 or types an amount, capped at 200.
 * It then reports the confirmed integer to a listener. The dialog is built lazily on the first
 * show(). After that, the text field drives everything: its watcher syncs the three preset boxes
 * and turns the confirm view on or off. Confirming parses the field into mFeeMoney. That value is
 * kept across shows and fills the field when the dialog opens again.
 */
package com.tordetec.client.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import com.tordetec.client.R;
import com.tordetec.client.view.ClearEditText;

import rx.functions.Action1;

public class FeeAddDialog {

    private Context mContext;
    private Dialog mDialog;
    /**
     * Preset boxes in fixed order: index 0 is 10, 1 is 20, 2 is 30; the watcher and click handlers
     * rely on this order.
     */
    private CheckBox[] mCheckBoxes = new CheckBox[3];
    private ClearEditText mClearEditText;
    private CheckedTextView mCheckedOkTextView;
    /**
     * Last confirmed amount; stays 0 until the first confirm, and show() treats 0 as "no amount"
     * and leaves the field empty.
     */
    private int mFeeMoney;

    private Action1<Integer> mOnChangeFeeListener;

    public FeeAddDialog(Context context) {
        mContext = context;
    }

    private void createDialog() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_fee_add, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        mDialog = builder.create();

        mCheckBoxes[0] = view.findViewById(R.id.rbtn_ten_yuan);
        mCheckBoxes[1] = view.findViewById(R.id.rbtn_twenty_yuan);
        mCheckBoxes[2] = view.findViewById(R.id.rbtn_thirty_yuan);
        mClearEditText = view.findViewById(R.id.edit_extra_money);

        view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mCheckedOkTextView = view.findViewById(R.id.ctxt_ok);

        mCheckedOkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state of the confirm view acts as its enabled flag; the text watcher
                // sets it only while the field is non-empty.
                if (mCheckedOkTextView.isChecked()) {
                    mDialog.dismiss();
                    String feeMoney = mClearEditText.getText().toString().trim();
                    mFeeMoney = Integer.parseInt(feeMoney);
                    if (mOnChangeFeeListener != null) {
                        mOnChangeFeeListener.call(mFeeMoney);
                    }
                }
            }
        });

        mCheckBoxes[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A preset click only sets the field text; afterTextChanged then re-applies the
                // same box states and checks the confirm view.
                mCheckBoxes[0].setChecked(true);
                mCheckBoxes[1].setChecked(false);
                mCheckBoxes[2].setChecked(false);
                mClearEditText.setText("10");
            }
        });

        mCheckBoxes[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBoxes[0].setChecked(false);
                mCheckBoxes[1].setChecked(true);
                mCheckBoxes[2].setChecked(false);
                mClearEditText.setText("20");
            }
        });

        mCheckBoxes[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBoxes[0].setChecked(false);
                mCheckBoxes[1].setChecked(false);
                mCheckBoxes[2].setChecked(true);
                mClearEditText.setText("30");
            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override // 哪一段以及多长一段文本序列（char序列）将要被新的文本序列（文本长度）替换
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override //哪一段文本序列（char序列）已经被替换成具有长度的新文本序列
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override//指出文本序列中的任何改变。当应用程序修改文本时，使用该方法要特别小心，因为可能会导致另一个回调循环
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    int money = Integer.parseInt(s.toString());
                    // Typing 250 replaces the text with "200" and moves the cursor to index 3, the
                    // end of "200". That setText re-enters this watcher with 200, which is not
                    // capped again.
                    if (money > 200) {
                        mClearEditText.setText("200");
                        mClearEditText.setSelection(3);
                    }

                    // Only an exact 10, 20 or 30 selects a box; other amounts such as 15 leave the
                    // boxes as they were.
                    if (money == 10) {
                        mCheckBoxes[0].setChecked(true);
                        mCheckBoxes[1].setChecked(false);
                        mCheckBoxes[2].setChecked(false);
                    } else if (money == 20) {
                        mCheckBoxes[0].setChecked(false);
                        mCheckBoxes[1].setChecked(true);
                        mCheckBoxes[2].setChecked(false);
                    } else if (money == 30) {
                        mCheckBoxes[0].setChecked(false);
                        mCheckBoxes[1].setChecked(false);
                        mCheckBoxes[2].setChecked(true);
                    }
                    mCheckedOkTextView.setChecked(true);
                } else {
                    mCheckedOkTextView.setChecked(false);
                    mCheckBoxes[0].setChecked(false);
                    mCheckBoxes[1].setChecked(false);
                    mCheckBoxes[2].setChecked(false);
                }

            }
        });
    }

    /**
     * The dialog and the field exist only after createDialog(), so this null check must come
     * before setText.
     */
    public void show() {
        if (mDialog == null) {
            createDialog();
        }
        //该方法会触发afterTextChanged方法 所以放在其下面
        mClearEditText.setText(mFeeMoney == 0 ? "" : "" + mFeeMoney);
        mDialog.show();
    }

    /**
     * Returns 0 until a confirm has happened.
     */
    public int getFeeMoney() {
        return mFeeMoney;
    }

    public void setOnChangeFeeListener(Action1<Integer> listener) {
        mOnChangeFeeListener = listener;
    }

}
