/*
 * Lazily created shared instance with a helper that strips paragraph tags from HTML text.
 */
package com.evtatra.mobileteacher.utils;

public class ViewUtil {

    private static ViewUtil instance;

    public static ViewUtil getInstance() {
        if (instance == null) {
            instance = new ViewUtil();
        }
        return instance;
    }

    /**
     * Removes HTML paragraph tags, so "<p>A</p>" gives "A".
     */
    public String filterPLabel(String text) {
        // Opening tags match in any case and with attributes.
        return text.replaceAll("(?i)<p[^>]*>|</p>", "");
    }
}
