/*
 * Lets the options dialog load, apply and validate the backup settings held by a lazily built
 * BackupPanel, and tracks unsaved edits. The panel calls changed, which marks the page dirty, and
 * either update or a finished apply clears the mark.
 */
package qualevan.util.backup;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

@OptionsPanelController.SubRegistration(location = "Advanced", displayName = "#AdvancedOption_DisplayName_Backup")
public final class BackupOptionsPanelController extends OptionsPanelController {

    private BackupPanel panel;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * True from the first edit until update reloads the form or the queued store has run.
     */
    private boolean changed;

    @Override
    public void update() {
        getPanel().load();
        changed = false;
    }

    @Override
    public void applyChanges() {
        // The store runs later on the event thread, so isChanged keeps returning true until it has
        // finished.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                getPanel().store();
                changed = false;
            }
        });
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isValid() {
        return getPanel().valid();
    }

    @Override
    public boolean isChanged() {
        return changed;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return null;
    }

    @Override
    public JComponent getComponent(Lookup masterLookup) {
        return getPanel();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }

    private BackupPanel getPanel() {
        if (panel == null) {
            panel = new BackupPanel(this);
        }
        return panel;
    }

    /**
     * PROP_CHANGED fires only on the step from false to true. PROP_VALID fires on every call,
     * since PropertyChangeSupport sends an event when both values are null.
     */
    void changed() {
        if (!changed) {
            changed = true;
            pcs.firePropertyChange(OptionsPanelController.PROP_CHANGED, false, true);
        }
        pcs.firePropertyChange(OptionsPanelController.PROP_VALID, null, null);
    }
}
