package com.example.android_ksbao_stsq.bean;

/**
 * 题库列表项（文件夹或试卷）
 */
public class TestBankBean implements java.io.Serializable {
}
