/*
 * Supplies TLS through the OpenJSSE provider: each instance creates its own provider object, and
 * both SSL contexts and the default trust manager are requested from that provider. The static
 * initializer sets providerAvailable by probing for the provider class, so callers can check it
 * before constructing an instance. Application protocols are left alone: setting them does nothing
 * and reading one returns null.
 */
package unnamed;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.openjsse.net.ssl.OpenJSSE;

public final class OpenJsseTlsPlatform extends TlsPlatform {
   public static final boolean providerAvailable;
   public final Provider provider;

   @Override
   public void setApplicationProtocols(SSLSocket socket, String hostname, List protocols) {
   }

   @Override
   public String getApplicationProtocol(SSLSocket socket) {
      return null;
   }

   @Override
   public SSLContext createSslContext() throws NoSuchAlgorithmException {
      // The "TLSv1.3" context comes from this instance's provider, not from whichever provider the
      // platform would pick first.
      SSLContext sslContext = SSLContext.getInstance("TLSv1.3", this.provider);
      return sslContext;
   }

   @Override
   public X509TrustManager defaultTrustManager() {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm(), this.provider);
         // Passing a null KeyStore makes the factory load its default trust material.
         factory.init((KeyStore) null);
         TrustManager[] trustManagers = factory.getTrustManagers();
         // Exactly one X509TrustManager is accepted; any other count or type goes to Checks.fail,
         // and the null after it is returned only if fail returns.
         if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
            return (X509TrustManager) trustManagers[0];
         } else {
            Checks.fail("Unexpected default trust managers: ".concat(Arrays.toString(trustManagers)));
            return null;
         }
      } catch (Throwable thrown) {
         // Any failure, checked or not, propagates as the original throwable instead of being
         // wrapped.
         throw rethrow(thrown);
      }
   }

   public OpenJsseTlsPlatform() {
      this.provider = new OpenJSSE();
   }

   // Rethrows checked exceptions unchanged without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      boolean available;
      try {
         // Passing false loads the class without running its static initializers, using
         // OpenJsseSupport's class loader.
         Class.forName("org.openjsse.net.ssl.OpenJSSE", false, OpenJsseSupport.class.getClassLoader());
         available = true;
      } catch (ClassNotFoundException e) {
         available = false;
      }

      providerAvailable = available;
   }
}
