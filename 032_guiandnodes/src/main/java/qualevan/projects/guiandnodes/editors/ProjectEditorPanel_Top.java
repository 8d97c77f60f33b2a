/*
 * Builds the labelled inputs of a project's settings and lays them out in two GroupLayout columns,
 * labels on the left and inputs on the right, one row per setting. Only the publication bias combo
 * gets its items here. The name field, the other two combos and the note area are package-private,
 * so code in this package sets and reads them directly. The form keeps no state beyond its Swing
 * components and adds no listeners of its own.
 */
package qualevan.projects.guiandnodes.editors;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import qualevan.application.style.MyPanel;

import org.openide.util.NbBundle;

/**
 * Top form of the project editor: name, model, effect size type, publication bias side and note.
 * ProjectEditorPanel fills the model and effect size combos and reads every field.
 */
@SuppressWarnings("serial")
public class ProjectEditorPanel_Top extends MyPanel {

    /**
     * All components exist once the constructor returns, because initComponents builds them before
     * anything else can reach the fields.
     */
    public ProjectEditorPanel_Top() {
        initComponents();
    }

    /**
     * Components are created first, then given text and settings, and only then added to the
     * layout, which needs every one of them to be non-null.
     */
    private void initComponents() {

        nameLabel = new JLabel();
        projectNameField = new JTextField();
        modelLabel = new JLabel();
        model = new JComboBox<String>();
        esTypeLabel = new JLabel();
        esType = new JComboBox<String>();
        searchBiasLabel = new JLabel();
        searchBias = new JComboBox<String>();
        noteLabel = new JLabel();
        noteScroller = new JScrollPane();
        noteArea = new JTextArea();

        // Each label text comes from this class's resource bundle, and NbBundle.getMessage throws
        // MissingResourceException if a key is absent.
        nameLabel.setText(NbBundle.getMessage(ProjectEditorPanel_Top.class, "ProjectEditorPanel_Top.nameLabel.text")); // NOI18N
        modelLabel.setText(NbBundle.getMessage(ProjectEditorPanel_Top.class, "ProjectEditorPanel_Top.modelLabel.text")); // NOI18N
        esTypeLabel.setText(NbBundle.getMessage(ProjectEditorPanel_Top.class, "ProjectEditorPanel_Top.esTypeLabel.text")); // NOI18N
        searchBiasLabel.setText(NbBundle.getMessage(ProjectEditorPanel_Top.class, "ProjectEditorPanel_Top.searchBiasLabel.text")); // NOI18N
        noteLabel.setText(NbBundle.getMessage(ProjectEditorPanel_Top.class, "ProjectEditorPanel_Top.noteLabel.text")); // NOI18N
        // ProjectEditorPanel compares the selection with these two literals.
        searchBias.setModel(new DefaultComboBoxModel<String>(new String[]{"left", "right"}));
        // Twenty columns by four rows with line wrap, so long notes wrap inside the 400-pixel-wide
        // scroller instead of scrolling sideways.
        noteArea.setColumns(20);
        noteArea.setLineWrap(true);
        noteArea.setRows(4);
        // The area sits inside the scroller, and the layout places the scroller, not the area.
        noteScroller.setViewportView(noteArea);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the layout runs gap, label column, related gap, input column, then a
        // trailing gap that may grow to Short.MAX_VALUE, so extra width goes to the right edge.
        // The name label is fixed at 160 pixels, the name field at 300 and the note scroller at
        // 400, while the combos keep their preferred width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                    .addComponent(modelLabel)
                    .addComponent(esTypeLabel)
                    .addComponent(searchBiasLabel)
                    .addComponent(noteLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(projectNameField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .addComponent(model, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(esType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchBias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(noteScroller, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically each label shares a baseline with its input, except in the note row. That row
        // aligns to the top because the scroller is 80 pixels tall, and the bottom gap absorbs any
        // extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(projectNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(modelLabel)
                    .addComponent(model, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(esTypeLabel)
                    .addComponent(esType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(searchBiasLabel)
                    .addComponent(searchBias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(noteLabel)
                    .addComponent(noteScroller, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private JLabel nameLabel;
    /**
     * Package-private, like model, esType, searchBias and noteArea, so code in this package can
     * set and read the inputs directly; the labels and the scroller stay private.
     */
    JTextField projectNameField;
    private JLabel modelLabel;
    /**
     * Created with an empty model. Like esType, it shows nothing until items are put into it.
     */
    JComboBox<String> model;
    private JLabel esTypeLabel;
    JComboBox<String> esType;
    private JLabel searchBiasLabel;
    JComboBox<String> searchBias;
    private JLabel noteLabel;
    private JScrollPane noteScroller;
    JTextArea noteArea;
}
