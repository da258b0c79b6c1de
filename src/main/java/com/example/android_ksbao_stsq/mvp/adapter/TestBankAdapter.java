/*
 * Shows a mixed list of test-bank folders and papers in a RecyclerView, picking the row layout for
 * each entry by its runtime class. refreshList replaces the backing list and redraws everything.
 * getItemViewType maps PaperInfoBean entries to the paper layout and every other entry to the
 * folder layout. onBindViewHolder fills the matching holder and routes taps to the optional
 * OnItemClickListener. Both holders get their views through ButterKnife bindings made in their
 * constructors.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.annotation.SuppressLint;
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
import com.example.android_ksbao_stsq.bean.FolderArrBean;
import com.example.android_ksbao_stsq.bean.PaperInfoBean;
import com.example.android_ksbao_stsq.bean.TestBankBean;

import java.util.ArrayList;
import java.util.List;

public class TestBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOLDER = 0x01;
    private static final int TYPE_PAPER = 0x02;

    private Context context;
    /**
     * Backing entries owned by the adapter; they are replaced only through refreshList.
     */
    private List<TestBankBean> list;

    public TestBankAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Clears the old entries, then adds the given ones, so later changes to the caller's list
     * don't show until the next call. A null argument fails in addAll after the old entries are
     * already gone.
     */
    public void refreshList(List<TestBankBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        TestBankBean po = list.get(position);
        if (po instanceof PaperInfoBean) {
            return TYPE_PAPER;
        } else {
            return TYPE_FOLDER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_PAPER gets the folder layout, matching the fallback in
        // getItemViewType.
        if (viewType == TYPE_PAPER) {
            return new TestBankPaperHolder(LayoutInflater.from(context).inflate(R.layout.item_test_bank_paper, parent, false));
        } else {
            return new TestBankFolderHolder(LayoutInflater.from(context).inflate(R.layout.item_test_bank_folder, parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TestBankPaperHolder) {
            TestBankPaperHolder paperHolder = (TestBankPaperHolder) holder;
            // The cast holds because paper holders are created only for positions whose entry is a
            // PaperInfoBean.
            final PaperInfoBean po = (PaperInfoBean) list.get(position);

            paperHolder.tvPaperTitle.setText(po.getPaperTitle());
            // A paper with 20 questions shows 共20题, then two spaces, then the author name.
            paperHolder.tvPaperInfo.setText("共".concat(String.valueOf(po.getTestNum())).concat("题  ").concat(po.getAuthorUserName()));

            // Only a value of exactly 1 picks the paid icon; any other value shows the plain paper
            // icon.
            if (po.getPayPaper() == 1) {
                paperHolder.ivPaper.setImageResource(R.mipmap.icon_paper_paid_1);
            } else {
                paperHolder.ivPaper.setImageResource(R.mipmap.icon_paper);
            }

            // The listener field is read at tap time, so a listener set after binding still gets
            // clicks, and taps are ignored while it is null. The reported position is the one
            // captured at bind time.
            paperHolder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onPaperClick(position, po);
                }
            });
        }
        // Every non-paper entry reaches this cast, so each such entry must be a FolderArrBean or
        // binding throws ClassCastException.
        if (holder instanceof TestBankFolderHolder) {
            final FolderArrBean po = (FolderArrBean) list.get(position);
            TestBankFolderHolder folderHolder = (TestBankFolderHolder) holder;

            folderHolder.tvFolder.setText(po.getFolderTitle());

            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onFolderClick(position, po);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Holder for folder rows; its tvFolder field is filled by the ButterKnife binding in the
     * constructor.
     */
    class TestBankFolderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_folder_title)
        TextView tvFolder;

        public TestBankFolderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(TestBankFolderHolder.this, itemView);
        }
    }

    class TestBankPaperHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_paper_title)
        TextView tvPaperTitle;
        @BindView(R.id.tv_paper_info)
        TextView tvPaperInfo;
        @BindView(R.id.iv_paper)
        ImageView ivPaper;

        public TestBankPaperHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(TestBankPaperHolder.this, itemView);
        }
    }

    /**
     * Optional tap callback; it stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Paper rows report onPaperClick and folder rows report onFolderClick, each with the bound
     * position and entry.
     */
    public interface OnItemClickListener {
        void onPaperClick(int position, PaperInfoBean bean);

        void onFolderClick(int position, FolderArrBean bean);
    }
}
