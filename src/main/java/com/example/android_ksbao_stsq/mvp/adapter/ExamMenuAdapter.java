/*
 * Menu for one exam. It starts with the exam's detail actions and can be switched to its settings
 * actions by setSettingsList. Each row shows a label in the item_userinfo layout. A tap passes the
 * label text itself, not an index, to OnItemClickListener, so the listener must match against
 * these exact strings.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 考试详情菜单；setSettingsList后为考试设置菜单。点击回调菜单名称
 */
public class ExamMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> list;
    private OnItemClickListener onItemClickListener;

    public ExamMenuAdapter(Context context) {
        this.context = context;
        // Arrays.asList gives a fixed-size list that cannot take more entries. setSettingsList
        // therefore builds a new ArrayList instead of changing this one.
        list = Arrays.asList("报名设置", "发起考试", "成绩统计", "删除考试", "考试设置");
    }

    /**
     * @param source 考试来源，1为普通考试：题型顺序随试卷，不显示题型排序
     */
    public void setSettingsList(int source) {
        // Source 1 yields three entries. Any other value yields four, with 题型排序 in second place.
        list = new ArrayList<>();
        list.add("配置考试");
        if (source != 1) {
            list.add("题型排序");
        }
        list.add("成绩显示设置");
        list.add("修改考试名称");
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExamMenuHolder(LayoutInflater.from(context).inflate(R.layout.item_userinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String title = list.get(position);
        ((ExamMenuHolder) holder).tvName.setText(title);
        // The label string is the callback's only key, so changing a label here also changes what
        // the listener receives.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String title);
    }

    class ExamMenuHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        ExamMenuHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
