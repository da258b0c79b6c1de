/*
 * Presents a fixed list of four link entries, built once in the constructor, each an AbaseBean
 * with a title and a shared icon resource. Taps pass the row's layout position and its bean to the
 * optional listener.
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

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.AbaseBean;

import java.util.ArrayList;
import java.util.List;

public class WxToolsAdapter extends RecyclerView.Adapter<WxToolsAdapter.WxToolsHolder> {
    private Context context;
    private List<AbaseBean> list;
    private OnItemClickListener onItemClickListener;

    public WxToolsAdapter(Context context) {
        this.context = context;
        list = getList();
    }
    /**
     * Builds a new list on each call; the adapter keeps the one made at construction, so calling
     * this from outside gives a separate list, and changing it doesn't affect the rows.
     */
    public List<AbaseBean> getList(){
        List<AbaseBean> beans = new ArrayList<>();
        beans.add(new AbaseBean("试卷链接",null,R.mipmap.icon_url_));
        beans.add(new AbaseBean("考试链接",null,R.mipmap.icon_url_));
        beans.add(new AbaseBean("报名链接",null,R.mipmap.icon_url_));
        beans.add(new AbaseBean("个人主页链接",null,R.mipmap.icon_url_));
        return beans;
    }

    @Override
    public WxToolsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wx_tools, parent, false);
        return new WxToolsHolder(view);
    }

    @Override
    public void onBindViewHolder(WxToolsHolder holder, int position) {
        // Only the title is set per row; the icon view shows whatever the item layout gives it.
        holder.tvTitle.setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class WxToolsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public WxToolsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // The position is read at tap time, so it reflects the row's current place in the
                // layout.
                int layoutPosition = getLayoutPosition();
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(layoutPosition,list.get(layoutPosition));
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AbaseBean bean);
    }
}
