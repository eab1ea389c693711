/*
 * Tests DropDownProvider's named lists. A @BeforeClass step builds a three-row color table on the
 * shared test connection. Each test then loads a list under a name with one of the loadCVL
 * variants and reads it back through getTableList, getCVLCode, getCVLDescription or getCVLImage.
 * The codes helper reduces a stored list to its first column, so orderings compare as plain string
 * lists. loadFromTable also counts database sessions before and after loading, and expects no
 * extra session to remain open.
 */
package com.lorsavan.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorsavan.TestContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

public class DropDownProviderTest {

    /**
     * Set once in createTable and shared by all tests; it also runs the queries handed to
     * loadCVLfromResultSet.
     */
    private static Connection connection;

    @BeforeClass
    public static void createTable() throws Exception {
        // TestContext.init() supplies the connection. Dropping the table first lets the class
        // rerun against a database that still holds the table from an earlier run.
        connection = TestContext.init().getConnection();
        connection.createStatement().execute("DROP TABLE IF EXISTS color");
        connection.createStatement().execute(
                "CREATE TABLE color (code VARCHAR(5), name VARCHAR(20), icon VARCHAR(20), active BOOLEAN)");
        PreparedStatement insert = connection.prepareStatement("INSERT INTO color VALUES (?, ?, ?, ?)");
        // R is active and has an icon, G is active without an icon, and A is inactive without an
        // icon; every filter and ordering expected below follows from these three rows.
        for (Object[] row : new Object[][] { { "R", "Rojo", "icono.png", true }, { "G", "Verde", null, true },
                { "A", "Azul", null, false } }) {
            for (int i = 0; i < row.length; i++) {
                // JDBC parameters are 1-based, so element i of the row goes to parameter i + 1.
                insert.setObject(i + 1, row[i]);
            }
            insert.executeUpdate();
        }
    }

    private static List<String> codes(String pName) {
        List<String> codes = new ArrayList<String>();
        // getTableList answers null for an unknown name (see fillComboFromLoadedList), so passing
        // such a name to this helper would throw NullPointerException.
        for (ArrayList<Object> item : DropDownProvider.getTableList(pName)) {
            codes.add((String) item.get(0));
        }
        return codes;
    }

    private static int sessions() throws Exception {
        // INFORMATION_SCHEMA.SESSIONS lists the database's open sessions. Comparing the count
        // before and after the loads shows whether loading released its connections.
        ResultSet count = connection.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
        count.next();
        return count.getInt(1);
    }

    @Test
    public void loadFromTable() throws Exception {
        int sessions = sessions();
        // The expected order A, R, G follows the names Azul, Rojo, Verde, not the codes or the
        // insertion order. The false flag adds a leading " " entry, as it also does for
        // loadCVLfromArrays and loadCVLfromResultSet.
        DropDownProvider.loadCVL("color", "code", "name", false, null, true);
        assertEquals(Arrays.asList(" ", "A", "R", "G"), codes("color"));
        // Index 2 counts the blank entry: " " is 0, A is 1 and R is 2. The lookup by "verde" finds
        // the row named "Verde", so the assertion expects description lookups to ignore case.
        assertEquals("R", DropDownProvider.getCVLCode("color", 2));
        assertEquals("G", DropDownProvider.getCVLCode("color", "verde"));
        assertEquals("Azul", DropDownProvider.getCVLDescription("color", "A"));
        // The filter active = TRUE drops A, so "activos" holds R and G with no blank entry.
        DropDownProvider.loadCVL("color", "code", "name", true, "active = TRUE", "activos", false);
        assertEquals(Arrays.asList("R", "G"), codes("activos"));
        // The last flag is false and "activos" already exists, so the assertion expects the stored
        // R, G list to stay, even though this call has no filter. Passing true on the next call
        // reloads the list, giving all three codes in code DESC order.
        DropDownProvider.loadCVL("color", "code", "name", true, null, "code DESC", "activos", false);
        assertEquals(Arrays.asList("R", "G"), codes("activos"));
        DropDownProvider.loadCVL("color", "code", "name", true, null, "code DESC", "activos", true);
        assertEquals(Arrays.asList("R", "G", "A"), codes("activos"));
        // The extra column name makes each item carry a third element, an ImageIcon built from the
        // icon column. Its width of 16 matches icono.png as ImageAndUIUtilTest loads it.
        DropDownProvider.loadCVL("color", "code", "name", "icon", true, "code = 'R'", "iconos", true, true);
        assertEquals(16, ((ImageIcon) DropDownProvider.getTableList("iconos").get(0).get(2)).getIconWidth());
        // The session count must be back to its value from before the loads.
        assertEquals(sessions, sessions());
    }

    @Test
    public void loadFromArraysResultSetAndList() throws Exception {
        // No icons are given here, so getCVLImage answers an empty string, not null.
        DropDownProvider.loadCVLfromArrays("letras", new String[] { "1", "2" }, new String[] { "Uno", "Dos" },
                false, true);
        assertEquals(Arrays.asList(" ", "1", "2"), codes("letras"));
        assertEquals("", DropDownProvider.getCVLImage("letras", "1"));
        // getCVLImage is expected to return the icon's description, "uno.png", not pixel data.
        // Reloading "letras" with a true last flag replaces the two-entry list.
        ImageIcon icon = new ImageIcon(new byte[0], "uno.png");
        DropDownProvider.loadCVLfromArrays("letras", new String[] { "1" }, new String[] { "Uno" },
                new ImageIcon[] { icon }, true, true);
        assertEquals("uno.png", DropDownProvider.getCVLImage("letras", "1"));

        // The query orders by code, giving A, G, R. The first boolean is true here, so no blank
        // entry comes before the rows.
        DropDownProvider.loadCVLfromResultSet("dos", connection.createStatement().executeQuery(
                "SELECT code, name FROM color ORDER BY code"), true, true, true);
        assertEquals(Arrays.asList("A", "G", "R"), codes("dos"));
        assertEquals("", DropDownProvider.getCVLImage("dos", "A"));
        // A third column in the result set is expected to become the item's icon, and the false
        // flag brings back the leading blank.
        DropDownProvider.loadCVLfromResultSet("tres", connection.createStatement().executeQuery(
                "SELECT code, name, icon FROM color WHERE icon IS NOT NULL"), false, true, true);
        assertEquals(Arrays.asList(" ", "R"), codes("tres"));
        // Index 1 skips the blank entry at 0. A height of 8 matches icono.png, a 16 by 8 image.
        assertEquals(8, ((ImageIcon) DropDownProvider.getTableList("tres").get(1).get(2)).getIconHeight());

        ArrayList<ArrayList<Object>> list = new ArrayList<ArrayList<Object>>();
        // An empty source list still yields the blank entry when the flag is false.
        DropDownProvider.loadCVLfromArrayList(list, "vacia", false, true);
        assertEquals(Arrays.asList(" "), codes("vacia"));
        ArrayList<ArrayList<Object>> two = new ArrayList<ArrayList<Object>>();
        // Each inner list holds a code, a description and an image, in that order; the image is
        // null here.
        two.add(new ArrayList<Object>(Arrays.asList("x", "Equis", null)));
        two.add(new ArrayList<Object>(Arrays.asList("y", "Ye", null)));
        DropDownProvider.loadCVLfromArrayList(two, "lista", false, true);
        assertEquals(Arrays.asList(" ", "x", "y"), codes("lista"));
    }

    @Test
    public void fillComboFromLoadedList() {
        DropDownProvider.loadCVLfromArrays("combo", new String[] { "1", "2" }, new String[] { "Uno", "Dos" },
                true, true);
        JComboBox combo = new JComboBox();
        // Fills the combo from the list already loaded as "combo". The true flag left no blank
        // entry, so there are two items, and the items are descriptions ("Dos" at index 1).
        DropDownProvider.loadCVLfromExistsTable(combo, "combo");
        assertEquals(2, combo.getItemCount());
        assertEquals("Dos", combo.getItemAt(1));
        // An unknown name gives null rather than an empty list.
        assertNull(DropDownProvider.getTableList("ninguna"));
    }
}
