/*
 * Exercises two settings panels on their own, without saving. The backup panel is built with a
 * Windows-style gbak path configured, and the sound panel is given a one-character file name.
 * AppConfig.backupTool is put back in finally.
 */
package de.dalridor.bis.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.dalridor.TestDatabase;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Checks of the settings panels: Debian's gbak is offered and accepted, and a sound file with a
 * name shorter than four characters is rejected instead of throwing.
 */
public class SettingsPanelsTest {

    @BeforeClass
    public static void setUp() {
        TestDatabase.ensure();
    }

    @Test
    public void backupPanelOffersAndAcceptsDebianGbak() {
        String backupTool = AppConfig.backupTool;
        // With this Windows path configured, the panel is expected to offer the Debian path
        // /usr/bin/gbak in its backup field instead.
        AppConfig.backupTool = "firebird\\bin\\gbak.exe";
        try {
            BackupSettingsPanel panel = new BackupSettingsPanel();
            assertEquals("/usr/bin/gbak", panel.backupField.getText());
            panel.restoreField.setText("/usr/bin/gbak");
            assertTrue(panel.validateSettings());
        } finally {
            AppConfig.backupTool = backupTool;
        }
    }

    @Test
    public void soundPanelRejectsShortFileName() throws Exception {
        File dir = Files.createTempDirectory("sounds").toFile();
        // The file is created so that it exists and only its name length can make validation fail.
        File shortName = new File(dir, "a");
        shortName.createNewFile();
        SoundSettingsPanel panel = new SoundSettingsPanel();
        panel.alarmSoundField.setText(shortName.getPath());
        assertFalse(panel.validateSounds());
        // The first validation result is a Vector whose first element holds the outcome, expected
        // to be Boolean.FALSE here.
        assertEquals(Boolean.FALSE, ((Vector) panel.getValidationResults().get(0)).get(0));
    }
}
