/*
 * A fixed-size title banner with a large title line above a smaller subtitle line, both
 * left-aligned on the shared panel background. initComponents builds the two labels and their
 * GroupLayout first, filling them with resource-bundle text. The constructor then overwrites that
 * text with the caller's strings, so the bundle values show only if the form is used without a
 * constructor argument.
 */
package qualevan.application.style;

import javax.swing.JPanel;

import org.openide.util.NbBundle;

public class BigTitleFullSize extends JPanel {

    /** Creates new form BigTitleFullSize */
    public BigTitleFullSize(String title, String subtitle) {
        // Must run first, since it creates the labels that the next lines read and sets the bundle
        // text that the caller's strings then replace.
        initComponents();
        this.setBackground(StyleProvider.panelBackground);
        titleLabel.setText(title);
        subTitleLabel.setText(subtitle);
    }

    public BigTitleFullSize(String title) {
        // A single space rather than an empty string keeps the subtitle label's height, so the
        // banner keeps its two-line shape.
        this(title," ");
    }

    // Variables declaration - do not modify
    private javax.swing.JLabel subTitleLabel;
    private javax.swing.JLabel titleLabel;
    // End of variables declaration

    private void initComponents() {

        titleLabel = new javax.swing.JLabel();
        subTitleLabel = new javax.swing.JLabel();

        setBounds(new java.awt.Rectangle(0, 0, 0, 0));
        setMinimumSize(new java.awt.Dimension(0, 0));
        // The preferred 570 by 65 sets the usual size, while the zero minimum lets a parent layout
        // shrink the banner completely.
        setPreferredSize(new java.awt.Dimension(570, 65));

        titleLabel.setFont(new java.awt.Font("Lucida Grande", 0, 24));
        org.openide.awt.Mnemonics.setLocalizedText(titleLabel, NbBundle.getMessage(BigTitleFullSize.class, "BigTitleFullSize.titleLabel.text")); // NOI18N

        subTitleLabel.setFont(new java.awt.Font("Lucida Grande", 0, 14));
        org.openide.awt.Mnemonics.setLocalizedText(subTitleLabel, NbBundle.getMessage(BigTitleFullSize.class, "BigTitleFullSize.subTitleLabel.text")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(titleLabel)
                    .addComponent(subTitleLabel))
                .addContainerGap(471, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(subTitleLabel)
                .addContainerGap(16, Short.MAX_VALUE))
        );
    }
}
