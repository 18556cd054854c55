package eltemex;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;

/**
 * Drawing area of the applet. It keeps its own copies of the launch values, the scene and the
 * display options, computes the flight and draws it. The state is the time t: position and
 * velocity are the exact ones at t.
 */
public class MeuCanvas extends Canvas {
  /**
   * Each animation step moves t forward by this amount, and the drawn path uses it as its segment
   * length.
   */
  static final double G=9.81; // acceleració de la gravetat (m/s2)
  static final double DT=0.05; // pas de temps (s)
  static final int MARGE=30; // marge dels eixos (píxels)

  boolean mostraVelocitat, mostraAcceleracio, mostraTrajectoria, mostraIntervals, mostraPas, mostraQuadricula, ajustaTrama;
  boolean estaAturat=true, estaPausat; //banderes d'estat
  int y0, v0, graus; //valors de llançament
  int x1, x2, y1, y2, y3; //terra i obstacle

  double t; // temps actual (s)
  boolean acabat; // el vol ha tocat l'escenari
  double escala=5, escalaV=2; // píxels per metre i per m/s

  public MeuCanvas() {
    try {
      jbInit();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.addMouseListener(new MeuCanvas_this_mouseAdapter(this));
    this.addMouseMotionListener(new MeuCanvas_this_mouseMotionAdapter(this));
  }

  public void setMostraVelocitat(boolean valor) { mostraVelocitat=valor; }
  public void setMostraAcceleracio(boolean valor) { mostraAcceleracio=valor; }
  public void setMostraTrajectoria(boolean valor) { mostraTrajectoria=valor; }
  public void setMostraIntervals(boolean valor) { mostraIntervals=valor; }
  public void setMostraPas(boolean valor) { mostraPas=valor; }
  public void setMostraQuadricula(boolean valor) { mostraQuadricula=valor; }
  public void setAjustaTrama(boolean valor) { ajustaTrama=valor; }
  public void setEstaAturat(boolean valor) { estaAturat=valor; }
  public void setEstaPausat(boolean valor) { estaPausat=valor; }
  public void sety0(int valor) { y0=valor; }
  public void setv0(int valor) { v0=valor; }
  public void setgraus(int valor) { graus=valor; }
  public void setx1(int valor) { x1=valor; }
  public void setx2(int valor) { x2=valor; }
  public void sety1(int valor) { y1=valor; }
  public void sety2(int valor) { y2=valor; }
  public void sety3(int valor) { y3=valor; }

  public int gety0() { return y0; }
  public int getv0() { return v0; }
  public int getGraus0() { return graus; }

  //Posició i velocitat a l'instant s
  double velX() { return v0*Math.cos(Math.toRadians(graus)); }
  double velY(double s) { return v0*Math.sin(Math.toRadians(graus))-G*s; }
  double posX(double s) { return velX()*s; }
  double posY(double s) { return y0+v0*Math.sin(Math.toRadians(graus))*s-G*s*s/2; }

  /**
   * Time of the first contact with the scene, walking its three stretches in order: ground y1 up
   * to x1, obstacle top y2 up to x2, ground y3 beyond.
   */
  double tempsContacte() {
    double[] limits={x1, x2, Double.POSITIVE_INFINITY};
    int[] altures={y1, y2, y3};
    double ta=0, vy=velY(0);
    // A launch below y1 returns 0 on the first pass, because it starts under the first stretch
    // (see error()).
    for (int i=0; i<3; i++) {
      // entra al tram per sota: xoca amb el costat
      if (posY(ta)<altures[i]) return ta;
      // baixant fins a l'altura del tram
      double tb=(vy+Math.sqrt(vy*vy+2*G*(y0-altures[i])))/G;
      // tb is the later root of posY(s)=height. With height equal to y0 it is 2*vy/G, e.g.
      // vy=25.98 gives 5.30 s. It counts only if reached before the stretch ends at
      // limits[i]/velX().
      if (tb<=limits[i]/velX()) return tb;
      // The flight is still in the air past this stretch, so the next stretch starts at the time
      // it crosses the boundary.
      ta=limits[i]/velX();
    }
    return ta;
  }

  //Un pas de l'animació amb els valors de l'applet
  public void moure(int y0, int v0, int graus, boolean mostraVelocitat, boolean mostraAcceleracio) {
    // After contact, further steps do nothing and t stays at the contact time.
    if (acabat) return;
    // Launch values are copied on every step, so tempsContacte uses the current ones. The scene
    // comes only through the setters.
    this.y0=y0;
    this.v0=v0;
    this.graus=graus;
    this.mostraVelocitat=mostraVelocitat;
    this.mostraAcceleracio=mostraAcceleracio;
    double tc=tempsContacte();
    t+=DT;
    // Clamp to contact so the last frame shows the touching point instead of overshooting it by up
    // to DT.
    if (t>=tc) {
      t=tc;
      acabat=true;
    }
    repaint();
  }

  public boolean fi() {
    return acabat;
  }

  //Torna a l'estat de llançament
  public void inici() {
    if (ajustaTrama) calculAutomatic();
    t=0;
    acabat=false;
  }

  //Escala perquè hi càpiguen el vol sencer i l'obstacle
  public void calculAutomatic() {
    double tc=tempsContacte();
    double xMax=Math.max(posX(tc), x2);
    double yMax=Math.max(Math.max(y0, y1), Math.max(y2, y3));
    // The apex time vy/G is clamped to [0, tc]. A downward launch peaks at 0, and a flight cut
    // short peaks at contact.
    yMax=Math.max(yMax, posY(Math.min(Math.max(velY(0)/G, 0), tc)));
    int amplada=getWidth()-2*MARGE, alcada=getHeight()-2*MARGE;
    // Math.max(yMax, 1) keeps the divisor nonzero when everything lies at height 0.
    escala=Math.min(amplada/xMax, alcada/Math.max(yMax, 1));
    // The launch velocity arrow spans a quarter of the shorter side, and a v0 below 1 counts as 1.
    escalaV=Math.min(amplada, alcada)/4.0/Math.max(v0, 1);
  }

  //Llançament per sota del terra
  public boolean error() {
    return y0<y1;
  }

  double arrodoneix(double valor) {
    // Rounds to two decimals, e.g. 79.4478 becomes 79.45.
    return Math.round(valor*100)/100.0;
  }

  public double getValorX() { return arrodoneix(posX(t)); }
  public double getValorY() { return arrodoneix(posY(t)); }
  public double getValorVx() { return arrodoneix(velX()); }
  public double getValorVy() { return arrodoneix(velY(t)); }
  public double getValorV() { return arrodoneix(Math.hypot(velX(), velY(t))); }
  public double getValorT() { return arrodoneix(t); }
  public double getValorGraus() {
    // This is 90 minus the direction above the horizontal, so a 60º launch reads 30 at t=0.
    return arrodoneix(90-Math.toDegrees(Math.atan2(velY(t), velX())));
  }

  //Coordenades de pantalla
  int px(double x) { return MARGE+(int)Math.round(x*escala); }
  /**
   * Screen y grows downward, so the height is subtracted, and y=0 sits MARGE pixels above the
   * bottom.
   */
  int py(double y) { return getHeight()-MARGE-(int)Math.round(y*escala); }

  //Dibuixa fora de pantalla per evitar el parpelleig
  public void update(Graphics g) {
    // The default update clears the canvas before paint. Here each frame is built off screen and
    // copied in a single draw.
    Image imatge=createImage(getWidth(), getHeight());
    Graphics gi=imatge.getGraphics();
    gi.setColor(getBackground());
    gi.fillRect(0, 0, getWidth(), getHeight());
    paint(gi);
    g.drawImage(imatge, 0, 0, this);
  }

  public void paint(Graphics g) {
    int w=getWidth();
    //Marques dels eixos cada 1, 2, 5, 10... m, a 40 píxels com a mínim
    double marca=1;
    // Factors 2, 2.5, 2 repeat, giving 1, 2, 5, 10, 20, 50... With escala=5 the first tick at 40
    // px or more is 10 m (50 px).
    for (int i=0; marca*escala<40; i++) marca*=(i%3==1) ? 2.5 : 2;
    for (double m=0; px(m)<w; m+=marca) {
      g.setColor(Color.lightGray);
      if (mostraQuadricula) g.drawLine(px(m), 0, px(m), py(0));
      g.setColor(Color.black);
      g.drawLine(px(m), py(0), px(m), py(0)+4);
      // marca is always a whole number, so the int cast drops nothing.
      g.drawString(String.valueOf((int)m), px(m)-6, py(0)+16);
    }
    for (double m=0; py(m)>0; m+=marca) {
      g.setColor(Color.lightGray);
      if (mostraQuadricula) g.drawLine(px(0), py(m), w, py(m));
      g.setColor(Color.black);
      g.drawLine(px(0)-4, py(m), px(0), py(m));
      g.drawString(String.valueOf((int)m), 2, py(m)+4);
    }
    g.drawLine(px(0), py(0), w, py(0));
    g.drawLine(px(0), py(0), px(0), 0);

    //Terra, obstacle i pal de llançament
    g.setColor(new Color(150, 100, 50));
    g.fillRect(px(0), py(y1), px(x1)-px(0), py(0)-py(y1));
    g.fillRect(px(x1), py(y2), px(x2)-px(x1), py(0)-py(y2));
    g.fillRect(px(x2), py(y3), w-px(x2), py(0)-py(y3));
    // The pole spans y1 to y0 and is drawn only when the launch is above the first stretch.
    if (y0>y1) {
      g.setColor(Color.darkGray);
      g.fillRect(px(0)-3, py(y0), 6, py(y1)-py(y0));
    }

    //Trajectòria i marques de cada pas
    for (double s=0; s<t; s+=DT) {
      // The last segment is cut at t so the line ends under the projectile.
      double s2=Math.min(s+DT, t);
      g.setColor(Color.red);
      if (mostraTrajectoria) g.drawLine(px(posX(s)), py(posY(s)), px(posX(s2)), py(posY(s2)));
      g.setColor(Color.black);
      // s=0 is skipped, so the launch point gets no step dot.
      if (mostraPas && s>0) g.fillOval(px(posX(s))-2, py(posY(s))-2, 4, 4);
    }
    //Marques de cada segon
    g.setColor(Color.black);
    // One ring is drawn for each whole second flown, from k=1 up to t.
    for (int k=1; mostraIntervals && k<=t; k++) g.drawOval(px(posX(k))-5, py(posY(k))-5, 10, 10);

    //Projectil
    int x=px(posX(t)), y=py(posY(t));
    g.setColor(Color.red);
    g.fillOval(x-6, y-6, 12, 12);
    if (mostraVelocitat) {
      g.setColor(Color.blue);
      fletxa(g, x, y, velX()*escalaV, velY(t)*escalaV);
      fletxa(g, x, y, velX()*escalaV, 0);
      fletxa(g, x, y, 0, velY(t)*escalaV);
    }
    if (mostraAcceleracio) {
      g.setColor(new Color(0, 200, 0));
      fletxa(g, x, y, 0, -G*escalaV);
    }
  }

  //Fletxa des de (x, y) amb components en píxels, dy cap amunt
  void fletxa(Graphics g, int x, int y, double dx, double dy) {
    // dy counts upward while screen y counts downward, hence the minus.
    int xf=x+(int)Math.round(dx), yf=y-(int)Math.round(dy);
    g.drawLine(x, y, xf, yf);
    double l=Math.hypot(dx, dy);
    // Arrows under 1 px get no head, which also keeps l nonzero for the division.
    if (l<1) return;
    double ux=dx/l, uy=-dy/l;
    // The head is two strokes running 8 px back along the shaft and 4 px to either side.
    g.drawLine(xf, yf, (int)Math.round(xf-8*ux+4*uy), (int)Math.round(yf-8*uy-4*ux));
    g.drawLine(xf, yf, (int)Math.round(xf-8*ux-4*uy), (int)Math.round(yf-8*uy+4*ux));
  }

  int limita(int valor, int min, int max) {
    return Math.max(min, Math.min(max, valor));
  }

  //Arrossegant: prop del pal fixa y0, si no la fletxa fixa v0 i graus
  void this_mouseDragged(MouseEvent e) {
    // Dragging edits the launch only while the flight is stopped.
    if (!estaAturat) return;
    // Offsets are measured from the pole top, with dy positive upward.
    double dx=e.getX()-px(0), dy=py(y0)-e.getY();
    if (Math.abs(dx)<6) {
      y0=limita((int)Math.round((py(0)-e.getY())/escala), 0, 6000);
    }else {
      v0=limita((int)Math.round(Math.hypot(dx, dy)/escalaV), 0, 200);
      // Keeping the angle within ±89º keeps velX() positive, and tempsContacte divides by it.
      graus=limita((int)Math.round(Math.toDegrees(Math.atan2(dy, dx))), -89, 89);
    }
    repaint();
  }

  void this_mouseReleased(MouseEvent e) {
    // Releasing resets t to 0 and, with ajustaTrama, rescales to the dragged values.
    if (estaAturat) {
      inici();
      repaint();
    }
  }

  void this_mouseClicked(MouseEvent e) {
    this_mouseReleased(e);
  }
}
