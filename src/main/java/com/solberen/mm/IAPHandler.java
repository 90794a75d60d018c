package com.solberen.mm;

import android.os.Handler;

/** The billing messages' handler: IAPListener only obtains its messages. */
public class IAPHandler extends Handler {
}
