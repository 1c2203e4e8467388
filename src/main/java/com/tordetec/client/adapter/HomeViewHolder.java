/*
 * Row holder typed for CarTypeBean. Its setUpView binds nothing, so rows show the layout exactly
 * as inflated.
 */
package com.tordetec.client.adapter;

import android.content.Context;
import android.view.View;

import com.rennolix.library.adapter.SingleTypeAdapter;
import com.rennolix.library.adapter.SingleTypeViewHolder;
import com.tordetec.common.entites.CarTypeBean;

public class HomeViewHolder extends SingleTypeViewHolder<CarTypeBean>{


    public HomeViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void setUpView(CarTypeBean model, int position, SingleTypeAdapter singleAdapter) {

    }
}
