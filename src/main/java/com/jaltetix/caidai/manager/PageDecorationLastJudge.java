package com.jaltetix.caidai.manager;

/**
 * 设置 Item Decoration 所必须的 interface
 * 获取对任意 item position 的判断(是否是最后一个之类的)
 */
public interface PageDecorationLastJudge {

    /**
     * Implementations must answer for any position the decoration queries, including the first and
     * the last.
     */
    boolean isPageLast(int position);

    boolean isLastColumn(int position);

    boolean isLastRow(int position);
}
