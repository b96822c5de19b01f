/*
 * Edits the value stored under data type 606 for the current UPS, a minute count limited to 1..99.
 * The constructor reads the value into a numeric field and builds the panel. The user can type the
 * value or step it with the scroll bar. OK validates it, writes it back with setData and calls
 * saveData. Reads and writes use the same unit index, chosen once in the constructor.
 */
package manager2;

import gui.tool.SButton;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import manager2.gui.common.GridBagPanel;
import manager2.gui.common.SNumericField;
import manager2.gui.common.TextScrollBar;

import unnamed.BaseAction;
import unnamed.AddressSource;

/**
 * Test setting
 */
public class Dialog_TestSetting
    extends JDialog {
  JButton jButtonOK = new SButton();
  JButton jButtonCancel = new SButton();

  private JTextField fieldTestLowMinTime = new SNumericField(2, 1, 99);
  private JScrollBar jScrollBarTime2 = new TextScrollBar();
  private JLabel jLabelMin = new JLabel();
  private JLabel labelTestLowMinTimeWarn =new JLabel();
  int scrollBarValueTime2 = 0;
  private int upsIndex = 0; // UPS index used when reading and writing the setting

  public Dialog_TestSetting(Frame parent) {
    super(parent);

    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {

      // Single-unit protocols always use unit 0; otherwise the currently selected unit is used for
      // both the read here and the write on OK.
      if(AddressSource.isSingleUnit(Manager2.cclProtocol))
        upsIndex = 0;
      else
        upsIndex = Manager2.unitIndex;
      // The stored value is shown as text, so the field starts with whatever data type 606
      // currently holds.
      int y = AddressSource.getData(Manager2.controller, 606,
                        Manager2.upsId,
                        upsIndex, -1, Manager2.cclId);
      fieldTestLowMinTime.setText(String.valueOf(y));

      setTitle(AddressSource.getString("menu.battest.setting"));
      jButtonOK.setText(AddressSource.getString("DialogOK"));
      jButtonCancel.setText(AddressSource.getString("DialogCancel"));
      labelTestLowMinTimeWarn.setText(AddressSource.getString("battesttolow.mintime"));
      jLabelMin.setText(AddressSource.getString("DialogTestAdd_Mins"));
      jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());

      jButtonOK.setMnemonic('O');
      // Each button's BaseAction runs its super.actionPerformed before the dialog's own handler.
      jButtonOK.addActionListener(new BaseAction() {
        public final void actionPerformed(ActionEvent e) {
          super.actionPerformed(e);
          jButtonOK_actionPerformed(e);
        }
      });

      jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
      jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
      jButtonCancel.setMnemonic('C');
      jButtonCancel.addActionListener(new BaseAction() {
        public final void actionPerformed(ActionEvent e) {
          super.actionPerformed(e);
          cancel();
        }
      });

      // Same stepping setup as the test dialog: only the direction of change since the last event
      // is used.
      jScrollBarTime2.setUnitIncrement( -1);
      jScrollBarTime2.setMaximum(1000);
      jScrollBarTime2.setMinimum( - 1000);
      jScrollBarTime2.addAdjustmentListener(new
                                            AdjustmentListener() {
        public final void adjustmentValueChanged(AdjustmentEvent e) {
          jScrollBarTime2_adjustmentValueChanged(e);
        }
      });

      GridBagPanel panelMain = new GridBagPanel();
      panelMain.addObject(labelTestLowMinTimeWarn);
      panelMain.addObject(fieldTestLowMinTime);
      panelMain.addObject(jScrollBarTime2);
      panelMain.addObject(jLabelMin);

      JPanel panelBottom=new JPanel();
      panelBottom.add(jButtonOK);
      panelBottom.add(jButtonCancel);

      JPanel panelFactory=new JPanel();
      panelFactory.setLayout(new BorderLayout(5,5));

      panelFactory.add(panelMain,BorderLayout.CENTER);
      panelFactory.add(panelBottom,BorderLayout.SOUTH);
      getContentPane().add(panelFactory, null);
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Set outside the try block, so OK follows Manager2.controlEnabled even if building the panel
    // threw.
    jButtonOK.setEnabled(Manager2.controlEnabled);

    pack();
    setResizable(false);
  }

  /**
   * A fixed 550 by 120 size replaces the layout's computed size, so pack() always produces this
   * size.
   */
  public java.awt.Dimension getPreferredSize(){
    return new java.awt.Dimension( 550, 120 );
  }

  // Close the dialog
  void cancel() {
      // Used by Cancel, window closing and a successful OK; it requests garbage collection before
      // disposing of the dialog.
      System.gc();
    dispose();
  }

  // Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  /**
   * A parse failure or a value outside 1..99 shows a warning and returns, leaving the dialog open;
   * only a valid value is written and saved before closing.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    String strTime = null;
    strTime = fieldTestLowMinTime.getText();
    int time_test = 0;
    try {
      time_test = Integer.parseInt(strTime);
    }
    catch (NumberFormatException ex) {
      String message = jLabelMin.getText()+ AddressSource.getString("Warn_OutRange1");
          message += ("(" + "1" + " ~ " + "99" + jLabelMin.getText() + ").");
      JOptionPane.showMessageDialog(this, message, "ExampleCo-UpsManager",
                                    JOptionPane.WARNING_MESSAGE);
      return;
    }
    if (time_test > 99 || time_test <= 0) {
      String message = jLabelMin.getText() + AddressSource.getString("Warn_OutRange1");
      message += ("(" + "1" + " ~ " + "99" + jLabelMin.getText() + ").");
      JOptionPane.showMessageDialog(this, message, "ExampleCo-UpsManager",
                                    JOptionPane.WARNING_MESSAGE);
      return;
    }
    else {
      // The minute count goes in the argument position where the test dialog passes its yes/no
      // value.
      AddressSource.setData(Manager2.controller, 606, time_test, "", -1,
                Manager2.upsId,
                upsIndex, -1, Manager2.cclId);
        // saveData follows the write for the same controller and cclId.
        AddressSource.saveData(Manager2.controller,Manager2.cclId);
    }
    cancel();
  }

  /**
   * Same stepping as the test dialog, but an unparsable field falls back to 3, so "abc" stepped up
   * becomes "4".
   */
  void jScrollBarTime2_adjustmentValueChanged(AdjustmentEvent e) {
    String strTime = fieldTestLowMinTime.getText();
    int time_test = 3;
    try {
      time_test = Integer.parseInt(strTime);
    }
    catch (NumberFormatException ex) {
      // do nothing ...
    }
    int data = jScrollBarTime2.getValue();
    if (data > this.scrollBarValueTime2) { // increase
      time_test = (++time_test) > 99 ? 99 : time_test;
    }
    else if (data < this.scrollBarValueTime2) { // decrease
      time_test = (--time_test) <= 0 ? 1 : time_test;
    }
    strTime = String.valueOf(time_test);
   fieldTestLowMinTime.setText(strTime);
    this.scrollBarValueTime2 = data;
  }


}
