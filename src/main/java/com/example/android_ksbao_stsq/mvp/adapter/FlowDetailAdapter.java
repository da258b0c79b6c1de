/*
 * Shows title and content pairs from AbaseBean items, one row each, with no tap handling.
 * refreshList replaces the adapter's own copy of the items and rebinds all rows. Each holder looks
 * up its two TextViews once in its constructor, and onBindViewHolder only sets their text.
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
import com.example.android_ksbao_stsq.bean.AbaseBean;

import java.util.ArrayList;
import java.util.List;

public class FlowDetailAdapter extends RecyclerView.Adapter<FlowDetailAdapter.FlowDetailHolder> {

    private Context context;
    private List<AbaseBean> list;

    public FlowDetailAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Copies details into the internal list. A null argument throws after the list has been
     * cleared.
     */
    public void refreshList(List<AbaseBean> details) {
        list.clear();
        list.addAll(details);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FlowDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FlowDetailHolder(LayoutInflater.from(context).inflate(R.layout.item_flow_dateil, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FlowDetailHolder holder, int position) {
        // Reads the item by position from the current list on each bind, so the rows follow the
        // latest refreshList.
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvContent.setText(list.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class FlowDetailHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvContent;

        /**
         * findViewById returns null when the layout lacks the id. That would only surface as an
         * exception at the first bind.
         */
        public FlowDetailHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_flow_title);
            tvContent = itemView.findViewById(R.id.tv_flow_content);
        }
    }
}
