/*
 * Stand-in for the maker's outside field-validation library (metaanalsysis.guiutil.guicheckers),
 * which no registry serves: holds the roles of a panel's fields, re-checks a field on every edit,
 * marks invalid fields and enables the eligible objects (the save buttons) only while every field is
 * valid. Field edits go to the given undo/redo manager.
 */
package metaanalsysis.guiutil.guicheckers;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.openide.awt.UndoRedo;

public class GuiChecker {

    private final UndoRedo.Manager undoRedo;
    private final boolean autoSelect;
    private final Map<JTextField, FieldRole> roles = new LinkedHashMap<>();
    private final Map<JTextField, Hook> hooks = new LinkedHashMap<>();
    private final List<Component> eligibleObjects = new ArrayList<>();

    public GuiChecker(UndoRedo.Manager undoRedo, boolean autoSelect) {
        this.undoRedo = undoRedo;
        this.autoSelect = autoSelect;
    }

    public GuiChecker(boolean autoSelect) {
        this(null, autoSelect);
    }

    public void addRole(FieldRole role) {
        JTextField field = role.getField();
        unhook(field);
        roles.put(field, role);
        Hook hook = new Hook(field);
        hooks.put(field, hook);
        field.getDocument().addDocumentListener(hook);
        field.addFocusListener(hook);
        if (undoRedo != null) {
            field.getDocument().addUndoableEditListener(undoRedo);
        }
    }

    public FieldRole getRole(JTextField field) {
        return roles.get(field);
    }

    /** The components enabled only while every field is valid. */
    public List<Component> getEligibleObjects() {
        return eligibleObjects;
    }

    public void checkWhitoutFix() {
        check(false);
    }

    public void checkAndFix() {
        check(true);
    }

    public void checkAndFixField(JTextField field) {
        checkField(field, true);
    }

    public void fieldChange(JTextField field) {
        checkField(field, false);
    }

    /** Drops every role and eligible object. */
    public void svuota() {
        for (JTextField field : new ArrayList<>(hooks.keySet())) {
            unhook(field);
        }
        roles.clear();
        eligibleObjects.clear();
    }

    private void check(boolean fix) {
        for (FieldRole role : new ArrayList<>(roles.values())) {
            role.check(fix);
        }
        updateEligibleObjects();
    }

    private void checkField(JTextField field, boolean fix) {
        FieldRole role = roles.get(field);
        if (role != null) {
            role.check(fix);
        }
        updateEligibleObjects();
    }

    private void updateEligibleObjects() {
        boolean valid = true;
        for (FieldRole role : roles.values()) {
            valid &= role.isValid();
        }
        for (Component c : eligibleObjects) {
            c.setEnabled(valid);
        }
    }

    private void unhook(JTextField field) {
        Hook hook = hooks.remove(field);
        if (hook != null) {
            roles.get(field).unmark();
            field.getDocument().removeDocumentListener(hook);
            field.removeFocusListener(hook);
            if (undoRedo != null) {
                field.getDocument().removeUndoableEditListener(undoRedo);
            }
        }
    }

    private class Hook extends FocusAdapter implements DocumentListener {

        private final JTextField field;

        Hook(JTextField field) {
            this.field = field;
        }

        @Override
        public void focusGained(FocusEvent e) {
            if (autoSelect) {
                field.selectAll();
            }
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            fieldChange(field);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            fieldChange(field);
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            fieldChange(field);
        }
    }
}
