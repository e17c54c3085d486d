package com.dorrafen.www.frameworks.model;

/**
 * Lifecycle control.
 *
 */
public interface Lifecycle {
    /**
     * Init before startup of model
     */
    public void onInit();

    /**
     * Release before shutdown of model
     */
    public void onRelease();

    /**
     * Reset when finish of model lifecycle
     */
    public void onReset();
}
