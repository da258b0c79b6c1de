/*
 * Backs a list dialog that acts as a single choice: each row shows an IntStringBean's title and a
 * checkbox that mirrors its checked flag. A click clears every bean's flag and sets the clicked
 * one. It then tells the listener and redraws all rows, so only one checkbox stays ticked.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.IntStringBean;

import java.util.List;

/**
 * @description: 列表型弹框适配器
 */
public class ListDialogAdapter extends RecyclerView.Adapter<ListDialogAdapter.ListDialogHolder> {

    private List<IntStringBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public ListDialogAdapter(Context context,List<IntStringBean> list) {
        this.context = context;
        // Uses the caller's list instance directly. The checked flags set on clicks are written
        // into the caller's beans, and refreshList empties and refills that same list.
        this.list = list;
    }

    public void refreshList(List<IntStringBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ListDialogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListDialogHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_list,parent,false));
    }

    @Override
    public void onBindViewHolder(ListDialogHolder holder,final int position) {
        //绑定和设置数据
        holder.tvTitle.setText(list.get(position).getTitle());
        // Checkbox state is set from the bean on every bind, so a recycled row never keeps the
        // tick of the item it showed before.
        holder.checkBox.setChecked(list.get(position).isChecked());
        holder.itemView.setOnClickListener(v -> {
            // Selection only changes when a listener is registered; without one, a click leaves
            // every flag as it was.
            if (onItemClickListener != null) {
                //遍历置空，可以理解为单选效果
                for(IntStringBean bean : list){
                    bean.setChecked(false);
                }
                //保存本次
                list.get(position).setChecked(true);
                onItemClickListener.onClick(position,list.get(position));
                //刷新UI
                notifyDataSetChanged();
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
        /**
         * 点击
         */
        void onClick(int position, IntStringBean bean);
    }

    /**
     * @description: 条目布局
     */
    public class ListDialogHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private CheckBox checkBox;

        public ListDialogHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);
            checkBox = itemView.findViewById(R.id.cb_selector);
        }
    }
}
