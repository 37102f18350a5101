/*
 * Plain holder for one drawable resource id, which stays 0 until setResId is called.
 */
package com.s16.app.model;

/**
 * One cell of the theme grid: the drawable shown for a theme.
 */
public class ThemeItem {

    private int resId;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
