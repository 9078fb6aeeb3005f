/*
 * A fixed-layout Swing window that gathers auralisation settings and passes them to
 * AuraliserUI.generateLSL. The settings are a scope (class, method, parameters), an identifier
 * (class or method name plus parameters), a return type and patch method, an instrument chosen
 * from a list, and a note chosen on a 0–127 slider. The OK action builds one mapping from the
 * current fields. Repeated ADD actions instead collect return values, instruments and notes into
 * the *_add fields and the three vectors, and FINISH submits them all in one call. Callers shape
 * the form with the enable/disable and label methods, and call initLSLMethodReturnValue to clear
 * staged values before a new ADD sequence.
 */
package view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class LSLParameters extends JFrame implements ActionListener,ChangeListener{

    /**
     * Staged values for the ADD/FINISH path. The first ADD of a sequence fills them and they
     * persist across clicks until initLSLMethodReturnValue resets them.
     */
    String sClassName_add = null;
    String sMethodName_add = null;
    String sPackageName_add = null;
    Vector vMethodScopeParameters_add = null;
    String sKeyword_add = null;
    String sIdentifier_add = null;
    boolean bActivity_add = false;
    String sInstrument_add = null;
    Vector vParameters_add = null;
    int iDatatype_add = 0;
    String sPatchMethodName_add = "";
    int iNote_add = 0;

    /**
     * These indexes match the order in which jbInit adds "INT" and "STRING" to
     * jcbMethodReturnType, and the selected index is what gets stored as the datatype.
     */
    private static final int INT = 0;
    private static final int STRING = 1;

    TitledBorder titledBorder2;
    TitledBorder titledBorder4;
    TitledBorder titledBorder3;
    TitledBorder titledBorder9;
    JPanel jpParameters = new JPanel();
    JButton jbOK = new JButton();
    JButton jbCancel = new JButton();
    JLabel jlblMethodName = new JLabel();
    JTextField jtfMIParameters = new JTextField();
    JLabel jlblClassName = new JLabel();
    JTextField jtfMethodName = new JTextField();
    JLabel jlblMIParameters = new JLabel();
    JPanel jpScope = new JPanel();
    JLabel jlblParameters = new JLabel();
    JTextField jtfMIClassName = new JTextField();
    DefaultListModel dlmSoundDB = new DefaultListModel();
    JList jlSoundDB = new JList(dlmSoundDB);
    JPanel jpMethodInfo = new JPanel();
    JLabel jlblMIMethodName = new JLabel();
    JTextField jtfParameters = new JTextField();
    JScrollPane jspSoundDB = new JScrollPane();
    JPanel jpSoundDB = new JPanel();
    JLabel jlblMIClassName = new JLabel();
    JTextField jtfClassName = new JTextField();
    BorderLayout blSoundDB = new BorderLayout();
    JTextField jtfMIMethodName = new JTextField();
    TitledBorder titledBorder5;
    JPanel jpNote = new JPanel();
    JLabel jlblNote = new JLabel();
    JLabel jlblNoteValue = new JLabel();
    /**
     * Covers the MIDI note range 0–127 and starts at 0, which getNoteName shows as "C0".
     */
    JSlider jsNote = new JSlider(JSlider.HORIZONTAL, 0, 127, 0);
    JPanel jpMethodReturnValue = new JPanel();
    Border border1;
    TitledBorder titledBorder1;
    TitledBorder titledBorder6;
    TitledBorder titledBorder7;
    Border border2;
    TitledBorder titledBorder8;
    JLabel jlblMethodReturnType = new JLabel();
    JComboBox jcbMethodReturnType = new JComboBox();
    JLabel jlblPatchMethod = new JLabel();
    JTextField jtfPatchMethodName = new JTextField();
    JButton jbAdd = new JButton();
    /**
     * A null value means no ADD sequence is in progress. The first ADD creates all three vectors,
     * and FINISH sets this one back to null. Instruments and notes gain one entry per ADD, but
     * return values gain one only when the class field has text, so that list can be shorter.
     */
    Vector vReturnValues = null;
    Vector vInstrumentsLsit = null;
    Vector vNotes = null;

    /**
     * Any exception from building the components is printed and swallowed, so construction never
     * fails outright.
     */
    public LSLParameters() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

    /**
     * Every panel uses a null layout, so each component's place and size come only from its
     * setBounds rectangle in pixels.
     */
    private void jbInit() throws Exception {

        titledBorder4 = new TitledBorder("Instrument Names");
        titledBorder3 = new TitledBorder("Values");
        titledBorder5 = new TitledBorder("Scope");
        titledBorder9 = new TitledBorder("Note");
        border1 = BorderFactory.createLineBorder(new Color(153, 153, 153), 2);
        titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new
          Color(153, 153, 153), 2), "Return Type");
        titledBorder6 = new TitledBorder("");
        titledBorder7 = new TitledBorder("");
        border2 = BorderFactory.createLineBorder(Color.lightGray, 2);
        titledBorder8 = new TitledBorder(BorderFactory.createLineBorder(new
          Color(153, 153, 153), 2), "Return Type");
        jpParameters.setBorder(BorderFactory.createLoweredBevelBorder());
        jpParameters.setBounds(new Rectangle(8, 8, 485, 453));
        jpParameters.setLayout(null);
        jbOK.setBounds(new Rectangle(53, 469, 92, 32));
        jbOK.setToolTipText("");
        // This command is replaced by "OK" at the end of this method, and that later value is what
        // actionPerformed matches.
        jbOK.setActionCommand("jButton1");
        jbOK.setMnemonic('O');
        jbOK.setSelected(false);
        jbOK.setText("OK");
        jbCancel.setBounds(new Rectangle(152, 469, 92, 32));
        jbCancel.setMnemonic('C');
        jbCancel.setText("Cancel");
        jbCancel.setActionCommand("CANCEL");
        jlblMethodName.setBounds(new Rectangle(8, 67, 96, 27));
        jlblMethodName.setText("Method Name");
        jtfMIParameters.setBounds(new Rectangle(122, 115, 127, 27));
        jtfMIParameters.setText("");
        jtfMIParameters.setBorder(BorderFactory.createLineBorder(Color.black));
        jlblClassName.setText("Class Name");
        jlblClassName.setBounds(new Rectangle(8, 21, 96, 27));
        jtfMethodName.setBounds(new Rectangle(117, 67, 126, 27));
        jtfMethodName.setText("");
        jtfMethodName.setBorder(BorderFactory.createLineBorder(Color.black));
        jlblMIParameters.setBounds(new Rectangle(11, 115, 96, 27));
        jlblMIParameters.setText("Parameters");
        jlblMIParameters.setRequestFocusEnabled(true);
        jpScope.setLayout(null);
        jpScope.setBorder(titledBorder5);
        jpScope.setBounds(new Rectangle(10, 23, 261, 156));
        jlblParameters.setRequestFocusEnabled(true);
        jlblParameters.setText("Parameters");
        jlblParameters.setBounds(new Rectangle(8, 115, 96, 27));
        jtfMIClassName.setBounds(new Rectangle(122, 23, 125, 27));
        jtfMIClassName.setText("");
        jtfMIClassName.setBorder(BorderFactory.createLineBorder(Color.black));
        jlSoundDB.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jpMethodInfo.setBorder(titledBorder3);
        jpMethodInfo.setBounds(new Rectangle(11, 280, 261, 156));
        jpMethodInfo.setLayout(null);
        jlblMIMethodName.setText("Method Name");
        jlblMIMethodName.setBounds(new Rectangle(11, 71, 96, 27));
        jtfParameters.setBorder(BorderFactory.createLineBorder(Color.black));
        jtfParameters.setText("");
        jtfParameters.setBounds(new Rectangle(117, 115, 127, 27));
        jpSoundDB.setBorder(titledBorder4);
        jpSoundDB.setBounds(new Rectangle(273, 23, 195, 298));
        jpSoundDB.setLayout(blSoundDB);
        jlblMIClassName.setBounds(new Rectangle(11, 23, 96, 27));
        jlblMIClassName.setText("Class Name");
        jtfClassName.setBorder(BorderFactory.createLineBorder(Color.black));
        jtfClassName.setText("");
        jtfClassName.setBounds(new Rectangle(117, 21, 125, 27));
        jtfMIMethodName.setBorder(BorderFactory.createLineBorder(Color.black));
        jtfMIMethodName.setText("");
        jtfMIMethodName.setBounds(new Rectangle(122, 71, 126, 27));
        jpNote.setToolTipText("Note Value");
        jpNote.setBounds(new Rectangle(275, 325, 188, 109));
        jpNote.setLayout(null);
        jlblNote.setToolTipText("");
        jlblNote.setText("Value");
        jlblNote.setBounds(new Rectangle(13, 25, 79, 25));
        jlblNoteValue.setToolTipText("");
        // The label is seeded to match the slider's starting value of 0, because stateChanged only
        // runs once the slider moves.
        jlblNoteValue.setText(getNoteName(0));
        jlblNoteValue.setBounds(new Rectangle(98, 25, 81, 25));
        jsNote.setMinorTickSpacing(0);
        jsNote.setBounds(new Rectangle(10, 67, 166, 25));
        // Registering this frame keeps the note label in step with the slider through
        // stateChanged.
        jsNote.addChangeListener(this);
        jpMethodReturnValue.setBorder(titledBorder8);
        jpMethodReturnValue.setDebugGraphicsOptions(0);
        jpMethodReturnValue.setBounds(new Rectangle(12, 180, 257, 103));
        jpMethodReturnValue.setLayout(null);
        jlblMethodReturnType.setText("Return Type");
        jlblMethodReturnType.setBounds(new Rectangle(9, 22, 90, 22));
        jcbMethodReturnType.setBorder(BorderFactory.createLineBorder(Color.black));
        // The order of these two items fixes their indexes at 0 for INT and 1 for STRING.
        jcbMethodReturnType.addItem("INT");
        jcbMethodReturnType.addItem("STRING");
        jcbMethodReturnType.setBounds(new Rectangle(120, 20, 124, 26));
        jlblPatchMethod.setBounds(new Rectangle(9, 61, 90, 22));
        jlblPatchMethod.setText("Patch Method");
        jtfPatchMethodName.setText("");
        jtfPatchMethodName.setBounds(new Rectangle(121, 64, 125, 24));
        jbAdd.setBounds(new Rectangle(286, 471, 107, 32));
        jbAdd.setText("Add Values");
        jbAdd.addActionListener(this);
        // The Add button is the only source of the ADD command, which starts or extends an
        // accumulation sequence.
        jbAdd.setActionCommand("ADD");
        getContentPane().add(jpParameters, null);
        getContentPane().add(jbCancel, null);
        getContentPane().add(jbOK, null);
        getContentPane().add(jbAdd, null);
        titledBorder2= new TitledBorder("Scope");
        // The null layout makes the setBounds calls on the four top-level components take effect.
        getContentPane().setLayout(null);
        jpScope.add(jtfClassName, null);
        jpScope.add(jlblClassName, null);
        jpScope.add(jlblMethodName, null);
        jpScope.add(jtfMethodName, null);
        jpScope.add(jlblParameters, null);
        jpScope.add(jtfParameters, null);
        jpParameters.add(jpMethodReturnValue, null);
        jpMethodReturnValue.add(jcbMethodReturnType, null);
        jpMethodReturnValue.add(jlblMethodReturnType, null);
        jpMethodReturnValue.add(jlblPatchMethod, null);
        jpMethodReturnValue.add(jtfPatchMethodName, null);
        jpParameters.add(jpNote, null);
        jpParameters.add(jpSoundDB, null);
        jpSoundDB.add(jspSoundDB, BorderLayout.CENTER);
        jspSoundDB.setViewportView(jlSoundDB);
        jpParameters.add(jpMethodInfo, null);
        jpMethodInfo.add(jtfMIClassName, null);
        jpMethodInfo.add(jlblMIClassName, null);
        jpMethodInfo.add(jtfMIParameters, null);
        jpMethodInfo.add(jlblMIParameters, null);
        jpMethodInfo.add(jlblMIMethodName, null);
            jpMethodInfo.add(jtfMIMethodName, null);
        jpParameters.add(jpScope, null);
        jpNote.add(jlblNote, null);
        jpNote.add(jlblNoteValue, null);
        jpNote.add(jsNote, null);
        jpNote.setBorder(titledBorder9);
        jlSoundDB.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.setBounds(100, 100, 510, 540);
        this.setResizable(false);
        this.setTitle("Auralisation Parameters");
        jbCancel.setActionCommand("CANCEL");
        // The Cancel button starts with the CANCEL command, and changeCancelButtonName can
        // retarget it later.
        jbCancel.addActionListener(this);
        jbOK.addActionListener(this);
        jbOK.setActionCommand("OK");
    }

    /**
     * Runs on every slider movement. For example, a value of 61 gives octave 5 and note index 1,
     * so the label shows "Db5".
     */
    public void stateChanged(ChangeEvent ce) {

        jlblNoteValue.setText(getNoteName(jsNote.getValue()));
    }


    public void enableScopeClass() {
        jtfClassName.setEnabled(true);
        jtfClassName.setBackground(Color.white);
    }


    public void disableScopeClass() {
        jtfClassName.setEnabled(false);
        jtfClassName.setBackground(Color.lightGray);
    }

     public void enableScopeMethod() {
        jtfMethodName.setEnabled(true);
        jtfMethodName.setBackground(Color.white);
        jtfParameters.setEnabled(true);
        jtfParameters.setBackground(Color.white);
    }

    public void disableScopeMethod() {
        jtfMethodName.setEnabled(false);
        jtfMethodName.setBackground(Color.lightGray);
        jtfParameters.setEnabled(false);
        jtfParameters.setBackground(Color.lightGray);
    }


    public void enableClass() {
        jtfMIClassName.setEnabled(true);
        jtfMIClassName.setBackground(Color.white);
    }


    public void disableClass() {
        jtfMIClassName.setEnabled(false);
        jtfMIClassName.setBackground(Color.lightGray);
    }

    public void enableMethod() {
        jtfMIMethodName.setEnabled(true);
        jtfMIMethodName.setBackground(Color.white);
        jtfMIParameters.setEnabled(true);
        jtfMIParameters.setBackground(Color.white);
    }

    public void disableMethod() {
        jtfMIMethodName.setEnabled(false);
        jtfMIMethodName.setBackground(Color.lightGray);
        jtfMIParameters.setEnabled(false);
        jtfMIParameters.setBackground(Color.lightGray);
    }

    public void disableOnlyMethod() {
        jtfMIMethodName.setEnabled(false);
        jtfMIMethodName.setBackground(Color.lightGray);
    }

    public void disableOKButton(){

        jbOK.setEnabled(false);
    }

    public void enableOKButton(){

        jbOK.setEnabled(true);
    }
    /**
     * Both the caption and the action command change, so actionPerformed routes by the new name,
     * compared case-insensitively. "Finish" reaches the FINISH branch, and a name matching no
     * branch makes the button do nothing. Among the shown buttons, only this one can emit FINISH.
     */
    public void changeCancelButtonName(String sName){
        jbCancel.setText(sName);
        jbCancel.setActionCommand(sName);
    }

    public void enableAddButton(){
        jbAdd.setEnabled(true);
    }

    public void disableAddButton(){
        jbAdd.setEnabled(false);
    }

    /**
     * Relabels the identifier field's caption. This only changes the label; actionPerformed still
     * reads the field the same way.
     */
    public void changeClassLabel(String sLabelName){
        jlblMIClassName.setText(sLabelName);
    }

    /**
     * The caption text also drives behaviour: when it reads "Case Value", the OK path takes the
     * parameter field's whole text as a single value.
     */
    public void changeMethodParameterLabel(String sLabelName){
        jlblMIParameters.setText(sLabelName);
    }

    public void setMethodParameterLabel(){
        jlblMIParameters.setText("Parameters");
    }

    public void setClassLabel(){
        jlblMIClassName.setText("Class Name");
    }

    /**
     * The patch field is made read-only with setEditable rather than setEnabled, so it keeps its
     * normal look while the combo box greys out.
     */
    public void disableValueFields(){
        jtfPatchMethodName.setEditable(false);
        jcbMethodReturnType.setEnabled(false);
    }

    public void enableValueFields(){
        jtfPatchMethodName.setEditable(true);
        jcbMethodReturnType.setEnabled(true);
    }

    /**
     * Re-enables and whitens every text field and the value fields. The OK, Add and Cancel buttons
     * are left unchanged.
     */
    public void enableAllFields(){
        jtfClassName.setBackground(Color.white);
        jtfMethodName.setBackground(Color.white);
        jtfParameters.setBackground(Color.white);
        jtfMIClassName.setBackground(Color.white);
        jtfMIMethodName.setBackground(Color.white);
        jtfMIParameters.setBackground(Color.white);
        jtfClassName.setEnabled(true);
        jtfMethodName.setEnabled(true);
        jtfParameters.setEnabled(true);
        jtfMIClassName.setEnabled(true);
        jtfMIMethodName.setEnabled(true);
        jtfMIParameters.setEnabled(true);
        jtfPatchMethodName.setEditable(true);
        jcbMethodReturnType.setEnabled(true);

    }

    /**
     * Only the seven text fields are blanked. The slider, combo selection and instrument selection
     * keep their values for the next use.
     */
    public void clearAllFields(){
        jtfClassName.setText("");
        jtfMethodName.setText("");
        jtfParameters.setText("");
        jtfMIClassName.setText("");
        jtfMIMethodName.setText("");
        jtfMIParameters.setText("");
        jtfPatchMethodName.setText("");

    }

    /**
     * A null vector leaves the list's current contents in place and only logs a message.
     */
    public void initialiseInstrumentNames(Vector vInstruments){
        if (vInstruments != null){
            jlSoundDB.setListData(vInstruments);
        }
        else {
            System.out.println("NULL from AuraliserUI");
        }
    }

   /**
    * Dispatches on the action command, ignoring case. The four branches are OK, CANCEL, FINISH and
    * ADD.
    */
   public void actionPerformed(ActionEvent ae) {
       // when the user clicks OK, collect the form values and generate the LSL mapping
       if (ae.getActionCommand().equalsIgnoreCase("OK")) {
            String sClassName = null;
            String sMethodName = null;
            String sPackageName = null;
            Vector vMethodScopeParameters = null;
            String sKeyword = null;
            String sIdentifier = null;
            boolean bActivity = false;
            String sInstrument = null;
            Vector vParameters = null;
            int iDatatype = 0;
            String sPatchMethodName = "";
            int iNote = 0;

            // Fields that are blank or whitespace-only leave their variable null. A non-blank
            // field is stored as typed, without trimming.
            if (jtfClassName.getText().trim().length() > 0) {
                sClassName = jtfClassName.getText();
            }


            if (jtfMethodName.getText().trim().length() > 0) {
                sMethodName = jtfMethodName.getText();
                if (jtfParameters.getText().trim().length() > 0) {
                    // Splits on commas and trims each piece. For example, " int , String" becomes
                    // ["int", "String"]. StringTokenizer skips empty tokens, so "a,,b" yields only
                    // two entries.
                    StringTokenizer stValue = new StringTokenizer(jtfParameters.getText().trim(), ",");
                    Vector vParam = new Vector();
                    while (stValue.hasMoreElements()) {
                        vParam.add(stValue.nextToken().trim());
                    }
                    vMethodScopeParameters = vParam;
                }
            }

            // In "Case Value" mode the text is kept whole and not split, so "1,2" becomes the
            // single entry "1,2". If the method name field is also filled, the block below
            // replaces this list.
            if (jlblMIParameters.getText().equalsIgnoreCase("Case Value")) {
                if (jtfMIParameters.getText().trim().length() > 0) {
                    Vector vParam = new Vector();
                    vParam.add(jtfMIParameters.getText().trim());
                    vParameters = vParam;
                }
            }

            // The identifier is taken from the method name, along with its comma-split parameters.
            if (jtfMIMethodName.getText().trim().length() > 0) {
                sIdentifier = jtfMIMethodName.getText();
                if (jtfMIParameters.getText().trim().length() > 0) {
                    StringTokenizer stValue = new StringTokenizer(jtfMIParameters.getText().trim(), ",");
                    Vector vParam = new Vector();
                    while (stValue.hasMoreElements()) {
                        vParam.add(stValue.nextToken().trim());
                    }
                    vParameters = vParam;

                }
            }
            // Checked after the method name, so when both fields are filled the class name becomes
            // the identifier. The parameters list from the method name is kept.
            if (jtfMIClassName.getText().trim().length() > 0 ) {
                sIdentifier = jtfMIClassName.getText();
            }

            if (jtfPatchMethodName.getText().trim().length() > 0) {
                sPatchMethodName = jtfPatchMethodName.getText();
            }

            if (jcbMethodReturnType.getSelectedIndex() >= 0) {
                iDatatype = jcbMethodReturnType.getSelectedIndex();
            }

            // With no instrument selected, "Piano" is used.
            if (!jlSoundDB.isSelectionEmpty()) {
                sInstrument = (String) jlSoundDB.getSelectedValue();
            }
            else{
                sInstrument = "Piano";
            }

            iNote = jsNote.getValue();

            // Package and keyword are always null and activity is always false here, because
            // nothing in this branch assigns them.
            AuraliserUI.getAuralizerUIReference().generateLSL(sPackageName, sClassName, sMethodName, vMethodScopeParameters, sKeyword, sIdentifier, bActivity, sInstrument,vParameters,iNote);
            // The order is generate the mapping, clear the text, hide the window, then clear the
            // selection in AuraliserUI.
            clearAllFields();
            setVisible(false);
            AuraliserUI.getAuralizerUIReference().clearEventActivitySelection();

        }
        else if (ae.getActionCommand().equalsIgnoreCase("CANCEL")) {
            // Cancel hides and clears the form without calling generateLSL, and leaves any staged
            // ADD data untouched.
            setVisible(false);
            clearAllFields();
            AuraliserUI.getAuralizerUIReference().clearEventActivitySelection();
        }

        else if (ae.getActionCommand().equalsIgnoreCase("FINISH")  ) {

         // Sends the whole accumulated sequence: the scope fields staged by the first ADD, plus
         // one list each of return values, instruments and notes.
         AuraliserUI.getAuralizerUIReference().generateLSL(sPackageName_add, sClassName_add, sMethodName_add, vMethodScopeParameters_add, sKeyword_add, vReturnValues, bActivity_add, vInstrumentsLsit,vParameters_add,vNotes,iDatatype_add,sPatchMethodName_add,sIdentifier_add);
         clearAllFields();
         setVisible(false);
         AuraliserUI.getAuralizerUIReference().clearEventActivitySelection();
         // Resetting this makes the next ADD start a new sequence with fresh vectors. The *_add
         // fields keep their values until initLSLMethodReturnValue clears them.
         vReturnValues = null;

       }
       else if (ae.getActionCommand().equalsIgnoreCase("ADD") ) {


         // First ADD of a sequence. It captures scope, identifier, parameters, patch method and
         // datatype once, then records the first value, instrument and note.
         if (vReturnValues == null) {
            System.out.println("tet------------");
            vReturnValues = new Vector();
            vInstrumentsLsit = new Vector();
            vNotes = new Vector();
            // These captures run only when the field has text, so a stale value from an earlier
            // sequence survives unless initLSLMethodReturnValue was called first.
            if (jtfClassName.getText().trim().length() > 0) {
                sClassName_add = jtfClassName.getText();
            }

            if (jtfMethodName.getText().trim().length() > 0) {
                sMethodName_add = jtfMethodName.getText();
                if (jtfParameters.getText().trim().length() > 0) {
                    StringTokenizer stValue = new StringTokenizer(jtfParameters.getText().trim(), ",");
                    Vector vParam = new Vector();
                    while (stValue.hasMoreElements()) {
                        vParam.add(stValue.nextToken().trim());
                    }
                    vMethodScopeParameters_add = vParam;
                }
            }
            if (jtfMIMethodName.getText().trim().length() > 0) {
                sIdentifier_add = jtfMIMethodName.getText();
                if (jtfMIParameters.getText().trim().length() > 0) {
                    StringTokenizer stValue = new StringTokenizer(jtfMIParameters.getText().trim(), ",");
                    Vector vParam = new Vector();
                    while (stValue.hasMoreElements()) {
                        vParam.add(stValue.nextToken().trim());
                    }
                    vParameters_add = vParam;

                }
            }

            // In the ADD path the class field supplies a return value for the list rather than the
            // identifier. The identifier comes only from the method name above.
            if (jtfMIClassName.getText().trim().length() > 0 ) {
                vReturnValues.add(jtfMIClassName.getText());
            }
            if (jtfPatchMethodName.getText().trim().length() > 0) {
                sPatchMethodName_add = jtfPatchMethodName.getText();
            }

            if (jcbMethodReturnType.getSelectedIndex() >= 0) {
                iDatatype_add = jcbMethodReturnType.getSelectedIndex();
            }

            if (!jlSoundDB.isSelectionEmpty()) {
                sInstrument_add = (String) jlSoundDB.getSelectedValue();
                vInstrumentsLsit.add(sInstrument_add);
            }
            else{
              sInstrument_add = "Piano";
               vInstrumentsLsit.add(sInstrument_add);
            }

          iNote_add = jsNote.getValue();
          // The note is stored as a string by concatenation. For example, 60 becomes "60".
          vNotes.add(iNote_add + "");

          // Locks the value, method and scope fields so that later ADDs vary only the class-field
          // value, the instrument and the note.
          disableValueFields();
          disableMethod();
          disableScopeMethod();
         }

         else {
            // Any later ADD in the sequence appends at most one value, plus exactly one instrument
            // and one note. Three clicks entering 1, 2, 3 with notes 60, 62, 64 give values
            // [1,2,3] and notes ["60","62","64"].
            System.out.println("--CREATD---%%%%%%%%%%%");
            if (jtfMIClassName.getText().trim().length() > 0 ) {
                vReturnValues.add(jtfMIClassName.getText());
            }


            if (!jlSoundDB.isSelectionEmpty()) {
                sInstrument_add = (String) jlSoundDB.getSelectedValue();
                vInstrumentsLsit.add(sInstrument_add);
            }
            else{
              sInstrument_add = "Piano";
              vInstrumentsLsit.add(sInstrument_add);
            }

          iNote_add = jsNote.getValue();
          vNotes.add(iNote_add + "");
         }
       }
    }

  /**
   * Converts a MIDI number to a note name with flats, where the octave is the value divided by 12
   * and the pitch is the remainder. For example, 69 gives 69/12 = 5 and 69%12 = 9, which is "A5",
   * and 127 gives "G10".
   */
  public String getNoteName(int scrollValue) {
    int octaveNum = 0;
    int noteNum = 0;
    String midiValueString = null;

    octaveNum = scrollValue / 12; // octave starts from 0
    noteNum = scrollValue % 12;
    switch (noteNum) {
      case 0: midiValueString = new String("C");break;
      case 1: midiValueString = new String("Db");break;
      case 2: midiValueString = new String("D");break;
      case 3: midiValueString = new String("Eb");break;
      case 4: midiValueString = new String("E");break;
      case 5: midiValueString = new String("F");break;
      case 6: midiValueString = new String("Gb");break;
      case 7: midiValueString = new String("G");break;
      case 8: midiValueString = new String("Ab");break;
      case 9: midiValueString = new String("A");break;
      case 10: midiValueString = new String("Bb");break;
      case 11: midiValueString = new String("B");break;
      // Only a negative input reaches this branch, because Java's % keeps the sign. For example,
      // -1 gives remainder -1 and octave 0, which produces "0". The slider never supplies negative
      // values.
      default: midiValueString = new String();
    }

    midiValueString = midiValueString + octaveNum;
    return midiValueString;

  }

  /**
   * Clears the staged scalar values before a new ADD sequence. It does not touch vReturnValues,
   * vInstrumentsLsit or vNotes; FINISH resets vReturnValues, and the other two are replaced on the
   * next first ADD.
   */
  public void initLSLMethodReturnValue(){

         sClassName_add = null;
         sMethodName_add = null;
         sPackageName_add = null;
         vMethodScopeParameters_add = null;
         sKeyword_add = null;
         sIdentifier_add = null;
         bActivity_add = false;
         sInstrument_add = null;
         vParameters_add = null;
         iDatatype_add = 0;
         sPatchMethodName_add = "";
         iNote_add = 0;
  }

}
