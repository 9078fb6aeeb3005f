/*
 * Paints integer cells as a slider from 0 to 127 and reports slider changes to the main frame as
 * note values. One slider serves every cell, so each render call records the row and loads that
 * row's value before returning it.
 */
package view;

import java.awt.Component;

import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;

public class NoteCellRend implements TableCellRenderer,
                                     ChangeListener {

   public NoteCellRend() {
      slider = new JSlider( JSlider.HORIZONTAL, 0, 127, 0 );
      slider.addChangeListener(this);
   }

   public void stateChanged( ChangeEvent ce ) {
      MainFrame.getMainFrame().
        setNoteValue(((JSlider)ce.getSource()).getValue(), iRow);
   }

   public Component getTableCellRendererComponent(JTable table,
      Object value, boolean isSelected, boolean hasFocus, int row, int col ) {
      iRow = row;
      slider.updateUI();
      if( value instanceof Integer ) {
         // Changing the value fires stateChanged, which sends the new value to the main frame for
         // the row just recorded.
         slider.setValue( (Integer)value );
      }
      NoteCellEdit nce =
         (NoteCellEdit)table.getColumnModel().getColumn(5).getCellEditor();
      nce.getSelectedRow();
      return slider;
   }
   private JSlider slider;
   private int iRow;
}
