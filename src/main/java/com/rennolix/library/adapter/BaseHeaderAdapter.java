package com.rennolix.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 第一行是 headerView, 其后是数据
 */
public abstract class BaseHeaderAdapter<T> extends BaseAdapter1<T> {

    private static final int TYPE_HEADER = 1;
    private View mHeaderView;

    public BaseHeaderAdapter(Context context, View headerView) {
        super(context);
        mHeaderView = headerView;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new ViewHolder(mHeaderView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position > 0) {
            bindData(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + 1;
    }
}
