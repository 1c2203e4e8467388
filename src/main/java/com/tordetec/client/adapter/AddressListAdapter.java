/*
 * ListView adapter for the stops of a route, one row per Address. The type field marks a stop as
 * start (1), waypoint (2) or destination (3). getView reuses rows through a ViewHolder tag and
 * sends each stop to one of three render methods. Those methods differ only in icon and empty-name
 * placeholder. addPath and deleteItem keep the last stop as the destination. getDatas exposes the
 * same list the rows are drawn from.
 */
package com.tordetec.client.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordetec.client.R;
import com.tordetec.common.entites.Address;

import java.util.ArrayList;
import java.util.List;

public class AddressListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The adapter owns this list; refresh copies into it instead of keeping the caller's list.
     */
    private List<Address> mAddressList = new ArrayList<>();

    public AddressListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mAddressList.size();
    }

    @Override
    public Address getItem(int position) {
        return mAddressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it changes when stops are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent means layout params on the XML root are not applied.
            convertView = mInflater.inflate(R.layout.item_create_order, null);
            viewHolder.mImgIcon = convertView.findViewById(R.id.img_icon);
            viewHolder.mTxtAddress = convertView.findViewById(R.id.txt_address);
            viewHolder.mTxtContact = convertView.findViewById(R.id.txt_contact);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row brings its cached holder, so no findViewById is needed again.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Address address = getItem(position);
        // 1: 起始地, 2: 途径地, 3: 目的地
        switch (address.getType()) {
            case 1:
                addressStart(address, viewHolder);

                break;
            case 2:
                addressMiddle(address, viewHolder);
                break;
            case 3:
                addressEnd(address, viewHolder);
                break;
            // For any other type nothing is set, so the row keeps the icon and text it already
            // had.
            default:
                break;
        }
        return convertView;
    }

    /**
     * Address text is the name, or "name（detail）" when a detail exists, or a prompt when the name
     * is empty. The contact line is hidden only when mobile and linkman are both empty; otherwise
     * both are joined by two spaces, so mobile "" and linkman "A" shows "  A".
     */
    private void addressEnd(Address address, ViewHolder viewHolder) {
        viewHolder.mImgIcon.setImageResource(R.mipmap.wsxx_icon_zhongdian);
        String addrName = address.getAddr_name();
        if(TextUtils.isEmpty(addrName)) {
            viewHolder.mTxtAddress.setText("请输入目的地");
        } else {
            String definiteAddress = address.getAddr_detail();
            if(TextUtils.isEmpty(definiteAddress)) {
                viewHolder.mTxtAddress.setText(addrName);
            } else {
                viewHolder.mTxtAddress.setText(addrName + "（" + definiteAddress + "）");
            }
        }
        String mobile = address.getMobile();
        String userName = address.getLinkman();
        if(TextUtils.isEmpty(mobile) && TextUtils.isEmpty(userName)) {
            viewHolder.mTxtContact.setVisibility(View.GONE);
        } else {
            viewHolder.mTxtContact.setText(mobile + "  " + userName);
            viewHolder.mTxtContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same text rules as addressEnd, with the waypoint icon and prompt.
     */
    private void addressMiddle(Address address, ViewHolder viewHolder) {
        viewHolder.mImgIcon.setImageResource(R.mipmap.wsxx_icon_jing);
        String addrName = address.getAddr_name();
        if(TextUtils.isEmpty(addrName)) {
            viewHolder.mTxtAddress.setText("请输入途径地");
        } else {
            String definiteAddress = address.getAddr_detail();
            if(TextUtils.isEmpty(definiteAddress)) {
                viewHolder.mTxtAddress.setText(addrName);
            } else {
                viewHolder.mTxtAddress.setText(addrName + "（" + definiteAddress + "）");
            }
        }
        String mobile = address.getMobile();
        String userName = address.getLinkman();
        if(TextUtils.isEmpty(mobile) && TextUtils.isEmpty(userName)) {
            viewHolder.mTxtContact.setVisibility(View.GONE);
        } else {
            viewHolder.mTxtContact.setText(mobile + "  " + userName);
            viewHolder.mTxtContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same text rules as addressEnd, with the start icon and prompt.
     */
    private void addressStart(Address address, ViewHolder viewHolder) {
        viewHolder.mImgIcon.setImageResource(R.mipmap.wsxx_icon_qidian);
        String addrName = address.getAddr_name();
        if(TextUtils.isEmpty(addrName)) {
            viewHolder.mTxtAddress.setText("请输入起始地");
        } else {
            String definiteAddress = address.getAddr_detail();
            if(TextUtils.isEmpty(definiteAddress)) {
                viewHolder.mTxtAddress.setText(addrName);
            } else {
                viewHolder.mTxtAddress.setText(addrName + "（" + definiteAddress + "）");
            }
        }
        String mobile = address.getMobile();
        String userName = address.getLinkman();
        if(TextUtils.isEmpty(mobile) && TextUtils.isEmpty(userName)) {
            viewHolder.mTxtContact.setVisibility(View.GONE);
        } else {
            viewHolder.mTxtContact.setText(mobile + "  " + userName);
            viewHolder.mTxtContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces all stops and redraws; addressList must not be null, since addAll throws on null.
     */
    public void refresh(List<Address> addressList) {
        mAddressList.clear();
        mAddressList.addAll(addressList);
        notifyDataSetChanged();
    }

    /**
     * The current last stop becomes a waypoint and a new empty Address is appended as the last
     * row. The list must not be empty, or get(size - 1) throws.
     */
    public void addPath() {
        mAddressList.get(mAddressList.size() - 1).setType(2);
        mAddressList.add(new Address());
        notifyDataSetChanged();
    }

    /**
     * Removing the destination promotes the new last stop to type 3; for example [start, via,
     * dest] becomes [start, via as destination]. Removing a waypoint just drops it, and any other
     * type is ignored. remove drops the first element equal to address.
     */
    public void deleteItem(Address address) {
        if(address.getType() == 3) {
            mAddressList.remove(address);
            Address addressEnd = mAddressList.get(mAddressList.size() - 1);
            addressEnd.setType(3);
            notifyDataSetChanged();
        } else if(address.getType() == 2) {
            mAddressList.remove(address);
            notifyDataSetChanged();
        }
    }

    public int getListSize() {
        return mAddressList.size();
    }

    /**
     * Returns the live list itself, so the caller's edits show only after a refresh or notify.
     */
    public List<Address> getDatas() {
        return mAddressList;
    }
}
