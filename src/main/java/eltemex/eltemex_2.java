/*
 * A Swing applet that animates a projectile on a MeuCanvas in the centre of the window. The top
 * bar holds Start/Reset and Pause buttons and three integer fields, the bottom bar holds eight
 * readout labels, and the right-hand column holds display check boxes and a preset list.
 * passaValorsCanvas copies the field values and display flags into the canvas. The Start button
 * launches a thread whose run() loop calls canvas.moure every retard milliseconds, asks
 * canvas.fi() whether the flight is over, and refreshes the readouts from the canvas getters. The
 * flags estaInici, estaAturat and estaPausat are shared by the button handlers and that loop. They
 * decide what each button does next.
 */
package eltemex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class eltemex_2 extends JApplet implements Runnable {
  /**
   * estaInici true means the next click on botoinici starts a run, and false means it resets.
   * estaAturat and estaPausat gate the loop in run(), and every handler that changes them also
   * copies them into the canvas.
   */
  boolean estaPausat, estaAturat, estaInici; //banderes d'estat
  /**
   * Each switch mirrors one check box. Its item listener and passaValorsCanvas push it to the
   * canvas.
   */
  boolean mostraVelocitat, mostraAcceleracio, mostraTrajectoria, mostraIntervals, mostraQuadricula, mostraPas, ajustaTrama;
  /**
   * Milliseconds slept between steps of run(). At 20, the loop makes at most 1000 / 20 = 50 steps
   * per second, fewer when moure itself takes time.
   */
  int retard; //temps de retard = paro
  /**
   * All six are passed to the canvas by passaValorsCanvas. y0 is read from jFieldy0, and the other
   * five are set in jbInit and overwritten by each preset in comboconfig_itemStateChanged.
   */
  int x1, x2, y0, y1, y2, y3;

  //Variables sortida
  double valorX; // posicio x (m)
  double xMin, xMax, xEsc;
  int v0; // velocidad inicial
  double valorV, vMax, vMin, vEsc;
  /**
   * Read from jFieldGraus. jFieldGraus_focusLost only accepts values from -89 to 89.
   */
  int graus; // grados
  double valorA, radians; // aceleracion debido a la gravedad
  int t, increment; //tiempo
  int alt; // altura
  double e, eInversa, incTemps;

  /**
   * panelEntrada goes to the NORTH edge with the buttons and input fields, panelSortida goes to
   * the SOUTH edge with the readouts, and jPanel1 goes to the EAST edge with the options.
   */
  Panel panelEntrada = new Panel();
  BorderLayout borderLayout1 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  Panel panelSortida = new Panel();
  FlowLayout flowLayout2 = new FlowLayout();

  TitledBorder titledBorder1; 
  /**
   * A new Thread is created for every start in executaInici. It is stopped on Reset, or by run()
   * itself when the canvas reports the end of the flight.
   */
  Thread anima=null;
  /**
   * Created in jbInit, so no method that touches the canvas can run before init().
   */
  MeuCanvas canvas;
   
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5= new JLabel();
  JTextField jFieldy0 = new JTextField();
  JLabel jLabel1 = new JLabel();
   
  JLabel jLabel6= new JLabel();
  JTextField jFieldv0 = new JTextField();
  JLabel jLabel7= new JLabel();
  TitledBorder titledBorder2;
  JLabel labelt=new JLabel();
  JLabel labela = new JLabel();
  JButton botopausa = new JButton();
  /**
   * border1 frames the three velocity readouts and border2 frames the acceleration readout,
   * matching the blue and green text of the Velocidad and Aceleración check boxes.
   */
  Border border1,border2; //vora blava i vora verda 2 pixels
   
  JButton botoinici = new JButton();

  /**
   * Index 0 is only a heading. comboconfig_itemStateChanged has cases for indices 1 to 6 only, so
   * choosing the heading changes nothing.
   */
  String[] configuracions={":: Configuraciones ::", "y0=0","y0=0 obstáculo","y0>0 horizontal", "y0>0 arriba", "y0>0 abajo","y0>0 obstáculo"};
 
  JComboBox comboconfig = new JComboBox(configuracions);
  JCheckBox checkboxvelocitat = new JCheckBox();
  JCheckBox checkboxAcceleracio = new JCheckBox();
  JCheckBox checkboxtrajectoria = new JCheckBox();
  JCheckBox checkboxAjustaTrama=new JCheckBox();
  
  JPanel jPanel1 = new JPanel();
GridLayout gridLayout1 = new GridLayout();
  JLabel jLabel9 = new JLabel();
  JLabel jLabel10 = new JLabel();
  JCheckBox checkboxintervals = new JCheckBox();
  JTextField jFieldGraus = new JTextField();
  JLabel labelx = new JLabel();
  JLabel labelv = new JLabel();
  JLabel labelvx = new JLabel();
  JLabel labelgraus = new JLabel();
  JLabel labely = new JLabel();
  JLabel labelvy = new JLabel();
  JLabel jLabel8= new JLabel();
  JCheckBox CheckBoxQuadricula=new JCheckBox();
  JCheckBox CheckBoxPas=new JCheckBox();
  
  //Inicialització
  public void init() {
    // Any exception from jbInit is only printed, and the applet is left as far as jbInit got.
    try {
      jbInit();
    }catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds and wires every component, then sets the initial flags, parses the default field texts
   * and pushes everything into the canvas. The canvas must be created before its mouse listener is
   * added and before passaValorsCanvas is called at the end.
   */
  private void jbInit() throws Exception {
    //Inicialització graella + components
    titledBorder1 = new TitledBorder("");
    titledBorder2 = new TitledBorder("");
    border1 = BorderFactory.createLineBorder(Color.blue,2);
    border2 = BorderFactory.createLineBorder(new Color(0, 200, 0),2);
    this.setSize(new Dimension(800, 600));
    this.getContentPane().setLayout(borderLayout1);
    canvas=new MeuCanvas();
    panelEntrada.setLayout(flowLayout1);
    canvas.setBackground(new Color(255, 255, 138));
    // Dragging on the canvas copies the canvas's y0, v0 and angle back into the text fields, so
    // the canvas can change the inputs directly.
    canvas.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
      public void mouseDragged(MouseEvent e) {
        canvas_mouseDragged(e);
      }
    });
   
    panelEntrada.setBackground(Color.orange);
    panelSortida.setLayout(flowLayout2);
    panelSortida.setBackground(Color.orange);
    
    jFieldy0.setBackground(Color.white);
    jFieldy0.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    jFieldy0.setBorder(BorderFactory.createEtchedBorder());
    jFieldy0.setMaximumSize(new Dimension(32, 19));
    jFieldy0.setMinimumSize(new Dimension(32, 19));
    jFieldy0.setPreferredSize(new Dimension(32, 19));
    jFieldy0.setText("40");
    jFieldy0.setColumns(4);
    jFieldy0.setHorizontalAlignment(SwingConstants.CENTER);
    // Gaining focus selects the text, so typing replaces it. Losing focus validates the value and
    // either accepts it or rolls it back.
    jFieldy0.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        jFieldy0_focusLost(e);
      }
      public void focusGained(FocusEvent e) {
        jFieldy0_focusGained(e);
      }
    });
    
    jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    jLabel1.setForeground(Color.black);
    jLabel1.setAlignmentY(0.5F);
    jLabel1.setHorizontalAlignment(SwingConstants.LEADING);
    jLabel1.setHorizontalTextPosition(SwingConstants.TRAILING);
    jLabel1.setIconTextGap(4);
    jLabel1.setText("       yo=");
    jLabel6.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    jLabel6.setForeground(Color.black);
    jLabel6.setText("m    vo=");
    jFieldv0.setBackground(Color.white);
    jFieldv0.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    jFieldv0.setBorder(BorderFactory.createEtchedBorder());
    jFieldv0.setMaximumSize(new Dimension(32, 19));
    jFieldv0.setMinimumSize(new Dimension(32, 19));
    jFieldv0.setNextFocusableComponent(null);
    jFieldv0.setPreferredSize(new Dimension(32, 19));
    jFieldv0.setCaretColor(Color.black);
    jFieldv0.setText("30");
    jFieldv0.setColumns(4);
    jFieldv0.setHorizontalAlignment(SwingConstants.CENTER);
    jFieldv0.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(FocusEvent e) {
        jFieldv0_focusGained(e);
      }
      public void focusLost(FocusEvent e) {
        jFieldv0_focusLost(e);
      }
    });

    jLabel7.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    jLabel7.setForeground(Color.black);
    // The field that follows this label holds the angle in degrees, and jLabel8 after it shows the
    // degree sign.
    jLabel7.setText("m/s    \u03B1 =");

    labelt.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    labelt.setForeground(Color.black);
    labelt.setBorder(BorderFactory.createEtchedBorder());
    labelt.setMaximumSize(new Dimension(90, 19));
    labelt.setMinimumSize(new Dimension(90, 19));
    labelt.setPreferredSize(new Dimension(90, 19));
    labelt.setHorizontalAlignment(SwingConstants.CENTER);
    labelt.setHorizontalTextPosition(SwingConstants.CENTER);
    labelt.setText("t");

    labela.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    labela.setForeground(Color.black);
    labela.setBorder(border2);
    labela.setMaximumSize(new Dimension(90, 19));
    labela.setMinimumSize(new Dimension(90, 19));
    labela.setPreferredSize(new Dimension(90, 19));
    labela.setHorizontalAlignment(SwingConstants.CENTER);
    labela.setHorizontalTextPosition(SwingConstants.CENTER);
    labela.setText("ay");

    botopausa.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    botopausa.setMaximumSize(new Dimension(65, 25));
    botopausa.setMinimumSize(new Dimension(65, 25));
    botopausa.setPreferredSize(new Dimension(65, 25));
    botopausa.setMargin(new Insets(2, 5, 2, 5));
    botopausa.setMnemonic('0');
    botopausa.setText("Pausa");
    botopausa.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        botopausa_actionPerformed(e);
      }
    });

    botoinici.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    botoinici.setForeground(Color.red);
    botoinici.setMaximumSize(new Dimension(65, 25));
    botoinici.setMinimumSize(new Dimension(65, 25));
    botoinici.setPreferredSize(new Dimension(65, 25));
    botoinici.setMargin(new Insets(2, 5, 2, 5));   
    botoinici.setMnemonic('0');
    botoinici.setText("Inicio");
    botoinici.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        botoinici_actionPerformed(e);
      }
    });

    // The listener is registered before setSelectedIndex(0), but index 0 has no case in the
    // handler. So even if that call fires an event, no preset is applied.
    comboconfig.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        comboconfig_itemStateChanged(e);
      }
    });
    comboconfig.setSelectedIndex(0);
    comboconfig.setMaximumRowCount(15);
    comboconfig.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    // A heavyweight popup keeps the list from being drawn underneath the AWT Panel components
    // mixed into this layout.
    comboconfig.setLightWeightPopupEnabled(false);
    
    checkboxvelocitat.setBackground(Color.orange);
    checkboxvelocitat.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    checkboxvelocitat.setForeground(Color.blue);
    // The initial check box states set here are copied into the mostra flags near the end of
    // jbInit.
    checkboxvelocitat.setSelected(true);
    checkboxvelocitat.setText("Velocidad");
    checkboxvelocitat.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxvelocitat_itemStateChanged(e);
      }
    });
 
    checkboxAcceleracio.setBackground(Color.orange);
    checkboxAcceleracio.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    checkboxAcceleracio.setForeground(new Color(0, 138, 0));
    checkboxAcceleracio.setSelected(true);
    checkboxAcceleracio.setText("Aceleración");
    checkboxAcceleracio.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxAcceleracio_itemStateChanged(e);
      }
    });
    checkboxtrajectoria.setBackground(Color.orange);
    checkboxtrajectoria.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    checkboxtrajectoria.setSelected(true);
    checkboxtrajectoria.setText("Trayectoria");
    checkboxtrajectoria.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxtrajectoria_itemStateChanged(e);
      }
    });

    checkboxAjustaTrama.setBackground(Color.orange);
    checkboxAjustaTrama.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    checkboxAjustaTrama.setText("Ajustar");
    checkboxAjustaTrama.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxAjustaTrama_itemStateChanged(e);
      }
    });

    // There are 20 rows for the ten components added below, so each component gets one twentieth
    // of the column height and the rest stays empty.
    jPanel1.setLayout(gridLayout1);
    gridLayout1.setColumns(1);
    gridLayout1.setRows(20);
    jPanel1.setBackground(Color.orange);
    
    checkboxintervals.setBackground(Color.orange);
    checkboxintervals.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    checkboxintervals.setSelected(true);
    checkboxintervals.setText("Intervalos 1 s");
    checkboxintervals.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkboxintervals_itemStateChanged(e);
      }
    });

    // jLabel9 and jLabel10 are empty labels that act as spacers between groups in the grid.
    jLabel9.setBackground(Color.orange);
    jLabel9.setText("");
    jLabel10.setBackground(Color.orange);
    jLabel10.setText("");

    jFieldGraus.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    jFieldGraus.setBorder(BorderFactory.createEtchedBorder());
    jFieldGraus.setMaximumSize(new Dimension(32, 19));
    jFieldGraus.setMinimumSize(new Dimension(32, 19));
    // Tab from the angle field moves focus back to jFieldy0.
    jFieldGraus.setNextFocusableComponent(jFieldy0);
    jFieldGraus.setOpaque(true);
    jFieldGraus.setPreferredSize(new Dimension(32, 19));
    jFieldGraus.setText("60");
    jFieldGraus.setHorizontalAlignment(SwingConstants.CENTER);
    jFieldGraus.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusGained(FocusEvent e) {
        jFieldGraus_focusGained(e);
      }
      public void focusLost(FocusEvent e) {
        jFieldGraus_focusLost(e);
      }
    });
    
    labelx.setText("x");
     labelx.setHorizontalTextPosition(SwingConstants.CENTER);
    labelx.setHorizontalAlignment(SwingConstants.CENTER);
    labelx.setPreferredSize(new Dimension(90, 19));
    labelx.setMinimumSize(new Dimension(90, 19));
    labelx.setMaximumSize(new Dimension(90, 19));
    labelx.setBorder(BorderFactory.createEtchedBorder());
    labelx.setForeground(Color.black);
    labelx.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));

    labely.setText("y");
    labely.setHorizontalTextPosition(SwingConstants.CENTER);
    labely.setHorizontalAlignment(SwingConstants.CENTER);
    labely.setPreferredSize(new Dimension(90, 19));
    labely.setMinimumSize(new Dimension(90, 19));
    labely.setMaximumSize(new Dimension(90, 19));
    labely.setBorder(BorderFactory.createEtchedBorder());
    labely.setForeground(Color.black);
    labely.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));

    labelv.setText("v");
    labelv.setHorizontalTextPosition(SwingConstants.CENTER);
    labelv.setHorizontalAlignment(SwingConstants.CENTER);
    labelv.setPreferredSize(new Dimension(90, 19));
    labelv.setMinimumSize(new Dimension(90, 19));
    labelv.setMaximumSize(new Dimension(90, 19));
    labelv.setBorder(border1);
    labelv.setForeground(Color.black);
    labelv.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    
    labelvx.setText("vx");
    labelvx.setHorizontalTextPosition(SwingConstants.CENTER);
    labelvx.setHorizontalAlignment(SwingConstants.CENTER);
    labelvx.setPreferredSize(new Dimension(90, 19));
    labelvx.setMinimumSize(new Dimension(90, 19));
    labelvx.setMaximumSize(new Dimension(90, 19));
    labelvx.setBorder(border1);
    labelvx.setForeground(Color.black);
    labelvx.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));

    labelvy.setText("vy");
    labelvy.setHorizontalTextPosition(SwingConstants.CENTER);
    labelvy.setHorizontalAlignment(SwingConstants.CENTER);
    labelvy.setPreferredSize(new Dimension(90, 19));
    labelvy.setMinimumSize(new Dimension(90, 19));
    labelvy.setMaximumSize(new Dimension(90, 19));
    labelvy.setBorder(border1);
    labelvy.setForeground(Color.black);
    labelvy.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));

    labelgraus.setText("\u03B1");
    labelgraus.setHorizontalTextPosition(SwingConstants.CENTER);
    labelgraus.setHorizontalAlignment(SwingConstants.CENTER);
    labelgraus.setPreferredSize(new Dimension(90, 19));
    labelgraus.setMinimumSize(new Dimension(90, 19));
    labelgraus.setMaximumSize(new Dimension(90, 19));
    labelgraus.setBorder(BorderFactory.createEtchedBorder());
    labelgraus.setForeground(Color.black);
    labelgraus.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    
    jLabel8.setBackground(Color.orange);
    jLabel8.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    jLabel8.setForeground(Color.black);
    jLabel8.setText("\u00BA");
    
    CheckBoxQuadricula.setBackground(Color.orange);
    CheckBoxQuadricula.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    CheckBoxQuadricula.setText("Cuadrícula");
    CheckBoxQuadricula.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        CheckBoxQuadricula_itemStateChanged(e);
      }
    });

    CheckBoxPas.setBackground(Color.orange);
    CheckBoxPas.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
    CheckBoxPas.setText("Paso a paso");
    CheckBoxPas.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        CheckBoxPas_itemStateChanged(e);
      }
    });


    // The readouts appear left to right in this order. escriuValorsSortida fills them.
    panelSortida.add(labelx, null);
    panelSortida.add(labely, null);
    panelSortida.add(labelv, null);
    panelSortida.add(labelvx, null);
    panelSortida.add(labelvy, null);
    panelSortida.add(labelgraus, null);
    panelSortida.add(labela, null);
    panelSortida.add(labelt, null);
    this.getContentPane().add(jPanel1, BorderLayout.EAST);
    
    jPanel1.add(checkboxvelocitat, null);
    jPanel1.add(checkboxAcceleracio,null);
    jPanel1.add(jLabel9, null);
    jPanel1.add(checkboxtrajectoria,null);
    jPanel1.add(checkboxintervals, null);
    jPanel1.add(checkboxAjustaTrama,null);
    jPanel1.add(CheckBoxQuadricula,null);
    jPanel1.add(CheckBoxPas,null);
    jPanel1.add(jLabel10,null);
    jPanel1.add(comboconfig,null);

    panelEntrada.add(botoinici, null);
    panelEntrada.add(botopausa, null);
    panelEntrada.add(jLabel1,null);
    panelEntrada.add(jLabel5, null);
    panelEntrada.add(jFieldy0,null);
    panelEntrada.add(jLabel6, null);
    panelEntrada.add(jFieldv0,null);
    panelEntrada.add(jLabel7, null);
 
    this.getContentPane().add(canvas, BorderLayout.CENTER);
    this.getContentPane().add(panelEntrada, BorderLayout.NORTH);
    // These are added after panelEntrada is already in the content pane. FlowLayout still appends
    // them after jLabel7, so the angle field follows its "α =" label.
    panelEntrada.add(jFieldGraus,null);
    panelEntrada.add(jLabel8,null);
    this.getContentPane().add(panelSortida, BorderLayout.SOUTH);

//Inicialització variables
    retard=20;
    // The applet starts stopped, at the start state, with Pause disabled until a run begins.
    estaAturat=true;
    estaPausat=false;
    estaInici=true;
    botopausa.setEnabled(false);
 
    //Fixem el valor de les variables a partir de les opcions triades   
    mostraVelocitat=checkboxvelocitat.isSelected();
    mostraAcceleracio=checkboxAcceleracio.isSelected();
    mostraTrajectoria=checkboxtrajectoria.isSelected();
    mostraIntervals=checkboxintervals.isSelected();
    mostraQuadricula=CheckBoxQuadricula.isSelected();
    mostraPas=CheckBoxPas.isSelected();
    ajustaTrama=checkboxAjustaTrama.isSelected();
    
    //Valors entrada
    y0=Integer.parseInt(jFieldy0.getText());
    v0=Integer.parseInt(jFieldv0.getText());
    graus=Integer.parseInt(jFieldGraus.getText());
  
    //Valors inicials x1,x2,y1,y2,y3 de les configuracions
    x1=60; x2=100; y1=20; y2=40; y3=10;
     
    // Needs canvas to be non-null, so this call must stay after the canvas is constructed.
    passaValorsCanvas();
  
  }
  
  //Passa els valors entrada de applet a les variables de la classe Canvas
  public void passaValorsCanvas() {
    canvas.setMostraVelocitat(mostraVelocitat);
    canvas.setMostraAcceleracio(mostraAcceleracio);
    canvas.setMostraTrajectoria(mostraTrajectoria);
    canvas.setMostraIntervals(mostraIntervals);
    canvas.setMostraPas(mostraPas);
    canvas.setMostraQuadricula(mostraQuadricula);
    canvas.setAjustaTrama(ajustaTrama);
  
    canvas.sety0(y0);
    canvas.setv0(v0);
    canvas.setgraus(graus);
   
    canvas.setx1(x1);
    canvas.setx2(x2);
    canvas.sety1(y1);
    canvas.sety2(y2);
    canvas.sety3(y3);
  }

  //Gestió del click en botó inici
  public void executaInici() {
    // The Start branch runs only when estaInici is true. It relabels botoinici to Reset but
    // disables it. The button becomes clickable again when the run is paused or when run() detects
    // the end of the flight.
    if(estaInici) { 
      estaAturat=false;
      canvas.setEstaAturat(estaAturat);
      estaPausat=false;
      canvas.setEstaPausat(estaPausat);
      estaInici=false;
      botoinici.setEnabled(false);
      botopausa.setEnabled(true);
        
      botoinici.setLabel(" Reset ");
      botopausa.setLabel(" Pausa ");
      anima=null;
      // Each start gets a fresh Thread, because a Thread object cannot be started twice.
      anima=new Thread(this);
      anima.start();
    }else {
      //Restaura tots els botons
      estaAturat=true;
      canvas.setEstaAturat(estaAturat);
      estaPausat=false;
      canvas.setEstaPausat(estaPausat);
      estaInici=true;
      botoinici.setEnabled(true);
      botopausa.setEnabled(false);
      botoinici.setLabel(" Inicio");
      botopausa.setLabel(" Pausa ");
      anima.stop();
      llegeixValorsEntrada();
      canvas.inici();
      canvas.repaint();
      escriuValorsSortida();
    }
  }
 
  //Gestió del thread, temporitzador (retard)
  public void run() {
    // The fields are read once per run. After this, y0, v0 and graus change only through the
    // focus-loss handlers or Continue in botopausa_actionPerformed.
    llegeixValorsEntrada();
    while(true) {
      // While paused, the loop keeps sleeping without moving anything, so Continue only has to
      // clear estaPausat.
      if (!estaPausat && !estaAturat) {
        canvas.moure(y0,v0,graus,mostraVelocitat,mostraAcceleracio);
        // canvas.fi() decides when the flight is over. Its result becomes estaAturat, and the
        // thread then stops itself. estaInici stays false, so the next click on botoinici takes
        // the Reset branch.
        estaAturat=canvas.fi();
        escriuValorsSortida();
        if(estaAturat) {
          botoinici.setEnabled(true);
          botopausa.setEnabled(false);
          botoinici.setLabel(" Reset ");
          botopausa.setLabel(" Pausa ");
          anima.stop();
        }
      } 
      // An interrupt ends run() by returning out of the loop.
      try {Thread.sleep(retard);} catch(InterruptedException ex) {return;}
    }
  }
  
  void checkboxvelocitat_itemStateChanged(ItemEvent e) {
    // Every display check box handler repaints right away, so the change shows even while paused
    // or stopped.
    mostraVelocitat=checkboxvelocitat.isSelected();
    canvas.setMostraVelocitat(mostraVelocitat);
    canvas.repaint();
  }
  
  void checkboxAcceleracio_itemStateChanged(ItemEvent e) {
    mostraAcceleracio=checkboxAcceleracio.isSelected();
    canvas.setMostraAcceleracio(mostraAcceleracio);
    canvas.repaint();
  }  
    
  /**
   * Unlike the other check box handlers, this one does not repaint, so the new setting shows at
   * the canvas's next paint.
   */
  void checkboxAjustaTrama_itemStateChanged(ItemEvent e) {
    ajustaTrama=checkboxAjustaTrama.isSelected();
    canvas.setAjustaTrama(ajustaTrama);
  }
  
  void canvas_mouseDragged(MouseEvent e) {
    // The readouts are refreshed before the fields are overwritten with the canvas values.
    escriuValorsSortida();
    jFieldy0.setText(String.valueOf(canvas.gety0()));
    jFieldv0.setText(String.valueOf(canvas.getv0()));
    jFieldGraus.setText(String.valueOf(canvas.getGraus0()));
  }
  
  /**
   * Integer.parseInt throws NumberFormatException for text that is not an integer. The focus
   * handlers and the Start handler parse the text themselves before this is reached.
   */
  public void llegeixValorsEntrada() {
    y0=Integer.parseInt(jFieldy0.getText());
    v0=Integer.parseInt(jFieldv0.getText());
    graus=Integer.parseInt(jFieldGraus.getText());
  }
  
  //Mostra valors a les àrees de sortida dels diferents paràmetres
  public void escriuValorsSortida() {
    labelx.setText("x = " + String.valueOf(canvas.getValorX())+" m");
    labely.setText("y = " + String.valueOf(canvas.getValorY())+" m");
    labelvx.setText("vx = " + String.valueOf(canvas.getValorVx())+" m/s");
    labelvy.setText("vy = " + String.valueOf(canvas.getValorVy())+" m/s");
    labelv.setText("v = " + String.valueOf(canvas.getValorV())+" m/s");
    // The readout shows 90 minus the canvas angle. For example, if getValorGraus returns 30, the
    // label reads "α = 60º".
    labelgraus.setText("\u03B1 = " + String.valueOf(90-canvas.getValorGraus())+"\u00BA");
    // The vertical acceleration label is the constant -g, not a value of the flight.
    labela.setText("ay = "+-MeuCanvas.G+" m/s\u00B2");
    labelt.setText("t = " + String.valueOf(canvas.getValorT())+" s");
  }
  
  
  /**
   * Pushes only the three input values before resetting and repainting the canvas. The display
   * flags and x1 to y3 already in the canvas are left as they are.
   */
  public void redibuixa() {
    llegeixValorsEntrada();
    canvas.sety0(y0);
    canvas.setv0(v0);
    canvas.setgraus(graus);
    canvas.inici();
    canvas.repaint();
    escriuValorsSortida();
  }

  void jFieldy0_focusGained(FocusEvent e) {
    // Selecting everything on focus lets a new value replace the old one in one keystroke
    // sequence.
    jFieldy0.selectAll();
  }
  
  void jFieldv0_focusGained(FocusEvent e) {
    jFieldv0.selectAll();
  }

  /**
   * Every validation failure in the focus handlers beeps through this method.
   */
  public void bip() {
    Toolkit.getDefaultToolkit().beep();
  }
  
  /**
   * guardat keeps the last accepted y0. The range check runs first and restores the text without
   * touching y0, because the fields have not been reread yet. Only then are all values pushed and
   * canvas.error() consulted. For example, typing 7000 when y0 is 40 puts "40" back, beeps and
   * keeps focus in the field.
   */
  void jFieldy0_focusLost(FocusEvent e) {
    //Guarda valor actual
    int guardat=y0;
    //Comprova valor y0=[0,6000]
    try {
      int valor=Integer.parseInt(jFieldy0.getText());
      if (valor<0 || valor>6000){
          jFieldy0.setText(String.valueOf(guardat));
          bip();
          jFieldy0.requestFocus();
          jFieldy0.selectAll();
          return;
      }
     // The applet's copies are loaded and passed to the canvas before asking it, so everything
     // from here on sees the typed values.
     llegeixValorsEntrada();
     passaValorsCanvas();
     // If the canvas reports an error for the new combination, both the applet's y0 and the
     // canvas's y0 return to guardat. The other values pushed a moment ago came from fields that
     // were not edited here.
     if (canvas.error()) {
      // Es torna al valor anterior també a l'applet i al canvas
      y0=guardat;
      canvas.sety0(y0);
      jFieldy0.setText(String.valueOf(guardat));
      bip();
      jFieldy0.requestFocus();
      jFieldy0.selectAll();
      return;
      }
    // The value was accepted, so the canvas is reset to the starting state with the new input and
    // the readouts are refreshed.
    redibuixa();
    }catch (NumberFormatException ev) {
      // Non-numeric text is left as typed, with focus forced back and y0 unchanged, so the user
      // has to correct it before leaving the field.
      jFieldy0.requestFocus();
      jFieldy0.selectAll();
      bip();
    }
  }
  
  /**
   * Follows the same pattern as jFieldy0_focusLost, with the range 0 to 200. Typing 250 when v0 is
   * 30 restores "30" and beeps.
   */
  void jFieldv0_focusLost(FocusEvent e) {
    //Guarda valor actual
    int guardat=v0;
    //Comprova v0=[0,200]
    try {
      int valor=Integer.parseInt(jFieldv0.getText());
      if (valor<0 || valor>200){
          jFieldv0.setText(String.valueOf(guardat));
          bip();
          jFieldv0.requestFocus();
          jFieldv0.selectAll();
          return;
      }  
     llegeixValorsEntrada();
     passaValorsCanvas();
     if (canvas.error()) {
      v0=guardat;
      canvas.setv0(v0);
      jFieldv0.setText(String.valueOf(guardat));
      bip();
      jFieldv0.requestFocus();
      jFieldv0.selectAll();
      return;
      }
     redibuixa();
    }catch (NumberFormatException ev) {
      jFieldv0.requestFocus();
      jFieldv0.selectAll();
      bip();
    }
  }


  /**
   * Starts only if y0, v0 and the angle parse as integers. They are checked in that order, so
   * focus goes to the first bad field.
   */
  void botoinici_actionPerformed(ActionEvent e) {
    try {
      Integer.parseInt(jFieldy0.getText());
      try {
        Integer.parseInt(jFieldv0.getText());
        try {
          Integer.parseInt(jFieldGraus.getText());
          // Only parsing is checked here, not the ranges, which the focus handlers enforce.
          // executaInici rereads the fields itself, either through run() or through the Reset
          // branch.
          executaInici();
        }catch (NumberFormatException ev) {
          jFieldGraus.requestFocus();
          jFieldGraus.selectAll();
        }
      }catch (NumberFormatException ev) {
        jFieldv0.requestFocus();
        jFieldv0.selectAll();
      }
     }catch (NumberFormatException ev) {
        jFieldy0.requestFocus();
        jFieldy0.selectAll();
     }
  }
  
  /**
   * Toggles on estaPausat. Pausing enables botoinici so Reset is reachable while paused.
   * Continuing disables it again and rereads the fields, so the next moure call in run() uses any
   * values accepted in the meantime. The loop picks up the flag change within one retard interval.
   */
  void botopausa_actionPerformed(ActionEvent e) {
    if(estaPausat) {
      estaAturat=false;
      canvas.setEstaAturat(estaAturat);
      estaPausat=false;
      canvas.setEstaPausat(estaPausat);
      estaInici=false;
      botoinici.setEnabled(false);
      botopausa.setEnabled(true);
      botoinici.setLabel(" Reset ");
      botopausa.setLabel(" Pausa ");
      llegeixValorsEntrada();
      canvas.repaint();
      escriuValorsSortida();
    }else {
      estaAturat=false;
      canvas.setEstaAturat(estaAturat);
      estaPausat=true;
      canvas.setEstaPausat(estaPausat);
      estaInici=false;
      botoinici.setEnabled(true);
      botopausa.setEnabled(true);
      botoinici.setLabel(" Reset ");
      botopausa.setLabel("Continua");
      canvas.repaint();
    }
  }
  
  void checkboxtrajectoria_itemStateChanged(ItemEvent e) {
    mostraTrajectoria=checkboxtrajectoria.isSelected();
    canvas.setMostraTrajectoria(mostraTrajectoria);
    canvas.repaint();
  }
  
  /**
   * Each preset writes its inputs into the fields and sets new values for x1 to y3. It then pushes
   * everything to the canvas, and calls calculAutomatic, inici and repaint. The event kind is
   * ignored and only the current index is read, so repeated events for one change apply the same
   * preset again with the same result. Index 0 falls through the switch untouched.
   */
  void comboconfig_itemStateChanged(ItemEvent e) {
    switch (comboconfig.getSelectedIndex()){
      case 1: {
        y0=0; v0=40; graus=70;    
        jFieldy0.setText(String.valueOf(y0));
        jFieldv0.setText(String.valueOf(v0));
        jFieldGraus.setText(String.valueOf(graus));
    
        x1=40; x2=80; y1=0; y2=0; y3=0;
     
        passaValorsCanvas();
        canvas.calculAutomatic();
        canvas.inici();
        canvas.repaint();
        
        
        break;
      }
      
      case 2: {
        y0=0; v0=45; graus=60;
      
        jFieldy0.setText(String.valueOf(y0));
        jFieldv0.setText(String.valueOf(v0));
        jFieldGraus.setText(String.valueOf(graus));
      
        x1=80; x2=120; y1=0; y2=40; y3=0;
    
        passaValorsCanvas();
        canvas.calculAutomatic();
        canvas.inici();
        canvas.repaint();
        
        break;
      }
      
      case 3: {
        // graus = 0 matches the "horizontal" entry. Case 5 uses -20 for "abajo". Both lie inside
        // the -89 to 89 range the angle field enforces.
        y0=60; v0=30; graus=0;
         
        jFieldy0.setText(String.valueOf(y0));
        jFieldv0.setText(String.valueOf(v0));
        jFieldGraus.setText(String.valueOf(graus));
    
        x1=40; x2=80; y1=0; y2=0; y3=0;
    
        passaValorsCanvas();
        canvas.calculAutomatic();
        canvas.inici();
        canvas.repaint();
        
        break;
      }
      
    case 4: {
          y0=40; v0=30; graus=60;
         
          jFieldy0.setText(String.valueOf(y0));
          jFieldv0.setText(String.valueOf(v0));
        jFieldGraus.setText(String.valueOf(graus));
          
          x1=40; x2=80; y1=0; y2=0; y3=0;
      
          passaValorsCanvas();
        canvas.calculAutomatic();
        canvas.inici();
          canvas.repaint();
          
          break;
        }
      
      case 5: {
          y0=80; v0=30; graus=-20;
         
          jFieldy0.setText(String.valueOf(y0));
          jFieldv0.setText(String.valueOf(v0));
        jFieldGraus.setText(String.valueOf(graus));
          
          x1=40; x2=80; y1=0; y2=0; y3=0;
      
          passaValorsCanvas();
        canvas.calculAutomatic();
        canvas.inici();
          canvas.repaint();
          
          break;
        }
            
      case 6: {
        y0=20; v0=35; graus=65;
 
        jFieldy0.setText(String.valueOf(y0));
        jFieldv0.setText(String.valueOf(v0));
        jFieldGraus.setText(String.valueOf(graus));
 
        x1=40; x2=60; y1=10; y2=60; y3=40;

        passaValorsCanvas();
        canvas.calculAutomatic();
        canvas.inici();
        canvas.repaint();
        
        break;
      }
    }
  }
  
  void jFieldGraus_focusGained(FocusEvent e) {
    jFieldGraus.selectAll();
  }

  /**
   * Follows the same pattern as jFieldy0_focusLost, with the range -89 to 89. Typing 90 restores
   * the last accepted angle, beeps and keeps focus here.
   */
  void jFieldGraus_focusLost(FocusEvent e) {
    //Guarda valor actual
    int guardat=graus;
    //Comprova valor graus=[-89,89]
    try {
      int valor=Integer.parseInt(jFieldGraus.getText());
      if (valor<-89 || valor>89){
          jFieldGraus.setText(String.valueOf(guardat));
          bip();
          jFieldGraus.requestFocus();
          jFieldGraus.selectAll();
          return;
      }
     llegeixValorsEntrada();
     passaValorsCanvas();
     // On a canvas error, the applet and canvas angle both return to guardat before the text is
     // restored.
     if (canvas.error()) {
      graus=guardat;
      canvas.setgraus(graus);
      jFieldGraus.setText(String.valueOf(guardat));
      bip();
      jFieldGraus.requestFocus();
      jFieldGraus.selectAll();
      return;
      }
     redibuixa();
    }catch (NumberFormatException ev) {
      jFieldGraus.requestFocus();
      jFieldGraus.selectAll();
      bip();
    }
  }


 void checkboxintervals_itemStateChanged(ItemEvent e) {
   // The handlers below follow the same pattern as the other display switches: store the flag,
   // push it to the canvas and repaint at once.
   mostraIntervals=checkboxintervals.isSelected();
   canvas.setMostraIntervals(mostraIntervals);
   canvas.repaint();
  }

  void CheckBoxQuadricula_itemStateChanged(ItemEvent e) {
    mostraQuadricula=CheckBoxQuadricula.isSelected();
    canvas.setMostraQuadricula(mostraQuadricula);
    canvas.repaint();
  }
 
  void CheckBoxPas_itemStateChanged(ItemEvent e) {
    mostraPas=CheckBoxPas.isSelected();
    canvas.setMostraPas(mostraPas);
    canvas.repaint();
  }


 }
