package qualevan.optionpanel.specialcommands;

import internovi.core.power.tools.PowerTools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import qualevan.application.tools.TuliTuliTools;

import metaanlysis.dtabase.embedded.UtilAssemblerFunctions;

import org.openide.LifecycleManager;
import org.openide.awt.Mnemonics;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

final class SpecialcommandsPanel extends JPanel {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final SpecialcommandsOptionsPanelController controller;
    private JButton jButton1;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JTextArea output;
    private JTextField specialCommandField;

    SpecialcommandsPanel(SpecialcommandsOptionsPanelController controller) {
        this.controller = controller;
        initComponents();
    }

    private void initComponents() {
        this.jLabel1 = new JLabel();
        this.jButton1 = new JButton();
        this.specialCommandField = new JTextField();
        this.jScrollPane1 = new JScrollPane();
        this.output = new JTextArea();
        Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(SpecialcommandsPanel.class, "SpecialcommandsPanel.jLabel1.text")); // NOI18N
        Mnemonics.setLocalizedText(jButton1, org.openide.util.NbBundle.getMessage(SpecialcommandsPanel.class, "SpecialcommandsPanel.jButton1.text")); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        specialCommandField.setText(org.openide.util.NbBundle.getMessage(SpecialcommandsPanel.class, "SpecialcommandsPanel.specialCommandField.text")); // NOI18N
        output.setColumns(20);
        output.setRows(5);
        jScrollPane1.setViewportView(output);
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(specialCommandField).addGroup(layout.createSequentialGroup().addComponent(jLabel1).addGap(0, 32, Short.MAX_VALUE)).addComponent(jScrollPane1).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(jButton1))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(specialCommandField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jButton1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        if ("dummy".equals(specialCommandField.getText())) {
            TuliTuliTools.whatAnError("dummy");
        } else if ("removelicense".equals(specialCommandField.getText())) {
            PowerTools powerTools = new PowerTools("ProMeta",
                    "http://licensing.example/licenze_applicazioni");
            powerTools.rimuoviLicenza();
            TuliTuliTools.whatAMessage(NbBundle.getMessage(SpecialcommandsPanel.class, "specialCommand.done"));
        } else if ("cleanAll".equals(specialCommandField.getText())) {
            try {
                UtilAssemblerFunctions.cleanAll();
            } catch (Exception exception) {
            }
            try {
                UtilAssemblerFunctions.cleanAll();
            } catch (Exception exception) {
            }
            TuliTuliTools.whatAMessage(NbBundle.getMessage(SpecialcommandsPanel.class, "specialCommand.done"));
            TuliTuliTools.whatAMessage(NbBundle.getMessage(SpecialcommandsPanel.class, "reinstall"));
            LifecycleManager.getDefault().exit();
        } else if ("checkkey".equals(specialCommandField.getText())) {
            String pk = JOptionPane.showInputDialog(null, "", "", JOptionPane.INFORMATION_MESSAGE);
            TuliTuliTools.whatAMessage("" + PowerTools.checksumPK(pk));
        } else if ("checkkeys".equals(specialCommandField.getText())) {
            // load
            String tmp = output.getText();
            String[] xxx = tmp.split("\n");
            // clean
            output.setText("");
            // verify
            for (String s : xxx) {
                output.append("\n" + s + " " + PowerTools.checksumPK(s));
            }
        } else if ("genkeys".equals(specialCommandField.getText())) {
            for (int i = 0; i < 30; i++) {
                String genkey = genkey();
                if (genkey != null) {
                    output.append("\n" + genkey);
                }
            }
        } else if ("licenseduration".equals(specialCommandField.getText())) {
            output.append("\nAlpha: "
                    + PowerTools.getPk(PowerTools.activation) + " "
                    + new Date(Long.parseLong(PowerTools.getPk(
                                    PowerTools.activation)) * 1000));
            output.append("\nDuration: "
                    + PowerTools.getPk(PowerTools.duration) + " "
                    + fromSecondsToHours(Long.parseLong(PowerTools.getPk(
                                    PowerTools.duration))));
            output.append("\nOmega: "
                    + PowerTools.getPk(PowerTools.omega) + " "
                    + new Date(Long.parseLong(PowerTools.getPk(
                                    PowerTools.omega)) * 1000));
            output.append("\nDyn: "
                    + PowerTools.getPk(PowerTools.durdyn) + " "
                    + fromSecondsToHours(Long.parseLong(PowerTools.getPk(
                                    PowerTools.durdyn))));
            output.append("\nCheck date: "
                    + PowerTools.getPk(PowerTools.check_date) + " "
                    + new Date(Long.parseLong(PowerTools.getPk(
                                    PowerTools.check_date)) * 1000));
        } else if ("licensedurationshort".equals(specialCommandField.getText())) {
        }
    }

    private String fromSecondsToHours(long seconds) {
        long anni = seconds / (60 * 60 * 24 * 365);
        long resto = seconds % (60 * 60 * 24 * 365);
        long giorni = resto / (60 * 60 * 24);
        resto = resto % (60 * 60 * 24);
        long ore = resto / (60 * 60);
        resto = resto % (60 * 60);
        long minuti = resto / (60);
        long secondi = resto % (60);
        return anni + ":" + giorni + ":" + ore + ":" + minuti + ":" + secondi;
    }

    private String genkey() {
        try {
            // Create MD5 Hash
            String key = (RANDOM.nextDouble() + "").substring(3, 3 + 8);
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(key.getBytes());
            BigInteger hash = new BigInteger(1, md.digest());
            String xxx = hash.toString(16);
            key = xxx.substring(0, 8);
            key = key.toLowerCase();
            MessageDigest aa = MessageDigest.getInstance("MD5");
            aa.update(key.getBytes());
            BigInteger bbb = new BigInteger(1, aa.digest());
            String ccc = bbb.toString(16);
            String o = key + ccc.substring(10, 10 + 1) + ccc.substring(20, 20 + 1);
            if (!PowerTools.checksumPK(o)) {
                return null;
            } else {
                return o;
            }
        } catch (NoSuchAlgorithmException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }

    /**
     * Loads option values into the components of this panel.
     */
    void load() {
    }

    /**
     * Stores the values of the components of this panel to the options.
     */
    void store() {
    }

    /**
     * Validates the content of this panel.
     */
    boolean valid() {
        return true;
    }
}
