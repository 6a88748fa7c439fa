/*
 * A fragment returns true here to make MainActivity pop the back stack.
 */
package com.jalvoza.freshfruit;

public interface IOnBackPressed {
    boolean onBackPressed();
}
