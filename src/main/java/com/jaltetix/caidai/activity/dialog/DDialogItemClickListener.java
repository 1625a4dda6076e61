/*
 * Tap callback for a DAlertDialog button; it receives neither the view nor the dialog.
 */
package com.jaltetix.caidai.activity.dialog;

public interface DDialogItemClickListener {
    void onClick();
}
