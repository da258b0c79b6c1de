/*
 * Lists paper search results in a RecyclerView and highlights the search keywords in red in each
 * title and in a snippet of the paper's question content. The owner passes keywords and results
 * together through refreshList. It flips a paper's collected flag locally through changeCollect,
 * and it receives row taps and collect-button taps through OnPaperItemClickListener. A row renders
 * one of two ways, depending on whether the keyword list is empty. Views are looked up once for
 * each holder by ButterKnife and reused on every later bind.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.PaperSearchBean;
import com.example.android_ksbao_stsq.util.MmkvUtil;
import com.example.android_ksbao_stsq.util.StringUtil;
import com.example.android_ksbao_stsq.util.TestUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PaperSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<PaperSearchBean> list;
    private List<String> keyWords;
    private OnPaperItemClickListener onPaperItemClickListener;

    public PaperSearchAdapter(Context context) {
        this.context = context;
        keyWords = new ArrayList<>();
        list = new ArrayList<>();
    }

    public void refreshList(List<String> keyWords, List<PaperSearchBean> list) {
        // Both lists are stored by reference, not copied. changeCollect therefore edits the
        // caller's own beans, and anything the caller later changes in these lists appears on the
        // next rebind.
        this.keyWords = keyWords;
        this.list = list;
        notifyDataSetChanged();
    }

    public void changeCollect(int paperID) {
        for (PaperSearchBean paperSearchBean : list) {
            if (paperSearchBean.getPaperID() == paperID) {
                // Every bean with this ID is toggled, so duplicates all flip together. 0 becomes
                // 1, and any other value, not only 1, becomes 0.
                paperSearchBean.setIsCollect(paperSearchBean.getIsCollect() == 0 ? 1 : 0);
            }
        }
        // The whole list is redrawn because the positions of the matching beans are not recorded.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the row's layout params are resolved against it.
        View v = LayoutInflater.from(context).inflate(R.layout.item_paper, parent, false);
        return new PaperSearchHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaperSearchBean paperSearchBean = list.get(position);
        // The adapter is typed on the base ViewHolder, so a cast is needed. onCreateViewHolder
        // only ever creates PaperSearchHolder, so this check passes for every row.
        if (holder instanceof PaperSearchHolder) {
            // With keywords, the title is highlighted and a content snippet may be shown. With an
            // empty keyword list, the plain title is shown, or "未知" when it is null, and the
            // snippet view is hidden.
            if (keyWords.size() > 0) {
                Timber.tag("试题-->").i(new Gson().toJson(paperSearchBean.getTestJson()));
                SpannableString title = StringUtil.highlightList(context.getResources().getColor(R.color.Red), paperSearchBean.getPaperTitle(), keyWords);
                ((PaperSearchHolder) holder).tvTitle.setText(title);
                // A null test JSON becomes an empty string before it is parsed. When no content
                // comes back, the snippet view is set to GONE so that a recycled holder does not
                // keep showing the previous row's snippet.
                String testJson = paperSearchBean.getTestJson() != null ? paperSearchBean.getTestJson() : "";
                String testContent = TestUtils.getTestContent(testJson);
                if (testContent.length() > 0) {
                    String snippet = StringUtil.interceptStrList(5, testContent, keyWords);
                    // Highlighting runs on the cut snippet, not on testContent, so the spans
                    // match the text actually shown.
                    SpannableString spannableString = StringUtil.highlightList(context.getResources().getColor(R.color.Red), snippet, keyWords);
                    ((PaperSearchHolder) holder).tvLightContent.setText(spannableString);
                    ((PaperSearchHolder) holder).tvLightContent.setVisibility(View.VISIBLE);
                } else {
                    ((PaperSearchHolder) holder).tvLightContent.setVisibility(View.GONE);
                }
            } else {
                ((PaperSearchHolder) holder).tvTitle.setText(paperSearchBean.getPaperTitle() != null ? paperSearchBean.getPaperTitle() : "未知");
                ((PaperSearchHolder) holder).tvLightContent.setVisibility(View.GONE);
            }
            // For example, a paper with 30 questions and a null user name gives "共30题   未知".
            String userName = paperSearchBean.getUserName() != null ? paperSearchBean.getUserName() : "未知";
            ((PaperSearchHolder) holder).tvNum.setText("共" + paperSearchBean.getTestNum() + "题" + "   " + userName);
            // Counts above 9999 are shown as a label: 12000 displays "9999+", while 9999 itself
            // displays "9999". The same cap applies to the reply count below.
            String colCount = paperSearchBean.getCollectCount() > 9999 ? "9999+" : paperSearchBean.getCollectCount() + "";
            String replyCount = paperSearchBean.getReplyCount() > 9999 ? "9999+" : paperSearchBean.getReplyCount() + "";
            String paperInfo = "收藏：" + colCount + "   做题：" + replyCount;
            ((PaperSearchHolder) holder).tvInfo.setText(paperInfo);
            ((PaperSearchHolder) holder).btnCollect.setVisibility(paperSearchBean.getUserID() != MmkvUtil.getInstance().getUserId() ? View.VISIBLE : View.GONE);
            ((PaperSearchHolder) holder).btnCollect.setText(paperSearchBean.getIsCollect() == 0 ? "收藏" : "已收藏");
            ((PaperSearchHolder) holder).ivType.setImageResource(paperSearchBean.getPayPaper() == 0 ? R.mipmap.icon_paper_ : R.mipmap.icon_paper_paid_);
            // Both listeners are reassigned on every bind, so a recycled holder reports the bean
            // it currently shows. A tap does nothing while no listener is set.
            holder.itemView.setOnClickListener(v -> {
                if (onPaperItemClickListener != null) {
                    onPaperItemClickListener.onPaperClick(position, paperSearchBean);
                }
            });
            ((PaperSearchHolder) holder).btnCollect.setOnClickListener(v -> {
                if (onPaperItemClickListener != null) {
                    onPaperItemClickListener.onPaperCollect(position, paperSearchBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter. Its fields are
     * package-visible so that the binding class in this package can assign them.
     */
    class PaperSearchHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_paper_title)
        TextView tvTitle;
        @BindView(R.id.tv_paper_num)
        TextView tvNum;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.btn_collect)
        Button btnCollect;
        @BindView(R.id.tv_light_content)
        TextView tvLightContent;
        @BindView(R.id.iv_type)
        ImageView ivType;

        public PaperSearchHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the six annotated fields from itemView. An id missing from item_paper throws
            // here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The click lambdas read this field when a tap happens, so replacing or clearing the listener
     * also affects rows that are already bound.
     */
    public void setOnPaperItemClickListener(OnPaperItemClickListener onPaperItemClickListener) {
        this.onPaperItemClickListener = onPaperItemClickListener;
    }

    /**
     * pos is the position captured when the row was bound. The bean is the list element itself, so
     * changing it changes what the adapter shows on the next bind.
     */
    public interface OnPaperItemClickListener {
        void onPaperClick(int pos, PaperSearchBean paperSearchBean);

        void onPaperCollect(int pos, PaperSearchBean paperSearchBean);
    }


}
