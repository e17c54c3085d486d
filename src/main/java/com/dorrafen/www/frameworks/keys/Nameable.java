package com.dorrafen.www.frameworks.keys;

/**
 * Interface for nameable objects
 *
 */
public interface Nameable<T> {
    /**
     * Get name
     */
    public String getName();
}
