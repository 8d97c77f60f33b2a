/*
 * Base for analysis threads that show a progress window while they work. The constructor builds,
 * sizes, centres and shows a frame holding the progress panel. Subclasses supply run, and bar
 * updates are posted to the Swing event thread.
 */
package qualevan.core.analysis.impl;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import qualevan.core.analysis.panels.ProgressBarPanel;
import qualevan.core.functionsapi.IApplicationManager;

import org.openide.util.ImageUtilities;

public abstract class AAnalysisRunner extends Thread implements Runnable {

  protected ProgressBarPanel progressBarPanel = new ProgressBarPanel();

  protected JFrame frame = new JFrame("Analysis ");

  protected IApplicationManager iApplicationManager;

  @Override
  public abstract void run();

  public AAnalysisRunner(IApplicationManager iApplicationManager) {
    this.iApplicationManager = iApplicationManager;
    frame.setSize(650, 400);
    frame.setIconImage(ImageUtilities.loadImage("qualevan/application/style/project_icon.png"));
    frame.getContentPane().add(progressBarPanel);
    frame.setLocationRelativeTo(null);
    // pack resizes the frame to its content's preferred size after it was centred at 650 by 400.
    frame.pack();
    frame.setVisible(true);
    frame.validate();
  }

  private void updateBar(final int value) {
    // The value is applied on the Swing event thread, because the analysis itself runs on this
    // separate thread.
    SwingUtilities.invokeLater(new Runnable() {

      @Override
      public void run() {
        progressBarPanel.progressBar.setValue(value);
      }
    });
  }

  public IApplicationManager getIApplicationManager() {
    return iApplicationManager;
  }
}
