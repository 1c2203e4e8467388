/*
 * Package-private cache of the three views in an AddressListAdapter row, kept as the row's tag.
 */
package com.tordetec.client.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView mImgIcon;//声明一个ImageView对象
    TextView mTxtAddress;//声明一个TextView对象
    TextView mTxtContact;
}
