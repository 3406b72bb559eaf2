// Stand-in for AndroidUtilCode: logs the given objects at error level, tagged with the calling class.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(Object... contents) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String className = caller.getClassName();
        String tag = className.substring(className.lastIndexOf('.') + 1);
        StringBuilder msg = new StringBuilder();
        for (Object content : contents) {
            msg.append(msg.length() == 0 ? "" : " ").append(content);
        }
        Log.e(tag, msg.toString());
    }
}
