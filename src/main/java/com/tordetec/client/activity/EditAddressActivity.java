/*
 * Creates a new saved route or edits an existing one, as an ordered list of addresses. An
 * AddressInfo passed to launch() supplies the title and the list. Without one, the list starts
 * with two empty Address entries, and only the first is given type 1. Tapping an entry opens
 * PoiSearchActivity for a result, and refreshAddress copies the chosen place into the entry at the
 * stored position. The footer adds stops and a long press removes one. Submitting creates the
 * presenter if needed and calls subscribe; the getters supply status, id, title and list, and
 * onSuccessed returns RESULT_OK.
 */
package com.tordetec.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennolix.library.base.ToolBarActivity;
import com.rennolix.library.util.ToastUtils;
import com.tordetec.client.R;
import com.tordetec.client.adapter.AddressListAdapter;
import com.tordetec.client.mvp.contract.UpdateAddressContract;
import com.tordetec.client.mvp.p.UpdateAddressPrsenter;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class EditAddressActivity extends ToolBarActivity<UpdateAddressContract.Presenter> implements UpdateAddressContract.View {
    /**
     * PoiSearchActivity is started with this code, and onActivityResult only handles results that
     * carry it.
     */
    private static final int ADDRESS_REQUEST_CODE = 1;
    private static final String EXTRA_ADDRESS = "EXTRA_ADDRESS";

    @BindView(R.id.txt_title)
    EditText mEdititle;
    @BindView(android.R.id.list)
    ListView mListView;

    private AddressListAdapter mMyAdapter;
    /**
     * Null means a new route is being created; the getAddrStatus and getAddrId results depend on
     * this.
     */
    private AddressInfo mAddressInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        mToolbar.setBackgroundColor(Color.WHITE);
        setTitle("新增常用路线");

        mAddressInfo = (AddressInfo) getIntent().getSerializableExtra(EXTRA_ADDRESS);

        // The footer is added before setupListView calls setAdapter, because older Android
        // versions only accept addFooterView before an adapter is set.
        setFooterView();
        setupListView();
        initData();
    }

    private void initData() {
        List<Address> list;
        Address address;

        if (mAddressInfo == null) {
            list = new ArrayList<>();
            address = new Address();
            address.setType(1);
            list.add(address);

            address = new Address();
            list.add(address);

            mMyAdapter.refresh(list);
        } else {
            list = mAddressInfo.getAddr_list();

            this.mEdititle.setText(mAddressInfo.getTitle());
            mMyAdapter.refresh(list);
        }
    }

    /**
     * 设置ListView, 并且实现编辑功能
     */
    private void setupListView() {
        mListView.setAdapter(mMyAdapter = new AddressListAdapter(EditAddressActivity.this));
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // For the footer row the item is not an Address, so the check below falls through
                // to return false.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof Address) {
                    final Address address = (Address) item;
                    // Deletion is only offered when the list has three or more entries, so a route
                    // never drops below two; with exactly two, no dialog appears and the long
                    // press is not consumed.
                    if (mMyAdapter.getListSize() >= 3) {
                        AlertDialog.Builder mBuild = new AlertDialog.Builder(mActivity);
                        mBuild.setMessage("确定删除目的地吗");
                        mBuild.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mMyAdapter.deleteItem(address);
                            }
                        });
                        mBuild.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        mBuild.create().show();
                        // Returning true consumes the long press, so it does not also trigger the
                        // item click.
                        return true;
                    }
                }
                return false;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object object = parent.getItemAtPosition(position);
                if (object instanceof Address) {
                    Address address = (Address) object;
                    // The row position is stored on the Address so the result can be matched back
                    // to it. Only a footer is added, so the row position equals the index into the
                    // adapter's data.
                    address.position = position;
                    PoiSearchActivity.launch(mActivity, address, ADDRESS_REQUEST_CODE);
                }
            }
        });
    }

    /**
     * 添加中间地点的Footer View,实现添加路线地点
     */
    private void setFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_footer_add_address, null);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.dimen_48dp)));
        mListView.addFooterView(view);

        view.findViewById(R.id.txt_add_middle_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Growth stops at five entries; for example, a tap at 4 entries adds a fifth, and
                // the next tap only shows the toast.
                if (mMyAdapter.getCount() < 5) {
                    mMyAdapter.addPath();
                } else {
                    ToastUtils.showShortToast(mActivity, "最多可添加4个目的地");
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, which also keeps a null data intent out of
        // refreshAddress.
        if (resultCode != RESULT_OK) return;
        if (requestCode == ADDRESS_REQUEST_CODE) {
            refreshAddress(data);
        }
    }

    /**
     * 新增地点的提交按钮
     */
    @OnClick(R.id.lnl_left_back)
    public void submitClick() {
        // The presenter is created on the first submit and reused on later taps.
        if (mPresenter == null) mPresenter = new UpdateAddressPrsenter(this);
        mPresenter.subscribe();
    }

    /**
     * 更新地址
     *
     * @param data
     */
    private void refreshAddress(Intent data) {
        // The returned Address must carry the position set in onItemClick; list.get throws if that
        // index is no longer in the list.
        Address address = (Address) data.getSerializableExtra("EXTRA_RESULT");
        int position = address.position;
        List<Address> list = mMyAdapter.getDatas();
        Address addr = list.get(position);
        // The chosen fields are copied into the existing entry rather than replacing it, so its
        // type and any other fields are kept.
        addr.setLinkman(address.getLinkman());
        addr.setAddr_detail(address.getAddr_detail());
        addr.setLongitude(address.getLongitude());
        addr.setLatitude(address.getLatitude());
        addr.setMobile(address.getMobile());
        addr.setAddr_name(address.getAddr_name());
        mMyAdapter.notifyDataSetChanged();
    }

    /**
     * context must be an Activity, because it is cast to one so the result can come back; any
     * other Context throws ClassCastException.
     */
    public static void launch(Context context, AddressInfo addressInfo, int requestCode) {
        Intent mIntent = new Intent(context, EditAddressActivity.class);
        mIntent.putExtra(EXTRA_ADDRESS, addressInfo);
        ((Activity) context).startActivityForResult(mIntent, requestCode);
    }

    @Override
    public int getAddrStatus() {
        // Status 1 marks a new route and status 2 marks an edit of an existing one.
        return mAddressInfo == null ? 1 : 2;
    }

    @Override
    public int getAddrId() {
        // A new route has no id yet, so 0 is sent.
        return mAddressInfo == null ? 0 : mAddressInfo.getId();
    }

    @Override
    public String getAddrTitle() {
        // The title is trimmed, so a title of only spaces becomes an empty string.
        return mEdititle.getText().toString().trim();
    }

    @Override
    public List<Address> getAddrList() {
        return mMyAdapter.getDatas();
    }

    @Override
    public void onSuccessed() {
        // RESULT_OK tells the launching activity that the route was saved.
        setResult(RESULT_OK);
        finish();
    }
}
