/*
 * Captures a screen region into a wrapper holding an immutable BufferedImage, which can be read
 * back or written to a file; every capture reuses one Robot created on first use.
 */
package com.lorsavan.support;

/**
 * Obtencion de pantalla
 */
public class Screenshoot {

    private final java.awt.image.BufferedImage image;
    private static java.awt.Robot robot;

    public static final Screenshoot capture(java.awt.Rectangle pScreenRect) throws java.awt.AWTException {
        return new Screenshoot(getRobot().createScreenCapture(pScreenRect));
    }

    public static final Screenshoot capture(int pWidth, int pHeight) throws java.awt.AWTException {
        // This rectangle starts at the screen origin (0,0).
        return capture(new java.awt.Rectangle(pWidth, pHeight));
    }

    /**
     * It is synchronized so that calls arriving together on first use create only one Robot.
     */
    private static synchronized java.awt.Robot getRobot() throws java.awt.AWTException {
        if (robot == null)
            robot = new java.awt.Robot();
        return robot;
    }

    private Screenshoot(java.awt.image.BufferedImage pImage) {
        image = pImage;
    }

    public java.awt.Image getImage() {
        return image;
    }

    public boolean store(String pFormatName, java.io.File pOutput) throws java.io.IOException {
        // Returns false when ImageIO has no writer for the format name.
        return javax.imageio.ImageIO.write(image, pFormatName, pOutput);
    }

}
