package qualevan.core.hibernatelib;

import org.hibernate.dialect.DerbyDialect;

public class MyDerbyDialect extends  DerbyDialect {
/**
 * Fetches the next sequence value with Derby's "values next value for" statement.
 */
    @Override
    public String getSequenceNextValString(String sequenceName) {
        // sequenceName is appended unquoted, so it must be a valid Derby identifier.
        return  "values next value for " + sequenceName;
    }
}
