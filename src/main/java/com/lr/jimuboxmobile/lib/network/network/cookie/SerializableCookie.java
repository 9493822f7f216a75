/*
 * Wraps an OkHttp Cookie for Java serialization: writeObject records the cookie's fields in a
 * fixed order and readObject rebuilds an equivalent Cookie into restoredCookie. getCookie prefers
 * the restored copy, so the same accessor works for a freshly wrapped cookie and for one read back
 * from a stream.
 */
package com.lr.jimuboxmobile.lib.network.network.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableCookie implements Serializable {
    private final transient Cookie cookie;
    /**
     * Set only by readObject, because the final transient cookie field is left null when an
     * instance is deserialized.
     */
    private transient Cookie restoredCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        Cookie bestCookie = this.cookie;
        Cookie cookie = this.restoredCookie;
        if (cookie != null) {
            return cookie;
        }
        return bestCookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.cookie.name());
        out.writeObject(this.cookie.value());
        out.writeLong(this.cookie.expiresAt());
        out.writeObject(this.cookie.domain());
        out.writeObject(this.cookie.path());
        out.writeBoolean(this.cookie.secure());
        out.writeBoolean(this.cookie.httpOnly());
        out.writeBoolean(this.cookie.hostOnly());
        out.writeBoolean(this.cookie.persistent());
    }

    /**
     * Reads must follow the exact order and types used by writeObject, or values land in the wrong
     * fields.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent flag, not needed to rebuild the cookie
        in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder().name(name).value(value).expiresAt(expiresAt);
        // A host-only cookie is rebuilt with hostOnlyDomain so it still matches only that exact
        // host, not its subdomains.
        if (hostOnly) {
            builder = builder.hostOnlyDomain(domain);
        } else {
            builder = builder.domain(domain);
        }
        Cookie.Builder builder2 = builder.path(path);
        if (secure) {
            builder2 = builder2.secure();
        }
        if (httpOnly) {
            builder2 = builder2.httpOnly();
        }
        this.restoredCookie = builder2.build();
    }
}
