package com.rennolix.library.adapter;

import android.content.Context;
import android.view.View;

public abstract class SingleTypeViewHolder<T> extends ViewHolder {

    protected Context mContext;
    T mData;

    public SingleTypeViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    public abstract void setUpView(T model, int position, SingleTypeAdapter adapter);

    /**
     * 由 SingleTypeAdapter 在创建后调用, 按开关设置点击和长按
     */
    void setupListener() {
        if (isItemClickEnable()) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(mData);
                }
            });
        }
        if (isItemLongClick()) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClick(mData);
                    return true;
                }
            });
        }
    }

    protected boolean isItemClickEnable() {
        return false;
    }

    protected void onItemClick(T datas) {
    }

    protected boolean isItemLongClick() {
        return false;
    }

    protected void onItemLongClick(T datas) {
    }
}
