/**
 * Ctrl+C, Ctrl+X and Ctrl+V for the platform's copy, cut and paste actions: the explorer trees
 * leave these keys to the global shortcuts, which the platform alone does not bind.
 */
@ActionReferences({
    @ActionReference(path = "Shortcuts", name = "D-C", id = @ActionID(category = "Edit", id = "org.openide.actions.CopyAction")),
    @ActionReference(path = "Shortcuts", name = "D-X", id = @ActionID(category = "Edit", id = "org.openide.actions.CutAction")),
    @ActionReference(path = "Shortcuts", name = "D-V", id = @ActionID(category = "Edit", id = "org.openide.actions.PasteAction"))
})
package qualevan.plugins.studiesexplorer;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
