package com.rennolix.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class SingleTypeAdapter<T, VH extends SingleTypeViewHolder<T>> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    private List<T> mDatas = new ArrayList<>();

    public SingleTypeAdapter(Context context) {
        mContext = context;
    }

    protected abstract int getItemLayoutId();

    protected abstract VH newViewHolder(View itemView);

    public void refresh(List<T> datas) {
        refresh(datas, true);
    }

    /**
     * isRefresh 为 true 时替换数据, 否则追加 (加载下一页)
     */
    public void refresh(List<T> datas, boolean isRefresh) {
        if (isRefresh) {
            mDatas.clear();
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = newViewHolder(LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
        holder.setupListener();
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = mDatas.get(position);
        holder.mData = item;
        holder.setUpView(item, position, this);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
