/*
 * Acts as the application-wide hub registered through the NetBeans Lookup, holding the current
 * application event, an action handler bound to the main undo/redo manager, and a separate
 * undo/redo manager for editor panels. Property-change listeners are notified whenever the current
 * event is set. Data functions and the number formatter are obtained anew on each call rather than
 * stored.
 */
package qualevan.core.applicationmanager;

import formattazione.numeri.MyNumberFormatter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;

import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.ApplicationActionHandler;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.events.models.IApplicationEvent;

import org.openide.awt.UndoRedo;
import org.openide.util.Lookup;
import org.openide.util.lookup.ServiceProvider;

/**
 * Registering as an IApplicationManager service lets Lookup.getDefault() find and create this
 * class through its no-argument constructor.
 */
@ServiceProvider(service = IApplicationManager.class)
public class StandardApplicationManager implements IApplicationManager {

    
    /**
     * Field initializers run before this body, so undoRedoManager already exists even though it is
     * declared further down.
     */
    public StandardApplicationManager() {
        //inizializzare i numeri undo/redo
        undoRedoManager.setLimit(50);
          
        // The handler is built on the main manager, so undoable edits it records are capped at 50
        // entries.
        applicationActionHandler = new ApplicationActionHandler(undoRedoManager);
    }

   @SuppressWarnings("FieldMayBeFinal")
   private long testId = new Date().getTime();
   @SuppressWarnings("FieldMayBeFinal") 
   private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    
    @Override
    public IDataFunctions getIDataFunction(){
       // Resolved on every call; Lookup returns null when no IDataFunctions provider is
       // registered.
       return (IDataFunctions)Lookup.getDefault().lookup(IDataFunctions.class);
    }    

    
    private IApplicationEvent applicationEvent = null;
    private ApplicationActionHandler applicationActionHandler;
    
    
    
    @Override
    public IApplicationEvent getApplicationEvent(){
        return applicationEvent;
    }

    @Override
    public void setApplicationEvent(IApplicationEvent applicationEvent) {
        IApplicationEvent oldApplicationEvent = this.applicationEvent;
        this.applicationEvent = applicationEvent;
        // Because the old value passed is null, listeners are notified on every call, even when
        // the same event is set again.
        propertyChangeSupport.firePropertyChange("applicationEvent", null, applicationEvent);
    }

    @Override
    public ApplicationActionHandler getApplicationActionHandler() {
        return applicationActionHandler;
    }

    @Override
    public void setApplicationActionHandler(ApplicationActionHandler applicationActionHandler) {
        // A replacement handler is stored as given and need not be bound to undoRedoManager.
        this.applicationActionHandler = applicationActionHandler;
    }

    @Override
    public long getTestId() {
        return testId;
    }


    
   private UndoRedo.Manager undoRedoManager = new UndoRedo.Manager();
   @Override
   public  UndoRedo.Manager getMainUndoRedoManager(){
        return undoRedoManager;
   }
  
    
    
   
   
   /**
    * Kept apart from the main manager, so edits in editor panels are undone separately and this
    * one keeps the default limit.
    */
   private UndoRedo.Manager editorPanelsUndoRedoManager = new UndoRedo.Manager();
   @Override
   public UndoRedo.Manager getEditorPanelsUndoRedoManager(){
       return editorPanelsUndoRedoManager;
   }
   
    @Override
    public MyNumberFormatter getMyNumberFormatter() {
        // Nothing is cached here; the formatter comes from TuliTuliTools on each call.
        return TuliTuliTools.generateMyNumberFormatter();
    }
   
}
