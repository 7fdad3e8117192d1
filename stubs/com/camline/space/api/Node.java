package com.camline.space.api;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;
import java.util.stream.Stream;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// Node: what every stored entity shares. The data folder (named by the navigator properties file)
// holds the server's catalog in node.properties; every entity is a subfolder "<kind>-<id>" with its
// settings in node.properties and its children as subfolders.
class Node {
	/** data folder of the last session opened; the static catalog look-ups read it */
	static File current;
	final File root;
	final File dir;

	Node(File root, File dir) {
		this.root = root;
		this.dir = dir;
	}

	public long getId() {
		return Long.parseLong(dir.getName().substring(dir.getName().indexOf('-') + 1));
	}

	static Properties catalog() throws ServerException, CommunicationException {
		return new Node(current, current).props();
	}

	Properties props() throws ServerException, CommunicationException {
		if (!new File(root, "node.properties").isFile())
			throw new CommunicationException("SPC server not reachable: no data in " + root);
		return read(new File(dir, "node.properties"));
	}

	static Properties read(File f) throws ServerException {
		Properties p = new Properties();
		try (Reader r = new FileReader(f, StandardCharsets.UTF_8)) {
			p.load(r);
		} catch (IOException e) {
			throw new ServerException(f.getParentFile().getName() + " does not exist");
		}
		return p;
	}

	static void write(File f, Properties p) throws ServerException {
		// sorted, so that the files stay readable
		Properties sorted = new Properties() {
			@Override
			public Set<Map.Entry<Object, Object>> entrySet() {
				return new TreeMap<Object, Object>(p).entrySet();
			}
		};
		try (Writer w = new FileWriter(f, StandardCharsets.UTF_8)) {
			sorted.store(w, null);
		} catch (IOException e) {
			throw new ServerException("can't store " + f + ": " + e.getMessage());
		}
	}

	void save(Properties p) throws ServerException, CommunicationException, InvalidConfigException {
		props();
		if (p.getProperty("name", "").trim().isEmpty())
			throw new InvalidConfigException("a config needs a name");
		write(new File(dir, "node.properties"), p);
	}

	String name() throws ServerException, CommunicationException {
		return props().getProperty("name", "");
	}

	/** child folders of one kind whose name matches the pattern ("*" and "?" wildcards), by id */
	List<File> kids(String kind, String pattern) throws ServerException, CommunicationException {
		props();
		File[] fs = dir.listFiles((d, n) -> n.startsWith(kind + "-"));
		Arrays.sort(fs, Comparator.comparingLong(f -> new Node(root, f).getId()));
		List<File> out = new ArrayList<File>();
		for (File f : fs)
			if (matches(new Node(root, f).name(), pattern))
				out.add(f);
		return out;
	}

	static boolean matches(String name, String pattern) {
		String rx = ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
		return Pattern.compile(rx, Pattern.CASE_INSENSITIVE).matcher(name).matches();
	}

	/** all folders of one kind (a pattern) anywhere below this one */
	List<File> all(String kind) throws ServerException {
		try (Stream<Path> s = Files.walk(dir.toPath())) {
			List<File> out = new ArrayList<File>();
			s.map(Path::toFile).filter(f -> f.isDirectory() && f.getName().matches(kind + "-\\d+")).sorted().forEach(out::add);
			return out;
		} catch (IOException e) {
			throw new ServerException(e.getMessage());
		}
	}

	/** new child; id < 0 takes the next free id */
	File create(String kind, long id, Properties p)
			throws ServerException, CommunicationException, InvalidConfigException {
		props();
		if (p.getProperty("name", "").trim().isEmpty())
			throw new InvalidConfigException("a new " + kind + " needs a name");
		if (id < 0) {
			id = 0;
			for (File f : new Node(root, root).all("[a-z]+"))
				id = Math.max(id, new Node(root, f).getId());
			id++;
		}
		File d = new File(dir, kind + "-" + id);
		if (!d.mkdir())
			throw new ServerException("can't create " + d);
		write(new File(d, "node.properties"), p);
		return d;
	}

	void remove() throws ServerException, CommunicationException {
		props();
		try (Stream<Path> s = Files.walk(dir.toPath())) {
			s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
		} catch (IOException e) {
			throw new ServerException(e.getMessage());
		}
	}

	/** the nearest folder of one kind, this one or above */
	File up(String kind) {
		File f = dir;
		while (!f.getName().startsWith(kind + "-"))
			f = f.getParentFile();
		return f;
	}

	/** values of prefix.0, prefix.1, ... */
	static List<String> list(Properties p, String prefix) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; p.containsKey(prefix + "." + i); i++)
			out.add(p.getProperty(prefix + "." + i));
		return out;
	}

	static void setList(Properties p, String prefix, List<String> values) {
		p.keySet().removeIf(k -> k.toString().startsWith(prefix + "."));
		for (int i = 0; i < values.size(); i++)
			p.setProperty(prefix + "." + i, values.get(i));
	}

	/** field i of a "a|b|c" value, "" when missing */
	static String field(String value, int i) {
		String[] f = value.split("\\|", -1);
		return i < f.length ? f[i] : "";
	}
}
