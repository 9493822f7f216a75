// Stand-in for an unidentified SDK that the app sets up at its splash screen (obfuscated as
// com.d.a.b). This is its singleton, set up with a context and an a_2
// configuration. A plain stand-in that lets the app's code run: it keeps the configuration and
// sends nothing anywhere.
package com.d.a.b;

import android.content.Context;

public final class b_2 {
    private static b_2 instance;
    private a_2 configuration;

    private b_2() {
    }

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public void a(Context context, a_2 configuration) {
        this.configuration = configuration;
    }
}
