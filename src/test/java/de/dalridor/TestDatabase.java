package de.dalridor;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Test database: ensure() gives each JVM (each test class: surefire does not reuse forks) a fresh
 * copy of a database built from scripte/tisdb.sql (in the Maven build dir, system property
 * bis.build.dir) and writes bis_config.xml where AppConfig reads it (user.home/<last segment of
 * user.dir>). Call it before AppConfig is loaded.
 */
public final class TestDatabase {
	public static final String HOST = "127.0.0.1";
	public static final String PORT = "3050";
	public static final String USER = "SYSDBA";
	public static final String PASSWORD = "masterkey";
	private static String dbPath;

	private TestDatabase() {
	}

	/** Builds the database and config once; returns the database file path. */
	public static synchronized String ensure() {
		if (dbPath == null) {
			try {
				// Without the property, "target" is resolved against the working directory.
				File dir = new File(System.getProperty("bis.build.dir", "target"), "test-db").getAbsoluteFile();
				dir.mkdirs();
				File template = new File(dir, "TISDB-template.fdb");
				File script = new File("scripte/tisdb.sql");
				// lastModified is 0 for a missing file, so a missing template is always built. The
				// template is rebuilt whenever the script is newer.
				if (template.lastModified() < script.lastModified()) {
					try {
						create(template.getPath(), script.getPath());
					} catch (IOException e) {
						// A half-built template would be newer than the script and be reused, so
						// it is removed before rethrowing.
						template.delete();
						throw e;
					}
				}
				// The process id in the name keeps parallel forks from sharing one database file.
				File db = new File(dir, "TISDB-" + ProcessHandle.current().pid() + ".fdb");
				Files.copy(template.toPath(), db.toPath(), StandardCopyOption.REPLACE_EXISTING);
				db.deleteOnExit();
				writeConfig(db.getPath());
				// Assigned last, so a failed build leaves dbPath null and the next call retries.
				dbPath = db.getPath();
			} catch (IOException | InterruptedException e) {
				throw new IllegalStateException("Testdatenbank nicht erstellt", e);
			}
		}
		return dbPath;
	}

	/** Creates a fresh database file from a script with isql-fb; returns isql's output. */
	public static String create(String dbFile, String script) throws IOException, InterruptedException {
		// CREATE DATABASE fails if the file already exists.
		Files.deleteIfExists(Paths.get(dbFile));
		Process p = new ProcessBuilder("isql-fb", "-q", "-b").redirectErrorStream(true).start();
		// Closing isql's input ends the script so isql can exit.
		try (OutputStream in = p.getOutputStream()) {
			in.write(("CREATE DATABASE '" + HOST + ":" + dbFile + "' USER '" + USER + "' PASSWORD '" + PASSWORD
					+ "' DEFAULT CHARACTER SET UTF8;\n").getBytes(StandardCharsets.UTF_8));
			in.write(Files.readAllBytes(Paths.get(script)));
		}
		// The output is read to its end before waitFor, so a full pipe cannot block isql. Errors
		// are merged into this stream.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0 || !new File(dbFile).exists()) {
			throw new IOException("isql-fb failed for " + script + ":\n" + out);
		}
		return out;
	}

	/** The config file the program reads (AppConfig.configFile). */
	public static File configFile() {
		// On Windows the separator is a regex metacharacter and needs escaping. With user.dir
		// "/home/u/bis" the file is user.home/bis/bis_config.xml.
		String[] parts = System.getProperty("user.dir").split(File.separator.equals("/") ? "/" : "\\\\");
		String sub = parts.length > 0 ? parts[parts.length - 1] : "";
		return new File(System.getProperty("user.home") + File.separator + sub, "bis_config.xml");
	}

	private static void writeConfig(String dbFile) throws IOException {
		File f = configFile();
		f.getParentFile().mkdirs();
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<properties>\n"
				+ "  <category name=\"JDBC\">\n"
				+ prop("DRIVER", "org.firebirdsql.jdbc.FBDriver") + prop("PROTOKOLL", "jdbc:firebirdsql")
				+ prop("HOST", HOST) + prop("PORT", PORT) + prop("DB-PATH", dbFile)
				+ prop("USER", USER) + prop("PASSWORD", PASSWORD)
				+ "  </category>\n</properties>\n";
		Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
	}

	private static String prop(String name, String value) {
		// '&' is replaced first so the entities added after it are not escaped again. For example,
		// "a&<" becomes "a&amp;&lt;".
		return "    <property name=\"" + name + "\" value=\"" + value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\"/>\n";
	}
}
