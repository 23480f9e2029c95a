/*
 * Stand-in for the Oracle JDBC driver, which cannot be had here: it takes
 * jdbc:oracle: URLs, picks the instance from the connect string
 * (ORACLE_SID, SERVICE_NAME or SID, else the last /name or :name) and
 * hands the connection on to an in-memory H2 database loaded from the SQL
 * script that sql.<instance> of the cluster description names.
 */
package oracle.jdbc.driver;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.cluster.util.ClusterDescription;

public class OracleDriver implements Driver {
    private static final String PREFIX = "jdbc:oracle:";
    private static final Pattern[] INSTANCE = {
        Pattern.compile("(?:ORACLE_SID|SERVICE_NAME|SID)=([^,')(]+)"), Pattern.compile("[/:]([^/:]+)$")
    };

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String instance = null;
        for (int i = 0; i < INSTANCE.length && instance == null; i++) {
            Matcher matcher = INSTANCE[i].matcher(url.substring(url.indexOf('@') + 1));
            instance = matcher.find() ? matcher.group(1) : null;
        }
        File script = (instance == null) ? null : ClusterDescription.path("sql." + instance);
        if (script == null || !script.isFile()) {
            throw new SQLException("cannot connect: no database is described for the instance "
                                   + instance + " of " + url);
        }
        Connection h2 = new org.h2.Driver().connect("jdbc:h2:mem:;MODE=Oracle;INIT=RUNSCRIPT FROM '"
                                                    + script.getAbsolutePath().replace("'", "''") + "'",
                                                    new Properties());
        return (Connection)Proxy.newProxyInstance(OracleConnection.class.getClassLoader(),
                                                  new Class<?>[] { OracleConnection.class },
                                                  (proxy, method, args) -> {
            try {
                return method.invoke(h2, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 19;
    }

    public int getMinorVersion() {
        return 0;
    }

    /**
     * This stub reports that it is not JDBC compliant, unlike the Oracle JDBC driver, which
     * returns true here.
     */
    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
