package com.rennolix.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public abstract class SingleTypeViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context mContext;
    private SparseArray<View> mViews = new SparseArray<>();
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

    @SuppressWarnings("unchecked")
    protected <V extends View> V getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    protected void setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
    }
}
