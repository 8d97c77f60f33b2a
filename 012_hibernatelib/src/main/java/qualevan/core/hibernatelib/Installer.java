package qualevan.core.hibernatelib;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.openide.modules.ModuleInstall;
import org.openide.modules.Places;

/**
 * Owns the Hibernate session factory over the embedded Derby database. The database lives in
 * the folder "database" of the user directory, or where the system property qualevan.db.dir
 * points (a folder, or a complete jdbc:derby: URL).
 */
public class Installer extends ModuleInstall {

    private static final String[] ENTITIES = {"Topic", "Study", "Subgroup", "Comparison", "Outcome",
        "Moderator", "Moderatorlevel", "Moderatorvalue", "Moderatorrecode", "Subgroupbranch",
        "Comparisonbranch", "Timepointbranch", "Outcomebranch", "Project", "Preanalysis", "Longidgen"};

    private static SessionFactory sessionFactory;

    @Override
    public void restored() {
        sessionFactory();
    }

    @Override
    public void close() {
        closeSessionFactory();
        try {
            DriverManager.getConnection("jdbc:derby:;shutdown=true");
        } catch (SQLException ex) {
            // Derby reports a completed shutdown as an SQLException.
        }
    }

    public static Session createSession() {
        return sessionFactory().openSession();
    }

    public static Session currentSession() {
        return sessionFactory().getCurrentSession();
    }

    /**
     * The JDBC URL of the database; ";create=true" makes Derby create it on the first start.
     */
    public static String databaseUrl() {
        String dir = System.getProperty("qualevan.db.dir");
        if (dir != null && dir.startsWith("jdbc:")) {
            return dir;
        }
        File folder = (dir == null ? new File(Places.getUserDirectory(), "database") : new File(dir)).getAbsoluteFile();
        if (System.getProperty("derby.system.home") == null) {
            // derby.log goes beside the database instead of the working directory.
            System.setProperty("derby.system.home", folder.getParent());
        }
        return "jdbc:derby:" + folder + ";create=true";
    }

    /**
     * Closes the session factory; the next session builds a new one (and the schema if missing).
     */
    public static synchronized void closeSessionFactory() {
        if (sessionFactory != null) {
            sessionFactory.close();
            sessionFactory = null;
        }
    }

    /**
     * A plain JDBC connection to the database (created when missing).
     */
    public static Connection connect() throws SQLException {
        try {
            Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
        } catch (ClassNotFoundException ex) {
            throw new SQLException(ex);
        }
        return DriverManager.getConnection(databaseUrl());
    }

    private static synchronized SessionFactory sessionFactory() {
        if (sessionFactory == null) {
            String url = databaseUrl();
            try (Connection c = connect()) {
                UtilAssemblerFunctions.assemble(c);
            } catch (SQLException ex) {
                throw new IllegalStateException(ex);
            }
            Configuration cfg = new Configuration()
                    .setProperty("hibernate.connection.driver_class", "org.apache.derby.jdbc.EmbeddedDriver")
                    .setProperty("hibernate.connection.url", url)
                    .setProperty("hibernate.dialect", MyDerbyDialect.class.getName())
                    .setProperty("hibernate.current_session_context_class", "thread");
            for (String entity : ENTITIES) {
                cfg.addResource("qualevan/core/hibernatelib/" + entity + ".hbm.xml", Installer.class.getClassLoader());
            }
            sessionFactory = cfg.buildSessionFactory();
        }
        return sessionFactory;
    }
}
