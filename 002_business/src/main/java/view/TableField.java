/*
 * Read-only text field with centred horizontal alignment.
 */
package view;

import javax.swing.JTextField;

public class TableField extends JTextField {
   public TableField() {
      setEditable(false);
      setAlignmentX(0.5f);
   }
}
