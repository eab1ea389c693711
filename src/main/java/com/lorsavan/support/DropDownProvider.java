package com.lorsavan.support;

import com.lorsavan.util.ImageUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.sql.DataSource;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;

import org.apache.commons.lang.ObjectUtils;

/**
 *  Un DropDownProvider provee un criterio generico para el llenado de CVL's: guarda, bajo un nombre,
 *  listas de items con Codigo, Descripcion e Imagen.
 *
 *<p><b>INSTRUCCIONES DE USO.</b>
 * <ol>
 * <li>Import: <code>com.lorsavan.support.DropDownProvider.</code></li>
 * <li>Carga: DropDownProvider.loadCVL(table name, campo codigo, campo descripcion, 
 * 			obligatorio, condicion where, nombre llave en hashtable, rewrite en hashtable);</li>
 * </ol>
 */
public class DropDownProvider {

    /*
     * Nunca se instancia esta clase
     */
    protected DropDownProvider() {
        throw new UnsupportedOperationException();
    }

    private static Hashtable<String, ArrayList<ArrayList<Object>>> tableList = new Hashtable<String, ArrayList<ArrayList<Object>>>();

    /**
     * Carga desde una tabla, una estructura generica con campos Codigo, y Descripcion
     * @param pTableName nombre de la tabla
     * @param pFieldCode nombre del campo codigo del combo
     * @param pFieldValue nombre del campo descripcion del combo
     * @param pIsMandatory identifica si se agregara o no un item en blanco al combo
     * @param pWhereCondition condición de búsqueda en tabla
     * @param pRewriteInHashTable sobreescribe la tabla en hashtable si ya existe el nombre dado
     */
    public static void loadCVL(String pTableName, String pFieldCode, String pFieldValue,
    			boolean pIsMandatory, String pWhereCondition, boolean pRewriteInHashTable) {
    	loadCVL(pTableName, pFieldCode, pFieldValue, "' '", pIsMandatory, pWhereCondition, null, 
    			null, pRewriteInHashTable, false);
    }

    /**
     * Carga desde una tabla, una estructura generica con campos Codigo, y Descripcion
     * @param pTableName nombre de la tabla
     * @param pFieldCode nombre del campo codigo del combo
     * @param pFieldValue nombre del campo descripcion del combo
     * @param pFieldImage nombre del campo imagen del combo
     * @param pIsMandatory identifica si se agregara o no un item en blanco al combo
     * @param pWhereCondition condición de búsqueda en tabla
     * @param pRewriteInHashTable sobreescribe la tabla en hashtable si ya existe el nombre dado
     */
    public static void loadCVL(String pTableName, String pFieldCode, String pFieldValue, String pFieldImage,
    			boolean pIsMandatory, String pWhereCondition, boolean pRewriteInHashTable, boolean pFindImageInPath) {
    	loadCVL(pTableName, pFieldCode, pFieldValue, pFieldImage, pIsMandatory, pWhereCondition, 
    			null, null, pRewriteInHashTable, pFindImageInPath);
    }    
    
    /**
     * Carga desde una tabla, una estructura generica con campos Codigo, y Descripcion
     * @param pTableName nombre de la tabla
     * @param pFieldCode nombre del campo codigo del combo
     * @param pFieldValue nombre del campo descripcion del combo
     * @param pIsMandatory identifica si se agregara o no un item en blanco al combo
     * @param pWhereCondition condición de búsqueda en tabla
     * @param pNameInHashTable nombre de llave para la tabla en el hashtable
     * @param pRewriteInHashTable sobreescribe la tabla en hashtable si ya existe el nombre dado
     */
    public static void loadCVL(String pTableName, String pFieldCode, String pFieldValue, 
    			boolean pIsMandatory, String pWhereCondition, String pNameInHashTable, boolean pRewriteInHashTable) {
        loadCVL(pTableName, pFieldCode, pFieldValue, "' '", 
        		pIsMandatory, pWhereCondition, null, pNameInHashTable, pRewriteInHashTable, false);
    }
    
    /**
     * Carga desde una tabla, una estructura generica con campos Codigo, Descripción y Nombre de Imagen
     * @param pTableName nombre de la tabla
     * @param pFieldCode nombre del campo codigo del combo
     * @param pFieldValue nombre del campo descripcion del combo
     * @param pFieldImage nombre del campo de nombre de imagen
     * @param pIsMandatory identifica si se agregara o no un item en blanco al combo
     * @param pWhereCondition condición de búsqueda en tabla
     * @param pNameInHashTable nombre de llave para la tabla en el hashtable
     * @param pRewriteInHashTable sobreescribe la tabla en hashtable si ya existe el nombre dado
     */
    public static void loadCVL(String pTableName, String pFieldCode, String pFieldValue, String pFieldImage,  
    			boolean pIsMandatory, String pWhereCondition, String pNameInHashTable, boolean pRewriteInHashTable,
    			boolean pFindImageInPath) {
    	loadCVL(pTableName, pFieldCode, pFieldValue, pFieldImage, 
        		pIsMandatory, pWhereCondition, null, pNameInHashTable, pRewriteInHashTable, pFindImageInPath);
    }    
    
    /**
     * Carga desde una tabla, una estructura generica con campos Codigo, y Descripcion
     * @param pTableName nombre de la tabla
     * @param pFieldCode nombre del campo codigo del combo
     * @param pFieldValue nombre del campo descripcion del combo
     * @param pIsMandatory identifica si se agregara o no un item en blanco al combo
     * @param pWhereCondition condición de búsqueda en tabla
     * @param pOrderByFields campos de ordenamiento
     * @param pNameInHashTable nombre de llave para la tabla en el hashtable
     * @param pRewriteInHashTable sobreescribe la tabla en hashtable si ya existe el nombre dado
     */
    public static void loadCVL(String pTableName, String pFieldCode, String pFieldValue, 
    			boolean pIsMandatory, String pWhereCondition, String pOrderByFields, 
    			String pNameInHashTable, boolean pRewriteInHashTable) {
        loadCVL(pTableName, pFieldCode, pFieldValue, "' '", 
        		pIsMandatory, pWhereCondition, pOrderByFields, pNameInHashTable, pRewriteInHashTable, false);
    }
    
    
    /**
     * Carga desde una tabla, una estructura generica con campos Codigo, Descripción y Nombre de Imagen
     * @param pTableName nombre de la tabla
     * @param pFieldCode nombre del campo codigo del combo
     * @param pFieldValue nombre del campo descripcion del combo
     * @param pFieldImage nombre del campo de nombre de imagen
     * @param pIsMandatory identifica si se agregara o no un item en blanco al combo
     * @param pWhereCondition condición de búsqueda en tabla
     * @param pOrderByFields campos de ordenamiento
     * @param pNameInHashTable nombre de llave para la tabla en el hashtable
     * @param pRewriteInHashTable sobreescribe la tabla en hashtable si ya existe el nombre dado
     */
    public static void loadCVL(String pTableName, String pFieldCode, String pFieldValue, String pFieldImage,  
    			boolean pIsMandatory, String pWhereCondition, String pOrderByFields,
    			String pNameInHashTable, boolean pRewriteInHashTable, boolean pFindImageInPath) {
        if (pNameInHashTable == null) {
            if (tableList.containsKey(pTableName)) {
                tableList.remove(pTableName);
            }
            pNameInHashTable = pTableName;
            loadNewCVL(pTableName, pFieldCode, pFieldValue, pFieldImage, pIsMandatory, pWhereCondition, 
            		pOrderByFields, pNameInHashTable, pFindImageInPath);
        } else if ((!tableList.containsKey(pNameInHashTable)) || (pRewriteInHashTable)) {
            loadNewCVL(pTableName, pFieldCode, pFieldValue, pFieldImage, pIsMandatory, pWhereCondition, 
            		pOrderByFields, pNameInHashTable, pFindImageInPath);
        }
    }

    /**
     * Carga desde dos arrays, una estructura generica con campos Codigo, y Descripcion
     * @param pNameInHashTable nombre de llave para la tabla en el hashtable
     * @param pFieldCode array codigo
     * @param pFieldValue array descripcion
     * @param pIsMandatory identifica si se agregara o no un item en blanco al combo
     * @param pRewriteInHashTable sobreescribe la tabla en hashtable si ya existe el nombre dado
     */
    public static void loadCVLfromArrays(String pNameInHashTable, String[] pFieldCode, String[] pFieldValue, 
    			boolean pIsMandatory, boolean pRewriteInHashTable) {
        if ((!tableList.containsKey(pNameInHashTable)) || (pRewriteInHashTable)) {
            loadNewCVLfromArrays(pNameInHashTable, pFieldCode, pFieldValue, null, pIsMandatory);
        }
    }
    
    /**
     * Carga desde dos arrays, una estructura generica con campos Codigo, Descripcion y Nombre de Imagen
     * @param pNameInHashTable nombre de llave para la tabla en el hashtable
     * @param pFieldCode array codigo
     * @param pFieldValue array descripcion
     * @param pFieldImage array de imagenes
     * @param pIsMandatory identifica si se agregara o no un item en blanco al combo
     * @param pRewriteInHashTable sobreescribe la tabla en hashtable si ya existe el nombre dado
     */
    public static void loadCVLfromArrays(String pNameInHashTable, String[] pFieldCode, String[] pFieldValue, 
    			ImageIcon[] pFieldImage, boolean pIsMandatory, boolean pRewriteInHashTable) {
        if ((!tableList.containsKey(pNameInHashTable)) || (pRewriteInHashTable)) {
            loadNewCVLfromArrays(pNameInHashTable, pFieldCode, pFieldValue, pFieldImage, pIsMandatory);
        }
    }
    
    /**
     *  Carga desde un resultset, una estructura generica con campos Codigo, y Descripcion
     * @param pNameInHashTable nombre de llave para la tabla en el hashtable
     * @param pRs Resultset
     * @param pIsMandatory identifica si se agregara o no un item en blanco al combo
     * @param pRewriteInHashTable sobreescribe la tabla en hashtable si ya existe el nombre dado
     */
    public static void loadCVLfromResultSet(String pNameInHashTable, ResultSet pRs, boolean pIsMandatory, 
    			boolean pRewriteInHashTable, boolean pFindImageInPath) {
        if ((!tableList.containsKey(pNameInHashTable)) || (pRewriteInHashTable)) {
            loadNewCVLfromResultSet(pNameInHashTable, pRs, pIsMandatory, pFindImageInPath);
        }
    }
    
    /**
     * Crea una nueva CVL para la tabla indicada con los campos codigo, descripcion e imagen indicados
     */
    private static void loadNewCVL(String pTableName, String pFieldCode, String pFieldValue, 
    			String pFieldImage, boolean pIsMandatory, String pWhereCondition, String pOrderByFields, 
    			String pNameInHashTable, boolean pFindImageInPath) {
        ArrayList<ArrayList<Object>> arrayCVL = new ArrayList<ArrayList<Object>>();
        String query = "";
        if (pWhereCondition == null) {
            query = "SELECT " + pFieldCode + ", " + pFieldValue + ", " + pFieldImage + " FROM " + pTableName;
        } else {
            query = "SELECT " + pFieldCode + ", " + pFieldValue + ", " + pFieldImage + " FROM " + pTableName + " WHERE " + pWhereCondition;
        }
        if (pOrderByFields == null) {
        	query += " ORDER BY " + pFieldValue;
        } else {
        	query += " ORDER BY " + pOrderByFields;
        }
        Connection connection = null;
        Statement stmt = null;
        try {
            DataSource ds = (DataSource) SessionContext.app.getBean("dataSource");
            
            connection = ds.getConnection();
            stmt = connection.createStatement();
            ResultSet results = stmt.executeQuery(query);
            if (pIsMandatory == false) {
                ArrayList<Object> myArray = new ArrayList<Object>();
                myArray.add(" ");
                myArray.add(" ");
                myArray.add(null);
				arrayCVL.add(myArray);
			}
			String image = "";
            while (results.next()) {
                ArrayList<Object> myArray = new ArrayList<Object>();
                myArray.add(results.getString(1));
                myArray.add(results.getString(2));
                image = results.getString(3);
                if (image != null && image.trim().length() > 0) {
                	if (pFindImageInPath)
                		myArray.add(ImageUtil.getIconFromPathImage(image));
                	else
                		myArray.add(ImageUtil.getIconFromOuterPath(image));
                }
                else
                	myArray.add(null);
                arrayCVL.add(myArray);
            }
            results.close();
            stmt.close();
            tableList.put(pNameInHashTable, arrayCVL);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the statement also closes its result set; the connection goes back to the pool.
            try {
                if (stmt != null) stmt.close();
                if (connection != null) connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
    
    private static void loadNewCVLfromArrays(String pNameInHashTable, String[] pFieldCode, String[] pFieldValue, 
    			ImageIcon[] pFieldImage, boolean pIsMandatory) {
        ArrayList<ArrayList<Object>> arrayCVL = new ArrayList<ArrayList<Object>>();
        if (!pIsMandatory) {
            ArrayList<Object> myArray = new ArrayList<Object>();
            myArray.add(" ");
            myArray.add(" ");
            myArray.add(null);
			arrayCVL.add(myArray);
		}
		for (int i = 0; i < pFieldCode.length; i++) {
            ArrayList<Object> myArray = new ArrayList<Object>();
            myArray.add(pFieldCode[i]);
            myArray.add(pFieldValue[i]);
            if (pFieldImage != null)
            	myArray.add(pFieldImage[i]);
            else
            	myArray.add(null);
            arrayCVL.add(myArray);
        }
        tableList.put(pNameInHashTable, arrayCVL);
    }
    
    private static void loadNewCVLfromResultSet(String pNameInHashTable, ResultSet pRs, boolean pIsMandatory, 
    			boolean pFindImageInPath) {
        ArrayList<ArrayList<Object>> arrayCVL = new ArrayList<ArrayList<Object>>();
        try {
            if (!pIsMandatory) {
                ArrayList<Object> myArray = new ArrayList<Object>();
                myArray.add(" ");
                myArray.add(" ");
                myArray.add(null);
				arrayCVL.add(myArray);
			}
        	int columns = pRs.getMetaData().getColumnCount();
			while (pRs.next()) {
				ArrayList<Object> myArray = new ArrayList<Object>();
	            myArray.add(pRs.getString(1));
	            myArray.add(pRs.getString(2));
	            if (columns > 2)
	            	if (pFindImageInPath)
		            	myArray.add(ImageUtil.getIconFromPathImage(pRs.getString(3)));
	            	else
		            	myArray.add(ImageUtil.getIconFromOuterPath(pRs.getString(3)));
	            else
	            	myArray.add(null);
	            arrayCVL.add(myArray);
			}
	        tableList.put(pNameInHashTable, arrayCVL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public static void loadCVLfromArrayList(ArrayList<ArrayList<Object>> pArrayList, String pNameInHashTable, 
				boolean pIsMandatory, boolean pRewriteInHashTable) {
        if ((!tableList.containsKey(pNameInHashTable)) || (pRewriteInHashTable)) {
	        if (!pIsMandatory) {
	            ArrayList<Object> myArray = new ArrayList<Object>();
	            myArray.add(" ");
	            myArray.add(" ");
	            myArray.add(null);
	            pArrayList.add(0, myArray);
	        }
	        tableList.put(pNameInHashTable, pArrayList);
        }
	}
	
	/**
	 * Obtiene el codigo del item de la CVL indicada
	 * @param pNameInHashTable nombre en la tabla hash
	 * @param pIndex indice del Array
	 * @return el codigo
	 */
	public static String getCVLCode(String pNameInHashTable, int pIndex) {
		String code = "";
		if (tableList.containsKey(pNameInHashTable))
			if (pIndex != -1) {
				ArrayList<ArrayList<Object>> list = tableList.get(pNameInHashTable);
				ArrayList<Object> data = list.get(pIndex);
				code = (String) data.get(0);
			}
		return code;
	}

	/**
     * Obtiene el codigo del item de la CVL indicada
     * @param pNameInHashTable nombre en la tabla hash
     * @param pDescripcion descripcion del item
     * @return el codigo
     */
    public static String getCVLCode(String pNameInHashTable, String pDescripcion) {
        String code = "";
        if (tableList.containsKey(pNameInHashTable)) {
            ArrayList<ArrayList<Object>> list = tableList.get(pNameInHashTable);
            for (int i = 0; i < list.size(); i++) {
                if (((String) list.get(i).get(1)).trim().equalsIgnoreCase(pDescripcion)) {
                    code = ((String) list.get(i).get(0)).trim();
				}
            }
        }
        return code;
    }

	/**
     * Obtiene la Descripcion de un item de la tabla indicada, dado el codigo del item
     * @param pNameInHashTable nombre en la tabla hash
     * @param pCode codigo del item a buscar
     * @return String descripcion del item
     */
    public static String getCVLDescription(String pNameInHashTable, String pCode) {
        String description = "";
        if (tableList.containsKey(pNameInHashTable)) {
            ArrayList<ArrayList<Object>> list = tableList.get(pNameInHashTable);
            for (int i = 0; i < list.size(); i++) {
                if (((String) list.get(i).get(0)).trim().equalsIgnoreCase(pCode)) {
                    description = ((String) list.get(i).get(1)).trim();
				}
			}
        }
        return description;
    }

    /**
     * Obtiene el nombre de la Imagen dado el codigo del item
     * @param pNameInHashTable nombre en la tabla hash
     * @param pCode codigo del item a buscar
     * @return String nombre de la imagen
     */
    public static String getCVLImage(String pNameInHashTable, String pCode) {
        String image = "";
        if (tableList.containsKey(pNameInHashTable)) {
            ArrayList<ArrayList<Object>> list = tableList.get(pNameInHashTable);
            for (int i = 0; i < list.size(); i++) {
                if (((String) list.get(i).get(0)).trim().equalsIgnoreCase(pCode)) {
                    image = ObjectUtils.toString(list.get(i).get(2)).trim();
				}
			}
        }
        return image;
    }

	public static ArrayList<ArrayList<Object>> getTableList(String pNameInHashTable) {
		return tableList.get(pNameInHashTable);
	}

	public static void loadCVLfromExistsTable(JComboBox pCombo, String pNameInHashTable) {
		if (pCombo != null) {
			ArrayList<ArrayList<Object>> list = tableList.get(pNameInHashTable);
			for (int i = 0; i < list.size(); i++) {
				ArrayList<Object> data = list.get(i);
				pCombo.addItem(data.get(1));
			}
		}
	}    
    
}
