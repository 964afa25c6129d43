/* Stand-in for com.marcoscg:dialogsheet, which no reachable registry serves: the app only constructs it. */
package com.marcoscg.dialogsheet;

import android.content.Context;

public class DialogSheet {

    public DialogSheet(Context context) {
    }
}
