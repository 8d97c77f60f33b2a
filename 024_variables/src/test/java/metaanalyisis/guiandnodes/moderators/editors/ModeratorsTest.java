/*
 * Integration tests run against the application manager found through the default Lookup. The
 * first test defines a topic, a study and a moderator, then drives the nodes and editor panels as
 * a user would: rename, set a value, reset it and delete the moderator. It reads each result back
 * from the data functions. The second test feeds rule text through toMachine, a serialize and
 * deserialize round trip and the machine's recode.
 */
package metaanalyisis.guiandnodes.moderators.editors;

import static org.junit.Assert.*;

import formattazione.numeri.MyNumberFormatter;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Locale;

import metaanalyisis.guiandnodes.moderators.ModeratorNode;
import metaanalyisis.guiandnodes.moderators.ModeratorValueNode;
import metaanalyisis.guiandnodes.moderators.childfactory.ModeratorsContainerChildFactory;
import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;
import org.junit.Test;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import qualevan.actions.models.DefineModeratorAA;
import qualevan.actions.models.DefineStudyAA;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Topic;
import qualevan.moderatorrecode.apis.ModeratorRecodeMachine;

public class ModeratorsTest {

    private final IApplicationManager am = Lookup.getDefault().lookup(IApplicationManager.class);
    private final IDataFunctions f = am.getIDataFunction();

    @Test
    public void moderatorIsEditedGivenAValueResetAndRemovedThroughItsNodes() throws Exception {
        // Runs first because the assertions below take list entries at index 0 as this test's own
        // data.
        UtilAssemblerFunctions.cleanAll();
        Topic t = new Topic();
        t.setName("T");
        f.createTopic(t);
        am.getApplicationActionHandler().runAction(new DefineStudyAA("S", 2000, null, t.getId(), am));
        am.getApplicationActionHandler().runAction(new DefineModeratorAA("Age", t, am, Moderator.integerType, Moderator.standardSystemLevel));

        // false builds the children synchronously, and getNodes(true) waits for all of them.
        Node[] nodes = Children.create(new ModeratorsContainerChildFactory(am, t), false).getNodes(true);
        assertEquals("Age", nodes[0].getDisplayName());
        ModeratorEditorPanel p = ((ModeratorNode) nodes[0]).getNodeEditor();
        // A blank name must leave save disabled.
        p.nameValue.setText(" ");
        assertFalse(p.saveButton.isEnabled());
        p.nameValue.setText("Mean age");
        p.saveButton.doClick();
        Moderator m = f.getAllModeratorsOfTopic(t).get(0);
        assertEquals("Mean age", m.getName());

        // Relies on the two actions above having produced at least one value for the moderator.
        Moderatorvalue v = f.getAllModeratorValuesOfModerator(m).get(0);
        ModeratorValueNode vn = new ModeratorValueNode(v, m, am, Children.LEAF);
        ModeratorValueEditorPanel vp = vn.getNodeEditor();
        // Text typed into the field is parsed on save through the role that reloadAll registered.
        vp.numberValue.setText("41");
        vp.saveButton.doClick();
        assertEquals(41, f.getModeratorvalue(v.getId()).getIntegervalue().intValue());
        // The node's label reads "moderator name: value".
        assertEquals("Mean age: 41", vn.getDisplayName());
        // The node's first action resets the value, which afterwards reads as null.
        vn.getActions(false)[0].actionPerformed(null);
        assertTrue(f.getModeratorvalue(v.getId()).isNull());

        nodes[0].destroy();
        assertTrue(f.getAllModeratorsOfTopic(t).isEmpty());
    }

    @Test
    public void recodeRulesRecodeModeratorValues() throws Exception {
        // The US locale makes "2010.5" parse with a dot.
        MyNumberFormatter nf = new MyNumberFormatter(Locale.US, false, RoundingMode.HALF_UP);
        // The checks run on a machine that went through serialization, as one read back from
        // storage would.
        ModeratorRecodeMachine cat = ModeratorRecodeMachine.toModeratorRecodingMachine(ModeratorRecodeMachine.toSerializedObject(
                ModeratorrecodeEditorPanel.toMachine("peer = journal; book\n\nother = thesis", true, nf)));
        assertEquals("peer", cat.recode(new Moderatorvalue(null, Moderator.categoricalType, "book", null, null, "")));
        assertNull(cat.recode("report"));
        // The blank line is gone and each rule ends with "\n".
        assertEquals("peer = journal; book\nother = thesis\n", ModeratorrecodeEditorPanel.toText(cat, nf));

        ModeratorRecodeMachine num = ModeratorRecodeMachine.toModeratorRecodingMachine(ModeratorRecodeMachine.toSerializedObject(
                ModeratorrecodeEditorPanel.toMachine("old = 2000\nrecent = 2010.5\nancient = 0", false, nf)));
        assertEquals("ancient", num.recode(1999));
        assertEquals("old", num.recode(2000));
        assertEquals("recent", num.recode(2011.0));
        assertNull(num.recode(-3.0));
        try {
            ModeratorrecodeEditorPanel.toMachine("young = ten", false, nf);
            fail();
        } catch (ParseException expected) {
        }
    }
}
