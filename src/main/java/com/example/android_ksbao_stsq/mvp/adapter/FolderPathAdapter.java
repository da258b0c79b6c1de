/*
 * Shows folders either as path entries or as folder contents, with one layout for the whole list
 * at a time. refreshList stores both the items and the type flag, and getItemViewType maps the
 * flag to one of two holder classes. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder uses instanceof to fill the title and route taps. Path taps report only the
 * position, while content taps also hand over the tapped FolderArrBean.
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
import com.example.android_ksbao_stsq.bean.FolderArrBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹路径adapter
 */
public class FolderPathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PATH = 0;
    private static final int TYPE_CONTENT = 1;
    private Context context;
    private List<FolderArrBean> list;
    /**
     * Set by refreshList. 0 selects the path layout for every row, and any other value selects the
     * content layout.
     */
    private int type;
    private OnItemClickListener onItemClickListener;

    public FolderPathAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * items and type change together, so the new list is always drawn with the new layout.
     */
    public void refreshList(List<FolderArrBean> folders, int type) {
        list.clear();
        list.addAll(folders);
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Position is ignored, so every row in the list shares one view type.
     */
    @Override
    public int getItemViewType(int position) {
        if (type == 0) return TYPE_PATH;
        else return TYPE_CONTENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PATH) {
            return new PathHolder(LayoutInflater.from(context).inflate(R.layout.item_folder_path, parent, false));
        } else {
            return new ContentHolder(LayoutInflater.from(context).inflate(R.layout.item_folder_content, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder is exactly one of the two classes, so only one of these blocks runs for a
        // row.
        if (holder instanceof PathHolder) {
            ((PathHolder) holder).tvFilepath.setText(list.get(position).getFolderTitle());
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The listener receives only the index, and the caller looks up the path entry
                    // itself.
                    onItemClickListener.onPathClick(position);
                }
            });
        }
        if (holder instanceof ContentHolder) {
            ((ContentHolder) holder).tvPathName.setText(list.get(position).getFolderTitle());
            holder.itemView.setOnClickListener(v -> {
                // The bean is read from the list when the tap happens, not when the row was bound.
                if (onItemClickListener != null)
                    onItemClickListener.onContentClick(position, list.get(position));
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class PathHolder extends RecyclerView.ViewHolder {
        private TextView tvFilepath;

        public PathHolder(@NonNull View itemView) {
            super(itemView);
            tvFilepath = itemView.findViewById(R.id.tv_filepath);
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        private TextView tvPathName;

        public ContentHolder(@NonNull View itemView) {
            super(itemView);
            tvPathName = itemView.findViewById(R.id.tv_path_name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 公共点击事件
     */
    public interface OnItemClickListener {
        void onContentClick(int position, FolderArrBean file);

        void onPathClick(int position);
    }
}
