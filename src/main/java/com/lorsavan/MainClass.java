package com.lorsavan;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

/**
 * This class has the main method for the commons component.
 */
public class MainClass {
    /**
     * Private so the class is only used through its static main method.
     */
    private MainClass() {
    }
    /**
     * Generate a new frame with informative text.
     * @param pArgs not used for now.
     */
    public static void main(String[] pArgs) {
        JFrame frm = new JFrame();
        frm.add(new JLabel("Componente que contiene los objetos comunes"));
        frm.setSize(100, 30);
        // Disposing on close lets the program end once this is the only open window.
        frm.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frm.setVisible(true);
    }
}
