// Stand-in for the unserved Android-PickerView library: lets the caller wire up its own picker layout (buttons).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
