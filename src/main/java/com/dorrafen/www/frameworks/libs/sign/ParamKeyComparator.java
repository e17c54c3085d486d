/*
 * Orders parameter names by String.compareTo, which compares UTF-16 code units, so uppercase
 * letters sort before lowercase.
 */
package com.dorrafen.www.frameworks.libs.sign;

import java.util.Comparator;

final class ParamKeyComparator implements Comparator {
    public final int compare(Object obj1, Object obj2) {
        String s1 = (String) obj1;
        String s2 = (String) obj2;
        return s1.compareTo(s2);
    }
}
