package com.dorrafen.www.frameworks.model;

/**
 * Base entity model bean
 *
 */
public abstract class BaseBean {

    /**
     * No-argument constructor, so subclasses can be built without arguments.
     */
    public BaseBean() {
    }
}
