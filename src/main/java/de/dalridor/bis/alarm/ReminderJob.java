/*
 * A Quartz job that plays the configured wake sound once each time it runs. The sound path is
 * turned into a file URL and played as an applet AudioClip; a malformed URL is only logged.
 */
package de.dalridor.bis.alarm;

import de.dalridor.bis.settings.AppConfig;
import java.applet.Applet;
import java.applet.AudioClip;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;

/**
 * Intervall-Wecker: spielt den eingestellten Weckalarm einmal ab.
 */
public class ReminderJob implements Job {

	public ReminderJob() {
	}

	@Override
	public void execute(JobExecutionContext context) {
		try {
			// An empty setting is replaced, for the rest of the process, by
			// media/intervallwecker.wav under the working directory.
			if (AppConfig.wakeAlarm.isEmpty())
				AppConfig.wakeAlarm = System.getProperty("user.dir") + "/media/intervallwecker.wav";

			AudioClip clip = Applet.newAudioClip(new URL("file:///" + AppConfig.wakeAlarm));
			if (clip != null)
				clip.play();
		} catch (MalformedURLException ex) {
			Logger.getLogger(ReminderJob.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
}
