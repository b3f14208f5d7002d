package de.dalridor.omUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;

/** Sine beeps for the universal timer. */
public class ToneGenerator {
	private static final float SAMPLE_RATE = 44100f;
	private static final int SHORT_MILLIS = 200;

	/** Plays a short sine tone of the frequency; without an audio device it logs and returns. */
	public void playShort(double frequency) {
		// 44100 * 200 / 1000 = 8820 one-byte samples, i.e. 200 ms of 8-bit mono.
		byte[] samples = new byte[(int) (SAMPLE_RATE * SHORT_MILLIS / 1000)];
		for (int i = 0; i < samples.length; i++) {
			// Amplitude 100 stays inside the signed byte range -128..127.
			samples[i] = (byte) (Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE) * 100);
		}
		AudioFormat format = new AudioFormat(SAMPLE_RATE, 8, 1, true, false);
		try (SourceDataLine line = AudioSystem.getSourceDataLine(format)) {
			line.open(format);
			line.start();
			line.write(samples, 0, samples.length);
			// drain blocks until the tone has played, about 200 ms on the calling thread.
			line.drain();
		} catch (Exception e) {
			Logger.getLogger(ToneGenerator.class.getName()).log(Level.WARNING, "Ton kann nicht abgespielt werden", e);
		}
	}
}
