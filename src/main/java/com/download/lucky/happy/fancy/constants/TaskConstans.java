/*
 * Defines two int code sets: task types 0 to 3 and completion statuses 0 to 4. The two sets reuse
 * the same numbers, so a bare int cannot show which set it belongs to.
 */
package com.download.lucky.happy.fancy.constants;

public class TaskConstans {
    public static final int TaskTypeDownload = 0;
    public static final int TaskTypeOpenH5 = 1;
    public static final int TaskTypeOpenApp = 2;
    public static final int TaskTypeOpenWx = 3;

    public static final int TaskCompleteStatusNotStart = 0;
    public static final int TaskCompleteStatusStart = 1;
    public static final int TaskCompleteStatusDone = 2;
    public static final int TaskCompleteStatusValidDone = 3;
    public static final int TaskCompleteStatusAllFinished = 4;

}
