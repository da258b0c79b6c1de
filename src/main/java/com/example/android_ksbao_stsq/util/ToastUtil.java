/*
 * Shows short or long toasts, either with the platform's default view or with a TextView inflated
 * from view_toast, placed centered or at the default position. All methods share one static Toast:
 * each cancels the previous one before showing, so only the latest message is visible. The custom
 * variants go through getToast, which replaces the shared toast and must run before its gravity is
 * set.
 */
package com.example.android_ksbao_stsq.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.app.MyApplication;

public class ToastUtil {

    /**
     * The last shown toast; it is replaced on every call and kept so the next call can cancel it.
     */
    private static Toast toast;

    // 居中
    public static void toastCenter(CharSequence charSequence) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.getContext(), charSequence, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // 底部
    public static void toastBottom(CharSequence charSequence) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.getContext(), charSequence, Toast.LENGTH_SHORT);
        // No gravity is set, so the platform's default position is used.
        toast.show();
    }

    // 长显示，居中
    public static void toastLongCenter(CharSequence charSequence) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.getContext(), charSequence, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    // 长显示，底部
    public static void toastLongBottom(CharSequence charSequence) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MyApplication.getContext(), charSequence, Toast.LENGTH_LONG);
        toast.show();
    }


    /**
     * 自定义Toast
     */
    // 短显示，底部
    public static void toastCustomBottom(String str) {
        TextView tvContent = getToast(Toast.LENGTH_SHORT);
        tvContent.setText(str);
        toast.show();
    }

    // 短显示，居中
    public static void toastCustomCenter(String str) {
        TextView tvContent = getToast(Toast.LENGTH_SHORT);
        // Gravity is applied after getToast, because getToast creates the new Toast that this call
        // must configure.
        toast.setGravity(Gravity.CENTER, 0, 0);
        tvContent.setText(str);
        toast.show();
    }

    // 长显示，底部
    public static void toastCustomBottomLong(String str) {
        TextView tvContent = getToast(Toast.LENGTH_LONG);
        tvContent.setText(str);
        toast.show();
    }

    // 长显示，居中
    public static void toastCustomCenterLong(String str) {
        TextView tvContent = getToast(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        tvContent.setText(str);
        toast.show();
    }

    /**
     * 自定义Toast.setView
     */
    private static TextView getToast(int length) {
        TextView tvContent;
        // The TextView of a previous custom toast is reused; otherwise a fresh view is inflated
        // below.
        if (toast != null && toast.getView() instanceof TextView) {
            toast.cancel();
            tvContent = (TextView) toast.getView();
        } else {
            if (toast != null) {
                toast.cancel();
            }
            // 加载Toast布局
            LayoutInflater inflater = LayoutInflater.from(MyApplication.getContext());
            // Inflated without a parent, so the root of view_toast must be a TextView or this cast
            // throws.
            tvContent = (TextView) inflater.inflate(R.layout.view_toast, null);
        }

        // A new Toast is created even when the view is reused, since the old one was just
        // cancelled.
        toast = new Toast(MyApplication.getContext());
        toast.setDuration(length);//时长
        toast.setView(tvContent);//内容

        return tvContent;
    }

}
