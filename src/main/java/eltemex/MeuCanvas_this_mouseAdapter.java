/*
 * Relays mouse release and click events to the given MeuCanvas's matching handlers; other mouse
 * events keep the adapter's empty defaults.
 */
package eltemex;

import java.awt.event.MouseEvent;

class MeuCanvas_this_mouseAdapter extends java.awt.event.MouseAdapter {
  MeuCanvas adaptee;

  MeuCanvas_this_mouseAdapter(MeuCanvas adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.this_mouseReleased(e);
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}
