/*
 * Builds reusable dialogs from a layout id and a callback instead of a subclass per dialog.
 * Callers chain the setters and then call show. onCreateView inflates the layout and hands a
 * ViewHolder to the ConvertListener to fill in texts and clicks. onStart applies a transparent
 * background, size and gravity to the window. onDismiss forwards to the optional listener.
 */
package com.example.android_ksbao_stsq.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 通用弹框：setLayoutId(...).setConvertListener(...).show(manager)，在 convertView 中设置布局内容。
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Must be set with setLayoutId before show, because onCreateView inflates it unconditionally.
     */
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    /**
     * Required: onCreateView calls it without a null check.
     */
    private ConvertListener convertListener;
    private OnDismissListener onDismissListener;

    public interface ConvertListener {
        void convertView(ViewHolder holder, BaseDialogFragment dialog);
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title area, so the inflated layout is the whole dialog content.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        convertListener.convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog and its window exist; by default the window wraps
        // its content and is centered.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(width, height);
        window.setGravity(gravity);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public BaseDialogFragment setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /**
     * setCancelable covers both the back key and touches outside the dialog.
     */
    public BaseDialogFragment setOutCancel(boolean outCancel) {
        setCancelable(outCancel);
        return this;
    }

    /**
     * Takes pixels or the LayoutParams MATCH_PARENT/WRAP_CONTENT constants, exactly as
     * Window.setLayout expects.
     */
    public BaseDialogFragment setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseDialogFragment setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseDialogFragment setConvertListener(ConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    public BaseDialogFragment setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public BaseDialogFragment show(FragmentManager manager) {
        // The current time in milliseconds becomes the fragment tag, so successive shows normally
        // get distinct tags.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    public static class ViewHolder {
        private final View convertView;

        ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        /**
         * The generic return type lets callers assign to any View type without a cast. A wrong
         * type fails with ClassCastException at the assignment, and an id missing from the layout
         * yields null.
         */
        public <T extends View> T getView(int viewId) {
            return convertView.findViewById(viewId);
        }

        public void setText(int viewId, String text) {
            TextView textView = getView(viewId);
            textView.setText(text);
        }

        public void setButtonText(int viewId, String text) {
            Button button = getView(viewId);
            button.setText(text);
        }

        public void setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
        }
    }
}
