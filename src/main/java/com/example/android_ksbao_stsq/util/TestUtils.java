/*
 * Turns a question's JSON text into display data: getTestType reads its "Type" field, and the
 * other methods switch on that value to pick a bean class, parse the JSON with Gson and copy
 * title, answer, explanation and options out of it. getTestContent joins the text parts into one
 * string, getTest and getA3Test fill a SimpleTestBean, and getTkAnswer flattens fill-in-the-blank
 * answers into one string per blank. A Type value that matches none of the cases leaves callers
 * with an empty string or an untouched bean. Null titles and explanations are replaced by empty
 * strings throughout.
 */
package com.example.android_ksbao_stsq.util;

import com.example.android_ksbao_stsq.bean.A3TestBean;
import com.example.android_ksbao_stsq.bean.JdTestBean;
import com.example.android_ksbao_stsq.bean.SelectedItemsBean;
import com.example.android_ksbao_stsq.bean.SimpleTestBean;
import com.example.android_ksbao_stsq.bean.TestBean;
import com.example.android_ksbao_stsq.bean.TkTestBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取试题内容和类型的工具类
 */
public class TestUtils {

    /**
     * Values of the JSON "Type" field; the switch statements below compare against these exactly,
     * so spelling and case must match the data.
     */
    public static final String ATEST = "ATEST";//单选题
    public static final String BTEST = "BTEST";
    public static final String JDTEST = "JDTEST";//简答题
    public static final String PDTEST = "PDTEST";//判断题
    public static final String XTEST = "XTEST";//多选题
    public static final String TKTEST = "TKTEST";//填空题
    public static final String A3TEST = "A3TEST";//组合题

    /**
     * Numeric style ids paired by comment with the Type strings above; nothing in this class maps
     * between the two forms.
     */
    public static final int ATEST_STYLE_ID=1;//单选题
    public static final int XTEST_STYLE_ID=2;//多选题
    public static final int PDTEST_STYLE_ID=7;//判断题
    public static final int TKTEST_STYLE_ID=23;//填空题
    public static final int JDTEST_STYLE_ID=24;//简答题
    public static final int A3TEST_STYLE_ID=22;//组合题

    //根据试题的json文件判断试题类型
    public static String getTestType(String json){
        // Empty string is the fallback when the input has no data or is not valid JSON; optString
        // also yields empty when the key is missing, so this never returns null.
        String Type="";
        if(IUtil.isHasData(json)){
            try {
                JSONObject jsonObject=new JSONObject(json);
                Type=jsonObject.optString("Type");
            } catch (JSONException e) {
                // A parse error is only logged, and Type stays empty.
                e.printStackTrace();
            }
        }
        return Type;
    }

    //根据试题类型获取题型的名字
    public static String getTypeName(String Type){
        String typeName="";
        // Type must not be null, because a switch on a null String throws NullPointerException;
        // any other unmatched value, including BTEST and the empty string, maps to 未知题型.
        switch (Type){
            case ATEST:
                typeName="单选题";
                break;
            case XTEST:
                typeName="多选题";
                break;
            case PDTEST:
                typeName="判断题";
                break;
            case TKTEST:
                typeName="填空题";
                break;
            case JDTEST:
                typeName="简答题";
                break;
            case A3TEST:
                typeName="组合题";
                break;
            default:
                typeName="未知题型";
        }
        return typeName;
    }

    //根据json文件获取试题的内容  题目+答案+解析
    public static String getTestContent(String json){
        // An empty or unknown type matches no case below, so the result is an empty string.
        String Type=getTestType(json);
        StringBuilder stringBuilder=new StringBuilder();
        switch (Type){
            case ATEST://单选题
            case XTEST://多选题
                // Single and multiple choice share TestBean: the text is title, then each option's
                // content in list order, then explanation; the answer field is not included.
                TestBean testBean=new Gson().fromJson(json,TestBean.class);
                stringBuilder.append(testBean.getTitle()!=null?testBean.getTitle():"");
                for (SelectedItemsBean s:testBean.getSelectedItems()){
                    stringBuilder.append(s.getContent());
                }
                stringBuilder.append(testBean.getExplain()!=null?testBean.getExplain():"");
                break;
            case PDTEST://判断题
                // True/false questions are parsed with JdTestBean, and only title and explanation
                // are appended.
                JdTestBean pdTestBean=new Gson().fromJson(json, JdTestBean.class);
                stringBuilder.append(pdTestBean.getTitle()!=null?pdTestBean.getTitle():"");
                stringBuilder.append(pdTestBean.getExplain()!=null?pdTestBean.getExplain():"");
                break;
            case TKTEST://填空题
                TkTestBean tkTestBean=new Gson().fromJson(json, TkTestBean.class);
                stringBuilder.append(tkTestBean.getTitle()!=null?tkTestBean.getTitle():"");
                stringBuilder.append(tkTestBean.getExplain()!=null?tkTestBean.getExplain():"");
                break;
            case JDTEST://简答题
                JdTestBean jdTestBean=new Gson().fromJson(json, JdTestBean.class);
                stringBuilder.append(jdTestBean.getTitle()!=null?jdTestBean.getTitle():"");
                // Short-answer questions are the only case whose answer text becomes part of the
                // content.
                stringBuilder.append(jdTestBean.getAnswer()!=null?jdTestBean.getAnswer():"");
                stringBuilder.append(jdTestBean.getExplain()!=null?jdTestBean.getExplain():"");
                break;
            case A3TEST://组合题
                A3TestBean a3TestBean=new Gson().fromJson(json, A3TestBean.class);
                // Combination questions start with the shared stem, then for each sub-question its
                // title, its explanation and finally its option contents.
                stringBuilder.append(a3TestBean.getFrontTitle()!=null?a3TestBean.getFrontTitle():"");
                for (A3TestBean.A3TestItemsBean a3:a3TestBean.getA3TestItems()){
                    stringBuilder.append(a3.getTitle()!=null?a3.getTitle():"");
                    stringBuilder.append(a3.getExplain()!=null?a3.getExplain():"");
                    for (SelectedItemsBean selectedItemsBean:a3.getSelectedItems()){
                        stringBuilder.append(selectedItemsBean.getContent());
                    }
                }
                break;
        }
        return stringBuilder.toString();
    }

    //进行数据的提取，统一单个题目的显示  选项为list集合，多了一个转换的处理
    public static SimpleTestBean getTest(String json){
        // For unknown types, and for A3TEST, which has its own method, this bean is returned
        // untouched.
        SimpleTestBean tBean=new SimpleTestBean();
        String Type=getTestType(json);
        // Types without options still get this empty list, so callers can iterate options without
        // a null check.
        List<SelectedItemsBean> testList=new ArrayList<>();
        Gson gson=new Gson();
        switch (Type){
            case ATEST://单选题
            case XTEST://多选题
                TestBean testBean=new Gson().fromJson(json,TestBean.class);
                tBean.setTitle(testBean.getTitle()!=null?testBean.getTitle():"");
                // The answer is copied as is, possibly null, unlike title and explanation.
                tBean.setAnswer(testBean.getAnswer());
                tBean.setExplain(testBean.getExplain()!=null?testBean.getExplain():"");
                testList.addAll(testBean.getSelectedItems());
                tBean.setSelectedItems(testList);
                break;
            case PDTEST://判断题
                JdTestBean pdTestBean=new Gson().fromJson(json, JdTestBean.class);
                tBean.setTitle(pdTestBean.getTitle()!=null?pdTestBean.getTitle():"");
                tBean.setAnswer(pdTestBean.getAnswer());
                tBean.setExplain(pdTestBean.getExplain()!=null?pdTestBean.getExplain():"");
                tBean.setSelectedItems(testList);
                break;
            case JDTEST://简答题
                JdTestBean jdTestBean=new Gson().fromJson(json, JdTestBean.class);
                tBean.setTitle(jdTestBean.getTitle()!=null?jdTestBean.getTitle():"");
                tBean.setAnswer(jdTestBean.getAnswer());
                tBean.setExplain(jdTestBean.getExplain()!=null?jdTestBean.getExplain():"");
                tBean.setSelectedItems(testList);
                break;
            case TKTEST://填空题
                TkTestBean tkTestBean=new Gson().fromJson(json, TkTestBean.class);
                tBean.setTitle(tkTestBean.getTitle()!=null?tkTestBean.getTitle():"");
                tBean.setExplain(tkTestBean.getExplain()!=null?tkTestBean.getExplain():"");
                // The fill-in answer is itself JSON text; Gson returns null for null or empty
                // input, and then answer and options are left unset.
                List<Object> allAnswer=gson.fromJson(tkTestBean.getAnswer(), new TypeToken<List<Object>>(){}.getType());
                if(allAnswer!=null){
                    List<String> answerList=new ArrayList<>();
                    for (Object o:allAnswer){
                        // Gson parses nested JSON arrays into ArrayList, so a blank with several
                        // accepted answers arrives as a list; elements that are neither a list nor
                        // a string are dropped. This is the same flattening as getTkAnswer.
                        if(o instanceof ArrayList){
                            //若是一个新的list集合则进行遍历
                            List<String> tkAnswerList=gson.fromJson(gson.toJson(o), new TypeToken<List<String>>(){}.getType());
                            //转换成String串
                            StringBuilder strTkAnswer=new StringBuilder();
                            for (int i=0;i<tkAnswerList.size();i++){
                                // Entries are joined with a full-width ＆ between them and none
                                // after the last: ["a","b"] becomes a＆b.
                                if(i==tkAnswerList.size()-1){
                                    strTkAnswer.append(tkAnswerList.get(i));
                                }else {
                                    strTkAnswer.append(tkAnswerList.get(i)).append("＆");//后跟一个＆
                                }
                            }
                            answerList.add(strTkAnswer.toString());
                        }else if(o instanceof String){
                            //若是一个String则直接添加
                            answerList.add(o.toString());
                        }
                    }
                    // Stored back as a JSON array of strings, so [["a","b"],"c"] becomes
                    // ["a＆b","c"].
                    tBean.setAnswer(new Gson().toJson(answerList));
                    tBean.setSelectedItems(testList);
                }
                break;
        }
        return tBean;
    }

    //获取组合题的title，选项，解析
    public static SimpleTestBean getA3Test(String json){
        SimpleTestBean tBean=new SimpleTestBean();
        A3TestBean a3TestBean=new Gson().fromJson(json, A3TestBean.class);
        List<SelectedItemsBean> testList=new ArrayList<>();
        String title=a3TestBean.getFrontTitle()!=null?a3TestBean.getFrontTitle():"";
        // Each sub-question overwrites title, explanation and answer, so the bean ends up with the
        // last one's values, with the shared stem prefixed to the title. The options of every
        // sub-question accumulate in one list. An empty item list returns the bean unset.
        for (A3TestBean.A3TestItemsBean bean:a3TestBean.getA3TestItems()){
            tBean.setTitle(title+(bean.getTitle()!=null?bean.getTitle():""));
            tBean.setExplain(bean.getExplain()!=null?bean.getExplain():"");
            tBean.setAnswer(bean.getAnswer());
            testList.addAll(bean.getSelectedItems());
            tBean.setSelectedItems(testList);
        }
        return tBean;
    }

    //对填空题答案进行特殊处理
    public static List<String> getTkAnswer(String json){
        Gson gson=new Gson();
        // Expects a JSON array whose elements are strings or arrays of strings.
        List<Object> allAnswer=gson.fromJson(json, new TypeToken<List<Object>>(){}.getType());
        if(allAnswer!=null){
            List<String> answerList=new ArrayList<>();
            for (Object o:allAnswer){
                // Worked example: [["x","y"],"z"] yields ["x＆y","z"]. An element that is neither a
                // list nor a string adds nothing, so the result can be shorter than the input.
                if(o instanceof ArrayList){
                    //若是一个新的list集合则进行遍历
                    List<String> tkAnswerList=gson.fromJson(gson.toJson(o), new TypeToken<List<String>>(){}.getType());
                    //转换成String串
                    StringBuilder strTkAnswer=new StringBuilder();
                    for (int i=0;i<tkAnswerList.size();i++){
                        if(i==tkAnswerList.size()-1){
                            strTkAnswer.append(tkAnswerList.get(i));
                        }else {
                            strTkAnswer.append(tkAnswerList.get(i)).append("＆");//后跟一个＆
                        }
                    }
                    answerList.add(strTkAnswer.toString());
                }else if(o instanceof String){
                    //若是一个String则直接添加
                    answerList.add(o.toString());
                }
            }
            return answerList;
        }else {
            // Null or empty input gives an empty list instead of null.
            return new ArrayList<>();
        }
    }
}
