/*
 * Shows the home page's question category menu as a RecyclerView list, one row per KsbTypeBean
 * with a name and a remote icon. refreshList replaces the whole backing list and redraws all rows.
 * onBindViewHolder fills a row and attaches a click handler that reports the row's index and bean
 * to the single registered listener, if there is one.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.KsbTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 首页试题分类的菜单适配器
 */
public class KsbMenuAdapter extends RecyclerView.Adapter<KsbMenuAdapter.KsbMenuHolder> {

    private Context context;
    private List<KsbTypeBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Starts with an empty list, so getItemCount returns 0 until refreshList is called.
     */
    public KsbMenuAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void refreshList(List<KsbTypeBean> newData) {
        // Copies the entries into the adapter's own list, so later changes to newData do not reach
        // the adapter; a null argument makes addAll throw.
        list.clear();
        list.addAll(newData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public KsbMenuAdapter.KsbMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //初始化视图
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_tools, parent, false);
        return new KsbMenuAdapter.KsbMenuHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull KsbMenuAdapter.KsbMenuHolder holder, int position) {
        //绑数据
        holder.tvToolsName.setText(list.get(position).getKsbClassName());
        // The address prefix is the first 26 characters of this literal. The bean's image value is
        // appended with no separator added, so that value must supply the rest of the path.
        String domain = "https://quizapi.ab.example/".substring(0, 26);
        //注意！ 这里返回的是不完整的域名，需要截取头部拼接
        String fullUrl = domain.concat(list.get(position).getKsbClassImg());

        // Both the memory and disk caches are skipped, so every bind downloads the icon again.
        Glide.with(context).load(fullUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.ivTools);
        // The position captured here is the one given at bind time, while the bean is read from
        // the list only when the click happens.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, list.get(position));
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
        void onItemClick(int position, KsbTypeBean bean);
    }

    /**
     * @description: 条目布局
     */
    class KsbMenuHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_tools)
        ImageView ivTools;
        @BindView(R.id.tv_tools_name)
        TextView tvToolsName;

        public KsbMenuHolder(@NonNull View itemView) {
            super(itemView);
            //关联
            ButterKnife.bind(this, itemView);
        }
    }
}
