/*
 * Creates the embedded database schema from the TABLES list and drops it again. assemble works on
 * an open connection the caller supplies and does nothing once TOPIC exists. cleanAll closes the
 * session factory in Installer first, then drops every table in reverse list order and finally the
 * id sequence, leaving a database that the next session assembles afresh. Both use tableExists,
 * which reads JDBC metadata instead of catching SQL errors.
 */
package metaanlysis.dtabase.embedded;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import qualevan.core.hibernatelib.Installer;

/**
 * Assembles the embedded database (tables, the shared id sequence, the default subgroup and
 * comparison rows) and wipes it. Rows under a topic, a study or a branch go with it through
 * ON DELETE CASCADE.
 */
public class UtilAssemblerFunctions {

    /**
     * Column type shared by every text column, including the three in NAMED.
     */
    private static final String TEXT = " VARCHAR(32672)";
    private static final String NAMED = "NAME" + TEXT + ", DESCRIPTION" + TEXT + ", NOTE" + TEXT;

    /**
     * column carries its own type: fk("TOPICID BIGINT", "TOPIC") gives ", TOPICID BIGINT
     * REFERENCES TOPIC(ID) ON DELETE CASCADE", and its leading comma lets it follow the previous
     * column directly.
     */
    private static String fk(String column, String table) {
        return ", " + column + " REFERENCES " + table + "(ID) ON DELETE CASCADE";
    }

    /**
     * Table name and body, in creation order (a table follows the tables it references).
     */
    private static final String[][] TABLES = {
        {"LONGIDGEN", "ID BIGINT NOT NULL PRIMARY KEY"},
        {"TOPIC", "ID BIGINT NOT NULL PRIMARY KEY, LASTMODIFY BIGINT, " + NAMED + ", STATUS" + TEXT
            + ", PREANALYSIS CLOB, TOPICTYPE INTEGER, VERSION DOUBLE"},
        {"STUDY", "ID BIGINT NOT NULL PRIMARY KEY, " + NAMED + fk("TOPICID BIGINT", "TOPIC")},
        {"SUBGROUP", "ID INTEGER NOT NULL PRIMARY KEY, " + NAMED + fk("TOPICID BIGINT", "TOPIC")},
        {"COMPARISON", "ID INTEGER NOT NULL PRIMARY KEY, " + NAMED + fk("TOPICID BIGINT", "TOPIC")},
        {"OUTCOME", "ID INTEGER NOT NULL PRIMARY KEY, " + NAMED + fk("TOPICID BIGINT", "TOPIC")
            + ", GROUPA" + TEXT + ", GROUPB" + TEXT + ", EVENT" + TEXT + ", NONEVENT" + TEXT},
        {"MODERATOR", "ID INTEGER NOT NULL PRIMARY KEY, " + NAMED + ", MODERATORTYPE INTEGER, DEFVALUES CLOB, SYSTEMLEVEL" + TEXT
            + fk("TOPICID BIGINT", "TOPIC")},
        {"MODERATORRECODE", "ID BIGINT NOT NULL PRIMARY KEY, " + NAMED + ", MODERATORRECODINGMACHINE CLOB"
            + fk("MODERATORID INTEGER", "MODERATOR")},
        {"PROJECT", "ID INTEGER NOT NULL PRIMARY KEY, " + NAMED + ", FILTER CLOB" + fk("TOPICID BIGINT", "TOPIC")},
        {"PREANALYSIS", "ID INTEGER NOT NULL PRIMARY KEY, " + NAMED + ", FILTER CLOB" + fk("TOPICID BIGINT", "TOPIC")},
        {"SUBGROUPBRANCH", "ID BIGINT NOT NULL PRIMARY KEY" + fk("SUBGROUPID INTEGER", "SUBGROUP") + fk("STUDYID BIGINT", "STUDY")},
        {"COMPARISONBRANCH", "ID BIGINT NOT NULL PRIMARY KEY" + fk("COMPARISONID INTEGER", "COMPARISON")
            + fk("SUBGROUPBRANCHID BIGINT", "SUBGROUPBRANCH")},
        {"TIMEPOINTBRANCH", "ID BIGINT NOT NULL PRIMARY KEY, TIMEPOINTID INTEGER" + fk("COMPARISONBRANCHID BIGINT", "COMPARISONBRANCH")},
        {"OUTCOMEBRANCH", "ID BIGINT NOT NULL PRIMARY KEY" + fk("OUTCOMEID INTEGER", "OUTCOME") + ", EFFECTSIZEVALUE CLOB"
            + fk("TIMEPOINTBRANCHID BIGINT", "TIMEPOINTBRANCH")},
        {"MODERATORLEVEL", "MODERATORID INTEGER NOT NULL REFERENCES MODERATOR(ID) ON DELETE CASCADE,"
            + " STUDYID BIGINT NOT NULL REFERENCES STUDY(ID) ON DELETE CASCADE, MODERATORLEVEL INTEGER, PRIMARY KEY (MODERATORID, STUDYID)"},
        {"MODERATORVALUE", "MODERATORID INTEGER NOT NULL REFERENCES MODERATOR(ID) ON DELETE CASCADE,"
            + " STUDYID BIGINT NOT NULL REFERENCES STUDY(ID) ON DELETE CASCADE, LONGIDGENID BIGINT NOT NULL, MODERATORTYPE INTEGER,"
            + " CATEGORICALVALUE" + TEXT + ", INTEGERVALUE INTEGER, CONTINUOUSVALUE DOUBLE, NOTE" + TEXT
            + ", PRIMARY KEY (MODERATORID, STUDYID, LONGIDGENID)"},
    };

    /**
     * Builds the schema when the database has none yet (first start, or after cleanAll).
     */
    public static void assemble(Connection c) throws SQLException {
        // Only TOPIC is checked, so an existing schema is left exactly as it is, and a repeat call
        // adds no second Default rows.
        if (tableExists(c, "TOPIC")) {
            return;
        }
        try (Statement st = c.createStatement()) {
            st.executeUpdate("CREATE SEQUENCE LONGIDGEN_SEQ AS BIGINT START WITH 1");
            for (String[] table : TABLES) {
                // Order matters: REFERENCES needs the referenced table to exist already, so STUDY
                // must come before SUBGROUPBRANCH.
                st.executeUpdate("CREATE TABLE " + table[0] + " (" + table[1] + ")");
            }
        }
        // Each of the two tables gets one row with id -1 and the name Default; every other column,
        // TOPICID included, stays null.
        for (String table : new String[]{"SUBGROUP", "COMPARISON"}) {
            try (PreparedStatement ps = c.prepareStatement("INSERT INTO " + table + " (ID, NAME) VALUES (?, ?)")) {
                ps.setInt(1, -1);
                ps.setString(2, "Default");
                ps.executeUpdate();
            }
        }
    }

    /**
     * Wipes the whole database; the next session rebuilds an empty one. A second call finds
     * nothing to drop.
     */
    public static void cleanAll() throws SQLException {
        // Closed first so that no Hibernate connection is working on the tables while they are
        // dropped; the next session from Installer builds a new factory and, through assemble, a
        // new schema.
        Installer.closeSessionFactory();
        try (Connection c = Installer.connect(); Statement st = c.createStatement()) {
            // Walks TABLES backwards, so a referencing table is dropped before the table it points
            // at, from MODERATORVALUE down to LONGIDGEN.
            for (int i = TABLES.length - 1; i >= 0; i--) {
                // Skips missing tables, so a second call or a half-built database drops only what
                // is there.
                if (tableExists(c, TABLES[i][0])) {
                    st.executeUpdate("DROP TABLE " + TABLES[i][0]);
                }
            }
            // The Derby catalog SYS.SYSSEQUENCES tells whether the sequence exists; with no row
            // there is nothing more to drop.
            try (ResultSet rs = st.executeQuery("SELECT 1 FROM SYS.SYSSEQUENCES WHERE SEQUENCENAME = 'LONGIDGEN_SEQ'")) {
                if (!rs.next()) {
                    return;
                }
            }
            st.executeUpdate("DROP SEQUENCE LONGIDGEN_SEQ RESTRICT");
        }
    }

    /**
     * True when JDBC metadata lists a table under the given name; the name is matched as passed,
     * so callers give it in upper case.
     */
    private static boolean tableExists(Connection c, String table) throws SQLException {
        try (ResultSet rs = c.getMetaData().getTables(null, null, table, null)) {
            return rs.next();
        }
    }
}
