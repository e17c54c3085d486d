/*
 * Gives empty bodies for all three Lifecycle callbacks, so a subclass overrides only those it
 * needs.
 */
package com.dorrafen.www.frameworks.model;

/**
 * Lifecycle adapter for existed models.
 *
 */
public abstract class LifecycleAdapter implements Lifecycle {
    @Override
    public void onInit() {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onReset() {
    }
}
