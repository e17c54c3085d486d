/*
 * Immutable pair that holds an arbitrary value together with an int index. Both fields are final
 * and set once in the constructor.
 */
package com.ralrelia.jewelryshop.holder;

/**
 * 所含的值及值的索引
 */
public final class ValueIndexPair {

    public final Object value;
    public final int index;

    public ValueIndexPair(Object value, int index) {
        this.value = value;
        this.index = index;
    }

}
