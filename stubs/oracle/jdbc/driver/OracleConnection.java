/*
 * Stand-in for the Oracle JDBC driver's connection type, which cannot be had here.
 */
package oracle.jdbc.driver;

import java.sql.Connection;

public interface OracleConnection extends Connection {
}
