/*
 * Holds only a TAG constant, the class's simple name, for logging.
 */
package com.ralrelia.jewelryshop.widget;

public class WidgetBase {

	final static String TAG = WidgetBase.class.getSimpleName();
}
