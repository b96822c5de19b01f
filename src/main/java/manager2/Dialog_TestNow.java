/*
 * Lets the user start one of three UPS tests, or cancel a running one, for the UPS selected in the
 * shared Manager2 state. The constructor reads Manager2's controller, UPS id, unit index and
 * protocol to decide which choices are enabled. jButtonOK_actionPerformed turns the selected radio
 * button into a command string plus a test code (8, 9 or 10) for AddressSource.setTestCommand,
 * then writes data type 604 through setData. The scroll bar only steps the minute text field up or
 * down; the value is parsed and range-checked when OK is pressed.
 */
package manager2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import manager2.extend.JScrollBarExtend;

import unnamed.BaseAction;
import unnamed.ViewMode;
import unnamed.AddressSource;

/**
 * UPS test now dialog
 */
public class Dialog_TestNow
    extends DialogComm {
  XYLayout xYLayout1 = new XYLayout();
  JPanel jPanel1 = new JPanel();

  /**
   * The three choices are put into one ButtonGroup in the constructor, and the first is
   * preselected in jbInit, so exactly one is selected when OK is pressed.
   */
  JRadioButton jRadioButtonType1 = new JRadioButton();
  JRadioButton jRadioButtonType2 = new JRadioButton();
  JRadioButton jRadioButtonType3 = new JRadioButton();

  /**
   * Minute count for the timed test, starting at "10"; it is also the first part of the command
   * string sent for that test.
   */
  JTextField jTextFieldTime2 = new JTextField();
  JScrollBar jScrollBarTime2 = new JScrollBarExtend();

  JLabel jLabelMin = new JLabel();

  int scrollBarValueTime = 0;
  /**
   * Last scroll bar value seen, compared with the new value to tell whether the user stepped up or
   * down.
   */
  int scrollBarValueTime2 = 0;
  int scrollBarValueMin = 0;

  JScrollBar jScrollBarDays = new JScrollBarExtend();

  JButton jButtonCancelTest = new JButton();

  public Dialog_TestNow(Frame parent) {
    super(parent);

    // Needed so processWindowEvent receives the closing event and can route it through cancel().
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // jbInit sets empty placeholder texts, so the localized setText calls below must run after
      // it or the labels stay blank.
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // for i18n
    this.setTitle(AddressSource.getString("DialogTestNow_Title"));
    jButtonOK.setText(AddressSource.getString("DialogOK"));
    jButtonCancel.setText(AddressSource.getString("DialogCancel"));
    jRadioButtonType1.setText(AddressSource.getString("DialogTestAdd_Test10"));
    jRadioButtonType2.setText(AddressSource.getString("DialogTestAdd_TestBatteryLow"));
    jRadioButtonType3.setText(AddressSource.getString("DialogTestAdd_Test"));
    jLabelMin.setText(AddressSource.getString("DialogTestAdd_Mins"));
    jButtonCancelTest.setText(AddressSource.getString("MenuControl_CancelTest"));
    jButtonOK.setEnabled(Manager2.controlEnabled);
    // yesNo -1 and data type 601 are the arguments for the read that decides whether a test can be
    // cancelled.
    int cclPrt = Manager2.cclProtocol, ctrlr = Manager2.controller, ups_id = Manager2.upsId,
        yesNo = -1, dataType = 601, ccl_id = Manager2.cclId, unitId = Manager2.unitIndex;
    // Protocols 8 and 17 read from unit 0 instead of the current unit index.
    if((cclPrt == 8) ||
       (cclPrt == 17))
        unitId = 0;
    // The cancel-test button is enabled only when the read returns 5, control is enabled and the
    // protocol passes supportsTestToLow.
    if((AddressSource.getData(ctrlr, dataType, ups_id, unitId, yesNo, ccl_id) == 5) &&
       Manager2.controlEnabled == true && AddressSource.supportsTestToLow(cclPrt))
      jButtonCancelTest.setEnabled(true);
    else
      jButtonCancelTest.setEnabled(false);

    if(!AddressSource.supportsTestToLow(cclPrt))
      jRadioButtonType2.setEnabled(false);

    int commType = ViewMode.commType;
    // The timed test depends on both the protocol and ViewMode.commType; when unsupported, the
    // minute field, scroll bar and label are locked along with the radio button.
    if(!AddressSource.supportsTimedTest(cclPrt,commType)){
        jRadioButtonType3.setEnabled(false);
        jTextFieldTime2.setEditable(false);
        jScrollBarTime2.setEnabled(false);
        jLabelMin.setEnabled(false);
    }

    ButtonGroup bottomType = new ButtonGroup();
    bottomType.add(jRadioButtonType1);
    bottomType.add(jRadioButtonType2);
    bottomType.add(jRadioButtonType3);

    // pack runs after the localized texts are set.
    pack();
    setResizable(false);
  }

  //Component initialization
  private void jbInit() throws Exception {
    setTitle("Confirmation");
    jPanel1.setLayout(xYLayout1);
    // XYLayout places each component at the fixed x, y, width and height given in its
    // XYConstraints below, inside a 400 by 147 area.
    xYLayout1.setHeight(147);
    xYLayout1.setWidth(400);
    jButtonOK.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonOK.setText("");
    jButtonOK.setMnemonic('O');
    jButtonOK.addActionListener(this);
    jButtonCancel.addActionListener(this);

    jButtonCancel.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancel.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");

    jButtonCancelTest.addActionListener(this);
    jButtonCancelTest.setBorder(BorderFactory.createRaisedBevelBorder());
    jButtonCancelTest.setMargin(new Insets(2, 2, 2, 2));
    jButtonCancelTest.setMnemonic('N');
    // This second listener asks Manager2 to cancel the test and then closes the dialog.
    jButtonCancelTest.addActionListener(new BaseAction() {
      public final void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        Manager2.cancelTest();
        cancel();
      }
    });

    jRadioButtonType1.setSelected(true);
    jRadioButtonType1.setText("");

    jRadioButtonType2.setText("");

    jRadioButtonType3.setText("");

    jLabelMin.setText("");

    // The -1000 to 1000 range leaves room to keep stepping in either direction; only the direction
    // of change matters, not the value itself.
    jScrollBarTime2.setUnitIncrement( -1);
    jScrollBarTime2.setMaximum(1000);
    jScrollBarTime2.setMinimum( -1000);
    jScrollBarTime2.addAdjustmentListener(new
                                          AdjustmentListener() {
      public final void adjustmentValueChanged(AdjustmentEvent e) {
        jScrollBarTime2_adjustmentValueChanged(e);
      }
    });
    jTextFieldTime2.setText("10");
    getContentPane().add(jPanel1, null);
    jPanel1.add(jLabelMin, new XYConstraints(178, 78, 60, 24));
    jPanel1.add(jButtonOK, new XYConstraints(104, 116, 75, 24));
    jPanel1.add(jButtonCancel, new XYConstraints(222, 116, 75, 24));
    jPanel1.add(jRadioButtonType1, new XYConstraints(10, 26, 290, 24));
    jPanel1.add(jRadioButtonType2, new XYConstraints(10, 52, 390, 24));
    jPanel1.add(jRadioButtonType3, new XYConstraints(10, 78, 120, 24));
    jPanel1.add(jTextFieldTime2, new XYConstraints(130, 78, 30, 24));
    jPanel1.add(jScrollBarTime2, new XYConstraints(160, 78, 12, 24));
  }

  //Overridden so we can exit when window is closed
  protected void processWindowEvent(WindowEvent e) {
    // Closing the window goes through the same cancel() as the Cancel button.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      cancel();
    }
    super.processWindowEvent(e);
  }

  //Close the dialog
  public void jButtonCancel_actionPerformed(ActionEvent e) {
    cancel();
  }

  //OK
  public void jButtonOK_actionPerformed(ActionEvent e) {

    // which test type ?
    String strTime = null;
    // yesNo 1 is the value written to data type 604 after each command; data type 2204 is read as
    // a byte and appended to the command.
    int ctrlr = Manager2.controller, ups_id = Manager2.upsId, yesNo = 1,
        dataType_B = 2204, dataType_P = 604,
        ccl_id = Manager2.cclId, unitId = Manager2.unitIndex;
    // Here protocol 9 also uses unit 0, unlike the constructor's read.
    if((Manager2.cclProtocol == 8)
       || (Manager2.cclProtocol == 17)
       || (Manager2.cclProtocol == 9))
      unitId = 0;

    if (jRadioButtonType1.isSelected()) {
      String strData = "";
      String strData2 = "";
      int iData = AddressSource.getByteData(ctrlr, dataType_B, ups_id, 0, unitId);
      try {
        strData2 = Integer.toHexString(iData).toUpperCase();
      }
      catch (Exception ex) {
        ;
      }
      // The byte is appended as two uppercase hex digits after a comma: 10 gives ",0A" and 200
      // gives ",C8". A value outside 0 to 255 appends nothing, and protocol 9 sends an empty
      // string.
      if (Manager2.cclProtocol != 9) {
        if (iData >= 0 && iData < 16)
          strData += ",0" + strData2;
        else if (iData >= 16 && iData < 256)
          strData += "," + strData2;
      }
      AddressSource.setTestCommand(strData, 8);
      AddressSource.setData(ctrlr, dataType_P, yesNo, "", -1, ups_id, unitId, -1, ccl_id);
    }
    else if (jRadioButtonType2.isSelected()) {
      String strData = "";
      String strData2 = "";
      int iData = AddressSource.getByteData(ctrlr, dataType_B, ups_id, 0, unitId);
      try {
        strData2 = Integer.toHexString(iData).toUpperCase();
      }
      catch (Exception ex) {
        ;
      }
      if (Manager2.cclProtocol != 9) {
        if (iData >= 0 && iData < 16)
          strData += ",0" + strData2;
        else if (iData >= 16 && iData < 256)
          strData += "," + strData2;
        // Test code 9; after the 604 write, data type 607 is set to 2. Under protocol 9 this
        // branch sends nothing and the dialog just closes.
        AddressSource.setTestCommand(strData, 9);
        AddressSource.setData(ctrlr, dataType_P, yesNo, "", -1, ups_id, unitId, -1, ccl_id);
        AddressSource.setData(ctrlr, 607, 2, "", -1, ups_id, unitId, -1, ccl_id);
      }
    }
    else if (jRadioButtonType3.isSelected()) {
      // The typed minutes start the command, so "15" with a byte of 3 becomes "15,03".
      strTime = jTextFieldTime2.getText();
      int time_test = 0;
      try {
        time_test = Integer.parseInt(strTime);
      }
      catch (NumberFormatException ex) {
        // A non-numeric entry gets the same 1 to 99 warning as an out-of-range one, and the dialog
        // stays open so the user can correct it.
        String message = jLabelMin.getText() + AddressSource.getString("Warn_OutRange1");
        message += ("(" + "1" + " ~ " + "99" + jLabelMin.getText() + ").");
        JOptionPane.showMessageDialog(this, message, "ExampleCo-UpsManager",
                                      JOptionPane.WARNING_MESSAGE);
        return;
      }

      // Only 1 to 99 minutes are accepted.
      if (time_test > 99 || time_test <= 0) {
        String message = jLabelMin.getText() + AddressSource.getString("Warn_OutRange1");
        message += ("(" + "1" + " ~ " + "99" + jLabelMin.getText() + ").");
        JOptionPane.showMessageDialog(this, message, "ExampleCo-UpsManager",
                                      JOptionPane.WARNING_MESSAGE);
        return;
      }
      else {
        String strData = "";
        int iData = AddressSource.getByteData(ctrlr, dataType_B, ups_id, 0, unitId);
        try {
          strData = Integer.toHexString(iData).toUpperCase();
        }
        catch (Exception ex) {}
        if (Manager2.cclProtocol != 9) {
          if (iData >= 0 && iData < 16) { // one hex digit, padded with 0
            strTime += ",0" + strData;
          }
          else if (iData >= 16 && iData < 256) { // two hex digits
            strTime += "," + strData;
          }
        }
        // Test code 10 marks the timed test.
        AddressSource.setTestCommand(strTime, 10);
        AddressSource.setData(ctrlr, dataType_P, yesNo, "", -1, ups_id, unitId, -1, ccl_id);
      }
    }
    // Every path that does not return early closes the dialog.
    cancel();
  }

  /**
   * Parses the field, falling back to 10 if it is not a number, then moves it by one toward the
   * direction the scroll bar moved, clamped to 1..99. For example, "99" stepped up gives 100,
   * clamped back to 99, and "1" stepped down gives 0, raised to 1. An unchanged value rewrites the
   * field as is, so non-numeric text becomes "10".
   */
  void jScrollBarTime2_adjustmentValueChanged(AdjustmentEvent e) {
    String strTime = jTextFieldTime2.getText();
    int time_test = 10;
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
    jTextFieldTime2.setText(strTime);
    this.scrollBarValueTime2 = data;
  }


}
