/*
 * Binds one saved route (AddressInfo) as a row: its title, how many destinations it has, and its
 * first stop as the origin. A tap either opens the editor, when shown from the user's own page, or
 * returns the route as the activity's result and closes it. A long press does not delete anything
 * here. It posts a DeleteAddressEvent on the bus, and a subscriber does the deletion.
 */
package com.tordetec.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;
import com.rennolix.library.event.BusProvider;
import com.tordetec.client.R;
import com.tordetec.client.activity.EditAddressActivity;
import com.tordetec.client.event.DeleteAddressEvent;
import com.tordetec.common.entites.Address;
import com.tordetec.common.entites.AddressInfo;

public class AddressViewHolder extends SingleTypeViewHolder<AddressInfo> {

    private boolean isFromMyPage;

    public AddressViewHolder(View itemView, Context context, boolean isFromMyPage) {
        super(itemView, context);
        this.isFromMyPage = isFromMyPage;
    }

    @Override
    public void setUpView(AddressInfo model, int position, SingleTypeAdapter singleAdapter) {
        setText(R.id.txt_title, model.getTitle());
        // addr_list must hold at least one stop, since index 0 is read below.
        int count = model.getAddr_list().size();

        // The first stop is the origin, so it is not counted; 3 stops give "2个目的地".
        setText(R.id.txt_destination_count, (count - 1) + "个目的地");

        Address address = model.getAddr_list().get(0);

        String addr_detail = address.getAddr_detail();
        if(TextUtils.isEmpty(addr_detail)) {
            // Without a detail only the name follows the label; with one, the detail goes in ASCII
            // parentheses.
            setText(R.id.txt_address_des, "始发地：" + address.getAddr_name());
        } else {
            setText(R.id.txt_address_des, "始发地：" + address.getAddr_name() + "(" + addr_detail + ")");
        }
    }

    @Override
    protected boolean isItemClickEnable() {
        return true;
    }

    @Override
    protected void onItemClick(AddressInfo datas) {
        if(isFromMyPage) {
            // Opens the editor with request code 1, using the row's context as the starter.
            EditAddressActivity.launch(mContext, datas, 1);
        } else {
            Intent intent = new Intent();
            // The reader must use this exact key. AddressInfo goes into the Intent, so it must be
            // Parcelable or Serializable, and mContext must be an Activity for the casts below.
            intent.putExtra("EXTYRA_ADDRESS_RESULT", datas);
            ((Activity)mContext).setResult(Activity.RESULT_OK, intent);
            ((Activity)mContext).finish();
        }
    }

    @Override
    protected boolean isItemLongClick() {
        return true;
    }

    @Override
    protected void onItemLongClick(AddressInfo datas) {
        // Any subscriber on the shared bus receives the route to delete.
        BusProvider.getInstance().post(new DeleteAddressEvent(datas));
    }

}
