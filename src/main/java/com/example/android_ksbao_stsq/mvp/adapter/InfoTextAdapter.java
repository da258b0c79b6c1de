/*
 * Shows each AbaseBean as one TextView line of title followed by content, styled by the title. An
 * author title, matched against the str_author string, gets a blue span and reports taps to
 * OnItemClickListener; the "注意：" title is shown plain in red, and every other title gets a black
 * highlight span.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.AbaseBean;
import com.example.android_ksbao_stsq.util.StringUtil;

import java.util.List;

public class InfoTextAdapter extends RecyclerView.Adapter<InfoTextAdapter.InfoTextHolder> {
    private Context context;
    private List<AbaseBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * The caller's list is kept, not copied, so refreshList clears and refills that same object,
     * and passing this very list to refreshList leaves it empty.
     */
    public InfoTextAdapter(Context context, List<AbaseBean> list) {
        this.context = context;
        this.list = list;
    }

    public void refreshList(List<AbaseBean> paperContent) {
        this.list.clear();
        this.list.addAll(paperContent);
        notifyDataSetChanged();
    }

    @Override
    public InfoTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoTextHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false));
    }

    @Override
    public void onBindViewHolder(InfoTextHolder holder, int position) {
        String title = list.get(position).getTitle();
        String content = list.get(position).getContent();
        // The title comes first and the content is appended, for example "作者：" and a name give one
        // string.
        String text = title.concat(content);
        // Gray is reset on every bind because the warning branch sets red on a holder that may be
        // reused for another row.
        holder.tvText.setTextColor(context.getResources().getColor(R.color.colorGray));
        // Only a title equal to the str_author resource takes this branch.
        if (list.get(position).getTitle().equals(context.getResources().getString(R.string.str_author))) {
            // StringUtil.underlineAndColor gets the blue color, the full text and the content
            // part, and its span is what the row shows.
            SpannableString textTitle = StringUtil.underlineAndColor(context.getResources().getColor(R.color.colorBlue), text, content);
            holder.tvText.setText(textTitle);
            holder.itemView.setOnClickListener(view -> {
                if (onItemClickListener != null)
                    onItemClickListener.onAuthorClick();
            });
        } else {
            // A recycled holder may still carry the author row's listener.
            holder.itemView.setOnClickListener(null);
            // The literal "注意：" title gets plain text and a red color.
            if ("注意：".equals(list.get(position).getTitle())) {
                holder.tvText.setText(text);
                holder.tvText.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else {
                // StringUtil.highlight gets the black color, the full text and the content part,
                // and its span is shown.
                SpannableString textTitle = StringUtil.highlight(context.getResources().getColor(R.color.colorBlack), text, content);
                holder.tvText.setText(textTitle);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class InfoTextHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once in the constructor and reused on each bind.
         */
        private TextView tvText;

        public InfoTextHolder(View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tv_text);
        }
    }

    /**
     * Fired only from the author row.
     */
    public interface OnItemClickListener {
        void onAuthorClick();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
