/*
 * Adapts OkHttp's Platform TLS hooks to four abstract methods that a subclass supplies. Each final
 * override only forwards to its counterpart, so a subclass cannot replace the mapping itself.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;

/** An OkHttp platform whose TLS hooks are the four abstract methods below. */
public abstract class TlsPlatform extends Platform {
    public abstract void setApplicationProtocols(SSLSocket socket, String hostname, List protocols);

    public abstract String getApplicationProtocol(SSLSocket socket);

    public abstract SSLContext createSslContext() throws NoSuchAlgorithmException;

    public abstract X509TrustManager defaultTrustManager();

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List protocols) {
        // The hostname and protocol list pass through as given.
        setApplicationProtocols(socket, hostname, protocols);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        return getApplicationProtocol(socket);
    }

    @Override
    public final SSLContext newSSLContext() {
        try {
            return createSslContext();
        } catch (NoSuchAlgorithmException e) {
            // newSSLContext declares no checked exception, so a missing algorithm surfaces as an
            // IllegalStateException that wraps the NoSuchAlgorithmException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final X509TrustManager platformTrustManager() {
        return defaultTrustManager();
    }
}
