/*
 * Edits one stop of an order. The Address passed in fills the four input fields, and
 * PoiSearchHelper gets the same Address object together with the address field and the list
 * container. okClick copies detail, contact name and phone from the fields into that object and
 * returns it with RESULT_OK. Anything the helper set on the object therefore goes back too,
 * including the position used by the caller.
 */
package com.tordetec.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennolix.library.base.ToolBarActivity;
import com.tordetec.client.R;
import com.tordetec.client.view.ClearEditText;
import com.tordetec.common.entites.Address;

/**
 * Edits one stop: PoiSearchHelper writes the picked place into the Address, okClick returns it
 * (with its position) under EXTRA_RESULT.
 */
public class PoiSearchActivity extends ToolBarActivity {

    private static final String EXTRA_ADDRESS = "EXTRA_ADDRESS";

    @BindView(R.id.ecit_address)
    ClearEditText mEcitAddress;
    @BindView(R.id.txt_definite_address)
    ClearEditText mTxtDefiniteAddress;
    @BindView(R.id.txt_user_name)
    ClearEditText mTxtUserName;
    @BindView(R.id.txt_contact_mobile)
    ClearEditText mTxtContactMobile;
    @BindView(R.id.fl_content)
    FrameLayout mFlPoiListLayout;

    private Address mAddress;
    private PoiSearchHelper mPoiSearchHelper;

    public static void launch(Activity activity, Address address, int requestCode) {
        Intent intent = new Intent(activity, PoiSearchActivity.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);
        mToolbar.setBackgroundColor(Color.WHITE);
        setTitle("发货信息");

        mAddress = (Address) getIntent().getSerializableExtra(EXTRA_ADDRESS);
        // Only the start stop gets the hint that marks the contact phone as required.
        if (mAddress.isStartAddress()) {
            mTxtContactMobile.setHint("请输入联系人电话（必填）");
        }
        mEcitAddress.setText(mAddress.getAddr_name());
        mTxtDefiniteAddress.setText(mAddress.getAddr_detail());
        mTxtUserName.setText(mAddress.getLinkman());
        mTxtContactMobile.setText(mAddress.getMobile());

        mPoiSearchHelper = new PoiSearchHelper(this, mAddress, mFlPoiListLayout, mEcitAddress);
    }

    @OnClick(R.id.txt_ok)
    public void okClick() {
        // The address name is not read back from mEcitAddress here. Only these three fields are
        // copied, each trimmed.
        mAddress.setAddr_detail(mTxtDefiniteAddress.getText().toString().trim());
        mAddress.setLinkman(mTxtUserName.getText().toString().trim());
        mAddress.setMobile(mTxtContactMobile.getText().toString().trim());
        // This key must match the string OrderCreateActivity reads in onActivityResult.
        setResult(RESULT_OK, new Intent().putExtra("EXTRA_RESULT", mAddress));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The helper is released together with the page.
        mPoiSearchHelper.destroy();
        super.onDestroy();
    }
}
