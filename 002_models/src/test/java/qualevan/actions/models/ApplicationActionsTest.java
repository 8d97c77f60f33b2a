/*
 * Drives the application's undoable actions against the embedded database through the application
 * manager found by Lookup. Each test starts from a cleared store holding one topic and an empty
 * undo history. step runs an action through the handler, undoes and redoes it, compares a text
 * snapshot of the topic's rows after each move and records the last property-change event of each.
 * The first test builds a study tree and a moderator set and then removes them, so later steps use
 * the ids of entities made by earlier ones. The others check joining of actions in time, history
 * clearing by topic removal, and cloning through dialogs.
 */
package qualevan.actions.models;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.Timer;

import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.openide.util.Lookup;
import qualevan.core.functionsapi.ApplicationActionHandler;
import qualevan.core.functionsapi.IApplicationActionModel;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.functionsapi.events.ComparisonDeletedEvent;
import qualevan.core.functionsapi.events.ComparisonResurrectionEvent;
import qualevan.core.functionsapi.events.ModeratorEvents;
import qualevan.core.persistence.*;
import qualevan.effectsize.implementations.correlations.Pearson_Correlation_SampleSize;
import qualevan.effectsizes.models.IEffectSizeValue;

public class ApplicationActionsTest {

    /**
     * Actions and the checks both go through this manager and its data functions, so the snapshot
     * reads the same store the actions write.
     */
    private final IApplicationManager am = Lookup.getDefault().lookup(IApplicationManager.class);
    private final IDataFunctions f = am.getIDataFunction();
    /**
     * Collects the new value of each property change; step reads its last element after every
     * move, which throws if nothing has been fired yet.
     */
    private final List<Object> events = new ArrayList<>();
    private Topic t;

    @Before
    public void setUp() throws Exception {
        // Empties the store so ids and the get(0) lookups in the tests start from a known state.
        UtilAssemblerFunctions.cleanAll();
        t = new Topic();
        t.setName("T");
        f.createTopic(t);
        // Discards the edits left by setup, such as creating the topic, so the first undo in a
        // test reaches only the test's own action.
        am.getMainUndoRedoManager().discardAllEdits();
        // every action its own edit
        am.setApplicationActionHandler(new ApplicationActionHandler(am.getMainUndoRedoManager(), -1));
        am.addPropertyChangeListener(e -> events.add(e.getNewValue()));
    }

    /** Runs, undoes and redoes the action, checking the topic's rows after each; returns the last event of each. */
    private List<Object> step(IApplicationActionModel action) {
        // Holds, in order, the event left after the run, after the undo and after the redo.
        List<Object> last = new ArrayList<>();
        String before = snapshot();
        am.getApplicationActionHandler().runAction(action);
        last.add(events.get(events.size() - 1));
        String after = snapshot();
        // Guards against an action that changes nothing the snapshot sees, since then undo and
        // redo would pass trivially.
        assertNotEquals(before, after);
        am.getMainUndoRedoManager().undo();
        last.add(events.get(events.size() - 1));
        // Undo must bring back exactly the rows before the action, and redo exactly those after
        // it.
        assertEquals(before, snapshot());
        am.getMainUndoRedoManager().redo();
        last.add(events.get(events.size() - 1));
        assertEquals(after, snapshot());
        return last;
    }

    /**
     * Flattens the topic's rows into one string: studies with their subgroup-branch and
     * comparison-branch counts, names of subgroups, comparisons and outcomes, each moderator as
     * name:defvalues:level count with its values and recodes, the timepoint-branch count and
     * whether each outcome branch has an effect size.
     */
    private String snapshot() {
        List<Object> l = new ArrayList<>();
        f.getAllStudiesOfTopic(t).forEach(x -> l.add(x.getName() + f.getAllSubgroupbranchesOfStudy(x).size() + f.getAllComparisonbranchesOfStudy(x).size()));
        f.getAllSubgroupsOfTopic(t).forEach(x -> l.add(x.getName()));
        f.getAllComparisonsOfTopic(t).forEach(x -> l.add(x.getName()));
        f.getAllOutcomesOfTopic(t).forEach(x -> l.add(x.getName()));
        f.getAllModeratorsOfTopic(t).forEach(x -> {
            l.add(x.getName() + ":" + x.getDefvalues() + ":" + f.getAllModeratorLevelsOfModerator(x.getId()).size());
            f.getAllModeratorValuesOfModerator(x).forEach(v -> l.add(v.getCategoricalvalue()));
            f.getAllModeratorrecodeOfModerator(x).forEach(r -> l.add(r.getName()));
        });
        l.add(f.getAllTimepointbranchesOfTopic(t.getId()).size());
        f.getAllOutcomebranchsOfTopic(t).forEach(x -> l.add(x.getEffectsizevalue() != null));
        return l.toString();
    }

    @Test
    public void editsAreUndoneAndRedone() {
        // Each entity is fetched with get(0) right after it is defined, as the topic holds only
        // one of each kind.
        step(new DefineStudyAA("S", 2001, "Journal", t.getId(), am));
        Study s = f.getAllStudiesOfTopic(t).get(0);
        s.setName("S2");
        step(new UpdateStudyAA(s, am));
        step(new DefineSubgroupAA("G", t, am));
        Subgroup g = f.getAllSubgroupsOfTopic(t).get(0);
        step(new DefineSubgroupbranchAA(g.getId(), s, am));
        Subgroupbranch sgb = f.getAllSubgroupbranchesOfStudy(s).get(0);
        // Index 1 is the undo: undoing a comparison's definition leaves a ComparisonDeletedEvent
        // as the last event.
        assertEquals(ComparisonDeletedEvent.class, step(new DefineComparisonAA("C", t, am)).get(1).getClass());
        Comparison c = f.getAllComparisonsOfTopic(t).get(0);
        step(new DefineComparisonbranchAA(c.getId(), sgb, am));
        Comparisonbranch cb = f.getAllComparisonbranchesOfSubgroupbranch(sgb).get(0);
        step(new DefineTimepointbranchAA(cb, 0, am));
        Timepointbranch tb = f.getAllTimepointbranchesOfComparisonbranch(cb).get(0);
        step(new DefineOutcomeAA("O", t, am));
        Outcome o = f.getAllOutcomesOfTopic(t).get(0);
        step(new DefineOutcomebranchAA(tb, o, am));
        Outcomebranch ob = f.getAllOutcomebranchsOfOutcome(o).get(0);
        // Setting an effect size flips the outcome branch's flag in the snapshot.
        step(new SetEffectsizeValueToOutcomebranchAA(new Pearson_Correlation_SampleSize(0.95, IEffectSizeValue.effectDirectionAuto, 0.5, 28), ob, am));

        step(new DefineModeratorAA("M", t, am, Moderator.categoricalType, Moderator.standardSystemLevel));
        Moderator m = f.getAllModeratorsOfTopic(t).get(0);
        step(new AddCategoricalDefaultValueModeratorAA(m, am, "a"));
        Moderatorvalue v = f.getAllModeratorValuesOfModerator(m).get(0);
        v.setCategoricalvalue("a");
        step(new UpdateModeratorValueAA(v, am));
        step(new DefineModeratorrecodeAA("R", m, am));
        Moderatorrecode r = f.getAllModeratorrecodeOfModerator(m).get(0);
        r.setName("R2");
        step(new UpdateModeratorrecodeAA(r, am));
        // The moderator is fetched again so the action works on the stored default values; the
        // event of the run carries a moderator with the same default values as the store after
        // redo.
        List<Object> ev = step(new DeleteCategoricalDefaultValueModeratorAA(f.getModerator(m.getId()), am, "a"));
        assertEquals(f.getModerator(m.getId()).getDefvalues(), ((ModeratorEvents) ev.get(0)).getModerator().getDefvalues());
        step(new RemoveModeratorrecodeAA(f.getModeratorrecode(r.getId()), am));
        step(new RemoveModeratorAA(f.getModerator(m.getId()), am));

        g.setName("G2");
        step(new UpdateSubgroupAA(g, am));
        c.setName("C2");
        step(new UpdateComparisonAA(c, am));
        o.setName("O2");
        step(new UpdateOutcomeAA(o, am));

        RemoveOutcomeAA removeOutcome = new RemoveOutcomeAA(f.getOutcome(o.getId()), am);
        // The outcome still has a branch at this point, so its removal and undo have to take the
        // branch away and bring it back.
        assertTrue(f.outcomebranchExist(o, tb));
        step(removeOutcome);
        ev = step(new RemoveComparisonAA(f.getComparison(c.getId()), am));
        // Removing a comparison fires a ComparisonDeletedEvent and undoing it a
        // ComparisonResurrectionEvent.
        assertEquals(ComparisonDeletedEvent.class, ev.get(0).getClass());
        assertEquals(ComparisonResurrectionEvent.class, ev.get(1).getClass());
        step(new RemoveSubgroupAA(f.getSubgroup(g.getId()), am));
        // Removals go from outcome up to study, the reverse of how they were defined.
        step(new RemoveStudyAA(f.getStudy(s.getId()), am));
    }

    @Test
    public void actionsWithinTheTimeWindowJoinAndIrreversibleOnesClearTheHistory() {
        // The default handler joins actions that come close together in time into one edit.
        am.setApplicationActionHandler(new ApplicationActionHandler(am.getMainUndoRedoManager()));
        am.getApplicationActionHandler().runAction(new DefineSubgroupAA("A", t, am));
        am.getApplicationActionHandler().runAction(new DefineSubgroupAA("B", t, am));
        am.getMainUndoRedoManager().undo();
        assertTrue(f.getAllSubgroupsOfTopic(t).isEmpty());
        // One undo took away both subgroups and left nothing else to undo, so A and B were one
        // edit.
        assertFalse(am.getMainUndoRedoManager().canUndo());
        am.getMainUndoRedoManager().redo();
        assertEquals(2, f.getAllSubgroupsOfTopic(t).size());
        // an action right after an undo is its own edit, not joined to the undone one
        am.getMainUndoRedoManager().undo();
        am.getApplicationActionHandler().runAction(new DefineSubgroupAA("C", t, am));
        am.getMainUndoRedoManager().undo();
        // A and B were already undone, so undoing C leaves the topic empty.
        assertTrue(f.getAllSubgroupsOfTopic(t).isEmpty());

        Topic other = new Topic();
        other.setName("X");
        f.createTopic(other, t.getId() + 1);
        // Each action is again its own edit before the topic removal runs.
        am.setApplicationActionHandler(new ApplicationActionHandler(am.getMainUndoRedoManager(), -1));
        am.getApplicationActionHandler().runAction(new RemoveTopicAA(other, am));
        assertNull(f.getTopic(other.getId()));
        // The removal leaves nothing to undo, not even itself.
        assertFalse(am.getMainUndoRedoManager().canUndo());
    }

    @Test
    public void cloneTopicOpensACopy() {
        // The clone shows real dialogs, so the test is skipped without a display.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        am.getApplicationActionHandler().runAction(new DefineStudyAA("S", 2001, "Journal", t.getId(), am));
        // answers the name dialog with "Copy" and confirms the message
        Timer answer = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    press((Container) w);
                }
            }
        });
        answer.start();
        am.getApplicationActionHandler().runAction(new CloneTopicAA(t, am));
        answer.stop();
        // The clone is opened, has its own id and its own copy of the study with a new id, and
        // leaves no undo history.
        Topic copy = f.getFirstOpenedTopic();
        assertEquals("Copy", copy.getName());
        assertNotEquals(t.getId(), copy.getId());
        assertEquals("S", f.getAllStudiesOfTopic(copy).get(0).getName());
        assertNotEquals(f.getAllStudiesOfTopic(t).get(0).getId(), f.getAllStudiesOfTopic(copy).get(0).getId());
        assertFalse(am.getMainUndoRedoManager().canUndo());
    }

    /**
     * Walks the tree depth first, typing "Copy" into each text field met before the first button,
     * then clicks that button and stops; a text field after the button would stay empty.
     */
    private static boolean press(Container c) {
        for (Component x : c.getComponents()) {
            if (x instanceof JTextField) {
                ((JTextField) x).setText("Copy");
            } else if (x instanceof JButton) {
                ((JButton) x).doClick();
                return true;
            } else if (x instanceof Container && press((Container) x)) {
                return true;
            }
        }
        return false;
    }
}
