/*
 * Lists the people signed up for an exam. Each row shows a name, a masked phone number and the
 * sign-up time, and has a delete action. The list comes in at construction or through refreshList,
 * and deletions reach the page through OnDelListener with the row index and bean. Rows reuse
 * item_title_operate with the edit action hidden, so delete is the only action on a row.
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
import com.example.android_ksbao_stsq.bean.ExamApplyListBean;
import com.example.android_ksbao_stsq.util.DateUtil;
import com.example.android_ksbao_stsq.util.IUtil;

import java.util.List;

/**
 * @description: 考试报名人员列表，显示姓名、脱敏手机号和报名时间，可删除
 */
public class ExamApplyManagementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ExamApplyListBean> list;
    private OnDelListener onDelListener;

    /**
     * Kept by reference. It must not be null, because getItemCount calls size() on it.
     */
    public ExamApplyManagementAdapter(Context context, List<ExamApplyListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void refreshList(List<ExamApplyListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ApplyHolder(LayoutInflater.from(context).inflate(R.layout.item_title_operate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExamApplyListBean bean = list.get(position);
        ApplyHolder applyHolder = (ApplyHolder) holder;
        // A null user name shows the placeholder 未知, so the row title is never left blank.
        applyHolder.tvName.setText(bean.getUserName() != null ? bean.getUserName() : "未知");
        // 例如 "138****5678   2021-03-01 10:20"
        applyHolder.tvInfo.setText(IUtil.hidePhone(bean.getUserNumber()) + "   "
                + DateUtil.getCstTime(bean.getOperateTime(), "yyyy-MM-dd HH:mm"));
        // The delete tap is bound again on every bind, so it reports the current position. It does
        // nothing until setOnDelListener has been called.
        applyHolder.tvDel.setOnClickListener(v -> {
            if (onDelListener != null) {
                onDelListener.onDel(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnDelListener(OnDelListener onDelListener) {
        this.onDelListener = onDelListener;
    }

    public interface OnDelListener {
        void onDel(int position, ExamApplyListBean bean);
    }

    class ApplyHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvInfo;
        private TextView tvDel;

        ApplyHolder(View itemView) {
            super(itemView);
            // In this list the layout's title view holds the person's name.
            tvName = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvDel = itemView.findViewById(R.id.tv_del);
            // Hiding the edit view leaves delete as the only action on a row.
            itemView.findViewById(R.id.tv_edit).setVisibility(View.GONE);
        }
    }
}
