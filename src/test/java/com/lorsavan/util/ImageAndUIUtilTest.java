/*
 * Covers ImageUtil's loading, resizing, greying and icon-to-image conversion. It also covers
 * UIUtil's component-tree queries, table scrolling, popup wiring, centring and client properties.
 * Image checks use icono.png, a 16 by 8 image under /imagenes on the test classpath, and read
 * pixels through the rgb helper. The table test shows a real frame, so it runs inside
 * invokeAndWait on the event thread and needs a display.
 */
package com.lorsavan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.l2fprod.common.swing.JTaskPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ImageAndUIUtilTest {

    private static int rgb(java.awt.Image pImage, int pX, int pY) {
        // ImageIcon waits for the image to finish loading, so the drawn buffer holds real pixels.
        // Masking with 0xFFFFFF drops the alpha byte, so results compare with plain values such as
        // 0x00FF00.
        ImageIcon loaded = new ImageIcon(pImage);
        BufferedImage image = new BufferedImage(loaded.getIconWidth(), loaded.getIconHeight(),
                BufferedImage.TYPE_INT_RGB);
        image.getGraphics().drawImage(loaded.getImage(), 0, 0, null);
        return image.getRGB(pX, pY) & 0xFFFFFF;
    }

    @Test
    public void images() {
        ImageIcon icon = ImageUtil.getIconFromPathImage("icono.png");
        assertEquals(16, icon.getIconWidth());
        // An unknown name gives null rather than an exception.
        assertNull(ImageUtil.getIconFromPathImage("ninguno.png"));
        assertEquals(8, ImageUtil.getIconFromOuterPath(
                ImageAndUIUtilTest.class.getResource("/imagenes/icono.png").getPath()).getIconHeight());
        // The result takes exactly the requested size: 16 by 8 becomes 8 by 4, and the path
        // overload turns it into 4 by 2.
        ImageIcon small = ImageUtil.resizeImage(icon, new Dimension(8, 4));
        assertEquals(8, small.getIconWidth());
        assertEquals(4, small.getIconHeight());
        assertEquals(2, ImageUtil.resizeImage("/imagenes/icono.png", new Dimension(4, 2)).getIconHeight());
        int gray = rgb(ImageUtil.getDisabledIcon(icon).getImage(), 0, 0);
        // The greyed pixel must have equal red and blue bytes and must not be pure red.
        assertTrue(gray != 0xFF0000 && (gray >> 16) == (gray & 0xFF));
        // For an ImageIcon, iconToImage returns the icon's own Image. Any other Icon is painted
        // into a new image, checked here at pixel (2,1) inside the 3 by 2 green rectangle.
        assertSame(icon.getImage(), ImageUtil.iconToImage(icon));
        Icon painted = new Icon() {
            public void paintIcon(Component pComponent, Graphics pGraphics, int pX, int pY) {
                pGraphics.setColor(Color.GREEN);
                pGraphics.fillRect(pX, pY, 3, 2);
            }
            public int getIconWidth() { return 3; }
            public int getIconHeight() { return 2; }
        };
        assertEquals(0x00FF00, rgb(ImageUtil.iconToImage(painted), 2, 1));
    }

    @Test
    public void componentTree() {
        JFrame frame = new JFrame();
        JPanel panel = new JPanel();
        JButton button = new JButton();
        JPanel inner = new JPanel();
        JLabel label = new JLabel();
        inner.add(label);
        panel.add(button);
        panel.add(inner);
        frame.setContentPane(panel);
        // isParent searches nested containers: label sits in inner, which sits in panel. button is
        // not under inner.
        assertTrue(UIUtil.isParent(panel, label));
        assertFalse(UIUtil.isParent(inner, button));
        // getParentContainer climbs past the content pane to the frame.
        assertSame(frame, UIUtil.getParentContainer(label));
        // getAllComponents lists descendants depth-first in the order they were added: button,
        // inner, then inner's label.
        assertEquals(Arrays.asList(button, inner, label), UIUtil.getAllComponents(panel));
        // Both JTaskPane and JPanel count as containers; a JButton does not, though it is an AWT
        // Container.
        assertTrue(UIUtil.isContainer(new JTaskPane()));
        assertTrue(UIUtil.isContainer(inner));
        assertFalse(UIUtil.isContainer(button));
        // JMenu counts as a menu, while a plain JMenuItem does not, even though JMenu extends
        // JMenuItem.
        assertTrue(UIUtil.isMenu(new JMenu()));
        assertFalse(UIUtil.isMenu(new JMenuItem()));
        frame.dispose();
    }

    @Test
    public void tablePopupAndCentering() throws Exception {
        SwingUtilities.invokeAndWait(ImageAndUIUtilTest::tablePopupAndCenteringOnEventThread);
    }

    private static void tablePopupAndCenteringOnEventThread() {
        // 100 rows in a 200-pixel-tall frame, so row 80 starts out of view.
        JTable table = new JTable(100, 3);
        JFrame frame = new JFrame();
        frame.add(new JScrollPane(table));
        frame.setSize(300, 200);
        frame.setVisible(true);
        // ensureVisible is expected to select row 80 and scroll until its cell rectangle is
        // visible.
        UIUtil.ensureVisible(table, 80, -1, true);
        assertEquals(80, table.getSelectedRow());
        assertTrue(table.getVisibleRect().intersects(table.getCellRect(80, 0, true)));

        JPopupMenu popup = new JPopupMenu();
        popup.add(new JMenuItem("Copiar"));
        UIUtil.addPopup(table, popup);
        // The last argument marks this press at (5,5) as a popup trigger, which must show the
        // registered popup.
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true));
        assertTrue(popup.isVisible());
        popup.setVisible(false);

        Rectangle screen = UIUtil.getUsableDeviceBounds(UIUtil.getDefaultGraphicsConfiguration());
        UIUtil.centerToScreen(frame);
        // The frame is centred in the usable bounds. For example, on a 1920 by 1040 area at the
        // origin, a 300 by 200 frame lands at (810, 420).
        assertEquals(new Point(screen.x + (screen.width - 300) / 2, screen.y + (screen.height - 200) / 2),
                frame.getLocation());
        JInternalFrame internal = new JInternalFrame();
        internal.setSize(100, 50);
        JDesktopPane desktop = new JDesktopPane();
        desktop.add(internal);
        frame.setContentPane(desktop);
        // validate lays out the desktop, giving it the width and height that centring reads.
        frame.validate();
        UIUtil.centerToDesktop(internal);
        // The internal frame is centred in desktop coordinates, not on the screen.
        assertEquals(new Point((desktop.getWidth() - 100) / 2, (desktop.getHeight() - 50) / 2), internal.getLocation());
        frame.dispose();
    }

    @Test
    public void clientProperties() {
        JLabel label = new JLabel();
        // Unset properties read as false, "", 0 and 0.0 rather than null.
        assertFalse(UIUtil.getShowGlassPane(label));
        UIUtil.setShowGlassPane(label, true);
        assertTrue(UIUtil.getShowGlassPane(label));
        assertEquals("", UIUtil.getStringProperty(label, "texto"));
        assertEquals(Integer.valueOf(0), UIUtil.getIntegerProperty(label, "entero"));
        assertEquals(Double.valueOf(0), UIUtil.getDoubleProperty(label, "doble"));
        UIUtil.putProperty(label, "entero", 7);
        assertEquals(Integer.valueOf(7), UIUtil.getIntegerProperty(label, "entero"));
        // getProperty returns the stored object itself, here the boxed Integer 7.
        assertEquals(7, UIUtil.getProperty(label, "entero"));
    }
}
