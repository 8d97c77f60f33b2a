/*
 * Exposes Installer's session creation and lookup through static pass-through methods, keeping no
 * state.
 */
package qualevan.core.hibernatelib;

import org.hibernate.Session;

public class SessionHandler {

    public static Session createSession() {
        return Installer.createSession();
    }


    public static Session currentSession() {
        return Installer.currentSession();
    }

}
