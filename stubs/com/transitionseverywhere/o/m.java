/*
 * Stand-in for the view utilities of a shrunk transitions library (not served): sets a view's
 * bounds.
 */
package com.transitionseverywhere.o;

import android.view.View;

class m {

    public void i(View view, int l, int t, int r, int b) {
        view.setLeft(l);
        view.setTop(t);
        view.setRight(r);
        view.setBottom(b);
    }
}
