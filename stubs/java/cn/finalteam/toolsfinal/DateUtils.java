// Stand-in for ToolsFinal's DateUtils (cn.finalteam.toolsfinal), which no registry serves: only what the app calls.
package cn.finalteam.toolsfinal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String format(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /** 按格式解析日期，解析不了时返回 null */
    public static Date formatStringByFormat(String date, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
