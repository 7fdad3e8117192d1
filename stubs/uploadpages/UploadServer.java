// Stand-in for the upload web pages HTMLUtility posts to (the fab's upload web application): an
// HTTP server on 127.0.0.1 (port from the first argument, default 8380). A multipart post with an
// "upload" file part to any .../doUpload address keeps the file's lines for that address and
// answers "Upload Success". A post with a "specId" part to .../doTerminate removes the kept lines
// whose first field (up to a comma, tab or space) is that id and answers with the count removed.
// Started by start-hosts.sh: java stubs/uploadpages/UploadServer.java
package uploadpages;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UploadServer implements HttpHandler {
	private final Map<String, List<String>> lines = new HashMap<String, List<String>>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8380;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new UploadServer());
		server.start();
		System.out.println("upload pages on 127.0.0.1:" + port);
	}

	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> parts = parts(exchange);
		int status = 200;
		String answer;
		if (path.endsWith("/doUpload") && parts.containsKey("upload")) {
			List<String> kept = lines.computeIfAbsent(path, p -> new ArrayList<String>());
			for (String line : parts.get("upload").split("\r?\n")) {
				if (!line.isEmpty()) {
					kept.add(line);
				}
			}
			answer = "<html><body><h2>Upload Success</h2></body></html>";
		} else if (path.endsWith("/doTerminate") && parts.containsKey("specId")) {
			String specId = parts.get("specId");
			int removed = 0;
			for (List<String> kept : lines.values()) {
				for (Iterator<String> it = kept.iterator(); it.hasNext();) {
					if (it.next().split("[,\t ]", 2)[0].equals(specId)) {
						it.remove();
						removed++;
					}
				}
			}
			answer = "<html><body><h2>" + removed + " records terminated for spec '" + specId + "'</h2></body></html>";
		} else {
			status = 400;
			answer = "<html><body><h2>Nothing to do at " + path + "</h2></body></html>";
		}
		System.out.println(path + " " + parts.keySet() + ": " + answer);
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The parts of a multipart/form-data body, by name, as UTF-8 text. */
	private static Map<String, String> parts(HttpExchange exchange) throws IOException {
		Map<String, String> parts = new HashMap<String, String>();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		byte[] bytes = exchange.getRequestBody().readAllBytes();
		if (type == null || !type.contains("boundary=")) {
			return parts;
		}
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
		// ISO-8859-1 keeps one char per byte, so the part bodies can be turned back into bytes
		String body = new String(bytes, StandardCharsets.ISO_8859_1);
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int headersEnd = part.indexOf("\r\n\r\n");
			int nameAt = part.indexOf("name=\"");
			if (headersEnd < 0 || nameAt < 0 || nameAt > headersEnd) {
				continue;
			}
			String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
			String value = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2));
			parts.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
		return parts;
	}
}
