/*
 * Connects the options dialog to one SpecialcommandsPanel that is built on first use. update asks
 * the panel to load, applyChanges asks it to store, and isValid returns the panel's own verdict.
 * Listeners are kept in a PropertyChangeSupport, and cancel and isChanged have nothing to track.
 */
package qualevan.optionpanel.specialcommands;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

/**
 * Options controller around SpecialcommandsPanel, shown under Tools > Options > Advanced.
 */
@OptionsPanelController.SubRegistration(location = "Advanced",
displayName = "#AdvancedOption_DisplayName_Specialcommands",
keywords = "#AdvancedOption_Keywords_Specialcommands",
keywordsCategory = "Advanced/Specialcommands")
public final class SpecialcommandsOptionsPanelController extends OptionsPanelController {

    /**
     * Null until the first callback needs it. getPanel then builds it once, so load, store and
     * valid all reach the same instance.
     */
    private SpecialcommandsPanel panel;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    @Override
    public void update() {
        getPanel().load();
    }

    @Override
    public void applyChanges() {
        getPanel().store();
    }

    @Override
    public void cancel() {
        // The panel keeps no option values, so there is nothing to revert.
    }

    @Override
    public boolean isValid() {
        return getPanel().valid();
    }

    // Commands run at once from the panel; no option value is ever left pending.
    @Override
    public boolean isChanged() {
        return false;
    }

    @Override
    public HelpCtx getHelpCtx() {
        // Null means the page offers no help context.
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

    /**
     * Lazy creation passes this controller to the panel, and each later call returns that same
     * panel.
     */
    private SpecialcommandsPanel getPanel() {
        if (panel == null) {
            panel = new SpecialcommandsPanel(this);
        }
        return panel;
    }
}
