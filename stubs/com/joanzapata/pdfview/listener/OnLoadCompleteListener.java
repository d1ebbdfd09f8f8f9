// Stand-in for android-pdfview's com.joanzapata.pdfview.listener.OnLoadCompleteListener (plain
// stand-in, not the library).
package com.joanzapata.pdfview.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
