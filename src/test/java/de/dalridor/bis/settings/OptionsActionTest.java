/*
 * Fills the settings dialog with values that pass validation and saves it: empty sound files in a
 * temporary directory, gbak as backup and restore tool, and reset currency fields. It then reads
 * back the config file to check the alarm sound, the backup tool and the database path entries.
 */
package de.dalridor.bis.settings;

import static org.junit.Assert.assertTrue;

import de.dalridor.TestDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * System > Einstellungen: valid settings are validated, taken over and written to bis_config.xml.
 */
public class OptionsActionTest {

    @BeforeClass
    public static void setUp() {
        TestDatabase.ensure();
    }

    @Test
    public void savedSettingsAreInConfigFile() throws Exception {
        // The sound files only have to exist; createNewFile leaves them empty.
        File dir = Files.createTempDirectory("sounds").toFile();
        File alarm = new File(dir, "alarm.wav");
        File wake = new File(dir, "wake.wav");
        alarm.createNewFile();
        wake.createNewFile();
        OptionsAction options = new OptionsAction(null);
        options.currencyPanel.resetFields();
        options.backupPanel.backupField.setText("/usr/bin/gbak");
        options.backupPanel.restoreField.setText("/usr/bin/gbak");
        options.soundPanel.alarmSoundField.setText(alarm.getPath());
        options.soundPanel.wakeSoundField.setText(wake.getPath());
        assertTrue(options.save());

        // AppConfig.configFile is not redirected here, so the save writes to the file that the
        // shared configuration names.
        String xml = new String(Files.readAllBytes(new File(AppConfig.configFile).toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("name=\"tradealarm\" value=\"" + alarm.getPath() + "\""));
        assertTrue(xml, xml.contains("name=\"backuptool\" value=\"/usr/bin/gbak\""));
        assertTrue(xml, xml.contains("name=\"DB-PATH\""));
    }
}
