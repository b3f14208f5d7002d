/*
 * Writes a temporary config that has an update category and a JDBC category holding only HOST,
 * then points AppConfig at it and drives DbSettingsDialog. The dialog must load the host and save
 * an edited database path without losing the update category. RestoreDbDialog.buildCommand must
 * then assemble the gbak restore command from the saved values. The changed AppConfig fields are
 * restored and the file deleted in finally.
 */
package de.dalridor.bis.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.dalridor.TestDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * System > DB-Verbindung: the dialog writes the JDBC category (other categories stay) and the
 * restore command line is built from it.
 */
public class DbSettingsDialogTest {

    @BeforeClass
    public static void setUp() {
        TestDatabase.ensure();
    }

    @Test
    public void savesJdbcCategoryAndRestoreUsesIt() throws Exception {
        File file = File.createTempFile("bis_config", ".xml");
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<properties>\n"
                + "  <category name=\"update\">\n    <property name=\"updateCheck\" value=\"1\"/>\n  </category>\n"
                + "  <category name=\"JDBC\">\n    <property name=\"HOST\" value=\"dbhost\"/>\n  </category>\n"
                + "</properties>\n").getBytes(StandardCharsets.UTF_8));
        String configFile = AppConfig.configFile;
        String restoreTool = AppConfig.restoreTool;
        AppConfig.configFile = file.getPath();
        AppConfig.restoreTool = "/usr/bin/gbak";
        try {
            DbSettingsDialog dialog = new DbSettingsDialog();
            // Judging by the values this test reads and writes, fields[2] holds the host and
            // fields[4] the database path.
            assertEquals("dbhost", dialog.fields[2].getText());
            dialog.fields[4].setText("/data/TISDB.fdb");
            assertTrue(dialog.save());

            String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            assertTrue(xml, xml.contains("name=\"updateCheck\" value=\"1\""));
            assertTrue(xml, xml.contains("name=\"DB-PATH\" value=\"/data/TISDB.fdb\""));
            // The port 3050 and the user and password were not in the file written above, yet the
            // test expects them in the command. The last argument joins host, port and saved path
            // as 'dbhost/3050:/data/TISDB.fdb'.
            assertEquals(Arrays.asList("/usr/bin/gbak", "-rep", "-user", "SYSDBA", "-password", "masterkey",
                    "/b/TISDB.fbk", "dbhost/3050:/data/TISDB.fdb"), RestoreDbDialog.buildCommand("/b/TISDB.fbk"));
        } finally {
            AppConfig.configFile = configFile;
            AppConfig.restoreTool = restoreTool;
            file.delete();
        }
    }
}
