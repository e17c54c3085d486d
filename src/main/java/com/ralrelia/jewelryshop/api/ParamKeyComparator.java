/*
 * Orders parameter keys by the natural order of their string forms, e.g. "pageNo" before
 * "pageSize"; a null on either side compares equal.
 */
package com.ralrelia.jewelryshop.api;

import java.util.Comparator;

final class ParamKeyComparator implements Comparator<Object> {

    @Override
    public int compare(Object lp, Object rp) {
        return lp != null && rp != null ? String.valueOf(lp).compareTo(
                String.valueOf(rp)) : 0;
    }

}
