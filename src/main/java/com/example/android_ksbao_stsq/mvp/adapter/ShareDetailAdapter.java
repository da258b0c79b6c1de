/*
 * Shows a feed of share events in one list that can hold two kinds of bean. Papers of yours that
 * others collected or copied come from MyShareBean, and papers others shared with you come from
 * ShareToMeBean. Each row is turned into an HTML sentence, with names and titles colored orange,
 * plus a date. setDetailList replaces the feed, and the row type is chosen per item with
 * instanceof.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.MyShareBean;
import com.example.android_ksbao_stsq.bean.ShareDetailBean;
import com.example.android_ksbao_stsq.bean.ShareToMeBean;
import com.example.android_ksbao_stsq.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareDetailAdapter extends RecyclerView.Adapter<ShareDetailAdapter.ShareDetailHolder> {

    private Context context;
    private List<ShareDetailBean> detailList;

    public ShareDetailAdapter(Context context) {
        this.context = context;
        detailList = new ArrayList<>();
    }

    public void setDetailList(List<ShareDetailBean> detailList) {
        // The elements are copied into the adapter's own list, so the caller's list is not kept.
        this.detailList.clear();
        this.detailList.addAll(detailList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ShareDetailAdapter.ShareDetailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_share_detail, parent, false);
        return new ShareDetailHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareDetailAdapter.ShareDetailHolder holder, int position) {
        // Defaults for any ShareDetailBean that is neither subtype: such a row renders with empty
        // time and content text.
        String time = "";
        String html = "";
        if (detailList.get(position) instanceof MyShareBean) {
            time = DateUtil.getCstTime(((MyShareBean) detailList.get(position)).getCreateDate(), "yyyy/MM/dd");
            //2：复制，其余：收藏
            String userName = ((MyShareBean) detailList.get(position)).getUserName() != null ? ((MyShareBean) detailList.get(position)).getUserName() : "游客";
            // The "collected" sentence is built first and then replaced for type 2. A null user
            // name shows as "游客".
            html = "您的试卷<font color='#ff7c22'>" + ((MyShareBean) detailList.get(position)).getPaperTitle() +
                    "</font>被<font color='#ff7c22'>" + userName + "</font>收藏";
            if (((MyShareBean) detailList.get(position)).getType() == 2) {
                html = "您的试卷<font color='#ff7c22'>" + ((MyShareBean) detailList.get(position)).getPaperTitle() +
                        "</font>被<font color='#ff7c22'>" + userName + "</font>复制";
            }

        } else if (detailList.get(position) instanceof ShareToMeBean) {
            time = DateUtil.getCstTime(((ShareToMeBean) detailList.get(position)).getOperateTime(), "yyyy/MM/dd");
            String userName = ((ShareToMeBean) detailList.get(position)).getUserName() != null ? ((ShareToMeBean) detailList.get(position)).getUserName() : "游客";
            // For example, user A sharing paper P gives "A给您分享了P试卷", with A and P colored orange.
            // Again, a null name becomes "游客".
            html = "<font color='#ff7c22'>" + userName + "</font>给您分享了<font color='#ff7c22'>" + ((ShareToMeBean) detailList.get(position)).getPaperTitle() + "</font>试卷";

        }
        holder.tvTime.setText(time);
        // Html.fromHtml turns the font tags into colored spans, so the sentence has to be built as
        // HTML and not as plain text.
        holder.tvContent.setText(Html.fromHtml(html));
    }

    @Override
    public int getItemCount() {
        return detailList.size();
    }

    public class ShareDetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ShareDetailHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
