/*
 * Shows one checkbox per key of a map in a fixed 200×280 panel, with controls to tick all or none.
 * An optional combine checkbox can reveal a correlation text field, shown only when both
 * correlationShow and combine are on. The constructor builds the widgets, picks a GuiChecker,
 * stores the correlation flag, sets the combine state and adds the key checkboxes in sorted order.
 * Callers read the results through getCheckedObjects, getUncheckedObjects, isCombined and the
 * CombineBean. Each key release and focus loss in the correlation field goes to the GuiChecker.
 */
package qualevan.projects.guiandnodes.editors;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import metaanalsysis.guiutil.guicheckers.GuiChecker;

import qualevan.application.style.StyleProvider;
import qualevan.application.tools.TuliTuliTools;

import org.openide.util.NbBundle;

@SuppressWarnings("serial")
public class CheckerPanel<T> extends JPanel {

    /**
     * Maps each element key to its checkbox. Because it is a HashMap, iteration follows hash
     * order, not the sorted display order.
     */
    Map<T, JCheckBox> elenco = new HashMap<>();
    /**
     * Kept in step with the combine checkbox by combineActionPerformed and setCombineCheckbox;
     * setCombine does not update it.
     */
    private CombineBean combineBean = new CombineBean();
    /**
     * Gate for the correlation label and field: they become visible only when this is true and
     * combine is selected.
     */
    boolean correlationShow;

    public CombineBean getCombineBean() {
        return combineBean;
    }
    /**
     * Receives the correlation field's edits; it is protected so subclasses share the same
     * instance.
     */
    protected GuiChecker guiChecker;

    public CheckerPanel(String name, Map<T, Boolean> elements, boolean combinePanel, boolean isCombined, boolean correlationPanel) {
        this(name, elements, combinePanel, isCombined, correlationPanel, null);
    }

    /**
     * When guiChecker is null, a new one is built from the auto-select setting in TuliTuliTools;
     * otherwise the caller's checker is used.
     */
    public CheckerPanel(String name, Map<T, Boolean> elements, boolean combinePanel, boolean isCombined, boolean correlationPanel, GuiChecker guiChecker) {
        // Must run first, because every later step uses the widgets it creates.
        initComponents();
        if (guiChecker == null) {
            this.guiChecker = new GuiChecker(TuliTuliTools.isAutoSelectContentFieldEnabled());
        } else {
            this.guiChecker = guiChecker;
        }
        // Assigned before setCombineCheckbox below, which reads it to decide whether the
        // correlation fields start visible; with the order swapped it would still hold false and
        // always hide them.
        correlationShow = correlationPanel;
        if (!combinePanel) {
            // The box is hidden but still set by setCombineCheckbox, so isCombined can return true
            // even when the user cannot see it.
            combine.setVisible(false);
        }
        setCombineCheckbox(isCombined);
        // Copying into a TreeMap orders the checkboxes by the keys' natural order, so keys must be
        // mutually Comparable or this throws ClassCastException. For example, keys "b", "a", "c"
        // are listed as a, b, c.
        SortedMap<T, Boolean> mappa = new TreeMap<>();
        mappa.putAll(elements);
        // Replaces the placeholder text set from the bundle in initComponents; the tooltip shows
        // the full name when the 110-pixel label cuts it off.
        nameLabel.setText(name);
        nameLabel.setToolTipText(name);
        for (Iterator<T> iterator = mappa.keySet().iterator(); iterator.hasNext();) {

            T next = iterator.next();
            // The initial tick comes from the original map's value for this key.
            JCheckBox jCheckBox = new JCheckBox(next.toString(), elements.get(next));
            jCheckBox.setBackground(StyleProvider.panelBackground);
            elenco.put(next, jCheckBox);
            pannelloInterno.add(elenco.get(next));
        }
    }

    public boolean isCorrelationShow() {
        return correlationShow;
    }

    public void setCorrelationShow(boolean correlationShow) {
        this.correlationShow = correlationShow;
    }

    /**
     * Keeps the visible label in step with the component name; the tooltip keeps the name given to
     * the constructor.
     */
    @Override
    public void setName(String name) {
        super.setName(name);
        nameLabel.setText(name);
    }

    /**
     * Result order is unspecified because it walks the HashMap; an empty map gives an empty list.
     * Together with getUncheckedObjects it splits all keys into two disjoint lists.
     */
    public List<T> getCheckedObjects() {
        List<T> tmp = new ArrayList<>();
        for (T x : elenco.keySet()) {
            if (elenco.get(x).isSelected()) {
                tmp.add(x);
            }
        }
        return tmp;
    }

    public List<T> getUncheckedObjects() {
        List<T> tmp = new ArrayList<>();
        for (T x : elenco.keySet()) {
            if (!elenco.get(x).isSelected()) {
                tmp.add(x);
            }
        }
        return tmp;
    }

    /**
     * Reads the checkbox directly, so unlike the CombineBean it also reflects setCombine.
     */
    public boolean isCombined() {
        return combine.isSelected();
    }

    /**
     * Only ticks the box: setSelected fires no ActionEvent, so the CombineBean and the correlation
     * visibility stay as they were. setCombineCheckbox updates all three.
     */
    public void setCombine(boolean value) {
        combine.setSelected(value);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        scroller = new JScrollPane();
        pannelloInterno = new JPanel();
        nameLabel = new JLabel();
        combine = new JCheckBox();
        correlationLabel1 = new JLabel();
        correlationBetween = new JTextField();
        allUncheckedField = new JCheckBox();
        allCheckedField = new JCheckBox();

        setBackground(StyleProvider.panelBackground);
        // Minimum, maximum and preferred sizes are all 200×280, so layout managers keep the panel
        // at that size.
        setMaximumSize(new Dimension(200, 280));
        setMinimumSize(new Dimension(200, 280));
        setPreferredSize(new Dimension(200, 280));
        setRequestFocusEnabled(false);
        setSize(new Dimension(200, 280));

        pannelloInterno.setBackground(StyleProvider.panelBackground);
        pannelloInterno.setLayout(new BoxLayout(pannelloInterno, BoxLayout.PAGE_AXIS));
        scroller.setViewportView(pannelloInterno);

        nameLabel.setText(NbBundle.getMessage(CheckerPanel.class, "CheckerPanel.nameLabel.text")); // NOI18N
        nameLabel.setMaximumSize(new Dimension(110, 16));
        nameLabel.setMinimumSize(new Dimension(110, 16));
        nameLabel.setPreferredSize(new Dimension(110, 16));
        nameLabel.setSize(new Dimension(110, 16));

        combine.setBackground(StyleProvider.panelBackground);
        combine.setText(NbBundle.getMessage(CheckerPanel.class, "CheckerPanel.combine.text")); // NOI18N
        combine.setToolTipText(NbBundle.getMessage(CheckerPanel.class, "CheckerPanel.combine.toolTipText")); // NOI18N
        combine.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                combineActionPerformed(evt);
            }
        });

        correlationLabel1.setText(NbBundle.getMessage(CheckerPanel.class, "CheckerPanel.correlationLabel1.text")); // NOI18N

        correlationBetween.setHorizontalAlignment(JTextField.RIGHT);
        correlationBetween.setText(NbBundle.getMessage(CheckerPanel.class, "CheckerPanel.correlationBetween.text")); // NOI18N
        correlationBetween.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                correlationBetweenFocusLost(evt);
            }
        });
        correlationBetween.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                correlationBetweenKeyReleased(evt);
            }
        });

        allUncheckedField.setBackground(StyleProvider.panelBackground);
        allUncheckedField.setText(NbBundle.getMessage(CheckerPanel.class, "CheckerPanel.allUncheckedField.text")); // NOI18N
        allUncheckedField.setToolTipText(NbBundle.getMessage(CheckerPanel.class, "CheckerPanel.allUncheckedField.toolTipText")); // NOI18N
        allUncheckedField.setFocusPainted(false);
        allUncheckedField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                allUncheckedFieldActionPerformed(evt);
            }
        });

        allCheckedField.setBackground(StyleProvider.panelBackground);
        // Starts ticked, and its handler ticks it again after every click, so it never shows as
        // unticked.
        allCheckedField.setSelected(true);
        allCheckedField.setText(NbBundle.getMessage(CheckerPanel.class, "CheckerPanel.allCheckedField.text")); // NOI18N
        allCheckedField.setToolTipText(NbBundle.getMessage(CheckerPanel.class, "CheckerPanel.allCheckedField.toolTipText")); // NOI18N
        allCheckedField.setFocusPainted(false);
        allCheckedField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                allCheckedFieldActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, the name label is fixed at 110 pixels beside the all and none boxes, and
        // the scroll list is fixed at 184 pixels, with a trailing gap that can grow.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(combine)
                .addGroup(layout.createSequentialGroup()
                .addComponent(correlationLabel1)
                .addGap(12, 12, 12)
                .addComponent(correlationBetween))
                .addGroup(layout.createSequentialGroup()
                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(allCheckedField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(allUncheckedField))
                .addComponent(scroller, GroupLayout.PREFERRED_SIZE, 184, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(10, Short.MAX_VALUE))
                );
        // Vertically, the stack runs: header row, a 170-pixel scroll list, the combine box, then
        // the correlation label and field sharing one baseline.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(allCheckedField)
                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addComponent(allUncheckedField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scroller, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(combine)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(correlationLabel1)
                .addComponent(correlationBetween, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
    }

    private void combineActionPerformed(ActionEvent evt) {
        // The bean is updated first so it matches the box even when the correlation fields stay
        // hidden.
        combineBean.setCombine(combine.isSelected());

        // With correlationShow false, ticking combine still leaves the correlation fields hidden;
        // with it true, unticking combine hides them again.
        if (isCorrelationShow() && combine.isSelected()) {
            showCorrelationElements(true);
        } else {
            showCorrelationElements(false);
        }

    }

    private void correlationBetweenKeyReleased(KeyEvent evt) {
        // Passes each keystroke's field state to the checker, then validates the panel's layout.
        guiChecker.fieldChange(correlationBetween);
        this.validate();
    }

    private void correlationBetweenFocusLost(FocusEvent evt) {
        // On focus loss the field itself is checked and fixed first, then checkAndFix runs on the
        // checker as a whole.
        guiChecker.checkAndFixField(correlationBetween);
        guiChecker.checkAndFix();
        this.validate();
    }

    private void allUncheckedFieldActionPerformed(ActionEvent evt) {
        // Unticks itself after each click, then clears every item checkbox. setSelected fires no
        // ActionEvent, so the loop does not re-enter any handler.
        allUncheckedField.setSelected(false);
        for (Iterator<T> iterator = elenco.keySet().iterator(); iterator.hasNext();) {
            elenco.get(iterator.next()).setSelected(false);
        }
    }

    private void allCheckedFieldActionPerformed(ActionEvent evt) {
        // Re-ticks itself, since the click would otherwise have toggled it off, then ticks every
        // item.
        allCheckedField.setSelected(true);
        for (Iterator<T> iterator = elenco.keySet().iterator(); iterator.hasNext();) {
            elenco.get(iterator.next()).setSelected(true);
        }
    }

    /**
     * Called from the constructor, and being final, no subclass override can run there before
     * subclass fields are set. The correlation fields are shown only when both value and
     * correlationShow are true.
     */
    public final void setCombineCheckbox(boolean value) {
        boolean showCorrelation = value;
        if (!isCorrelationShow()) {
            showCorrelation = false;
        }
        combine.setSelected(value);
        combineBean.setCombine(value);
        showCorrelationElements(showCorrelation);
        this.validate();
    }

    private void showCorrelationElements(boolean visible) {
        correlationLabel1.setVisible(visible);
        correlationBetween.setVisible(visible);
    }

    public GuiChecker getGuiChecker() {
        return guiChecker;
    }

    public void setGuiChecker(GuiChecker guiChecker) {
        this.guiChecker = guiChecker;
    }

    public javax.swing.JTextField getCorrelationBetween() {
        return correlationBetween;
    }

    /**
     * Unlike the constructor's combinePanel flag, this can show or hide the box at any later time.
     */
    public void setCombineShow(boolean show) {
        this.combine.setVisible(show);
        this.validate();
    }
    // Variables declaration - do not modify
    private javax.swing.JCheckBox allCheckedField;
    private javax.swing.JCheckBox allUncheckedField;
    /**
     * Protected so subclasses can relabel the box, as the moderator panels do.
     */
    protected javax.swing.JCheckBox combine;
    private javax.swing.JTextField correlationBetween;
    /**
     * Public, so callers can change the correlation label text directly.
     */
    public javax.swing.JLabel correlationLabel1;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JPanel pannelloInterno;
    private javax.swing.JScrollPane scroller;
    // End of variables declaration
}
