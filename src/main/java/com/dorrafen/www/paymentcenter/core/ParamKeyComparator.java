/*
 * Orders parameter names without regard to case, so SignUtils can sort keys before joining them
 * for signing.
 */
package com.dorrafen.www.paymentcenter.core;

import java.util.Comparator;

final class ParamKeyComparator implements Comparator
{
    @Override
    public final int compare(Object first, Object second)
    {
        return ((String)first).compareToIgnoreCase((String)second);
    }
}
