/*
 * Edits how many questions each type contributes to an exam. In order mode (configType 1) a row
 * takes start and end question numbers and reports both with a computed count. In any other mode
 * one field takes the random count. bindText swaps each field's text watcher on every bind, so
 * filling in stored values never fires a callback and a recycled row reports only for its current
 * position. Callbacks fire only for input that IUtil.isNumber accepts; other input stays on screen
 * but is not reported.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.ExamConfigBean;
import com.example.android_ksbao_stsq.listener.MyTextWatcher;
import com.example.android_ksbao_stsq.util.IUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 考试配置-每个题型的抽题设置：顺序抽题填开始、结束题号，随机抽题填随机题数
 */
public class ExamSetNumNormalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ExamConfigBean> list;
    /**
     * The mode is shared by all rows. Only 1 selects order mode, and every other value takes the
     * random branch.
     */
    private int configType;
    private OnItemEditListener onItemEditListener;

    public ExamSetNumNormalAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * @param configType 抽题类型：1顺序，2随机
     */
    public void refreshList(List<ExamConfigBean> list, int configType) {
        this.list = list;
        this.configType = configType;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SetNumHolder(LayoutInflater.from(context).inflate(R.layout.item_exam_set, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExamConfigBean bean = list.get(position);
        SetNumHolder numHolder = (SetNumHolder) holder;
        // For example, a type with 15 questions is titled with its name followed by （共15题）.
        numHolder.tvTitle.setText(bean.getStyleCName() + "（共" + bean.getTestNum() + "题）");
        // The second field is used only in order mode. In random mode it is hidden but keeps
        // whatever text it last held.
        numHolder.etSecond.setVisibility(configType == 1 ? View.VISIBLE : View.GONE);
        if (configType == 1) {
            // One layout serves both modes, and only the separator changes: 至 between the two
            // numbers, or 题 after the single count.
            numHolder.tvSep.setText("至");
            // 两个题号都是整数时才回调，题数按 IUtil.countPaperExercisesSum 计算，例如 1至20 为20题
            MyTextWatcher watcher = new MyTextWatcher() {
                @Override
                public void onTextInputChanged(String s) {
                    // Both fields are read on any change, so editing either one reports the whole
                    // pair.
                    String beginNum = numHolder.etFirst.getText().toString();
                    String endNum = numHolder.etSecond.getText().toString();
                    // If either field is empty or not a number, nothing is reported. For example,
                    // begin "5" and end "" send no callback until the end field is filled.
                    if (onItemEditListener != null && IUtil.isNumber(beginNum) && IUtil.isNumber(endNum)) {
                        onItemEditListener.onEditOrderNum(position, beginNum, endNum,
                                IUtil.countPaperExercisesSum(Integer.parseInt(beginNum), Integer.parseInt(endNum)));
                    }
                }
            };
            // The same watcher instance is attached to both fields, and each field stores it as
            // its own tag.
            bindText(numHolder.etFirst, String.valueOf(bean.getBeginNo()), watcher);
            bindText(numHolder.etSecond, String.valueOf(bean.getEndNo()), watcher);
        } else {
            numHolder.tvSep.setText("题");
            // In random mode the stored random count fills the first field, and later input is
            // reported straight from the typed text.
            bindText(numHolder.etFirst, String.valueOf(bean.getRandomNum()), new MyTextWatcher() {
                @Override
                public void onTextInputChanged(String s) {
                    if (onItemEditListener != null && IUtil.isNumber(s)) {
                        onItemEditListener.onEditRandomNum(position, s);
                    }
                }
            });
        }
    }

    /**
     * 先移除上次绑定的监听再填入文字，所以填入时不回调，复用的条目也不会把输入报给旧位置
     */
    static void bindText(EditText editText, String text, TextWatcher watcher) {
        // The tag is the only record of the previous watcher. Setting another tag on these fields
        // anywhere else would stop that watcher from being removed.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        // No watcher is attached at this point, so this setText causes no callback.
        editText.setText(text);
        editText.addTextChangedListener(watcher);
        // Stored so that the next bind of this view can remove it.
        editText.setTag(watcher);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemEditListener(OnItemEditListener onItemEditListener) {
        this.onItemEditListener = onItemEditListener;
    }

    public interface OnItemEditListener {
        /**
         * testNumSetup is the count IUtil.countPaperExercisesSum derives from the two numbers. The
         * numbers themselves stay strings as typed.
         */
        void onEditOrderNum(int position, String beginNum, String endNum, int testNumSetup);

        void onEditRandomNum(int position, String num);
    }

    class SetNumHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private EditText etFirst;
        private TextView tvSep;
        private EditText etSecond;

        SetNumHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            etFirst = itemView.findViewById(R.id.et_first);
            tvSep = itemView.findViewById(R.id.tv_sep);
            etSecond = itemView.findViewById(R.id.et_second);
        }
    }
}
