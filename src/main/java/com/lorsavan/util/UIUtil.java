package com.lorsavan.util;

import com.l2fprod.common.swing.JTaskPane;
import com.l2fprod.common.swing.JTaskPaneGroup;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/**
 * 
 * <b>Clase con utilidades para el manejo de la interfaz del usuario.</b><br><br>
 *          
 */
public class UIUtil 
{

    /**
     * Contructor protegido
     */
    protected UIUtil() 
    {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Verifica si un componente es parte de un contenedor.
     * @param pContainer Contenedor a verificar
     * @param pSource Componente a verificar
     * @return Verdadero si es parte del componente
     */
    public static boolean isParent(Container pContainer, Component pSource) 
    {
        if (pSource.getParent() == null)
        {
            return false;
        }
        else
        {
            // Component does not override equals, so this compares identity. The start component
            // is never counted as its own parent.
            if (pSource.getParent().equals(pContainer)) 
            {
                return true;
            }
            else
            {
                return isParent(pContainer, pSource.getParent());
            }
        }  
    }
    
    /**
     * Verifica si un componente puede contener otro componentes.
     * @param pComponent Componente a verificar
     * @return Verdadero si es un contenedor
     */
    public static boolean isContainer(Component pComponent) 
    {
        // Only these Swing types count, subclasses included; other JComponents are AWT Containers
        // but are treated here as leaves.
        if (pComponent instanceof JPanel
                || pComponent instanceof JTabbedPane 
                || pComponent instanceof JScrollPane
                || pComponent instanceof JToolBar
                || pComponent instanceof JRootPane
                || pComponent instanceof JLayeredPane
                || pComponent instanceof JSplitPane
                || pComponent instanceof JViewport
                || pComponent instanceof JTaskPane
                || pComponent instanceof JTaskPaneGroup) 
        {
            return true;
        }  
        else
        {
            return false;
        }
    }
    
    /**
     * Verifica si un componente es un menu.
     * @param pComponent Componente a verificar
     * @return Verdadero si es un menu
     */
    public static boolean isMenu(Component pComponent) 
    {
        return (pComponent instanceof JMenu);
    }

    /**
     * Busca el JFrame al que pertenece el componente.
     * @param pSource Componente
     * @return JFrame padre del componente
     */
    public static JFrame getParentContainer(Component pSource) 
    {
        // Starts from the parent, so a JFrame passed in is not returned. Without a JFrame ancestor
        // the walk reaches null and throws NullPointerException; dialogs and internal frames on
        // the way are skipped.
        if (pSource.getParent() instanceof JFrame)
        {
            return (JFrame) pSource.getParent();
        }
        else
        {
            return getParentContainer(pSource.getParent());
        }   
    }
    
    /**
     * Lista todos los componentes en un formulario.
     * @param pContainer Componente
     * @return Lista de componentes
     */
    public static List<Component> getAllComponents(Container pContainer) 
    {
        // Depth-first pre-order: each component comes before its descendants, and pContainer
        // itself is not included. A panel holding button B and panel Q with label L gives [B, Q,
        // L].
        Component comps[] = pContainer.getComponents();
        List<Component> compList = new ArrayList<>();
        for (Component comp : comps) 
        {
            compList.add(comp);
            if (comp instanceof Container)
            {
                compList.addAll(getAllComponents((Container) comp));
            }
        }
        return compList;
    }
    
    /**
     * Hace visible una fila de una tabla, haciendo scroll si es necesario.
     * @param pTable Tabla
     * @param pRow Fila a hacer visible
     * @param pColumn Columna a hacer visible, si es -1 toma la columna seleccionada
     * @param pSelectRow Para seleccionar la fila a hacer visible
     */
    public static void ensureVisible(JTable pTable, int pRow, int pColumn, boolean pSelectRow) 
    {
        try 
        {
            // With -1 and no column selected the index stays -1; getCellRect then returns a
            // zero-width rectangle, which still scrolls the row vertically.
            Rectangle rect = pTable.getCellRect(pRow, (pColumn == -1 ? pTable.getSelectedColumn() : pColumn), false);
            pTable.scrollRectToVisible(rect);
            if (pSelectRow) 
            {
                pTable.clearSelection();
                // An out-of-range row throws here after scrolling has already happened; the catch
                // below only prints it.
                pTable.setRowSelectionInterval(pRow, pRow);
            }
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }    
    
    /**
     * Agrega un menu a un componente
     * @param pComponent Componente
     * @param pPopup Menu a agregar
     */
    public static void addPopup(Component pComponent, final JPopupMenu pPopup) 
    {
        pComponent.addMouseListener(new MouseAdapter() 
        {
            // Both press and release are checked because platforms differ in which event is the
            // popup trigger.
            public void mousePressed(MouseEvent pEvent) 
            {
                if (pEvent.isPopupTrigger())
                {
                    showMenu(pEvent);
                }
            }

            public void mouseReleased(MouseEvent pEvent) 
            {
                if (pEvent.isPopupTrigger())
                {
                    showMenu(pEvent);
                }
            }

            private void showMenu(MouseEvent pEvent) 
            {
                pPopup.show(pEvent.getComponent(), pEvent.getX(), pEvent.getY());
            }
        });
    } 
    
    public static void centerToDesktop(JInternalFrame pInternalFrame) 
    {
        // The location is relative to the desktop pane holding the frame, so the frame's current
        // size is centered in the pane's; call after the frame is sized. A frame in no pane yet
        // is centered on the screen.
        Container desktop = pInternalFrame.getParent();
        Point point = (desktop == null ? getPointForCentering(pInternalFrame)
                : new Point((desktop.getWidth() - pInternalFrame.getWidth()) / 2, (desktop.getHeight() - pInternalFrame.getHeight()) / 2));
        pInternalFrame.setLocation(point);
    }

    public static void centerToScreen(Window pDialog) 
    {
        // Uses the window's current size, so call after pack() or setSize(); an unsized window
        // centers its top-left corner instead.
        Point point = getPointForCentering(pDialog);
        pDialog.setLocation(point);
    }
    
    /**
     * Calcula el punto necesario para centrar la ventana en el area
     * utilizable de la pantalla donde se muestra (o la de su propietario
     * si aun no es visible).
     * @param pWindow Ventana a centrar
     * @return Punto de ubicacion
     */
    public static Point getPointForCentering(Window pWindow) 
    {
        // A window not yet showing may report the default screen, so the owner's screen is used
        // instead. An unowned window, or a dialog owned by the shared option-pane frame, uses its
        // own.
        Window w = (pWindow.isShowing() || isUnowned(pWindow) ? pWindow : pWindow.getOwner());

        GraphicsConfiguration gc = w.getGraphicsConfiguration();
        Rectangle usableBounds = getUsableDeviceBounds(gc);

        int screenWidth = usableBounds.width;
        int screenHeight = usableBounds.height;
        int width = pWindow.getWidth();
        int height = pWindow.getHeight();
        // Usable area at (0,0) sized 1920x1040 and a window of 800x600 gives (560,220). A window
        // larger than the area gets negative offsets.
        return new Point(((screenWidth - width) / 2 + usableBounds.x), ((screenHeight - height) / 2 + usableBounds.y));
    }
    
    /**
     * Calcula el punto necesario para centrar el marco interno en el area
     * utilizable de la pantalla de su ventana contenedora (o la pantalla
     * por defecto si no tiene ninguna).
     * @param pWindow Marco interno a centrar
     * @return Punto de ubicacion
     */
    public static Point getPointForCentering(JInternalFrame pWindow) 
    {
        Window w = SwingUtilities.getWindowAncestor(pWindow);

        // With no containing window the default screen is used.
        GraphicsConfiguration gc = (w == null ? getDefaultGraphicsConfiguration() : w.getGraphicsConfiguration());
        Rectangle usableBounds = getUsableDeviceBounds(gc);

        int screenWidth = usableBounds.width;
        int screenHeight = usableBounds.height;
        int width = pWindow.getWidth();
        int height = pWindow.getHeight();
        return new Point(((screenWidth - width) / 2 + usableBounds.x), ((screenHeight - height) / 2 + usableBounds.y));
    }

    /**
     * Get the usable bounds of a device.
     * ie. the bounds of the device minus the size of any "insets"
     * such as the toolbar and the taskbar
     * @param pGraphics graphics configuration selected
     * @return usable bounds of the device.
     */
    public static Rectangle getUsableDeviceBounds(GraphicsConfiguration pGraphics) 
    {
        Rectangle bounds = pGraphics.getBounds();
        // A 1920x1080 screen with a 40-pixel bottom taskbar gives height 1040 and the same x and
        // y.
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(pGraphics);
        bounds.x += insets.left;
        bounds.y += insets.top;
        bounds.width -= insets.left + insets.right;
        bounds.height -= insets.top + insets.bottom;
        return bounds;
    }
    
    /**
     * Verifica si una ventana no tiene propietario real (sin propietario, o un
     * dialogo cuyo propietario es el marco raiz compartido de JOptionPane).
     * @param pWindow Ventana a verificar
     * @return Verdadero si no tiene propietario
     */
    public static boolean isUnowned(Window pWindow) 
    {
        // Dialogs built without an owner get JOptionPane's shared hidden frame as owner; they
        // count as unowned here.
        return (pWindow.getOwner() == null ? true
                : (pWindow instanceof JDialog && JOptionPane.getRootFrame().equals(pWindow.getOwner()) ? true : false));
    }
    
    /**
     * Get the default graphic configuration.
     * @return graphics configuration selected.
     */
    public static GraphicsConfiguration getDefaultGraphicsConfiguration() 
    {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice gd = ge.getDefaultScreenDevice();
        return gd.getDefaultConfiguration();
    }
    
    /**
     * Obtiene el valor de la propiedad "showGlassPane".
     * @param pComponent Componente
     * @return Verdadero si el panel de cristal se debe mostrar al abrir
     */
    public static Boolean getShowGlassPane(JComponent pComponent)
    {
        return getBooleanProperty(pComponent, "showGlassPane");
    }
    
    /**
     * Cambia el valor de la propiedad "showGlassPane".
     * @param pComponent Componente
     * @param pShow Verdadero para mostrar el panel de cristal al abrir
     */
    public static void setShowGlassPane(JComponent pComponent, boolean pShow)
    {
        // The boolean is boxed to Boolean, the type getBooleanProperty casts to.
        putProperty(pComponent, "showGlassPane", pShow);
    }
    
    /**
     * Cambia el valor de una propiedad.
     * @param pComponent Componente
     * @param pKey Clave de la propiedad
     * @param pValue Valor de la propiedad
     */
    public static void putProperty(JComponent pComponent, String pKey, Object pValue) 
    {
        pComponent.putClientProperty(pKey, pValue);
    }
    
    /**
     * Devuelve el valor de una propiedad booleana.
     * @param pComponent Componente
     * @param pKey Clave de la propiedad
     * @return Valor de la propiedad
     */
    public static Boolean getBooleanProperty(JComponent pComponent, String pKey) 
    {
        // A value of another type throws ClassCastException. A missing key and a stored null both
        // give false; storing null through putProperty removes the key.
        Boolean b = (Boolean)pComponent.getClientProperty(pKey);
        
        if (b == null)
        {
            b = false;
        }
        
        return b;
    }
    
    /**
     * Devuelve el valor de una propiedad string.
     * @param pComponent Componente
     * @param pKey Clave de la propiedad
     * @return Valor de la propiedad
     */
    public static String getStringProperty(JComponent pComponent, String pKey) 
    {
        // Missing or null gives an empty string.
        String s = (String)pComponent.getClientProperty(pKey);
        
        if (s == null)
        {
            s = "";
        }
        
        return s;
    }
    
    /**
     * Devuelve el valor de una propiedad integer.
     * @param pComponent Componente
     * @param pKey Clave de la propiedad
     * @return Valor de la propiedad
     */
    public static Integer getIntegerProperty(JComponent pComponent, String pKey) 
    {
        // Missing or null gives 0.
        Integer i = (Integer)pComponent.getClientProperty(pKey);
        
        if (i == null)
        {
            i = 0;
        }
        
        return i;
    }
    
    /**
     * Devuelve el valor de una propiedad double.
     * @param pComponent Componente
     * @param pKey Clave de la propiedad
     * @return Valor de la propiedad
     */
    public static Double getDoubleProperty(JComponent pComponent, String pKey) 
    {
        // Missing or null gives 0.0.
        Double d = (Double)pComponent.getClientProperty(pKey);
        
        if (d == null)
        {
            d = 0d;
        }
        
        return d;
    }
    
    /**
     * Devuelve el valor de una propiedad de cualquier tipo.
     * @param pComponent Componente
     * @param pKey Clave de la propiedad
     * @return Valor de la propiedad
     */
    public static Object getProperty(JComponent pComponent, String pKey) 
    {
        return pComponent.getClientProperty(pKey);
    }
}
