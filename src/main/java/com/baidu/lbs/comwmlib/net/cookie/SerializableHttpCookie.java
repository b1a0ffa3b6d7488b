/*
 * Wraps an OkHttp Cookie so it can pass through Java serialization. Both cookie fields are
 * transient, and the private writeObject/readObject pair writes the cookie's fields one by one,
 * then rebuilds a new Cookie from them. getCookies prefers that rebuilt cookie over the
 * constructor's.
 */
package com.baidu.lbs.comwmlib.net.cookie;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 能序列化Cookie的类.
 */

public class SerializableHttpCookie implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by readObject, so it is null on an instance made by the constructor.
     */
    private transient Cookie clientCookies;
    /**
     * Set by the constructor; on a deserialized instance it stays null, because transient fields
     * are not restored.
     */
    private final transient Cookie cookies;

    public SerializableHttpCookie(Cookie cookies) {
        this.cookies = cookies;
    }

    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {

        // When PatchProxy reports a replacement for this method, the call goes to it and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[]{out}, this, changeQuickRedirect, false, 818, new Class[]{ObjectOutputStream.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{out}, this, changeQuickRedirect, false, 818, new Class[]{ObjectOutputStream.class}, Void.TYPE);
            return;
        }
        // Nine values are written in a fixed order, and readObject reads them back in that same
        // order, so the two methods must change together.
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 819, new Class[]{ObjectInputStream.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 819, new Class[]{ObjectInputStream.class}, Void.TYPE);
            return;
        }
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();

        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt);
        // With hostOnly true, hostOnlyDomain makes the cookie match only that exact host;
        // otherwise domain also lets it match subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        // secure() and httpOnly() take no argument, so a false flag simply leaves the builder as
        // it is.
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookies = builder.build();
    }
}
