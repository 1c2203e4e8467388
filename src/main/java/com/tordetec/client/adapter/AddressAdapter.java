/*
 * Adapter for the list of saved address entries, one item_address row each. Every row is bound by
 * an AddressViewHolder that gets the isFromMyPage flag, which decides what a tap does.
 * deleteAddress drops one entry by id and animates only that row.
 */
package com.tordetec.client.adapter;

import android.content.Context;
import android.view.View;

import com.rennolix.library.adapter.SingleTypeAdapter;
import com.tordetec.client.R;
import com.tordetec.common.entites.AddressInfo;

import java.util.List;

/**
 * 常用地址列表
 */

public class AddressAdapter extends SingleTypeAdapter<AddressInfo, AddressViewHolder> {

    private boolean isFromMyPage;

    public AddressAdapter(Context context, boolean isFromMyPage) {
        super(context);
        this.isFromMyPage = isFromMyPage;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_address;
    }

    @Override
    protected AddressViewHolder newViewHolder(View itemView) {
        return new AddressViewHolder(itemView, mContext, isFromMyPage);
    }

    /**
     * Only the first entry with a matching id is removed; an unknown id changes nothing.
     * notifyItemRemoved at that index lets the rows below shift up without a full rebind.
     */
    public void deleteAddress(int addressId) {
        List<AddressInfo> datas = getDatas();
        for(int i=0; i < datas.size(); i++ ) {
            if(datas.get(i).getId() == addressId) {
                datas.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }
}
