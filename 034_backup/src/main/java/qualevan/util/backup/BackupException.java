/*
 * Checked exception for a backup, restore or clone step that cannot continue.
 */
package qualevan.util.backup;

public class BackupException extends Exception{

    public BackupException() {
    }

    public BackupException(String msg) {
        super(msg);
    }
    
}
