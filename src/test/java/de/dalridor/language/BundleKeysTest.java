/*
 * Scans every Java source under src/main/java with regular expressions and checks each literal key
 * against the bundle named beside it. It matches two forms: getString chained straight onto
 * getBundle, and getString on a variable assigned from ResourceBundle.getBundle. Misses are
 * collected rather than failing at the first one, so one run reports them all.
 */
package de.dalridor.language;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Every key the sources read from a bundle, directly or through a bundle variable, is in the
 * shipped .properties.
 */
public class BundleKeysTest {
    /**
     * Captures the body of a string literal, allowing escaped characters inside it; keys built
     * from variables or concatenation do not match.
     */
    private static final String KEY = "getString\\(\\s*\"((?:[^\"\\\\]|\\\\.)*)\"\\s*\\)";
    private static final Pattern DIRECT = Pattern.compile("getBundle\\(\\s*\"([^\"]+)\"\\s*\\)\\s*\\.\\s*" + KEY);
    private static final Pattern VARIABLE = Pattern.compile("(\\w+)\\s*=\\s*(?:java\\.util\\.)?ResourceBundle\\s*\\.\\s*getBundle\\(\\s*\"([^\"]+)\"\\s*\\)");

    private static String unescape(String s) {
        Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        return m.appendTail(sb).toString();
    }

    private static void check(String bundle, String key, List<String> missing) {
        if (!ResourceBundle.getBundle(bundle).containsKey(unescape(key))) {
            missing.add(bundle + ": " + key);
        }
    }

    @Test
    public void bundlesHoldEveryKeyTheCodeReads() throws IOException {
        List<String> missing = new ArrayList<String>();
        int count = 0;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                String src = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                Matcher m = DIRECT.matcher(src);
                while (m.find()) {
                    check(m.group(1), m.group(2), missing);
                    count++;
                }
                Matcher v = VARIABLE.matcher(src);
                while (v.find()) {
                    // Every getString on that variable name anywhere in the file counts and is
                    // paired with the bundle from this assignment.
                    Matcher k = Pattern.compile("\\b" + v.group(1) + "\\s*\\.\\s*" + KEY).matcher(src);
                    while (k.find()) {
                        check(v.group(2), k.group(1), missing);
                        count++;
                    }
                }
            }
        }
        // The lower bound stops the check from passing when the patterns match nothing at all.
        assertTrue("keys found: " + count, count > 300);
        assertTrue("missing: " + missing, missing.isEmpty());
        for (String edition : new String[] {"Free", "Standard", "Professional"}) {
            assertTrue(ResourceBundle.getBundle("de.dalridor.language/FlatBranding").containsKey("applicationTitle" + edition + "Edition"));
        }
    }
}
