package com.lorsavan.util;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.commons.lang.StringUtils;

/**
 * <b>Clase con funciones utiles en el manejo de imagenes.</b><br><br>
 *
 */
public class ImageUtil
{    
    /**
     * Contructor protegido
     */
    protected ImageUtil()
    {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Redimensiona una imagen.
     * @param pImage Imagen a redimensiona
     * @param pDimension Dimension de la nueva imagen
     * @return Nueva imagen
     */
    public static ImageIcon resizeImage(ImageIcon pImage, Dimension pDimension) 
    {
        // Aspect ratio is not kept unless one side is negative, in which case that side is derived
        // from the other; a zero side throws IllegalArgumentException. Fractional sizes are
        // truncated.
        return new ImageIcon(pImage.getImage().getScaledInstance((int) pDimension.getWidth(), (int) pDimension.getHeight(), Image.SCALE_DEFAULT));
    } 
    
    /**
     * Redimensiona una imagen.
     * @param pImagePath Ruta de la imagen
     * @param pDimension Dimension de la nueva imagen
     * @return Nueva imagen
     */
    public static ImageIcon resizeImage(String pImagePath, Dimension pDimension) 
    {       
        // Paths without a leading '/' resolve relative to this class's package. A missing resource
        // yields a null URL and the ImageIcon constructor throws NullPointerException.
        return resizeImage(new ImageIcon(ImageUtil.class.getResource(pImagePath)), pDimension);
    } 
    
     /**
     * Deshabilita una imagen existente.
     * @param pImage Imagen a convertir
     * @return Imagen deshabilitada
     */
    public static ImageIcon getDisabledIcon(ImageIcon pImage)
    {
        Image grayImage = GrayFilter.createDisabledImage(pImage.getImage());
        return new ImageIcon(grayImage);
    }
    
    /**
     * Obtiene un icono desde una ruta de imagen local o interna.
     * @param pRoot Ruta de la imagen
     * @return Icono
     */
    public static ImageIcon getIconFromPathImage(String pRoot)
    {
        try
        {
            // Any failure, including a missing resource, comes back as null, so callers must
            // check.
            return new ImageIcon(ImageUtil.class.getResource("/imagenes/" + pRoot));
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    /**
     * Obtiene un icono desde una ruta de imagen externa.
     * @param pRoot Ruta de la imagen
     * @return Icono
     */
    public static ImageIcon getIconFromOuterPath(String pRoot)
    {
        try
        {
            return new ImageIcon(StringUtils.replace(pRoot, "\\", "\\\\"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Devuelve una imagen desde un icono.
     * @param icon ICono a procesar
     * @return Imagen
     */
    public static Image iconToImage(Icon icon)
    {
        if (icon instanceof ImageIcon)
            return ((ImageIcon) icon).getImage();

        int w = icon.getIconWidth();
        int h = icon.getIconHeight();
        // Non-ImageIcon icons are painted onto an opaque RGB buffer, so transparent areas come out
        // black. A zero-sized icon makes BufferedImage throw IllegalArgumentException.
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        icon.paintIcon(null, image.getGraphics(), 0, 0);
        return image;
    }
}
