/*
 * Callback whose single method hands the entered text over as a String.
 */
package com.ralrelia.jewelryshop.listener;

public interface TextCallback {

    void onTextEntered(String content);

}
