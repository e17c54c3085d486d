/*
 * Contract for objects that report how many items they hold through count().
 */
package com.ralrelia.jewelryshop.widget;

public interface Countable {
	 int count();
}
