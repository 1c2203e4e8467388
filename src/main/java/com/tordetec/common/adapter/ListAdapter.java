/*
 * Shows city rows with letter headers and lets typed text narrow them. backData keeps the full
 * list given to the constructor, while list is what the rows currently read. setFilterText and
 * MyFilter replace list with a matching subset and clearTextFilter puts backData back; each of
 * them then notifies the view. getSelection and getTitle map between index letters and positions
 * in the current list, while getCityByName always searches the full list.
 */
package com.tordetec.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.tordetec.common.R;
import com.tordetec.common.entites.CityModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description：列表适配器
 */
public class ListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CityModel> list;
    private MyFilter mMyFilter;
    /**
     * This starts as the same list object as list. Filtering builds new lists and never changes
     * this one, so it stays the full source.
     */
    List<CityModel> backData;

    public ListAdapter(Context mContext, List<CityModel> list) {
        this.inflater = LayoutInflater.from(mContext);
        this.list = list;
        this.backData = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CityModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_city, null);
        TextView tvLetter = view.findViewById(R.id.txt_letter);
        TextView tvTitle = view.findViewById(R.id.txt_city_name);
        CityModel mContent = getItem(position);
        tvLetter.setText(mContent.getNameSort());
        tvTitle.setText(mContent.getCityName());
        // 第一个首字母首次出现，才显示字母索引
        if (position == 0) {
            tvLetter.setVisibility(View.VISIBLE);
        } else {
            CityModel mPreContent = getItem(position - 1);
            // Because a header shows only when the previous row's letter differs, rows must be
            // ordered by NameSort; for example A, A, B shows headers on rows 0 and 2.
            if (mPreContent.getNameSort().equals(mContent.getNameSort())) {
                tvLetter.setVisibility(View.GONE);
            } else {
                tvLetter.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }


    /**
     * 获取字母索引的position
     *
     * @param str
     * @return
     */
    public int getSelection(String str) {
        // Scans the current, possibly filtered, list ignoring case. With no match it returns 0,
        // the same result as a match on the first row.
        for (int i = 0; i < getCount(); i++) {
            if (str.equalsIgnoreCase(getItem(i).getNameSort())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取指定位置条目的首字母索引
     *
     * @param position 条目的位置
     * @return 当前索引的首字母
     */
    public String getTitle(int position) {
        // Positions at or past the end give an empty string rather than an exception.
        return position >= getCount() ? "" : list.get(position).getNameSort();
    }

    public void clearTextFilter() {
        list = backData;
        this.notifyDataSetChanged();
    }

    /**
     * 按输入文字过滤列表
     */
    public void setFilterText(String str) {
        List<CityModel> models = new ArrayList<>();
        // 存在匹配的数据
        for (CityModel model:
                backData) {
            // A case-sensitive substring test on the city name or the index letter; an empty str
            // matches every city.
            if (model.getCityName().contains(str) || model.getNameSort().contains(str)) {
                models.add(model);
            }
        }
        list = models;
        notifyDataSetChanged();
    }

    class MyFilter extends Filter {
        /**
         * 在一个子线程中操作
         */
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // 没有过滤的内容，则使用源数据
            List<CityModel> list = TextUtils.isEmpty(prefix) ? backData : new ArrayList<>();
            if (!TextUtils.isEmpty(prefix)) {
                // 存在匹配的数据
                for (CityModel model : backData) {
                    if (model.getCityName().contains(prefix) || model.getNameSort().contains(prefix)) {
                        list.add(model);
                    }
                }
            }
            results.values = list;
            results.count = list.size();
            return results;
        }

        /**
         * 在ui线程中操作
         */
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            list = (List<CityModel>) filterResults.values;
            // With zero matches the view is invalidated rather than just refreshed.
            if (filterResults.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    public CityModel getCityByName(String mMyCityString) {
        CityModel city = null;
        for (CityModel model : backData) {
            // Matches when either name contains the other, so a longer or shorter spelling still
            // finds the city. The first match in backData order wins, and null means nothing
            // matched.
            if (model.getCityName().contains(mMyCityString) || mMyCityString.contains(model.getCityName())) {
                city = model;
                break;
            }
        }
        return city;
    }
}
