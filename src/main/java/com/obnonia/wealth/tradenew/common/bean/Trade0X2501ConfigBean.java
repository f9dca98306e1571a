/*
 * Getter and setter bean for a table config: a name, a sort-support flag, an alignment string and
 * a list of Showrows entries. All fields are private and exposed only through plain accessors,
 * with no checks or conversion. showrows has no initial value, so getShowrows returns null until
 * setShowrows is called.
 */
package com.obnonia.wealth.tradenew.common.bean;

import java.util.List;

/**
 * 0x2501的配置文件
 */
public class Trade0X2501ConfigBean {

    private String name;
    private boolean support_sort;
    private String align;
    private List<Showrows> showrows;

    public void setName(String name) {
        this.name = name;
    }

    public void setSupport_sort(boolean support_sort) {
        this.support_sort = support_sort;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setShowrows(List<Showrows> showrows) {
        this.showrows = showrows;
    }

    public String getName() {
        return name;
    }

    public boolean isSupport_sort() {
        return support_sort;
    }

    public String getAlign() {
        return align;
    }

    public List<Showrows> getShowrows() {
        return showrows;
    }

    /**
     * One shown column: a file_no, a firstsort flag and a font size kept as text rather than a
     * number. Its unset fields default to 0, false and null.
     */
    public static class Showrows {

        private int file_no;
        private boolean firstsort;
        private String fontsize;

        public void setFirstsort(boolean firstsort) {
            this.firstsort = firstsort;
        }

        public void setFile_no(int file_no) {
            this.file_no = file_no;
        }

        public void setFontsize(String fontsize) {
            this.fontsize = fontsize;
        }

        public boolean isFirstsort() {
            return firstsort;
        }

        public int getFile_no() {
            return file_no;
        }

        public String getFontsize() {
            return fontsize;
        }
    }
}
