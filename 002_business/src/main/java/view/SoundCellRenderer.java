package view;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the button of the "Update" column of the event-sound table.
 */
public class SoundCellRenderer implements TableCellRenderer {

   public SoundCellRenderer() {
      button = new JButton( "..." );
   }

   public Component getTableCellRendererComponent(JTable table,
      Object value, boolean isSelected, boolean hasFocus, int row, int col ) {
      return button;
   }

   private JButton button;
}
