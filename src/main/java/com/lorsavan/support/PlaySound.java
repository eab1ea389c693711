/*
 * Plays a sound file through a javax.sound Clip without blocking the caller; the two public
 * methods differ only in the repeat flag they pass to play.
 */
package com.lorsavan.support;

import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/**
 * Plays audio clips from a file.
 */
public class PlaySound {

	private static void play(String soundFilePath, boolean repeat) {
		File sf = new File(soundFilePath);
		try {
			AudioFileFormat aff = AudioSystem.getAudioFileFormat(sf);
			AudioInputStream ais = AudioSystem.getAudioInputStream(sf);
			AudioFormat af = aff.getFormat();
			// The buffer size in bytes is the frame count times the frame size, so 44100 frames of
			// 4 bytes give 176400.
			int maxBuffer = (int) ais.getFrameLength() * af.getFrameSize();
			DataLine.Info info = new DataLine.Info(Clip.class, ais.getFormat(), maxBuffer);
			Clip clip = (Clip) AudioSystem.getLine(info);
			clip.open(ais);
			ais.close();
			// La linea se libera cuando termina de sonar
			clip.addLineListener(new LineListener() {
				public void update(LineEvent pEvent) {
					if (pEvent.getType() == LineEvent.Type.STOP)
						pEvent.getLine().close();
				}
			});
			// loop returns at once, so sound keeps playing after play returns, and the STOP
			// listener registered above frees the line when playback ends.
			if (repeat)
				clip.loop(1); // Se ejecuta dos veces
			else
				clip.loop(0); // Se ejecuta solo una vez
			
		} catch (Exception e) {
			// Any failure, such as a missing file or an unsupported format, is only printed, and
			// the call returns normally.
			e.printStackTrace();
		}
	}

	public static void oncePlay(String soundFilePath) {
		play(soundFilePath, false);
	}

	public static void repeatedlyPlay(String soundFilePath) {
		play(soundFilePath, true);
	}

}
