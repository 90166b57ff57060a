package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.simpleframework.xml.core.Persister;

/**
 * Web servers of the stand-ins: one HTTP server on 127.0.0.1:80 and one HTTPS server on
 * 127.0.0.1:443, shared by the stand-ins, each adding the paths of the outside host it stands in
 * for (stubs/hosts points those host names here). The HTTPS key is made at build time
 * (target/stubs.p12); the test JVM trusts it.
 */
public class Web {
	private static HttpServer HTTP = null;
	private static HttpsServer HTTPS = null;

	public static synchronized HttpServer http() throws IOException {
		if (HTTP == null) {
			HTTP = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			HTTP.start();
		}
		return HTTP;
	}

	public static synchronized HttpsServer https() throws Exception {
		if (HTTPS == null) {
			char[] pw = "stubpass".toCharArray();
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (FileInputStream in = new FileInputStream(new File(System.getProperty("user.dir"), "target/stubs.p12"))) {
				ks.load(in, pw);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pw);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HTTPS = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			HTTPS.setHttpsConfigurator(new HttpsConfigurator(ssl));
			HTTPS.start();
		}
		return HTTPS;
	}

	/** Parameters of the query string and of a form-encoded body. */
	public static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		String q = ex.getRequestURI().getRawQuery();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String part : new String[] { q, body })
			if (part != null && part.length() > 0)
				for (String p : part.split("&")) {
					int i = p.indexOf('=');
					if (i > 0)
						m.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
				}
		return m;
	}

	public static void reply(HttpExchange ex, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, b.length);
		OutputStream os = ex.getResponseBody();
		os.write(b);
		os.close();
	}

	/** XML text of an object of the app's simple-xml classes. */
	public static String xml(Object o) throws IOException {
		try {
			StringWriter sw = new StringWriter();
			new Persister().write(o, sw);
			return sw.toString();
		} catch (Exception e) {
			throw new IOException(e);
		}
	}
}
