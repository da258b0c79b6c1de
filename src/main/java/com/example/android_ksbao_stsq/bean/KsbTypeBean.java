/*
 * Holds one type entry: KsbClassID, a name, an image string, a second id MediClassID and a sort
 * value, each with a getter and setter.
 */
package com.example.android_ksbao_stsq.bean;

public class KsbTypeBean {

    private int KsbClassID;
    private String KsbClassName;
    private int MediClassID;
    private String KsbClassImg;
    /**
     * Sort is a plain int; this class does no ordering itself, so any sort by it happens in the
     * code that holds these entries.
     */
    private int Sort;

    public int getKsbClassID() {
        return KsbClassID;
    }

    public void setKsbClassID(int KsbClassID) {
        this.KsbClassID = KsbClassID;
    }

    public String getKsbClassName() {
        return KsbClassName;
    }

    public void setKsbClassName(String KsbClassName) {
        this.KsbClassName = KsbClassName;
    }

    public int getMediClassID() {
        return MediClassID;
    }

    public void setMediClassID(int MediClassID) {
        this.MediClassID = MediClassID;
    }

    public String getKsbClassImg() {
        return KsbClassImg;
    }

    public void setKsbClassImg(String KsbClassImg) {
        this.KsbClassImg = KsbClassImg;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }
}
