/*
 * Builds styled text and short strings for display. It finds keyword positions, puts size, color
 * and underline spans on every occurrence of a keyword, cuts text before a keyword, and maps
 * status codes to Chinese labels. Most span methods escape the keyword with escapeExprSpecialWord
 * so it matches literally, then run the pattern over the original text so span offsets refer to
 * it; highlightString and the position methods compile the keyword unescaped. Each span method
 * returns a new SpannableString, which has no spans when the keyword is empty or absent. Pattern
 * errors are caught and printed, and any spans already set are kept.
 */
package com.example.android_ksbao_stsq.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * 获取关键字在字符串中的起始点
     *
     * @param regex  正则表达式
     * @param string 字符串
     * @return 关键字的起始点
     */
    public static int getStartPosition(String regex, String string) {
        // The guard tests the keyword as literal text, then the start of the first pattern match
        // is returned, since the loop exits on its first pass. The result is 0 both for no match
        // or a bad pattern and for a match at the very start, so callers cannot tell these apart.
        if (string.contains(regex) && !TextUtils.isEmpty(regex)) {
            try {
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(string);
                while (matcher.find()) {
                    return matcher.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 获取关键字在字符串中的终止点
     *
     * @param regex  正则表达式
     * @param string 字符串
     * @return 关键字的终止点
     */
    public static int getEndPosition(String regex, String string) {
        // Returns the exclusive end offset of the first match: "ab" in "xaby" gives 3, while
        // getStartPosition gives 1.
        if (string.contains(regex) && !TextUtils.isEmpty(regex)) {
            try {
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(string);
                while (matcher.find()) {
                    return matcher.end();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * 改变字符串中正则表达式内容的字体大小
     *
     * @param size   字体大小
     * @param string 原始字符串
     * @param regex  正则表达式
     * @return SpannableString类型
     */
    public static SpannableString setTextSize(int size, String string, String regex) {
        SpannableString spannableString = new SpannableString(string);
        // The guard compares escaped text with the escaped keyword, but matching runs on the
        // unescaped spannable so offsets refer to the original. For example, "1+1" becomes "1\+1"
        // and in "1+1=2" spans offsets 0 to 3.
        String str = escapeExprSpecialWord(regex);
        if (escapeExprSpecialWord(string).contains(str) && !TextUtils.isEmpty(str)) {
            try {
                Pattern pattern = Pattern.compile(str);
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // false means the size is in pixels, not dip; EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted at either edge outside the span.
                    spannableString.setSpan(new AbsoluteSizeSpan(size, false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    /**
     * 改变字符串中正则表达式内容的字体大小和字体颜色
     *
     * @param size      字体大小
     * @param color     字体颜色
     * @param string    原始字符串
     * @param regex     正则表达式
     * @return SpannableString类型
     */
    public static SpannableString setTextSizeColor(int size, int color, String string, String regex) {
        SpannableString spannableString = new SpannableString(string);
        String str = escapeExprSpecialWord(regex);
        if (escapeExprSpecialWord(string).contains(str) && !TextUtils.isEmpty(str)) {
            try {
                Pattern pattern = Pattern.compile(str);
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // Color and size spans share one range, so each occurrence gets both.
                    spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(size, false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    /**
     * 改变字符串中正则表达式内容的字体颜色
     *
     * @param color     字体颜色
     * @param string    原始字符串
     * @param regex     正则表达式
     * @return SpannableString类型
     */
    public static SpannableString highlight(int color, String string, String regex) {
        SpannableString spannableString = new SpannableString(string);
        String str = escapeExprSpecialWord(regex);
        if (escapeExprSpecialWord(string).contains(str) && !TextUtils.isEmpty(str)) {
            try {
                Pattern pattern = Pattern.compile(str);
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    /**
     * 根据集合改变每个字符串中包含集合中的正则表达式的内容的字体颜色
     *
     * @param color  字体颜色
     * @param string 原始字符串
     * @param list   正则表达式列表
     * @return SpannableString类型
     */
    public static SpannableString highlightList(int color, String string, List<String> list) {
        SpannableString spannableString = new SpannableString(string);
        // The text is escaped once for the guard. Each list entry is escaped and tested on its
        // own, so spans from several entries can overlap, and an empty list leaves the text
        // unstyled.
        String str = escapeExprSpecialWord(string);
        for (int i = 0; i < list.size(); i++) {
            String regex = escapeExprSpecialWord(list.get(i));
            if (str.contains(regex) && !TextUtils.isEmpty(regex)) {
                try {
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(spannableString);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return spannableString;
    }

    /**
     * 改变List<String>中的每个正则表达式和String对应的内容的字体颜色
     *
     * @param color     字体颜色
     * @param string    原始字符串
     * @param list      正则表达式列表
     * @return SpannableString类型
     */
    public static SpannableString highlightString(int color, String string, List<String> list) {
        SpannableString spannableString = new SpannableString(string);
        for (int i = 0; i < list.size(); i++) {
            // Entries are used as raw patterns here, while the guard still requires their literal
            // text: "a.c" in "abc a.c" colors both "abc" and "a.c".
            String regex = list.get(i);
            if (string.contains(regex) && !TextUtils.isEmpty(regex)) {
                try {
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(spannableString);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return spannableString;
    }

    /**
     * 获取字符串中正则表达式之前指定字数的字符串
     *
     * @param frontCount 获取字数
     * @param string     原始字符串
     * @param regex      正则表达式
     * @return 截取后的字符串
     */
    public static String interceptStr(int frontCount, String string, String regex) {
        if (string.contains(regex) && !TextUtils.isEmpty(regex)) {
            // indexOf matches the keyword as plain text. With frontCount 2, "abcdefXYZ" and "XYZ",
            // i is 6 and b is 4, giving "...efXYZ". With "bXYZ", i is 1 and b is -1, so nothing is
            // cut but "..." is still added, giving "...bXYZ".
            int i = string.indexOf(regex);
            StringBuilder stringBuilder = new StringBuilder(string);
            int b = i - frontCount;
            if (b >= 0) {
                stringBuilder = new StringBuilder(stringBuilder.substring(b));
            }
            stringBuilder.insert(0, "...");
            string = stringBuilder.toString();
        }
        return string;
    }

    /**
     * 获取字符串中存在的列表正则表达式之前指定字数的字符串
     *
     * @param frontCount 获取字数
     * @param string     原始字符串
     * @param list       正则表达式列表
     * @return 截取后的字符串
     */
    public static String interceptStrList(int frontCount, String string, List<String> list) {
        // The first entry in list order that occurs in the text decides the cut, and break ends
        // the search; with no match the text is returned unchanged. There is no empty check here:
        // for a non-negative frontCount, an empty entry matches at index 0 and the result is "..."
        // plus the whole text.
        for (int j = 0; j < list.size(); j++) {
            String regex = list.get(j);
            if (string.contains(regex)) {
                int i = string.indexOf(regex);
                StringBuilder stringBuilder = new StringBuilder(string);
                int b = i - frontCount;
                if (b >= 0) {
                    stringBuilder = new StringBuilder(stringBuilder.substring(b));
                }
                stringBuilder.insert(0, "...");
                string = stringBuilder.toString();
                break;
            }
        }
        return string;
    }

    /**
     * 设置明确字符串的下划线及颜色
     *
     * @param color 颜色
     * @param str   字符串
     * @return SpannableString类型
     */
    public static SpannableString underline(int color, String str) {
        // Both spans cover the whole string, from 0 to its length.
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ForegroundColorSpan(color),
                0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(),
                0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 改变字符串中正则表达式内容的下划线
     *
     * @param string    原始字符串
     * @param regex 正则表达式
     * @return SpannableString类型
     */
    public static SpannableString underline(String string, String regex) {
        SpannableString spannableString = new SpannableString(string);
        String str = escapeExprSpecialWord(regex);
        if (escapeExprSpecialWord(string).contains(str) && !TextUtils.isEmpty(str)) {
            try {
                Pattern pattern = Pattern.compile(str);
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    /**
     * 设置字符串中正则表达式内容的下划线及颜色
     *
     * @param color     颜色
     * @param string    原始字符串
     * @param regex 正则表达式
     * @return SpannableString类型
     */
    public static SpannableString underlineAndColor(int color, String string, String regex) {
        SpannableString spannableString = new SpannableString(string);
        String str = escapeExprSpecialWord(regex);
        if (escapeExprSpecialWord(string).contains(str) && !TextUtils.isEmpty(str)) {
            try {
                Pattern pattern = Pattern.compile(str);
                Matcher matcher = pattern.matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    /**
     * 设置字符串范围内字体颜色变换
     *
     * @param color  颜色
     * @param start  开始游标
     * @param end    结束游标
     * @param string 原始字符串
     * @return SpannableString类型
     */
    public static SpannableString textColor(int color, int start, int end, String string) {
        // start and end are used as given, so they must satisfy 0 <= start <= end <= string
        // length, or setSpan throws IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(color),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 设置明确字符串字体颜色变换
     *
     * @param color  颜色
     * @param string 原始字符串
     * @return SpannableString类型
     */
    public static SpannableString textColor(int color, String string) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(color),
                0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 对正则表达式进行转义
     * @param regex 原始正则表达式
     * @return 转义后的正则表达式
     */
    public static String escapeExprSpecialWord(String regex) {
        if (!TextUtils.isEmpty(regex)) {
            // Backslash is escaped first, because processing it later would double the backslashes
            // already added for the other characters. "(a)" becomes "\(a\)", which matches only
            // the literal "(a)". Null or empty input is returned as is.
            String[] fbsArr = { "\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|" };
            for (String key : fbsArr) {
                if (regex.contains(key)) {
                    regex = regex.replace(key, "\\" + key);
                }
            }
        }
        return regex;
    }

    /**
     * 获取加群申请状态中文文本
     *
     * @param status 英文
     * @return 加群申请状态中文文本
     */
    public static String getGroupStatus(String status) {
        // "Apply" and "Join" have their own labels, and any other value, null included, gets the
        // join-request label. equals is called on the literal, so null does not throw, and the
        // initial "" is always replaced.
        String str = "";
        if ("Apply".equals(status)) {
            str = "申请中";
        } else if ("Join".equals(status)) {
            str = "立即退群";
        } else {
            str = "申请入群";
        }
        return str;
    }

    /**
     * 获取流程进度中文文本
     *
     * @param status 英文
     * @return 流程进度中文文本
     */
    public static String getFlowStatus(String status) {
        // "Processing" and "Fail" have their own labels, and any other value, null included, falls
        // to the finished label.
        String str = "";
        if ("Processing".equals(status)) {
            str = "处理中";
        } else if ("Fail".equals(status)) {
            str = "异常";
        } else {
            str = "完结";
        }
        return str;
    }
}
