/*
 * Abstract SSL socket factory whose public field holds the platform default HTTPS socket factory,
 * read when the instance is created.
 */
package rich;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public abstract class BaseSslSocketFactory extends SSLSocketFactory {

    public SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
}
