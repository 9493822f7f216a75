// Stand-in for an unidentified SDK that the app sets up at its splash screen (obfuscated as
// com.d.a.b). This is its configuration, built with the SDK's host and
// the app's channel. A plain stand-in that lets the app's code run: it keeps the values and nothing
// reads them.
package com.d.a.b;

public final class a_2 {
    private final String host;
    private final String channel;

    a_2(String host, String channel) {
        this.host = host;
        this.channel = channel;
    }

    /** The builder: a(host), b(channel), then a() builds. */
    public static final class a_3 {
        private String host;
        private String channel;

        public a_3 a(String host) {
            this.host = host;
            return this;
        }

        public a_3 b(String channel) {
            this.channel = channel;
            return this;
        }

        public a_2 a() {
            return new a_2(host, channel);
        }
    }
}
