/*
 * Exercises one small support class per test: NumberToString's Spanish amount wording, Version
 * text, TimeObserver logging through log4j, UIAction as a Swing Action, Screenshoot region capture
 * and PlaySound playback. The screenshot test needs a real display. The sound test reads what
 * PlaySound played from the file named by the PLAYSOUND_FILE environment variable. The played
 * helper polls that file because its bytes may arrive after the play call returns. Files come from
 * the TemporaryFolder rule, which removes them after each test.
 */
package com.lorsavan.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SupportTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void amountInWords() {
        // Whole amounts still end in "CON 00/100". An amount below one, such as 0.5, gives only
        // "50/100" with no words for the integer part.
        assertEquals("UNO CON 00/100 Nuevos Soles", NumberToString.convertToString(1));
        assertEquals("50/100 Nuevos Soles", NumberToString.convertToString(0.5));
        assertEquals("CIEN CON 00/100 Nuevos Soles", NumberToString.convertToString(100.0));
        assertEquals("CIENTO QUINCE CON 30/100 Nuevos Soles", NumberToString.convertToString(115.3));
        assertEquals("TREINTA Y UN MIL TREINTA Y UNO CON 00/100 Nuevos Soles",
                NumberToString.convertToString(31031.0));
        // The expected text after a round MILLON or MIL keeps two spaces before CON, exactly as
        // produced.
        assertEquals("UN MILLON  CON 00/100 Nuevos Soles", NumberToString.convertToString(1000000.0));
        assertEquals("DOS MILLONES QUINIENTOS MIL  CON 75/100 Nuevos Soles",
                NumberToString.convertToString(2500000.75));
        try {
            // One thousand million must be rejected with a message containing "demasiado grande",
            // so supported amounts lie below that.
            NumberToString.convertToString(1000000000.0);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("demasiado grande"));
        }
    }

    @Test
    public void versionText() {
        Version version = new Version();
        // A fresh Version prints only "v1.0". Setting a revision adds ".3" and setting a date adds
        // " [2026-12-16]".
        assertEquals("v1.0", version.toString());
        version.setRevision("3");
        version.setDate("2026-12-16");
        assertEquals("v1.0.3 [2026-12-16]", version.toString());
    }

    @Test
    public void timeObserverLogsElapsedTime() throws Exception {
        StringWriter log = new StringWriter();
        // The "%p %m%n" pattern makes the captured line look like "INFO Carga (ms)23". Splitting
        // on the literal "(ms)" gives "INFO Carga " and the elapsed milliseconds, which must be at
        // least the 20 ms slept.
        Logger.getLogger(TimeObserver.class).addAppender(new WriterAppender(new PatternLayout("%p %m%n"), log));
        TimeObserver observer = new TimeObserver("Carga");
        observer.start();
        Thread.sleep(20);
        observer.finish();
        String[] line = log.toString().trim().split("\\(ms\\)");
        assertEquals("INFO Carga ", line[0]);
        assertTrue(Long.parseLong(line[1]) >= 20);
    }

    @Test
    public void buttonOnUIAction() {
        // A one-element array lets the anonymous action change the count, since a captured local
        // must be effectively final.
        final int[] clicks = { 0 };
        UIAction save = new UIAction("Guardar") {
            public void actionPerformed(ActionEvent pEvent) {
                clicks[0]++;
            }
        };
        // The button takes its text from the name given to UIAction and its enabled state from the
        // action.
        JButton button = new JButton(save);
        assertEquals("Guardar", button.getText());
        assertTrue(button.isEnabled());
        button.doClick();
        assertEquals(1, clicks[0]);
        JButton disabled = new JButton(new UIAction("Borrar") {
            public void actionPerformed(ActionEvent pEvent) {
                clicks[0]++;
            }
            // Overriding isEnabled(Object) to false is expected to disable the button. doClick on
            // a disabled button fires nothing, so the count stays at 1.
            public boolean isEnabled(Object pSender) {
                return false;
            }
        });
        assertFalse(disabled.isEnabled());
        disabled.doClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void screenshotOfRegion() throws Exception {
        JWindow window = new JWindow();
        // The window is built and shown on the event thread. The sleep that follows gives it time
        // to paint red before the capture.
        SwingUtilities.invokeAndWait(() -> {
            window.getContentPane().setBackground(Color.RED);
            window.setBounds(0, 0, 60, 60);
            window.setVisible(true);
        });
        Thread.sleep(500);
        File png = this.folder.newFile("captura.png");
        // The 30 by 20 region at (10,10) lies inside the 60 by 60 red window. Image pixel (15,10)
        // is screen point (25,20), so it must be red.
        Screenshoot.capture(new Rectangle(10, 10, 30, 20)).store("png", png);
        window.dispose();
        BufferedImage image = ImageIO.read(png);
        assertEquals(30, image.getWidth());
        assertEquals(20, image.getHeight());
        assertEquals(Color.RED.getRGB(), image.getRGB(15, 10));
    }

    /** Waits for the stand-in's file to reach the size, then answers its bytes. */
    private static byte[] played(File pFile, int pSize) throws Exception {
        // Polls up to 100 times at 100 ms, about ten seconds, until the file exists and holds at
        // least pSize bytes. After that it reads whatever the file holds.
        for (int i = 0; i < 100 && (!pFile.exists() || pFile.length() < pSize); i++) {
            Thread.sleep(100);
        }
        return Files.readAllBytes(pFile.toPath());
    }

    @Test
    public void playThroughStandInDevice() throws Exception {
        byte[] samples = new byte[48000];
        for (int i = 0; i < samples.length; i++) {
            // The values cycle from 1 to 101, so no sample byte is zero.
            samples[i] = (byte) (i % 101 + 1);
        }
        File wav = this.folder.newFile("tono.wav");
        // 48000 bytes of 16-bit mono audio are 24000 frames, hence samples.length / 2; at 8000 Hz
        // that is three seconds.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), new AudioFormat(8000, 16, 1, true,
                false), samples.length / 2), AudioFileFormat.Type.WAVE, wav);
        File raw = new File(System.getenv("PLAYSOUND_FILE"));
        // Deleting the file first means the polling below sees only bytes written by this call.
        raw.delete();
        PlaySound.oncePlay(wav.getPath());
        byte[] once = played(raw, 16000);
        // Only the first 16000 bytes, one second of sound, are compared; they must match the
        // samples byte for byte.
        assertArrayEquals(Arrays.copyOf(samples, 16000), Arrays.copyOf(once, 16000));
        raw.delete();
        PlaySound.repeatedlyPlay(wav.getPath());
        // Repeated play must write more than one full 48000-byte pass, which shows that the sound
        // loops.
        assertTrue(played(raw, samples.length + 1).length > samples.length);
    }
}
