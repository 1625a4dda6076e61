/*
 * Callback pair that checkOkOnlyWithListener uses to report a server reply.
 */
package com.jaltetix.caidai.listener;

public interface CheckListener {
    void ok();

    void err(String msg, String errMsg);
}
