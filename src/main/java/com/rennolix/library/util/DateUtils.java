package com.rennolix.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateUtils {

    public static final String DATE_FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";

    /**
     * 把 date 从 fromFormat 转成 toFormat, 解析失败时原样返回
     */
    public static String prase(String date, String fromFormat, String toFormat) {
        try {
            return new SimpleDateFormat(toFormat, Locale.CHINA)
                    .format(new SimpleDateFormat(fromFormat, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 从今天起 7 天的日期, 格式 yyyy-MM-dd
     */
    public static List<String> get7date() {
        List<String> dates = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_DATE, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            dates.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }
}
