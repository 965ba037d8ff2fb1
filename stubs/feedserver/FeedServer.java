/*
 * Replacement for the app's feed server (ImageData.feedUrl), which can't be had here: a small working
 * server on this machine's port 80 that answers from a folder of RSS files, one a source (1.xml to
 * 6.xml). Each answer is the two-digit version, then an RSS document of source s's items whose pubDate
 * is later than pubdate (all of them without one), newest first, at most postcount of them; nothing
 * follows the version when no item is newer. pubDates are written "yyyy-MM-dd HH:mm:ss", so they
 * compare as text. The feed's host name is pointed here by the JVM's hosts file (see the README).
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class FeedServer {
	private final HttpServer server;
	private final File folder;
	private final String version;

	public FeedServer(File folder, String version) throws IOException {
		this.folder = folder;
		this.version = version;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			body = version + newerItems(exchange.getRequestURI().getQuery());
		} catch (Exception e) {
			status = 500;
			body = e.toString();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String newerItems(String query) throws Exception {
		Map<String, String> params = new HashMap<>();
		for (String pair : query.split("&")) {
			String[] nameValue = pair.split("=", 2);
			params.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
		}
		Document feed = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(folder, params.get("s") + ".xml"));
		String after = params.getOrDefault("pubdate", "");
		Node channel = feed.getElementsByTagName("channel").item(0);
		NodeList nodes = feed.getElementsByTagName("item");
		List<Element> items = new ArrayList<>();
		for (int i = nodes.getLength() - 1; i >= 0; i--) {
			Element item = (Element) nodes.item(i);
			channel.removeChild(item);
			if (pubDate(item).compareTo(after) > 0)
				items.add(item);
		}
		if (items.isEmpty())
			return "";
		items.sort(Comparator.comparing(FeedServer::pubDate).reversed());
		int postcount = Integer.parseInt(params.get("postcount"));
		for (Element item : items.subList(0, Math.min(postcount, items.size())))
			channel.appendChild(item);
		StringWriter out = new StringWriter();
		TransformerFactory.newInstance().newTransformer()
				.transform(new DOMSource(feed), new StreamResult(out));
		return out.toString();
	}

	private static String pubDate(Element item) {
		return item.getElementsByTagName("pubDate").item(0).getTextContent();
	}
}
