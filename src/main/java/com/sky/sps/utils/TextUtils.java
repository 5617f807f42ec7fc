/*
 * Static string helpers: null-or-empty checks, a list join with a distinct separator before the
 * last item, a digits-only check and a replace guarded by a contains check.
 */
package com.sky.sps.utils;

import java.util.List;

public final class TextUtils {

    private TextUtils() {
    }

    public static final String DOUBLE_QUOTE = "\"";
    public static final String EQUALS = "=";
    public static final String COMMA = ",";
    /**
     * Holds "?", which OkHttpUtils places between a URL path and its query.
     */
    public static final String EXCLAMATION_MARK = "?";

    public static boolean isNotNullOrEmpty(String s) {
        return !isNullOrEmpty(s);
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * The first item gets no prefix, the final item gets lastItemPrefix and all others get
     * separator; e.g. separator ", ", prefix " and ", [a, b, c] gives "a, b and c", [a, b] gives
     * "a and b", a single item comes back alone and an empty list gives "".
     */
    public static String join(final CharSequence separator, final CharSequence lastItemPrefix, final List<String> listItems) {
        boolean first = true;
        StringBuilder joinedList = new StringBuilder();
        int index = 0;
        for (String item: listItems) {
            if (first) {
                first = false;
            } else if (index == listItems.size() - 1) {
                joinedList.append(lastItemPrefix);
            } else {
                joinedList.append(separator);
            }
            joinedList.append(item);
            index++;
        }
        return joinedList.toString();
    }

    /**
     * An empty sequence returns true, and Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isDigitsOnly(CharSequence chars) {
        for (int i = 0; i < chars.length(); i++) {
            if (!Character.isDigit(chars.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String replace(String value, String searchValue, String replaceValue) {
        // Returns value itself when searchValue does not occur; otherwise every occurrence is
        // replaced, e.g. replace("a-b-c", "-", "+") gives "a+b+c".
        return value.contains(searchValue) ? value.replace(searchValue, replaceValue) : value;
    }
}
