/*
 * Drives the applet end to end the way a viewer does: each test builds a fresh applet inside a
 * visible JFrame, presses its buttons, edits its fields or sends mouse events, then reads labels,
 * fields and the canvas state. Timed tests rely on the applet's own animation thread, waiting on
 * the pause button that stays enabled while a flight runs. The contact tests bypass that thread
 * and call MeuCanvas.moure directly in a loop. The canvas is also painted into an off-screen image
 * so whole drawings can be compared.
 */
package eltemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** L'applet dins d'una finestra, com el fa córrer el visor (cal una pantalla: xvfb-run). */
public class eltemex_2Test {
  JFrame finestra;
  eltemex_2 applet;

  @Before
  public void obre() {
    applet=new eltemex_2();
    finestra=new JFrame();
    // The window never takes focus, so field edits are committed by calling the focus-lost
    // handlers directly with a null event.
    finestra.setFocusableWindowState(false);
    finestra.add(applet);
    applet.init();
    finestra.setSize(800, 630);
    finestra.setVisible(true);
  }

  @After
  public void tanca() {
    // The animation thread is stopped first so it cannot keep stepping a canvas whose window is
    // already gone.
    if (applet.anima!=null) applet.anima.stop();
    finestra.dispose();
  }

  //Espera que el fil d'animació acabi el vol
  void esperaFi() throws InterruptedException {
    // Polls every 20 ms for at most 1000 rounds, about 20 s, then fails if the flight is still
    // running.
    for (int i=0; i<1000 && applet.botopausa.isEnabled(); i++) Thread.sleep(20);
    assertFalse(applet.botopausa.isEnabled());
  }

  @Test
  public void volFinsAlContacte() throws Exception {
    // un angle que no és un enter no engega el vol
    applet.jFieldGraus.setText("abc");
    // The non-integer angle leaves the applet in its launch state instead of starting a flight.
    applet.botoinici.doClick();
    assertTrue(applet.estaInici);
    applet.jFieldGraus.setText("60");
    applet.botoinici.doClick();
    esperaFi();
    assertEquals("x = 79.45 m", applet.labelx.getText());
    assertEquals("y = 40.0 m", applet.labely.getText());
    assertEquals("t = 5.3 s", applet.labelt.getText());
    assertEquals("\u03B1 = -60.0\u00BA", applet.labelgraus.getText());
    assertTrue(applet.botoinici.isEnabled());
  }

  @Test
  public void pausaIContinua() throws Exception {
    applet.botoinici.doClick();
    Thread.sleep(300);
    applet.botopausa.doClick();
    Thread.sleep(100);
    // Paused time must stay fixed across the next 300 ms, and the start button stays usable while
    // paused.
    double t=applet.canvas.getValorT();
    Thread.sleep(300);
    assertEquals(t, applet.canvas.getValorT(), 0);
    assertTrue(t>0 && applet.botoinici.isEnabled());
    applet.botopausa.doClick();
    esperaFi();
    assertEquals("t = 5.3 s", applet.labelt.getText());
  }

  @Test
  public void pausaDesactivadaEnObrir() {
    assertFalse(applet.botopausa.isEnabled());
  }

  @Test
  public void comprovacioCamps() {
    // no és un enter: el text es queda i no es redibuixa
    applet.jFieldy0.setText("abc");
    applet.jFieldy0_focusLost(null);
    assertEquals("abc", applet.jFieldy0.getText());
    assertEquals(40, applet.canvas.gety0());
    // fora de límits: torna el valor anterior
    applet.jFieldy0.setText("7000");
    applet.jFieldy0_focusLost(null);
    assertEquals("40", applet.jFieldy0.getText());
    // per sota del terra (y1 = 20): torna el valor anterior
    applet.jFieldy0.setText("10");
    applet.jFieldy0_focusLost(null);
    assertEquals("40", applet.jFieldy0.getText());
    // un valor vàlid després s'accepta i es redibuixa
    applet.jFieldy0.setText("50");
    applet.jFieldy0_focusLost(null);
    assertEquals("y = 50.0 m", applet.labely.getText());
    applet.jFieldv0.setText("20");
    applet.jFieldv0_focusLost(null);
    assertEquals("v = 20.0 m/s", applet.labelv.getText());
    assertEquals(20, applet.canvas.getv0());
  }

  @Test
  public void resetTornaAlLlancament() throws Exception {
    applet.botoinici.doClick();
    Thread.sleep(300);
    applet.botopausa.doClick();
    applet.botoinici.doClick();
    assertEquals("t = 0.0 s", applet.labelt.getText());
    assertEquals("x = 0.0 m", applet.labelx.getText());
    assertEquals("y = 40.0 m", applet.labely.getText());
    assertEquals("\u03B1 = 60.0\u00BA", applet.labelgraus.getText());
    assertFalse(applet.botopausa.isEnabled());
    assertTrue(applet.estaInici);
  }

  @Test
  public void configuracioCarregaValors() {
    // Selecting a scene overwrites both the launch fields and the canvas scene values.
    applet.comboconfig.setSelectedIndex(2);
    assertEquals("0", applet.jFieldy0.getText());
    assertEquals("45", applet.jFieldv0.getText());
    assertEquals("60", applet.jFieldGraus.getText());
    assertEquals(120, applet.canvas.x2);
    assertEquals(40, applet.canvas.y2);
    assertEquals(0.0, applet.canvas.getValorY(), 0);
  }

  void arrossega(int x, int y) {
    // A single drag event with button 1 held, at canvas pixel coordinates.
    applet.canvas.dispatchEvent(new MouseEvent(applet.canvas, MouseEvent.MOUSE_DRAGGED, 0,
        InputEvent.BUTTON1_DOWN_MASK, x, y, 0, false));
  }

  @Test
  public void arrossegarCanviaCamps() {
    MeuCanvas canvas=applet.canvas;
    // fletxa de 100 píxels a 45 graus: v0 = 100*sqrt(2)/escalaV
    arrossega(canvas.px(0)+100, canvas.py(40)-100);
    assertEquals(String.valueOf((int)Math.round(100*Math.sqrt(2)/canvas.escalaV)), applet.jFieldv0.getText());
    assertEquals("45", applet.jFieldGraus.getText());
    // sobre el pal: l'altura fixa y0
    arrossega(canvas.px(0), canvas.py(30));
    assertEquals("30", applet.jFieldy0.getText());
    assertEquals("y = 30.0 m", applet.labely.getText());
  }

  BufferedImage dibuix() {
    // Paints straight into an RGB image, filling the background first as update does, so the
    // result does not depend on the screen.
    BufferedImage imatge=new BufferedImage(applet.canvas.getWidth(), applet.canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
    Graphics g=imatge.getGraphics();
    g.setColor(applet.canvas.getBackground());
    g.fillRect(0, 0, imatge.getWidth(), imatge.getHeight());
    applet.canvas.paint(g);
    return imatge;
  }

  int[] pixels(BufferedImage imatge) {
    return imatge.getRGB(0, 0, imatge.getWidth(), imatge.getHeight(), null, 0, imatge.getWidth());
  }

  @Test
  public void opcionsCanvienDibuix() throws Exception {
    applet.botoinici.doClick();
    Thread.sleep(1000);
    // Pausing freezes t, so two snapshots differ only because of the option just toggled.
    applet.botopausa.doClick();
    Thread.sleep(100);
    for (JCheckBox opcio : Arrays.asList(applet.checkboxvelocitat, applet.checkboxAcceleracio, applet.checkboxtrajectoria,
        applet.checkboxintervals, applet.CheckBoxQuadricula, applet.CheckBoxPas)) {
      int[] abans=pixels(dibuix());
      opcio.doClick();
      // Toggles accumulate: each option is compared against the drawing left by the previous ones.
      assertFalse(opcio.getText(), Arrays.equals(abans, pixels(dibuix())));
    }
  }

  //Vol sencer amb els valors de l'applet, pas a pas sense esperes
  MeuCanvas vola() {
    MeuCanvas canvas=applet.canvas;
    // At most 10000 steps of 0.05 s, enough for the flight to reach fi(); both vector flags are
    // passed as true.
    for (int i=0; i<10000 && !canvas.fi(); i++) canvas.moure(applet.y0, applet.v0, applet.graus, true, true);
    assertTrue(canvas.fi());
    return canvas;
  }

  @Test
  public void reglesDeContacte() {
    // cim de l'obstacle (escena inicial, sense cap inici abans)
    MeuCanvas canvas=vola();
    assertEquals(79.45, canvas.getValorX(), 0);
    assertEquals(40.0, canvas.getValorY(), 0);
    assertEquals(5.3, canvas.getValorT(), 0);
    // després del contacte no es mou més
    canvas.moure(applet.y0, applet.v0, applet.graus, true, true);
    assertEquals(5.3, canvas.getValorT(), 0);
    // terra pla
    applet.comboconfig.setSelectedIndex(1);
    vola();
    assertEquals(104.84, canvas.getValorX(), 0);
    assertEquals(0.0, canvas.getValorY(), 0);
    assertEquals(7.66, canvas.getValorT(), 0);
    // costat de l'obstacle
    applet.comboconfig.setSelectedIndex(2);
    applet.jFieldv0.setText("30");
    applet.jFieldv0_focusLost(null);
    applet.jFieldGraus.setText("45");
    applet.jFieldGraus_focusLost(null);
    vola();
    // The first stretch ends at x = 80, reached at t = 80/(30·cos 45°) ≈ 3.771 s with y ≈ 80 -
    // 69.76 = 10.24 m, below the obstacle top of 40, so tempsContacte returns that time and the
    // side is hit.
    assertEquals(80.0, canvas.getValorX(), 0);
    assertEquals(10.24, canvas.getValorY(), 0);
  }
}
