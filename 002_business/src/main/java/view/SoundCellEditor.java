package view;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * The button of the "Update" column: a click opens the sound list, whose OK writes the chosen
 * sound into the selected row. The cell's own value stays.
 */
public class SoundCellEditor extends AbstractCellEditor
                             implements TableCellEditor, ActionListener {

   public SoundCellEditor() {
      button = new JButton( "..." );
      button.addActionListener( this );
   }

   public void actionPerformed( ActionEvent ae ) {
      fireEditingStopped();
      MainFrame.showSoundDB();
   }

   public Component getTableCellEditorComponent( JTable jTable,
                                                 Object value,
                                                 boolean isSelected, int iRow,
                                                 int iColumn ) {
      this.value = value;
      return button;
   }

   public Object getCellEditorValue() {
      return value;
   }

   private JButton button;
   private Object value;
}
