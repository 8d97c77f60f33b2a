/*
 * Contract for the application-wide service that actions use: it hands out the data functions, two
 * undo/redo managers, the action handler and a number formatter, and holds the current application
 * event. Listeners can register for property changes on it.
 */
package qualevan.core.functionsapi;

import formattazione.numeri.MyNumberFormatter;

import java.beans.PropertyChangeListener;

import qualevan.events.models.IApplicationEvent;

import org.openide.awt.UndoRedo;

public interface IApplicationManager {

    //<editor-fold defaultstate="collapsed" desc="Proprietà">
    public long getTestId();
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="Status listener">
    public void addPropertyChangeListener(PropertyChangeListener listener);

    public void removePropertyChangeListener(PropertyChangeListener listener);

    /**
     * Interface fields are implicitly public static final; this is the property name under which
     * applicationEvent changes can be reported.
     */
    final String PROP_APPLICATIONEVENT = "applicationEvent";
    //</editor-fold>

    public UndoRedo.Manager getMainUndoRedoManager();

    public IDataFunctions getIDataFunction();

    public IApplicationEvent getApplicationEvent();

    /**
     * AbstractApplicationAction.launch calls this only with non-null events from actions that are
     * not silent.
     */
    public void setApplicationEvent(IApplicationEvent applicationEvent);

    public UndoRedo.Manager getEditorPanelsUndoRedoManager();

    public ApplicationActionHandler getApplicationActionHandler();

    public void setApplicationActionHandler(ApplicationActionHandler handler);
    
    MyNumberFormatter getMyNumberFormatter();
}
