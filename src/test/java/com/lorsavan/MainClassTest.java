/*
 * Runs MainClass.main on the Swing event thread, then looks for a visible JFrame whose first
 * content-pane component is a JLabel with the expected text, disposing every visible frame it
 * checks.
 */
package com.lorsavan;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainClassTest {

    @Test
    public void mainOpensVisibleFrameWithLabel() throws Exception {
        SwingUtilities.invokeAndWait(() -> MainClass.main(new String[0]));
        boolean found = false;
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof JFrame && frame.isVisible()) {
                // The cast assumes the first child of each visible JFrame is a JLabel.
                JLabel label = (JLabel) ((JFrame) frame).getContentPane().getComponent(0);
                found |= "Componente que contiene los objetos comunes".equals(label.getText());
                frame.dispose();
            }
        }
        assertTrue(found);
    }
}
