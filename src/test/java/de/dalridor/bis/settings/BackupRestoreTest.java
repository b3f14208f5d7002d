/*
 * Round-trips the test database through gbak. It backs the database up to a file beside it, then
 * points a temporary copy of the config at a new database file and restores the backup there. The
 * three static AppConfig settings it changes are saved first and put back in the finally block.
 * That block also deletes the temporary config, the backup and the restored file, so later tests
 * see the original configuration.
 */
package de.dalridor.bis.settings;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.dalridor.TestDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * System > Datenbank sichern / wiederherstellen: gbak writes a backup of the configured database,
 * which is then restored into the database a second configuration names.
 */
public class BackupRestoreTest {

    private static String dbPath;

    @BeforeClass
    public static void setUp() {
        dbPath = TestDatabase.ensure();
    }

    @Test
    public void backupIsWrittenAndRestored() throws Exception {
        String backupTool = AppConfig.backupTool;
        String restoreTool = AppConfig.restoreTool;
        String configFile = AppConfig.configFile;
        AppConfig.backupTool = "/usr/bin/gbak";
        AppConfig.restoreTool = "/usr/bin/gbak";
        File dir = new File(dbPath).getParentFile();
        File backup = new File(dir, "backup-test.fbk");
        File restored = new File(dir, "restored-test.fdb");
        File config = File.createTempFile("bis_config", ".xml");
        try {
            // Removing any leftover backup first means the length check below can only pass if
            // this run wrote the file.
            backup.delete();
            // The test treats a null result from runGbak as success.
            assertNull(DbSettingsDialog.runGbak(BackupDatabaseAction.buildCommand(backup.getPath())));
            assertTrue(backup.length() > 0);

            // The copy differs from the test config only in the database path: every occurrence of
            // dbPath becomes the restored file's path, so the restore targets restored-test.fdb
            // instead of the source database.
            Files.write(config.toPath(), new String(Files.readAllBytes(TestDatabase.configFile().toPath()),
                    StandardCharsets.UTF_8).replace(dbPath, restored.getPath()).getBytes(StandardCharsets.UTF_8));
            // This is switched before RestoreDbDialog.buildCommand is called, because the test
            // expects the restore command to target the database that the current config names.
            AppConfig.configFile = config.getPath();
            assertNull(DbSettingsDialog.runGbak(RestoreDbDialog.buildCommand(backup.getPath())));
            assertTrue(restored.isFile());
        } finally {
            AppConfig.backupTool = backupTool;
            AppConfig.restoreTool = restoreTool;
            AppConfig.configFile = configFile;
            config.delete();
            backup.delete();
            restored.delete();
        }
    }
}
