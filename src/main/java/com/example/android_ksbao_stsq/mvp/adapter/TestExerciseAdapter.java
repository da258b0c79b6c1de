/*
 * Lists exercise items in one of two row styles. The style is chosen once for the whole adapter by
 * the type passed to the constructor, not per entry. Each bind parses the entry's test JSON to get
 * its Title. It then fills either a title-only row that reports taps on the whole row, or a note
 * row that also shows the user's note and reports taps on the note area and on the delete icon
 * separately. Clicks go to the optional OnTestClickListener.
 */
package com.example.android_ksbao_stsq.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.bean.TestExerciseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TestExerciseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_COLLECT = 0x01;
    private static final int TYPE_NOTE = 0x02;

    private Context context;
    /**
     * Fixed at construction; it decides the layout for every row.
     */
    private int type;
    private List<TestExerciseBean> list;

    public TestExerciseAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        list = new ArrayList<>();
    }

    /**
     * Replaces all entries with the given ones and redraws the whole list.
     */
    public void refreshList(List<TestExerciseBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 4 selects the collect layout; every other value selects the note layout, for
        // all positions alike.
        if (type == 4) {
            return TYPE_COLLECT;
        } else {
            return TYPE_NOTE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_NOTE) {
            // The note layout is item_test_exercise_ with a trailing underscore; the collect
            // layout is item_test_exercise.
            return new NoteHolder(LayoutInflater.from(context).inflate(R.layout.item_test_exercise_, parent, false));
        } else {
            return new CollectHolder(LayoutInflater.from(context).inflate(R.layout.item_test_exercise, parent, false));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TestExerciseBean bean = list.get(position);
        String testJson = bean.getTestJson();
        // Starts empty so a row still binds when the JSON is malformed. optString also yields
        // empty text when Title is absent.
        String title = "";
        try {
            JSONObject testObj = new JSONObject(testJson);
            title = testObj.optString("Title");
        } catch (JSONException e) {
            // A parse failure is only logged, and the row keeps the empty title.
            e.printStackTrace();
        }

        if (holder instanceof CollectHolder) {
            CollectHolder collectHolder = (CollectHolder) holder;
            collectHolder.tvTitle.setText(title);
            holder.itemView.setOnClickListener(v -> {
                if (onTestClickListener != null) {
                    onTestClickListener.onCollectClick(position, bean);
                }
            });
        }

        // Two separate listeners: tapping the note area reports onNoteClick and tapping the delete
        // icon reports onDelNoteClick. Both pass the position captured at bind time.
        if (holder instanceof NoteHolder) {
            NoteHolder noteHolder = (NoteHolder) holder;
            noteHolder.tvTitle.setText(title);
            noteHolder.tvNote.setText(bean.getUserNoteContent());
            noteHolder.lyNote.setOnClickListener(v -> {
                if (onTestClickListener != null) {
                    onTestClickListener.onNoteClick(position, bean);
                }
            });
            noteHolder.ivDelNote.setOnClickListener(v -> {
                if (onTestClickListener != null) {
                    onTestClickListener.onDelNoteClick(position, bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Title-only row whose view is found with findViewById rather than ButterKnife.
     */
    class CollectHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public CollectHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Note row holding the tappable note area, title, note text and delete icon, each looked up by
     * id once per holder.
     */
    class NoteHolder extends RecyclerView.ViewHolder {
        private LinearLayout lyNote;
        private TextView tvTitle;
        private TextView tvNote;
        private ImageView ivDelNote;

        public NoteHolder(@NonNull View itemView) {
            super(itemView);
            lyNote = itemView.findViewById(R.id.ly_note);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNote = itemView.findViewById(R.id.tv_note);
            ivDelNote = itemView.findViewById(R.id.iv_note_del);
        }
    }


    /**
     * Optional callback; each click checks it for null at tap time.
     */
    private OnTestClickListener onTestClickListener;

    public void setOnTestClickListener(OnTestClickListener onTestClickListener) {
        this.onTestClickListener = onTestClickListener;
    }

    public interface OnTestClickListener {
        void onCollectClick(int position, TestExerciseBean bean);

        void onNoteClick(int position, TestExerciseBean bean);

        void onDelNoteClick(int position, TestExerciseBean bean);
    }
}
