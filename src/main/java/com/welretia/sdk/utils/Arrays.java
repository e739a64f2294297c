/*
 * Reports whether an array holds an element equal to a given value, answering false for a null or
 * empty array.
 */
package com.welretia.sdk.utils;

public class Arrays {

    public static boolean contain(Object[] obj, Object val) {
        if (obj == null || obj.length == 0) {
            return false;
        }
        for (Object value : obj) {
            if (value.equals(val)) {
                return true;
            }
        }
        return false;
    }

}
