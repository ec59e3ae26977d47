package com.evtatra.mobileteacher.rtw.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * The file suffix of a URL with its dot, e.g. ".docx" for "http://host/a/b.docx"; "" if the
     * last path part has no dot.
     */
    public static String getTypeName(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
