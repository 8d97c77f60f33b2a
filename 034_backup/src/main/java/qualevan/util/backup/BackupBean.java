/*
 * Holds a snapshot of one topic's rows as bean lists and moves it between the database,
 * gzip-compressed XMLEncoder files and a new topic. The rows are studies, subgroups, comparisons,
 * outcomes, moderators with their levels, values and recodings, projects, preanalyses and four
 * kinds of branches. The constructor fills the lists from IDataFunctions, and writeToFile and
 * fastBackup encode the whole bean. readFromFile first screens the decompressed XML with
 * checkTopicData and only then hands it to XMLDecoder. saveIntoDatabase and cloneIntoDatabase
 * create the topic, then regenerateAll recreates the rows parent-first and rewrites every stored
 * foreign id through maps from old ids to new ones, editing the listed objects in place.
 */
package qualevan.util.backup;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.ext.DefaultHandler2;

import qualevan.analysis.models.AnalysisFilter;
import qualevan.application.tools.TopicFileFilter;
import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IDataFunctions;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorlevel;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Preanalysis;
import qualevan.core.persistence.Project;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.core.persistence.Timepointbranch;
import qualevan.core.persistence.Topic;

import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * XMLEncoder and XMLDecoder write and rebuild the bean through its public no-argument constructor
 * and the getter/setter pair of each list, so every list meant to survive a file round trip needs
 * both accessors.
 */
public class BackupBean implements Serializable {

    /**
     * The snapshot's topic; regenerateAll reads its id after createTopic has run and stamps that
     * id on each topic-level row it recreates.
     */
    protected Topic topic;

    /**
     * XMLDecoder builds an empty bean with this and fills it through the setters; XMLEncoder also
     * instantiates it to compare property values against defaults.
     */
    public BackupBean() {
    }

    /**
     * Topic-level lists are read first, then the branch loops run in this fixed order, because
     * each one walks the list the previous loop filled: studies give subgroup branches, those give
     * comparison branches, then timepoint branches, then outcome branches. Moderator levels,
     * values and recodings are gathered per moderator. A topic with no studies or moderators
     * leaves the dependent lists empty and makes no branch queries.
     */
    public BackupBean(long topicId, IDataFunctions iDataFunctions) {
        topic = iDataFunctions.getTopic(topicId);
        studies.addAll(iDataFunctions.getAllStudiesOfTopic(topicId));
        subgroups.addAll(iDataFunctions.getAllSubgroupsOfTopic(topicId));
        comparisons.addAll(iDataFunctions.getAllComparisonsOfTopic(topicId));
        outcomes.addAll(iDataFunctions.getAllOutcomesOfTopic(topicId));
        moderators.addAll(iDataFunctions.getAllModeratorsOfTopic(topicId));
        projects.addAll(iDataFunctions.getAllProjectsOfTopic(topicId));
        preanalysiss.addAll(iDataFunctions.getAllPreanalysisOfTopic(topicId));
        for (Study tmp : studies) {
            subgroupbranches.addAll(iDataFunctions.getAllSubgroupbranchesOfStudy(tmp.getId()));
        }
        for (Subgroupbranch tmp : subgroupbranches) {
            comparisonbranches.addAll(iDataFunctions.getAllComparisonbranchesOfSubgroupbranch(tmp.getId()));
        }
        for (Comparisonbranch tmp : comparisonbranches) {
            timepointbranches.addAll(iDataFunctions.getAllTimepointbranchesOfComparisonbranch(tmp.getId()));
        }
        for (Timepointbranch tmp : timepointbranches) {
            outcomebranches.addAll(iDataFunctions.getAllOutcomebranchsOfTimepointbranch(tmp.getId()));
        }
        for (Moderator tmp : moderators) {
            moderatorlevels.addAll(iDataFunctions.getAllModeratorLevelsOfModerator(tmp.getId()));
            // Values are fetched with the moderator object itself, while levels and recodings use
            // its id.
            moderatorvalues.addAll(iDataFunctions.getAllModeratorValuesOfModerator(tmp));
            recodedModerators.addAll(iDataFunctions.getAllModeratorrecodeOfModerator(tmp.getId()));
        }
    }

    /**
     * The whole stream is decompressed into memory before decoding, so checkTopicData can scan the
     * complete XML first. Input that is not gzip, a read error, or XML that checkTopicData rejects
     * all arrive as IOException, which is logged and rethrown as IllegalStateException. The first
     * decoded object is cast to BackupBean, so a file whose root is another accepted class fails
     * with ClassCastException.
     */
    public static BackupBean readFromFile(FileInputStream fis) {
        XMLDecoder decoder = null;
        try {
            byte[] xml = new GZIPInputStream(new BufferedInputStream(fis)).readAllBytes();
            checkTopicData(xml);
            decoder = new XMLDecoder(new ByteArrayInputStream(xml));
        } catch (IOException ex) {
            Logger.getLogger(BackupBean.class.getName()).log(Level.SEVERE, null, ex);
            throw new IllegalStateException(ex);
        }
        BackupBean result = (BackupBean) decoder.readObject();
        decoder.close();
        return result;
    }

    /**
     * The decoder makes whatever objects and calls a file names, so a file is read only when it
     * holds topic data alone: objects of the program's data classes and plain values, their
     * properties, and add or put on their lists and maps. The effect sizes, filters and recodings
     * kept in it as XML text are decoded later, so they are checked the same way. Where the XML
     * ends early or names an element that the decoder does not know, the decoder stops at the same
     * place, and all before it has been checked.
     */
    private static void checkTopicData(byte[] xml) throws IOException {
        // A new handler per call: the recursive check of a string's text gets its own handler and
        // buffer, so the outer scan's state is left untouched.
        DefaultHandler2 handler = new DefaultHandler2() {
            // Character data since the latest string start tag; reset only when a string opens and
            // read only when one closes.
            private final StringBuilder text = new StringBuilder();

            // Any DOCTYPE is refused. This is called only because the handler is also set as
            // lexical handler below, and a plain SAXException here becomes an IOException instead
            // of a silent stop.
            @Override
            public void startDTD(String name, String publicId, String systemId) throws SAXException {
                throw new SAXException("A topic file has no document type");
            }

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                if (!DATA_ELEMENTS.contains(qName) && !DECODER_ELEMENTS.contains(qName)) {
                    // Plain text such as a note: the decoder stops at an element it does not know.
                    throw new SAXParseException("The decoder stops at " + qName, null);
                }
                // Every attribute name must come from DATA_ATTRIBUTES, whatever the element.
                for (int i = 0; i < attributes.getLength(); i++) {
                    if (!DATA_ATTRIBUTES.contains(attributes.getQName(i))) {
                        throw new SAXException("Not topic data: " + attributes.getQName(i));
                    }
                }
                String type = attributes.getValue("class");
                String method = attributes.getValue("method");
                // Rejected here: decoder elements from DECODER_ELEMENTS such as new, var, field,
                // method, property or class; a class on the root java element other than the
                // decoder itself, or elsewhere outside isDataClass; any method but add and put;
                // and a property named class. Example: object with class
                // qualevan.core.persistence.Study passes, object with class java.io.File throws.
                if (!DATA_ELEMENTS.contains(qName)
                        || (type != null && !(qName.equals("java") ? type.equals("java.beans.XMLDecoder") : isDataClass(type)))
                        || (method != null && !method.equals("add") && !method.equals("put"))
                        || "class".equals(attributes.getValue("property"))) {
                    throw new SAXException("Not topic data: " + qName + " " + (type != null ? type : method));
                }
                // Text from earlier elements is dropped so the buffer holds only this string's
                // content.
                if (qName.equals("string")) {
                    text.setLength(0);
                }
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                text.append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) throws SAXException {
                // The string's text is parsed as a document of its own. Ordinary text is not XML,
                // so the inner parse throws SAXParseException, which the inner call swallows and
                // the string passes; a rejection inside nested XML comes back as IOException and
                // is wrapped here so it surfaces as SAXException.
                if (qName.equals("string")) {
                    try {
                        checkTopicData(text.toString().getBytes(StandardCharsets.UTF_8));
                    } catch (IOException ex) {
                        throw new SAXException(ex);
                    }
                }
            }
        };
        try {
            // The factory's default is not namespace-aware, so qName holds the bare element name
            // the sets are matched against.
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            // Without this property startDTD would never be called and a DOCTYPE would go
            // unchecked.
            parser.setProperty("http://xml.org/sax/properties/lexical-handler", handler);
            parser.parse(new ByteArrayInputStream(xml), handler);
        } catch (SAXParseException ex) {
            // Not XML, or XML that the decoder stops reading early (see above).
        } catch (SAXException | ParserConfigurationException ex) {
            // Handler rejections, including wrapped nested ones, and parser setup failures all
            // leave as IOException.
            throw new IOException(ex);
        }
    }

    /**
     * Elements a topic file may contain: the root, objects, property and method calls as void,
     * arrays, null, strings and primitive values.
     */
    private static final Set<String> DATA_ELEMENTS = new HashSet<String>(Arrays.asList("java", "object", "void", "array", "null",
            "string", "char", "boolean", "byte", "short", "int", "long", "float", "double"));
    /**
     * Elements the decoder understands but the check refuses; listing them keeps them out of the
     * silent-stop path for unknown names.
     */
    private static final Set<String> DECODER_ELEMENTS = new HashSet<String>(Arrays.asList("new", "var", "true", "false",
            "field", "method", "property", "class"));
    /**
     * The only attribute names accepted on any element.
     */
    private static final Set<String> DATA_ATTRIBUTES = new HashSet<String>(Arrays.asList("version", "class", "id", "idref",
            "property", "method", "index", "length", "code"));

    /**
     * Accepts a class by prefix of the program's model packages, the bean's own class, or one of
     * seven exact java.lang and java.util names. Because each prefix ends with a dot,
     * qualevan.effectsize. does not cover qualevan.effectsizes., hence both entries. Example:
     * java.util.HashMap passes, java.util.HashSet does not.
     */
    private static boolean isDataClass(String type) {
        return type.startsWith("qualevan.core.persistence.") || type.startsWith("qualevan.analysis.models.")
                || type.startsWith("qualevan.effectsize.") || type.startsWith("qualevan.effectsizes.models.")
                || type.startsWith("qualevan.moderatorrecode.apis.") || type.equals(BackupBean.class.getName())
                || Arrays.asList("java.lang.String", "java.lang.Integer", "java.lang.Long", "java.lang.Double",
                        "java.lang.Boolean", "java.util.ArrayList", "java.util.HashMap").contains(type);
    }

    /**
     * Closing the encoder writes the closing tags, finishes the gzip trailer and closes every
     * stream down to fos, so the caller's stream is closed when this returns. GZIPOutputStream
     * writes its header on construction, which is where the caught IOException can come from.
     */
    public void writeToFile(FileOutputStream fos) {
        XMLEncoder encoder = null;
        try {
            encoder = new XMLEncoder(new GZIPOutputStream(new BufferedOutputStream(fos)));
        } catch (IOException ex) {
            Logger.getLogger(BackupBean.class.getName()).log(Level.SEVERE, null, ex);
            throw new IllegalStateException(ex);
        }
        encoder.writeObject(this);
        encoder.close();
    }

    /**
     * Writes a timestamped copy into the directory held in the backupDir preference. An unset or
     * empty preference throws BackupException; any failure while writing, including the
     * IllegalStateException from writeToFile, is only shown in an error dialog and not rethrown.
     */
    public void fastBackup() throws BackupException {
        String backupDir = NbPreferences.root().get("backupDir", "");
        NbPreferences.root().get("automaticBackup", "false");
        if (backupDir.equals("")) {
            throw new BackupException(NbBundle.getMessage(BackupPanel.class, "AutomaticBackupError"));
        }
        // Name layout: year-month-day_hour-minute-second, an underscore, the topic name, then the
        // topic file extension. Two backups of one topic within the same second get the same name,
        // and FileOutputStream overwrites the earlier file.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        Date date = new Date();
        File backupFile = new File(backupDir + "/" + dateFormat.format(date) + "_" + topic.getName() + TopicFileFilter.proMetaFileExtension);
        try (FileOutputStream fos = new FileOutputStream(backupFile)) {
            writeToFile(fos);
            fos.flush();
        } catch (Exception ex) {
            TuliTuliTools.whatAnError(NbBundle.getMessage(BackupPanel.class, "AutomaticBackupError"));
        }
    }

    /**
     * Restores the snapshot, passing the stored topic id to createTopic. Only a BackupException
     * from regenerateAll removes the topic again before being rethrown; other exceptions propagate
     * with the topic left in place.
     */
    public void saveIntoDatabase(IDataFunctions iDataFunctions) throws BackupException {
        iDataFunctions.createTopic(topic, topic.getId());
        try {
            regenerateAll(iDataFunctions);
        } catch (BackupException ex) {
            iDataFunctions.removeTopic(topic);
            throw ex;
        }
    }

    /**
     * As saveIntoDatabase, except createTopic receives no id, and the same removal happens on
     * BackupException.
     */
    public void cloneIntoDatabase(IDataFunctions iDataFunctions) throws BackupException {
        iDataFunctions.createTopic(topic);
        try {
            regenerateAll(iDataFunctions);
        } catch (BackupException ex) {
            iDataFunctions.removeTopic(topic);
            throw ex;
        }
    }

    /**
     * Recreates rows in dependency order: topic-level rows, then recodings, then branches from
     * subgroup down to outcome, then moderator levels and values, preanalyses and projects. After
     * each create call the item's id is read back as the new id and recorded against the old one.
     * Later rows look their foreign ids up in these maps and stop with BackupException at the
     * first id without an entry. Items are edited in place, so after a run the bean's lists hold
     * new ids.
     */
    private void regenerateAll(IDataFunctions iDataFunctions) throws BackupException {
        // old ids of studies and branches mapped to the newly created ones
        Map<Long, Long> fromTo = new HashMap<>();
        // Integer-keyed maps for the topic-level kinds whose ids are int; recodings use long ids.
        Map<Integer, Integer> subgroupFromTo = new HashMap<>();
        Map<Integer, Integer> comparisonFromTo = new HashMap<>();
        Map<Integer, Integer> outcomeFromTo = new HashMap<>();
        Map<Integer, Integer> moderatorFromTo = new HashMap<>();
        Map<Long, Long> moderatorRecodeFromTo = new HashMap<>();

        // -1 maps to itself, so a branch with subgroup or comparison id -1 passes its lookup and
        // keeps -1 rather than throwing.
        subgroupFromTo.put(-1, -1);
        comparisonFromTo.put(-1, -1);

        // Studies come first because subgroup branches, moderator levels and moderator values all
        // look up their new study id in fromTo.
        for (Study s : getStudies()) {
            s.setTopicId(topic.getId());
            long oldValue = s.getId();
            iDataFunctions.createStudy(s);
            fromTo.put(oldValue, s.getId());
        }
        for (Subgroup item : getSubgroups()) {
            item.setTopicId(topic.getId());
            int oldValue = item.getId();
            iDataFunctions.createSubgroup(item);
            subgroupFromTo.put(oldValue, item.getId());
        }
        for (Comparison item : getComparisons()) {
            item.setTopicId(topic.getId());
            int oldValue = item.getId();
            iDataFunctions.createComparison(item);
            comparisonFromTo.put(oldValue, item.getId());
        }
        for (Outcome item : getOutcomes()) {
            item.setTopicId(topic.getId());
            int oldValue = item.getId();
            iDataFunctions.createOutcome(item);
            outcomeFromTo.put(oldValue, item.getId());
        }
        for (Moderator item : getModerators()) {
            item.setTopicId(topic.getId());
            int oldValue = item.getId();
            iDataFunctions.createModerator(item);
            moderatorFromTo.put(oldValue, item.getId());
        }
        // Recodings depend only on moderators, so they run right after them; moderatorRecodeFromTo
        // is read again by the project filters at the end.
        for (Moderatorrecode item : getRecodedModerators()) {
            Integer newModeratorId = moderatorFromTo.get(item.getModeratorId());
            if (newModeratorId == null) {
                throw new BackupException("Moderator Id null when clone moderatorrecode (old: " + item.getModeratorId() + ")");
            }
            item.setModeratorId(newModeratorId);
            long oldValue = item.getId();
            iDataFunctions.createModeratorrecode(item);
            moderatorRecodeFromTo.put(oldValue, item.getId());
        }

        // Each branch loop needs its parent's new id already in fromTo. Example: a subgroup branch
        // with old study 5, where study 5 was recreated as 12, is saved with study 12, and its own
        // old id is then mapped for the comparison branches.
        for (Subgroupbranch item : getSubgroupbranches()) {
            Long newStudyId = fromTo.get(item.getStudyId());
            if (newStudyId == null) {
                throw new BackupException("Study Id null when clone Subgroupbranch (old: " + item.getStudyId() + ")");
            }
            Integer newSubgroupId = subgroupFromTo.get(item.getSubgroupId());
            if (newSubgroupId == null) {
                throw new BackupException("Subgroup Id null when clone Subgroupbranch (old: " + item.getSubgroupId() + ")");
            }
            item.setStudyId(newStudyId);
            item.setSubgroupId(newSubgroupId);
            long oldValue = item.getId();
            iDataFunctions.createSubgroupbranch(item);
            fromTo.put(oldValue, item.getId());
        }

        for (Comparisonbranch item : getComparisonbranches()) {
            Long newSubgroupbranchId = fromTo.get(item.getSubgroupbranchId());
            if (newSubgroupbranchId == null) {
                throw new BackupException("getSubgroupbranchId Id null when clone Comparisonbranch (old: " + item.getSubgroupbranchId() + ")");
            }
            Integer newComparisonId = comparisonFromTo.get(item.getComparisonId());
            if (newComparisonId == null) {
                throw new BackupException("getComparisonId Id null when clone Comparisonbranch (old: " + item.getComparisonId() + ")");
            }
            item.setSubgroupbranchId(newSubgroupbranchId);
            item.setComparisonId(newComparisonId);
            long oldValue = item.getId();
            iDataFunctions.createComparisonbranch(item);
            fromTo.put(oldValue, item.getId());
        }

        // Timepoint branches need only the new comparison branch id; their own ids feed the
        // outcome branch lookups next.
        for (Timepointbranch item : getTimepointbranches()) {
            Long newComparisonbranchId = fromTo.get(item.getComparisonbranchId());
            if (newComparisonbranchId == null) {
                throw new BackupException("getComparisonbranchId Id null when clone Timepointbranch (old: " + item.getComparisonbranchId() + ")");
            }
            item.setComparisonbranchId(newComparisonbranchId);
            long oldValue = item.getId();
            iDataFunctions.createTimepointbranch(item);
            fromTo.put(oldValue, item.getId());
        }

        for (Outcomebranch item : getOutcomebranches()) {
            Long newTimepointbranchId = fromTo.get(item.getTimepointbranchId());
            if (newTimepointbranchId == null) {
                throw new BackupException("getTimepointbranchId Id null when clone Outcomebranch (old: " + item.getTimepointbranchId() + ")");
            }
            Integer newOutcomeId = outcomeFromTo.get(item.getOutcomeId());
            if (newOutcomeId == null) {
                throw new BackupException("getOutcomeId Id null when clone Outcomebranch (old: " + item.getOutcomeId() + ")");
            }
            item.setTimepointbranchId(newTimepointbranchId);
            item.setOutcomeId(newOutcomeId);
            long oldValue = item.getId();
            iDataFunctions.createOutcomebranch(item);
            fromTo.put(oldValue, item.getId());
        }

        // A level's id is a composite of study and moderator; both parts are rewritten inside that
        // id object and the row is stored with saveModeratorlevel, so nothing is added to the
        // maps.
        for (Moderatorlevel item : getModeratorlevels()) {
            Long newStudyId = fromTo.get(item.getId().getStudyId());
            if (newStudyId == null) {
                throw new BackupException("getStudyId Id null when clone Moderatorlevel (old: " + item.getId().getStudyId() + ")");
            }
            Integer newModeratorId = moderatorFromTo.get(item.getId().getModeratorId());
            if (newModeratorId == null) {
                throw new BackupException("getId().getModeratorId() Id null when clone Moderatorlevel (old: " + item.getId().getModeratorId() + ")");
            }
            item.getId().setStudyId(newStudyId);
            item.getId().setModeratorId(newModeratorId);
            iDataFunctions.saveModeratorlevel(item);
        }

        // A value's composite id also holds a longidgen id, looked up in fromTo, so it has to be
        // the old id of a study or branch recreated above, or the restore stops here.
        for (Moderatorvalue item : getModeratorvalues()) {
            Integer newModeratorId = moderatorFromTo.get(item.getId().getModeratorId());
            if (newModeratorId == null) {
                throw new BackupException("getModeratorId Id null when clone Moderatorvalue (old: " + item.getId().getModeratorId() + ")");
            }
            Long newStudyId = fromTo.get(item.getId().getStudyId());
            if (newStudyId == null) {
                throw new BackupException("getId().getStudyId() Id null when clone Moderatorvalue (old: " + item.getId().getStudyId() + ")");
            }
            Long newLongidgenId = fromTo.get(item.getId().getLongidgenId());
            if (newLongidgenId == null) {
                throw new BackupException("getId().getLongidgenId() Id null when clone Moderatorvalue (old: " + item.getId().getLongidgenId() + ")");
            }
            item.getId().setModeratorId(newModeratorId);
            item.getId().setStudyId(newStudyId);
            item.getId().setLongidgenId(newLongidgenId);
            iDataFunctions.saveModeratorvalue(item);
        }

        // Preanalyses keep no foreign id but the topic's, so they are only restamped.
        for (Preanalysis item : getPreanalysiss()) {
            item.setTopicId(topic.getId());
            iDataFunctions.createPreanalysis(item);
        }

        // The filter is stored as text: it is parsed, each exclusion list is replaced by a new
        // list of mapped ids, and the result is written back before the project is created.
        // Example: excluded outcomes [7], with outcome 7 recreated as 42, become [42]; an id with
        // no mapping throws BackupException.
        for (Project item : getProjects()) {
            item.setTopicId(topic.getId());
            AnalysisFilter af = AnalysisFilter.readAnalysisFilter(item.getFilter());
            List<Integer> excludedCategoricalModerators = af.getExcludedModerators();
            // The old list stays in a local while a fresh list is set, so the loop reads old ids
            // while filling the new one.
            af.setExcludedModerators(new ArrayList<Integer>());
            for (Integer tmp : excludedCategoricalModerators) {
                if (moderatorFromTo.get(tmp) == null) {
                    throw new BackupException("moderatorFromTo null when clone Project (old: " + tmp + ")");
                }
                af.getExcludedModerators().add(moderatorFromTo.get(tmp));
            }
            List<Integer> excludedComparisons = af.getExcludedComparisons();
            af.setExcludedComparisons(new ArrayList<Integer>());
            for (Integer tmp : excludedComparisons) {
                if (comparisonFromTo.get(tmp) == null) {
                    throw new BackupException("comparisonFromTo null when clone Project (old: " + tmp + ")");
                }
                af.getExcludedComparisons().add(comparisonFromTo.get(tmp));
            }
            List<Integer> excludedOutcomes = af.getExcludedOutcomes();
            af.setExcludedOutcomes(new ArrayList<Integer>());
            for (Integer tmp : excludedOutcomes) {
                if (outcomeFromTo.get(tmp) == null) {
                    throw new BackupException("outcomeFromTo null when clone Project (old: " + tmp + ")");
                }
                af.getExcludedOutcomes().add(outcomeFromTo.get(tmp));
            }

            // Recoding and study exclusions use Long ids and map through moderatorRecodeFromTo and
            // fromTo.
            List<Long> excludedRecodedModerators = af.getExcludedRecodedModerators();
            af.setExcludedRecodedModerators(new ArrayList<Long>());
            for (Long tmp : excludedRecodedModerators) {
                if (moderatorRecodeFromTo.get(tmp) == null) {
                    throw new BackupException("moderatorRecodeFromTo null when clone Project (old: " + tmp + ")");
                }
                af.getExcludedRecodedModerators().add(moderatorRecodeFromTo.get(tmp));
            }
            List<Long> excludedStudies = af.getExcludedStudies();
            af.setExcludedStudies(new ArrayList<Long>());
            for (Long tmp : excludedStudies) {
                if (fromTo.get(tmp) == null) {
                    throw new BackupException("fromTo (study) null when clone Project (old: " + tmp + ")");
                }
                af.getExcludedStudies().add(fromTo.get(tmp));
            }
            List<Integer> excludedSubgroups = af.getExcludedSubgroups();
            af.setExcludedSubgroups(new ArrayList<Integer>());
            for (Integer tmp : excludedSubgroups) {
                if (subgroupFromTo.get(tmp) == null) {
                    throw new BackupException("subgroupFromTo null when clone Project (old: " + tmp + ")");
                }
                af.getExcludedSubgroups().add(subgroupFromTo.get(tmp));
            }

            item.setFilter(AnalysisFilter.writeAnalysisFilter(af));
            long oldValue = item.getId();
            iDataFunctions.createProject(item);
        }
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    /**
     * Each list is a bean property: the constructor appends to the initial list, setters replace
     * the list object itself, and regenerateAll and the encoder read it through the getter, which
     * returns the live list.
     */
    protected List<Study> studies = new ArrayList<>();

    public List<Study> getStudies() {
        return studies;
    }

    public void setStudies(List<Study> studies) {
        this.studies = studies;
    }

    protected List<Subgroup> subgroups = new ArrayList<>();

    public List<Subgroup> getSubgroups() {
        return subgroups;
    }

    public void setSubgroups(List<Subgroup> subgroups) {
        this.subgroups = subgroups;
    }

    /**
     * Filled per study in the constructor; recreated after studies and subgroups exist.
     */
    protected List<Subgroupbranch> subgroupbranches = new ArrayList<>();

    public List<Subgroupbranch> getSubgroupbranches() {
        return subgroupbranches;
    }

    public void setSubgroupbranches(List<Subgroupbranch> subgroupbranches) {
        this.subgroupbranches = subgroupbranches;
    }

    protected List<Comparison> comparisons = new ArrayList<>();

    public List<Comparison> getComparisons() {
        return comparisons;
    }

    public void setComparisons(List<Comparison> comparisons) {
        this.comparisons = comparisons;
    }

    /**
     * Filled from subgroup branches; recreated once their new ids are in fromTo.
     */
    protected List<Comparisonbranch> comparisonbranches = new ArrayList<>();

    public List<Comparisonbranch> getComparisonbranches() {
        return comparisonbranches;
    }

    public void setComparisonbranches(List<Comparisonbranch> comparisonbranches) {
        this.comparisonbranches = comparisonbranches;
    }

    protected List<Outcome> outcomes = new ArrayList<>();

    public List<Outcome> getOutcomes() {
        return outcomes;
    }

    public void setOutcomes(List<Outcome> outcomes) {
        this.outcomes = outcomes;
    }

    /**
     * Filled from timepoint branches; the last branch kind to be recreated, needing both fromTo
     * and outcomeFromTo.
     */
    protected List<Outcomebranch> outcomebranches = new ArrayList<>();

    public List<Outcomebranch> getOutcomebranches() {
        return outcomebranches;
    }

    public void setOutcomebranches(List<Outcomebranch> outcomebranches) {
        this.outcomebranches = outcomebranches;
    }

    protected List<Moderator> moderators = new ArrayList<>();

    public List<Moderator> getModerators() {
        return moderators;
    }

    public void setModerators(List<Moderator> moderators) {
        this.moderators = moderators;
    }

    /**
     * Filled per moderator; restored after studies and moderators via saveModeratorlevel.
     */
    protected List<Moderatorlevel> moderatorlevels = new ArrayList<>();

    public List<Moderatorlevel> getModeratorlevels() {
        return moderatorlevels;
    }

    public void setModeratorlevels(List<Moderatorlevel> moderatorlevels) {
        this.moderatorlevels = moderatorlevels;
    }

    /**
     * Filled per moderator; restored last among moderator data, needing studies and branches too.
     */
    protected List<Moderatorvalue> moderatorvalues = new ArrayList<>();

    public List<Moderatorvalue> getModeratorvalues() {
        return moderatorvalues;
    }

    public void setModeratorvalues(List<Moderatorvalue> moderatorvalues) {
        this.moderatorvalues = moderatorvalues;
    }

    /**
     * Filled per moderator; restored right after moderators.
     */
    protected List<Moderatorrecode> recodedModerators = new ArrayList<>();

    public List<Moderatorrecode> getRecodedModerators() {
        return recodedModerators;
    }

    public void setRecodedModerators(List<Moderatorrecode> recodedModerators) {
        this.recodedModerators = recodedModerators;
    }

    /**
     * Each project's filter text holds ids that regenerateAll remaps before creating it.
     */
    protected List<Project> projects = new ArrayList<>();

    public List<Project> getProjects() {
        return projects;
    }

    public void setProjects(List<Project> projects) {
        this.projects = projects;
    }

    protected List<Preanalysis> preanalysiss = new ArrayList<>();

    public List<Preanalysis> getPreanalysiss() {
        return preanalysiss;
    }

    public void setPreanalysiss(List<Preanalysis> preanalysiss) {
        this.preanalysiss = preanalysiss;
    }

    /**
     * Declared last, yet filled and recreated between comparison and outcome branches.
     */
    protected List<Timepointbranch> timepointbranches = new ArrayList<>();

    public List<Timepointbranch> getTimepointbranches() {
        return timepointbranches;
    }

    public void setTimepointbranches(List<Timepointbranch> timepointbranches) {
        this.timepointbranches = timepointbranches;
    }

}
