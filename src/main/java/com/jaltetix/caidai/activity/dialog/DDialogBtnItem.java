/*
 * Holds a button label and an optional listener; a null listener makes DAlertDialog simply dismiss
 * on tap.
 */
package com.jaltetix.caidai.activity.dialog;

public class DDialogBtnItem {
    public DDialogItemClickListener listener;
    public String text;
    public DDialogBtnItem(String text, DDialogItemClickListener l) {
        this.text = text;
        this.listener = l;
    }
}
