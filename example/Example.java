/*
 * Builds a Spring static application context holding an in-memory H2 "dataSource" and a
 * "message.freedom" message, stores it in SessionContext.app and loads the default formats. Only
 * after that shared state is set does it run its jobs. It seeds a country table, loads it as a
 * drop-down list and prints the description of one code. It sums sale amounts by attribute name
 * and prints the total both formatted and through NumberToString. Last, it prints the message of a
 * built BusinessException.
 */
import com.lorsavan.entity.EntityHelper;
import com.lorsavan.entity.function.Summatory;
import com.lorsavan.exception.BusinessException;
import com.lorsavan.format.DropDownFormat;
import com.lorsavan.format.LoadDefaultFormats;
import com.lorsavan.support.DropDownProvider;
import com.lorsavan.support.NumberToString;
import com.lorsavan.support.SessionContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Locale;

import org.h2.jdbcx.JdbcDataSource;
import org.springframework.context.support.StaticApplicationContext;

/**
 * The caller's part of the library: its context, then a few jobs.
 * Run after the build: java -cp "target/classes:target/lib/*" example/Example.java
 */
public class Example {

    /**
     * Bean whose getAmount getter supplies the "amount" property that Summatory reads by name
     * below.
     */
    public static class Sale {
        private double amount;
        public Sale(double pAmount) { this.amount = pAmount; }
        public double getAmount() { return this.amount; }
    }

    public static void main(String[] pArgs) throws Exception {
        JdbcDataSource dataSource = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its connections close, so the
        // table created below stays available for later connections.
        dataSource.setURL("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
        StaticApplicationContext context = new StaticApplicationContext();
        context.getBeanFactory().registerSingleton("dataSource", dataSource);
        // The pattern "{0}" renders its first argument unchanged.
        context.getStaticMessageSource().addMessage("message.freedom", Locale.getDefault(), "{0}");
        // A Spring context must be refreshed before beans or messages are read from it.
        context.refresh();
        SessionContext.app = context;
        new LoadDefaultFormats().initFormats();

        Connection connection = dataSource.getConnection();
        connection.createStatement().execute("CREATE TABLE country (code VARCHAR(2), name VARCHAR(20))");
        PreparedStatement insert = connection.prepareStatement("INSERT INTO country VALUES (?, ?)");
        for (String[] row : new String[][] { { "PE", "Peru" }, { "CL", "Chile" } }) {
            insert.setString(1, row[0]);
            insert.setString(2, row[1]);
            insert.executeUpdate();
        }
        // Loads the country rows into the list named "country", with code as key and name as
        // description; DropDownFormat("country") then maps "PE" to "Peru".
        DropDownProvider.loadCVL("country", "code", "name", true, null, true);
        System.out.println("PE -> " + new DropDownFormat("country").format("PE"));

        // 1200.5 + 99.25 gives 1299.75, returned as Object and cast to Double further down.
        Object total = new EntityHelper<Sale>().process(Arrays.asList(new Sale(1200.5), new Sale(99.25)),
                new Summatory("amount"));
        // "defaultShowDecimal" is one of the entries that initFormats put into
        // SessionContext.formats.
        System.out.println("Total: " + SessionContext.formats.get("defaultShowDecimal").format(total));
        System.out.println(NumberToString.convertToString((Double) total));
        System.out.println(BusinessException.build("Disco lleno").getMessage());
    }
}
