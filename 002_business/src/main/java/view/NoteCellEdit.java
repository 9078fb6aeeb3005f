/*
 * Edits an integer table cell with one shared slider ranging 0 to 127. The table calls
 * getTableCellEditorComponent to place the slider over the cell, load its value and record the
 * row, then reads the result back through getCellEditorValue once editing stops.
 */
package view;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class NoteCellEdit extends AbstractCellEditor
                          implements TableCellEditor {

   public int getSelectedRow() {
      return iRow;
   }

   public NoteCellEdit() {
      slider = new JSlider( JSlider.HORIZONTAL, 0, 127, 0 );
      slider.addMouseListener( new MouseAdapter() {
         public void mouseReleased( MouseEvent me ) {
            // Stopping on release makes the table fetch getCellEditorValue and store it, so a drag
            // is committed once at its end.
            stopCellEditing();
         }
      } );
   }

   public Component getTableCellEditorComponent( JTable jTable,
                                                 Object value,
                                                 boolean isSelected, int iRow,
                                                 int iColumn ) {
      this.iRow = iRow;
      slider.setBounds( jTable.getCellRect( iRow, iColumn, false ) );
      slider.updateUI();
      // The cast requires the cell value to be an Integer; any other type throws
      // ClassCastException.
      slider.setValue( (Integer)value );
      return slider;
   }

   public Object getCellEditorValue() {
      return new Integer(slider.getValue());
   }

   private JSlider slider;
   private int iRow;
   private boolean firstTime = true;
};
