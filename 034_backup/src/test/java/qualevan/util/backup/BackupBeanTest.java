/*
 * Checks that a topic backup can be written, read back and imported as a separate copy. setUp
 * builds a topic with one study, linked through the default subgroup and comparison to a timepoint
 * branch and an outcome branch. It also adds a categorical moderator with a value at
 * outcome-branch level, and a project whose analysis filter excludes the study. The first test
 * writes a fast backup to a file, reads it and imports it under topic id t+1; the second spoils
 * one reference in memory and expects the import to fail and leave no topic behind.
 */
package qualevan.util.backup;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;
import org.junit.Before;
import org.junit.Test;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.*;

public class BackupBeanTest {

    /**
     * Every call in both tests goes through this data-functions object, found through the platform
     * Lookup.
     */
    private final IDataFunctions f = Lookup.getDefault().lookup(IApplicationManager.class).getIDataFunction();
    private Topic t;
    private Study s;
    private Outcomebranch ob;

    /** A topic with one study down to an outcome branch, a moderator value on it and a project excluding the study. */
    @Before
    public void setUp() throws Exception {
        // Emptying the embedded database first means the get(0) lookups in the tests can only find
        // the records built here.
        UtilAssemblerFunctions.cleanAll();
        t = new Topic();
        t.setName("T");
        f.createTopic(t);
        // The study is built with id 0; the code after it uses s.getId(), so it relies on
        // createStudy filling in the stored id.
        s = new Study(0, "S", null, null, t.getId());
        f.createStudy(s);
        // The study is linked to the default subgroup, and that branch to the default comparison;
        // the comparison branch's id then anchors the timepoint branch.
        Comparisonbranch cb = f.linkComparisonToSubgroupbranch(f.getDefaultComparison(), f.linkSubgroupToStudy(f.getDefaultSubgroup(), s));
        Timepointbranch tb = new Timepointbranch(0, 0, cb.getId());
        f.createTimepointbranch(tb);
        Outcome o = new Outcome(0, "O", null, null, t.getId(), null, null, null, null);
        f.createOutcome(o);
        ob = new Outcomebranch(0, o.getId(), null, tb.getId());
        f.createOutcomebranch(ob);
        Moderator m = new Moderator(0, "M", null, Moderator.categoricalType, "x", null, t.getId(), Moderator.standardSystemLevel);
        f.createModerator(m);
        // The level is keyed by moderator and study and set to outcome-branch level, which is why
        // the value below also carries the outcome branch id.
        f.saveModeratorlevel(new Moderatorlevel(new ModeratorlevelId(m.getId(), s.getId()), Moderatorlevel.outcomebranchLevel));
        f.saveModeratorvalue(new Moderatorvalue(new ModeratorvalueId(m.getId(), s.getId(), ob.getId()), Moderator.categoricalType, "x", null, null, ""));
        AnalysisFilter af = new AnalysisFilter();
        // The study id goes into the project's filter text, so the import has to rewrite it there
        // too, as checked near the end of the first test.
        af.getExcludedStudies().add(s.getId());
        f.createProject(new Project(0, "P", null, null, AnalysisFilter.writeAnalysisFilter(af), t.getId()));
    }

    @Test
    public void fastBackupFileImportsWithNewIdsAndRemappedReferences() throws Exception {
        // mkdirs comes first because listFiles on a missing directory gives null; deleting old
        // files keeps the one-file assertion true across runs.
        File dir = new File("target/backup");
        dir.mkdirs();
        Arrays.stream(dir.listFiles()).forEach(File::delete);
        // fastBackup finds its target folder under the "backupDir" preference.
        NbPreferences.root().put("backupDir", dir.getPath());
        new BackupBean(t.getId(), f).fastBackup();
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        // The file name ends with the topic's name, "T".
        assertTrue(files[0].getName().endsWith("_T.qtopic"));

        BackupBean read = BackupBean.readFromFile(new FileInputStream(files[0]));
        // Moving the topic to an unused id makes the import add a second topic instead of meeting
        // the original.
        read.getTopic().setId(t.getId() + 1);
        read.saveIntoDatabase(f);
        Topic n = f.getTopic(t.getId() + 1);
        Study ns = f.getAllStudiesOfTopic(n).get(0);
        Outcomebranch nob = f.getAllOutcomebranchsOfStudy(ns.getId()).get(0);
        // New ids for the study and outcome branch show these records were inserted fresh rather
        // than overwriting the originals.
        assertNotEquals(s.getId(), ns.getId());
        assertNotEquals(ob.getId(), nob.getId());
        Moderatorvalue nv = f.getAllModeratorValuesOfModerator(f.getAllModeratorsOfTopic(n).get(0)).get(0);
        // Both the study part and the outcome-branch part of the value's key must point at the new
        // records.
        assertEquals(ns.getId(), nv.getId().getStudyId());
        assertEquals(nob.getId(), nv.getId().getLongidgenId());
        assertEquals("x", nv.getCategoricalvalue());
        assertEquals(Arrays.asList(ns.getId()), AnalysisFilter.readAnalysisFilter(f.getAllProjectsOfTopic(n).get(0).getFilter()).getExcludedStudies());
        // The original topic still owns its study under the old id.
        assertEquals(s.getId(), f.getAllStudiesOfTopic(t).get(0).getId());
    }

    @Test
    public void unmappedReferenceIsReportedAndTheImportRolledBack() {
        // This backup is built in memory only and never touches a file.
        BackupBean b = new BackupBean(t.getId(), f);
        // -5 is an outcome branch id that no record in the backup maps.
        b.getModeratorvalues().get(0).getId().setLongidgenId(-5);
        b.getTopic().setId(t.getId() + 1);
        try {
            b.saveIntoDatabase(f);
            fail();
        } catch (BackupException ex) {
            // The message has to name the id that could not be mapped.
            assertTrue(ex.getMessage().contains("-5"));
        }
        // No topic exists under the new id, so the records saved before the failure were rolled
        // back.
        assertNull(f.getTopic(t.getId() + 1));
    }
}
