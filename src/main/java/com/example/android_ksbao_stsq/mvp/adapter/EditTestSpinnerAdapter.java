/*
 * Feeds a Spinner with question type names taken from PaperTestTypeBean items. The collapsed
 * selector and the open drop-down use different row layouts, but both go through getTextView,
 * which reuses a recycled view when one is given and writes the type name into it. refreshList
 * swaps the whole list and notifies the spinner.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.PaperTestTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 试题类型下拉框适配器，显示类型名称
 */
public class EditTestSpinnerAdapter extends BaseAdapter {
    private Context context;
    private List<PaperTestTypeBean> list;

    public EditTestSpinnerAdapter(Context context) {
        this.context = context;
        // Starts empty, so the spinner shows no entries until refreshList is called.
        list = new ArrayList<>();
    }

    public void refreshList(List<PaperTestTypeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id; the bean supplies no id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getTextView(R.layout.item_spinner_seletor, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getTextView(R.layout.item_spinner_drop, position, convertView, parent);
    }

    /**
     * The root of both layouts must be a TextView, because the inflated or recycled view is cast
     * to TextView directly. A recycled convertView is reused as it is, and only its text changes.
     */
    private View getTextView(int layoutId, int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layoutId, parent, false));
        textView.setText(list.get(position).getTypeName());
        return textView;
    }
}
