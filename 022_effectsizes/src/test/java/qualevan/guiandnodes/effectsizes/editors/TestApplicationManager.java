/*
 * Supplies the IApplicationManager that the panel tests work through. It holds a real
 * ApplicationActionHandler over one UndoRedo manager, a US-locale number formatter, and a dynamic
 * proxy for IDataFunctions that answers only two methods. Saving a panel ends in
 * updateOutcomebranch, whose effect-size string lands in the static field stored, where the test
 * compares it.
 */
package qualevan.guiandnodes.effectsizes.editors;

import formattazione.numeri.MyNumberFormatter;

import java.beans.PropertyChangeListener;
import java.lang.reflect.Proxy;
import java.math.RoundingMode;
import java.util.Locale;

import qualevan.core.functionsapi.ApplicationActionHandler;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.events.models.IApplicationEvent;

import org.openide.awt.UndoRedo;

/**
 * Application manager for the panel tests: its data functions give every outcome the same group
 * names and keep the effect size string of the last branch updated.
 */
public class TestApplicationManager implements IApplicationManager {

    /**
     * Static, so a test can read it without holding the instance; it keeps its value across tests,
     * which is why EditorPanelsTest sets it to null before each save.
     */
    static String stored;
    private final UndoRedo.Manager undoRedo = new UndoRedo.Manager();
    private ApplicationActionHandler handler = new ApplicationActionHandler(undoRedo);
    /**
     * Locale.US reads a point as the decimal separator, matching the decimals the test types.
     */
    private final MyNumberFormatter formatter = new MyNumberFormatter(Locale.US, false, RoundingMode.HALF_UP);
    private final IDataFunctions data = (IDataFunctions) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{IDataFunctions.class}, (proxy, method, args) -> {
                // The rates panel's headings come from this outcome's group names, and
                // EditorPanelsTest spots the second group by the text Control.
                if (method.getName().equals("getOutcome")) {
                    return new Outcome(1, "o", "", "", 1L, "Treated", "Control", "Event", "No event");
                }
                if (method.getName().equals("updateOutcomebranch")) {
                    stored = ((Outcomebranch) args[0]).getEffectsizevalue();
                }
                // Every other method gets null; for a method with a primitive return type the
                // proxy call would throw, since null cannot be unboxed.
                return null;
            });
    private IApplicationEvent event;

    public long getTestId() {
        return 0;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    public UndoRedo.Manager getMainUndoRedoManager() {
        return undoRedo;
    }

    public IDataFunctions getIDataFunction() {
        return data;
    }

    public IApplicationEvent getApplicationEvent() {
        return event;
    }

    public void setApplicationEvent(IApplicationEvent applicationEvent) {
        event = applicationEvent;
    }

    /**
     * Same manager as getMainUndoRedoManager, so panel edits and main edits share one history.
     */
    public UndoRedo.Manager getEditorPanelsUndoRedoManager() {
        return undoRedo;
    }

    public ApplicationActionHandler getApplicationActionHandler() {
        return handler;
    }

    public void setApplicationActionHandler(ApplicationActionHandler handler) {
        this.handler = handler;
    }

    public MyNumberFormatter getMyNumberFormatter() {
        return formatter;
    }
}
