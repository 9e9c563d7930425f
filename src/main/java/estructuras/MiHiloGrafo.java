/*
 * Runs a resolving-set search over the vertices of the graph shown in a PanelCanvas on a separate
 * thread, then writes the results back into the controls of a DialogResolverGrafo. The constructor
 * stores the panel, the dialog and a mode number. run() picks one of three searches by that
 * number. Each search asks the dialog's helper for candidate vertex sets and keeps those that
 * comprobar rejects. It fills the dialog's list, total field and table, and when the graph's MODE
 * flag is on it writes a statistics workbook through WriteHeader or WriteHeaderTodos. The cell
 * formats are shared fields: run() sets their colours and alignment before the writer methods use
 * them.
 */
package estructuras;

import interfaz.DialogResolverGrafo;
import interfaz.PanelCanvas;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import jxl.CellView;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Thread that performs one search for each start(): the constructor fixes which search and which
 * panel and dialog it works on, and run() drives the UI controls of that dialog directly.
 */
public class MiHiloGrafo extends Thread{
	
	/**
	 * Font and cell-format pairs used when writing the workbook. Each format wraps the font built
	 * beside it in the constructor. Only the header pair uses 12 point; the others are 10 point
	 * bold. Colours and alignment are applied in run() just before a workbook is written, not
	 * here.
	 */
	private WritableFont wfHeader;
    private WritableCellFormat wcfHeader;
    private WritableFont wfCell;
    private WritableCellFormat wcfCell;
    private WritableFont wfCellIzq;
    private WritableCellFormat wcfCellIzq;
    private WritableFont wfCellDer;
    private WritableCellFormat wcfCellDer;
    private WritableFont wfCellResumen;
    private WritableCellFormat wcfCellResumen;
    private WritableFont wfCellResumenRight;
    private WritableCellFormat wcfCellResumenRight;
    
    /**
     * Passed as the last argument of both sheet writers, which accept it as intType.
     */
    private static int TYPE_SHEET_CONEXION = 1;

    /**
     * Source of the graph (vertices, vertex count, log path and the MODE flag) and the component
     * repainted when the search ends.
     */
    public PanelCanvas p;
	/**
	 * Dialog that supplies the inputs (element count, maximum set size, distance matrix, helper
	 * and messages) and receives every result.
	 */
	public DialogResolverGrafo d;
	/**
	 * Search mode read by run(): 0 uses the count typed in textNumElem, 1 uses the graph's vertex
	 * count, and 2 uses the size typed in textMaxConjunto; any other value skips all three
	 * searches.
	 */
	private int tipo;
	
	/**
	 * Builds all formats up front so that run() only has to style them, and stores the panel,
	 * dialog and mode that run() reads.
	 */
	public MiHiloGrafo(PanelCanvas panel, DialogResolverGrafo dialog, int t){
		// Font styles.
		this.wfHeader = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD);
        this.wcfHeader = new WritableCellFormat(this.wfHeader);
        this.wfCell = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
        this.wcfCell = new WritableCellFormat(this.wfCell);
        this.wfCellIzq = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
        this.wcfCellIzq = new WritableCellFormat(this.wfCellIzq);
        this.wfCellDer = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
        this.wcfCellDer = new WritableCellFormat(this.wfCellDer);
        this.wfCellResumen = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
        this.wcfCellResumen = new WritableCellFormat(this.wfCellResumen);
        this.wfCellResumenRight = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
        this.wcfCellResumenRight = new WritableCellFormat(this.wfCellResumenRight);
		p=panel;
		d=dialog;
		tipo = t;
	}
	
	/**
	 * The warning suppression covers the static fields RUTA_LOG and MODE being read through the
	 * instance returned by getGrafo(), and the use of the raw ArrayList and Vector collections.
	 */
	@SuppressWarnings({ "static-access", "deprecation" })
    public void run(){
		// Set only when a search finds no set, and shown in a dialog after the UI has been
		// updated.
		String textAlert = "";
		Date fechaActual;
        String cadenaFecha;
        
        try {
            
        	boolean showAlert = false;
	    	// Base path for the error log, which gets text appended, and for each workbook, which
	    	// is named base plus "_" plus the current milliseconds plus ".xls".
	    	String strPath = p.getGrafo().RUTA_LOG + "logGrafos";
        	
            // Mode 0: keep only candidate sets with exactly the number of vertices the user typed.
            if(tipo == 0){
                String num=d.textNumElem.getText();
                ArrayList v_nodos=p.getGrafo().getVectorVertices();
                // Holds one rVector result per vertex for the set being tested. It is cleared
                // after each set.
                ArrayList resultado = new ArrayList();
                // Accepted sets. A Vector is used because JList.setListData takes a Vector as well
                // as an array.
                java.util.Vector resultadoFinal=new java.util.Vector();
                
                // Filled in place by permutacionesSinRepeticion with the candidate sets, each an
                // ArrayList.
                ArrayList conjunto=new ArrayList();
                fechaActual=new java.util.Date();
                SimpleDateFormat formato;
                // "HH" is the 24-hour clock hour (00-23).
                formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                cadenaFecha=formato.format(fechaActual);
                
                try {
                    long timeIni,timeFin;
                    int [] medidas; 
                    timeIni=System.currentTimeMillis();

                    // A non-numeric entry throws NumberFormatException here, which the catch below
                    // handles by closing the dialog and logging the message.
                    int elem = Integer.parseInt(num.trim());
                    
                     // The elapsed time includes this generation step, because timeIni was taken
                     // just before it.
                     d.util.permutacionesSinRepeticion(v_nodos, elem, conjunto);
                     
                     // Removes every candidate whose size is not elem. On removal the index stays
                     // put and the bound shrinks, because the next element has shifted into this
                     // index. Example with elem 2 and [[1],[1,2],[2],[1,3]]: [1] is removed (max
                     // 3), [1,2] is kept, [2] is removed (max 2), [1,3] is kept, which leaves
                     // [[1,2],[1,3]].
                     int max=conjunto.size();
                     int contador=0;
                     ArrayList aux=null;
                     //ELIMINO TODAS LAS N-TUPLAS QUE NO SEAN DEL MISMO TAMAÑO QUE n
                     while(contador<max){
                         aux=(ArrayList) conjunto.get(contador);
                         if(aux.size()!=elem){
                             conjunto.remove(contador);
                             max--;
                         }else{
                             contador++;
                         }
                     }
                     // For each remaining set, one vector per vertex index is computed against
                     // that set using the dialog's distance matrix. The set is accepted when
                     // comprobar on the whole collection returns false.
                     for(int z=0; z<conjunto.size(); z++){
                         //medidas tendra el tamaño del conjunto n de dimension
                         medidas=new int [Integer.parseInt(num.trim())];
                            for(int x=0; x<v_nodos.size(); x++){
                                medidas=d.util.rVector(x,(ArrayList) conjunto.get(z),p,d.matrizDistancias);
                                resultado.add(medidas);
                           }
                           boolean siono=d.util.comprobar(resultado);
                           if(siono==false){
                               resultadoFinal.add(conjunto.get(z));
                           }
                            resultado.clear();
                     }
                        // The total counts only accepted sets, so it shows 0 when nothing was
                        // found.
                        d.textTotal.setText(""+resultadoFinal.size());
                            
                        // With no result the list shows the two message lines and is disabled so
                        // they cannot be picked. The alert joins the same two messages with ". ".
                        if(resultadoFinal.isEmpty()){
                            String [] nada = new String[2];
                            nada[0]="- " + d.messages.getString("NoConjRes") + " " + d.textNumElem.getText() + " "
                            		+ d.messages.getString("QResGrafo");
                            nada[1]="- " + d.messages.getString("PruebeInt1elem");
                            showAlert = true;
                            textAlert = d.messages.getString("NoConjRes") + " " +
                            d.textNumElem.getText() + " " + d.messages.getString("QResGrafo") +
                            ". " + d.messages.getString("PruebeInt1elem");
                            d.listaConj.setListData(nada);
                            d.listaConj.setEnabled(false);
                        }else{
                            d.listaConj.setEnabled(true);
                            d.listaConj.setListData(resultadoFinal);
                        }
                        
                        // Replaces the distance table with an empty two-column model whose headers
                        // come from the localized bundle. getColumn looks the columns up by that
                        // header text, so the keys used below must match the ones in this model,
                        // or getColumn throws IllegalArgumentException.
                        TableModel jTable1Model = new DefaultTableModel(
                                 new String[][] {
                                 },
                                 new String[] {d.messages.getString("Nodo"), d.messages.getString("Distancia")});
                             d.tablaDistancias.setModel(jTable1Model);
                             
                             // The node column is fixed at 40 pixels, and the distance column may
                             // range from 239 to 800. Auto-resize is turned off so these widths
                             // are not redistributed across the table.
                             d.tablaDistancias.getColumn(d.messages.getString("Nodo")).setMaxWidth(40);
                             d.tablaDistancias.getColumn(d.messages.getString("Nodo")).setMinWidth(40);
                             
                             d.tablaDistancias.getColumn(d.messages.getString("Distancia")).setMinWidth(239);
                             d.tablaDistancias.getColumn(d.messages.getString("Distancia")).setMaxWidth(800);
                             
                             d.tablaDistancias.setCellSelectionEnabled(true);
                             d.tablaDistancias.setEnabled(true);
                             d.tablaDistancias.getTableHeader().setDoubleBuffered(false);
                             d.tablaDistancias.getTableHeader().setBounds(0, 0, 287, 18);
                             d.tablaDistancias.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                                         
               
                        // Every vertex's resolvedor flag is cleared once the search is over,
                        // before the repaint at the end of run().
                        Vertice nAux=null;
                        for( int i=0; i<v_nodos.size(); i++){
                              nAux=(Vertice) v_nodos.get(i);
                              nAux.setResolvedor(false);
                        }
                        
                        timeFin=System.currentTimeMillis();
                        // Integer division truncates, so 2999 ms reports 2 seconds and anything
                        // under a second reports 0.
                        long segundos = ((timeFin-timeIni)/1000);
                        System.out.println("Acabaaaaaaaaaaaaaaaaaaaaaaa en: "+ segundos + " seg");
                        
                        // Write to XLS
                        if (p.getGrafo().MODE) {
                            // The workbook is written only when the graph's MODE flag is on. The
                            // shared formats must be styled before WriteHeader runs, because it
                            // uses these exact objects.
                            WritableWorkbook workBook = null;
                            WritableSheet sheet = null;

                            this.wcfHeader.setBackground(jxl.format.Colour.LIGHT_BLUE);
                            this.wcfCell.setBackground(jxl.format.Colour.ICE_BLUE);
                            this.wcfCell.setAlignment(jxl.format.Alignment.CENTRE);
                            this.wcfCellIzq.setBackground(jxl.format.Colour.ICE_BLUE);
                            this.wcfCellIzq.setAlignment(jxl.format.Alignment.RIGHT);
                            this.wcfCellDer.setBackground(jxl.format.Colour.ICE_BLUE);
                            this.wcfCellDer.setAlignment(jxl.format.Alignment.LEFT);
                            this.wcfCellResumen.setBackground(jxl.format.Colour.ICE_BLUE);
                            this.wcfCellResumenRight.setBackground(jxl.format.Colour.ICE_BLUE);
                            this.wcfCellResumenRight.setAlignment(jxl.format.Alignment.RIGHT);

                            // Milliseconds make each run's file name distinct, so earlier
                            // workbooks are not overwritten.
                            String timestamp = String.valueOf(System.currentTimeMillis());
                            workBook = Workbook.createWorkbook(new File(strPath+"_"+timestamp+".xls"));
                            sheet = workBook.createSheet("Estadísticas", 0);
                            // The count typed by the user is passed as the column count. It has
                            // already been parsed successfully above, so WriteHeader's parseInt of
                            // it gets a number.
                            this.WriteHeader(sheet,
                            		String.valueOf(p.getGrafo().getNumVertices()),
                            		String.valueOf(segundos),
                            		cadenaFecha,
                            		num.trim(),
                            		resultadoFinal, TYPE_SHEET_CONEXION);
                            // close() runs even when write() fails, so the file handle is released
                            // before the exception reaches the catch below.
                            try {
                                workBook.write();
                            } finally {
                                workBook.close();
                            }
                        }
                            
                    }catch(Exception excMemory){
                         // Any failure in this mode, including a bad number or a write error,
                         // hides and disposes of the dialog. It then appends the message on a new
                         // line to the log file at strPath; a null message is written as "null".
                         System.out.println(excMemory.getMessage());
                         excMemory.printStackTrace();
                         System.out.println("Acaba cascando en:"+System.currentTimeMillis());
                         d.setVisible(false);
                         d.dispose();
                         BufferedWriter bw = new BufferedWriter(new FileWriter(strPath, true));
                         bw.newLine();
                         bw.write(String.valueOf(excMemory.getMessage()));
                         bw.close();
                         // Returning skips the shared ending, so the progress bar, kill button and
                         // alert are not touched after the dialog is gone.
                         return;
                   }// fin del catch de memoria
            }
            
            // Mode 1: candidates are generated up to the full vertex count, and every accepted set
            // is kept whatever its size.
            if(tipo == 1){
            	
            	int num_nodos=p.getGrafo().getNumVertices();
                ArrayList v_nodos=p.getGrafo().getVectorVertices();
                ArrayList resultado = new ArrayList();
                java.util.Vector resultadoFinal=new java.util.Vector();
                
                
                ArrayList conjunto=new ArrayList();
                
                try {
                    fechaActual=new java.util.Date();
                    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    cadenaFecha=formato.format(fechaActual);
                    
                    long timeIni,timeFin;
                    int [] medidas;
                    timeIni=System.currentTimeMillis();
                        
                    // No size filter follows here, unlike mode 0, so sets of every size produced
                    // by permutacionesSinRepeticion are tested.
                    d.util.permutacionesSinRepeticion(v_nodos, num_nodos, conjunto);
                    
                    //RECORRO TODOS LOS POSIBLES n-TUPLAS DE DIMENSIONES QUE SE PUEDEN (2,3,4,etc...)
                    ArrayList aux=new ArrayList();
                    // Same test as mode 0: one rVector per vertex index against the set, and
                    // acceptance when comprobar returns false.
                    for(int z=0; z<conjunto.size(); z++){
                        aux=(ArrayList) conjunto.get(z);
                        //medidas tendra el tamaño del conjunto n de dimension
                        medidas=new int [((ArrayList) conjunto.get(z)).size()];
                       for(int x=0; x<v_nodos.size(); x++){
                                   medidas=d.util.rVector(x,aux,p,d.matrizDistancias);
                                   resultado.add(medidas);
                       }
                       boolean siono=d.util.comprobar(resultado);
                       //SI SON TODOS LOS NODOS DIFERENTES LO INCLUYO, SINO NO
                       if(siono==false){
                           resultadoFinal.add(aux);
                       }
                       resultado.clear();
                    }
                    
                    // Publishes the count, then shows a single message line and the alert when the
                    // result is empty.
                    d.textTotal.setText("" + resultadoFinal.size());
                
                    if(resultadoFinal.isEmpty()){ 
                        String [] nada = new String[1];
                        textAlert=d.messages.getString("NoConjResTodos");
                        nada[0]= textAlert;
                        d.listaConj.setListData(nada);
                        d.listaConj.setEnabled(false);
                        showAlert = true;
                    }else{
                        d.listaConj.setEnabled(true);
                        d.listaConj.setListData(resultadoFinal);	                            
                    }
                    
                    // Same table reset as mode 0, with the same header keys and widths.
                    TableModel jTable1Model = new DefaultTableModel(
                            new String[][] {
                            },
                            new String[] {d.messages.getString("Nodo"), d.messages.getString("Distancia")});
                        d.tablaDistancias.setModel(jTable1Model);
                        
                        d.tablaDistancias.getColumn(d.messages.getString("Nodo")).setMaxWidth(40);
                        d.tablaDistancias.getColumn(d.messages.getString("Nodo")).setMinWidth(40);
                        
                        d.tablaDistancias.getColumn(d.messages.getString("Distancia")).setMinWidth(239);
                        d.tablaDistancias.getColumn(d.messages.getString("Distancia")).setMaxWidth(800);
                        
                        d.tablaDistancias.setCellSelectionEnabled(true);
                        d.tablaDistancias.setEnabled(true);
                        d.tablaDistancias.getTableHeader().setDoubleBuffered(false);
                        d.tablaDistancias.getTableHeader().setBounds(0, 0, 287, 18);
                        d.tablaDistancias.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                        
                    // Same reset of the resolvedor flag and timing as mode 0.
                    Vertice nAux=null;
                    for( int i=0; i<v_nodos.size(); i++){
                        nAux=(Vertice) v_nodos.get(i);
                        nAux.setResolvedor(false);
                    }
                    
                    timeFin=System.currentTimeMillis();
                    long segundos = ((timeFin-timeIni)/1000);
                    System.out.println("Acabaaaaaaaaaaaaaaaaaaaaaaa en: "+ segundos + " seg");
                    
                    // Same styling and file naming as mode 0. The difference is that
                    // WriteHeaderTodos pads shorter rows up to a common column count.
                    if (p.getGrafo().MODE) {
                        WritableWorkbook workBook = null;
                        WritableSheet sheet = null;

                        this.wcfHeader.setBackground(jxl.format.Colour.LIGHT_BLUE);
                        this.wcfCell.setBackground(jxl.format.Colour.ICE_BLUE);
                        this.wcfCell.setAlignment(jxl.format.Alignment.CENTRE);
                        this.wcfCellIzq.setBackground(jxl.format.Colour.ICE_BLUE);
                        this.wcfCellIzq.setAlignment(jxl.format.Alignment.RIGHT);
                        this.wcfCellDer.setBackground(jxl.format.Colour.ICE_BLUE);
                        this.wcfCellDer.setAlignment(jxl.format.Alignment.LEFT);
                        this.wcfCellResumen.setBackground(jxl.format.Colour.ICE_BLUE);
                        this.wcfCellResumenRight.setBackground(jxl.format.Colour.ICE_BLUE);
                        this.wcfCellResumenRight.setAlignment(jxl.format.Alignment.RIGHT);

                        String timestamp = String.valueOf(System.currentTimeMillis());
                        workBook = Workbook.createWorkbook(new File(strPath+"_"+timestamp+".xls"));
                        sheet = workBook.createSheet("Estadísticas", 0);
                        // The column count of the report is taken from the size of the last
                        // accepted set, or 0 when no set was found.
                        int num = 0;
                        // Example: if the accepted sets in order are [1,2], [3,4] and [1,2,5],
                        // then num becomes 3 and WriteHeaderTodos lays out three value columns for
                        // every row.
                        if (!resultadoFinal.isEmpty()) {
                        	num = ((ArrayList) resultadoFinal.get(resultadoFinal.size()-1)).size();
                        }
                        this.WriteHeaderTodos(sheet,
                        		String.valueOf(p.getGrafo().getNumVertices()),
                        		String.valueOf(segundos),
                        		cadenaFecha,
                        		String.valueOf(num),
                        		resultadoFinal, TYPE_SHEET_CONEXION);
                        try {
                            workBook.write();
                        } finally {
                            workBook.close();
                        }
                    }
                }catch(Exception excMemory){
                    // This catch hides and disposes of the dialog and returns, but, unlike mode 0,
                    // it writes nothing to the log file.
                    System.out.println(excMemory.getMessage());
                    excMemory.printStackTrace();
                    System.out.println("Acaba cascando en:"+System.currentTimeMillis());
                    d.setVisible(false);
                    d.dispose();
                    return;
                }// fin del catch de memoria
            } 
            
            // Mode 2: candidates are generated up to the size typed in textMaxConjunto, and the
            // result keeps only the accepted sets that share the size of the first accepted one.
            if(tipo == 2){
            	
            	ArrayList v_nodos=p.getGrafo().getVectorVertices();
                ArrayList resultado = new ArrayList();
                java.util.Vector resultadoFinal=new java.util.Vector();
                
                
                ArrayList conjunto=new ArrayList();
                
                try {
                    fechaActual=new java.util.Date();
                    SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    cadenaFecha=formato.format(fechaActual);
                    
                    long timeIni,timeFin;
                    int [] medidas;
                    timeIni=System.currentTimeMillis();
                        
                    // The maximum size is parsed without trim(), so surrounding spaces raise
                    // NumberFormatException and end in the catch below.
                    d.util.permutacionesSinRepeticion(v_nodos, Integer.parseInt(d.textMaxConjunto.getText()), conjunto);
                    
                    //RECORRO TODOS LOS POSIBLES n-TUPLAS DE DIMENSIONES QUE SE PUEDEN (2,3,4,etc...)
                    ArrayList aux=new ArrayList();
                    for(int z=0; z<conjunto.size(); z++){
                        aux=(ArrayList) conjunto.get(z);
                        //medidas tendra el tamaño del conjunto n de dimension
                        medidas=new int [((ArrayList) conjunto.get(z)).size()];
                       for(int x=0; x<v_nodos.size(); x++){
                                   medidas=d.util.rVector(x,aux,p,d.matrizDistancias);
                                   resultado.add(medidas);
                       }
                       boolean siono=d.util.comprobar(resultado);
                       //SI SON TODOS LOS NODOS DIFERENTES LO INCLUYO, SINO NO
                       if(siono==false){
                            // The first accepted set fixes the size. A later accepted set of
                            // another size ends the whole loop. Example: if the accepted sizes
                            // come in the order 2, 2, 3, the two sets of size 2 are kept and the
                            // loop stops at the set of size 3; rejected sets never stop it.
                            if(resultadoFinal.isEmpty() || aux.size()==((ArrayList) resultadoFinal.get(0)).size()){
                                resultadoFinal.add(aux);
                            }else{
                               // Leaving the loop here also skips the clear() below. resultado is
                               // not read again after this loop.
                               break; 
                            }   
                       }
                       resultado.clear();
                    }
                    
                    // Same list, total and alert handling as mode 1.
                    d.textTotal.setText("" + resultadoFinal.size());
                
                    if(resultadoFinal.isEmpty()){
                        String [] nada = new String[1];
                        textAlert=d.messages.getString("NoConjResTodos");
                        nada[0]= textAlert;
                        d.listaConj.setListData(nada);
                        d.listaConj.setEnabled(false);
                        showAlert = true;
                    }else{
                        d.listaConj.setEnabled(true);
                        d.listaConj.setListData(resultadoFinal);             
                    }
                    
                    TableModel jTable1Model = new DefaultTableModel(
                            new String[][] {
                            },
                            new String[] {d.messages.getString("Nodo"), d.messages.getString("Distancia")});
                        d.tablaDistancias.setModel(jTable1Model);
                        
                        d.tablaDistancias.getColumn(d.messages.getString("Nodo")).setMaxWidth(40);
                        d.tablaDistancias.getColumn(d.messages.getString("Nodo")).setMinWidth(40);
                        
                        d.tablaDistancias.getColumn(d.messages.getString("Distancia")).setMinWidth(239);
                        d.tablaDistancias.getColumn(d.messages.getString("Distancia")).setMaxWidth(800);
                        
                        d.tablaDistancias.setCellSelectionEnabled(true);
                        d.tablaDistancias.setEnabled(true);
                        d.tablaDistancias.getTableHeader().setDoubleBuffered(false);
                        d.tablaDistancias.getTableHeader().setBounds(0, 0, 287, 18);
                        d.tablaDistancias.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                    
                    
              
                    Vertice nAux=null;
                    for( int i=0; i<v_nodos.size(); i++){
                        nAux=(Vertice) v_nodos.get(i);
                        nAux.setResolvedor(false);
                    }
                    
                    timeFin=System.currentTimeMillis();
                    long segundos = ((timeFin-timeIni)/1000);
                    System.out.println("Acabaaaaaaaaaaaaaaaaaaaaaaa en: "+ segundos + " seg");
                    
                    // Write to XLS 
                    if (p.getGrafo().MODE) {
                        // Same styling and file naming as the other modes. The column count passed
                        // to WriteHeader is the size of the first accepted set, which every kept
                        // set shares, or "0" when none were found.
                        WritableWorkbook workBook = null;
                        WritableSheet sheet = null;

                        this.wcfHeader.setBackground(jxl.format.Colour.LIGHT_BLUE);
                        this.wcfCell.setBackground(jxl.format.Colour.ICE_BLUE);
                        this.wcfCell.setAlignment(jxl.format.Alignment.CENTRE);
                        this.wcfCellIzq.setBackground(jxl.format.Colour.ICE_BLUE);
                        this.wcfCellIzq.setAlignment(jxl.format.Alignment.RIGHT);
                        this.wcfCellDer.setBackground(jxl.format.Colour.ICE_BLUE);
                        this.wcfCellDer.setAlignment(jxl.format.Alignment.LEFT);
                        this.wcfCellResumen.setBackground(jxl.format.Colour.ICE_BLUE);
                        this.wcfCellResumenRight.setBackground(jxl.format.Colour.ICE_BLUE);
                        this.wcfCellResumenRight.setAlignment(jxl.format.Alignment.RIGHT);

                        String timestamp = String.valueOf(System.currentTimeMillis());
                        workBook = Workbook.createWorkbook(new File(strPath+"_"+timestamp+".xls"));
                        sheet = workBook.createSheet("Estadísticas", 0);
                        String num = "0";
                        if (!resultadoFinal.isEmpty()) {
                        	num = String.valueOf(((ArrayList) resultadoFinal.get(0)).size());
                        }
                        this.WriteHeader(sheet,
                        		String.valueOf(p.getGrafo().getNumVertices()),
                        		String.valueOf(segundos),
                        		cadenaFecha,
                        		num,
                        		resultadoFinal, TYPE_SHEET_CONEXION);
                        try {
                            workBook.write();
                        } finally {
                            workBook.close();
                        }
                    }
                    
                }catch(Exception excMemory){
                    // As in mode 1, the failure closes the dialog and is only printed to the
                    // console.
                    System.out.println(excMemory.getMessage());
                    excMemory.printStackTrace();
                    System.out.println("Acaba cascando en:"+System.currentTimeMillis());
                    d.setVisible(false);
                    d.dispose();
                    return;
                }// fin del catch de memoria
            }
            
            // Reached only after a mode finishes without error, or when the mode matched none of
            // the three. It hides the progress controls, shows the total and repaints the panel
            // with the reset vertex flags.
            d.barraProgreso.setVisible(false);
            d.botKillHilo.setVisible(false);
            d.textTotal.setVisible(true);
            p.repaint();
            
            // The alert uses a null parent, so it is not tied to the dialog, and it appears only
            // when a search found no set.
            if (showAlert) {
            	JOptionPane.showMessageDialog(null, textAlert, "Info", JOptionPane.INFORMATION_MESSAGE);
            }
        }catch(Exception e){
            // Catches failures outside the per-mode catches, such as a failing getGrafo() call,
            // and leaves the dialog as it is.
            System.out.print(e.getMessage());
            e.printStackTrace();
        }
	}
	
	/**
	 * Lays out one sheet. Rows 0 to 4 hold label and value pairs in columns 0 and 1. Row 8 and the
	 * row after the last set are header-styled bands. From row 9 on, each set takes one row: blank
	 * styled cells in columns 0 and 1, "[" in column 2, the values from column 3, "]" after them
	 * and one blank styled cell after that. numElem must parse as an int; otherwise the remaining
	 * cells are skipped and only the console message is printed.
	 */
	private void WriteHeader(WritableSheet sheet, String numNodos, String segundos, String strDateBegin, String numElem, java.util.Vector numReg, int intType){
    	try {

            int i,j,total;
            
            // The labels are fixed Spanish text and do not come from the dialog's message bundle.
            sheet.addCell(new Label(0, 0, "Inicio del cálculo: ",wcfHeader));        		
            sheet.addCell(new Label(1, 0, strDateBegin,wcfCell));
            sheet.addCell(new Label(0, 1, "Nº de vértices del grafo: ",wcfHeader));        		
            sheet.addCell(new Label(1, 1, numNodos,wcfCell));
            sheet.addCell(new Label(0, 2, "Nº vértices introducidos: ",wcfHeader));        		
            sheet.addCell(new Label(1, 2, numElem,wcfCell));
            sheet.addCell(new Label(0, 3, "Acabado en: ",wcfHeader));        		
            sheet.addCell(new Label(1, 3, segundos+" seg",wcfCell));
            sheet.addCell(new Label(0, 4, "Total de conjuntos resolutivos: ",wcfHeader));        		
            sheet.addCell(new Label(1, 4, String.valueOf(numReg.size()),wcfCell));

            // Hoja Resumen
            CellView cellView = new jxl.CellView();
            // Autosize is set only on the two label columns; the set columns keep their default
            // width.
            cellView.setAutosize(true);
            sheet.setColumnView(0, cellView);
            sheet.setColumnView(1, cellView);

            		// This cell is written again by the band loop below, which covers the whole of
            		// row 8.
            		sheet.addCell(new Label(1, 8, "",wcfHeader));
                	// Escribo cada conjunto resolutivo en una fila
                	total=numReg.size();
                	// Example with the set [1,4]: column 2 gets "[", column 3 gets "1      ,",
                	// column 4 gets "4", column 5 gets "]" and column 6 gets a blank header cell.
                	// Every value except the last carries the comma suffix, and each element is
                	// cast to Integer.
                	for(i=0;i<total;i++){
                			sheet.addCell(new Label(0, i+9, "",wcfHeader));
                    		sheet.addCell(new Label(1, i+9, "",wcfHeader));
                    		sheet.addCell(new Label(2, i+9,"[",wcfCellIzq));
                    		ArrayList aux = (ArrayList) numReg.get(i);
                    		for (j=0; j<aux.size(); j++)
                    		{
                    			sheet.addCell(new Label(j+3, i+9, ((Integer)aux.get(j)).toString() + ((j==aux.size()-1)?"":"      ,"),wcfCell));
                    		}
                			sheet.addCell(new Label(3+aux.size(),i+9,"]",wcfCellDer));
                			sheet.addCell(new Label(4+aux.size(), i+9, "",wcfHeader));
                    	}
            // The band width is numElem plus 5: columns 0 and 1, the two brackets, the closing
            // blank and numElem values. With numElem 2 it covers columns 0 to 6, which matches the
            // row in the example above.
            int tot = Integer.parseInt(numElem)+5;
            for (int t=0; t<tot; t++) {
            	sheet.addCell(new Label(t, 8, "",wcfHeader));
                sheet.addCell(new Label(t, 9+numReg.size(), "",wcfHeader));
            }
            // Written after the loop, which has already put a blank styled cell at column 0 of row
            // 9 whenever at least one set exists.
            sheet.addCell(new Label(0, 9, "CONJUNTOS RESOLUTIVOS",wcfHeader));

        }
        catch (Exception e)
        {
        	// Any failure, such as a cast error or an unparsable numElem, is reduced to this
        	// message. The caller still writes and closes the workbook with whatever cells were
        	// added.
        	System.out.print("Error escribiendo cabecera en hoja Excel");
        }

    }
	
/**
 * Same layout as WriteHeader, except that every row is padded to numElem value columns so that
 * sets of different sizes end at one common column.
 */
private void WriteHeaderTodos(WritableSheet sheet, String numNodos, String segundos, String strDateBegin, String numElem, java.util.Vector numReg, int intType){
    	try {

            int i,j,total,inicio;

            sheet.addCell(new Label(0, 0, "Inicio del cálculo: ",wcfHeader));        		
            sheet.addCell(new Label(1, 0, strDateBegin,wcfCell));
            sheet.addCell(new Label(0, 1, "Nº de vértices del grafo: ",wcfHeader));        		
            sheet.addCell(new Label(1, 1, numNodos,wcfCell));
            sheet.addCell(new Label(0, 2, "Nº vértices introducidos: ",wcfHeader));        		
            // The count of entered vertices is always written as "0" here. numElem is used only to
            // set the column layout.
            sheet.addCell(new Label(1, 2, "0",wcfCell));
            sheet.addCell(new Label(0, 3, "Acabado en: ",wcfHeader));        		
            sheet.addCell(new Label(1, 3, segundos+" seg",wcfCell));
            sheet.addCell(new Label(0, 4, "Total de conjuntos resolutivos: ",wcfHeader));        		
            sheet.addCell(new Label(1, 4, String.valueOf(numReg.size()),wcfCell));

            // Hoja Resumen
            CellView cellView = new jxl.CellView();
            cellView.setAutosize(true);
            sheet.setColumnView(0, cellView);
            sheet.setColumnView(1, cellView);

            		sheet.addCell(new Label(1, 8, "",wcfHeader));
                	// Escribo cada conjunto resolutivo en una fila, rellenando hasta numElem columnas
                	inicio=0;
                	total=numReg.size();
                	// numElem comes from the caller as the size of the last accepted set, or "0"
                	// when there were none, so parsing it succeeds.
                	int numE = Integer.parseInt(numElem);
                	for(i=0;i<total;i++){
                			sheet.addCell(new Label(0, i+9, "",wcfHeader));
                    		sheet.addCell(new Label(1, i+9, "",wcfHeader));
                    		sheet.addCell(new Label(2, i+9,"[",wcfCellIzq));
                    		ArrayList aux = (ArrayList) numReg.get(i);
                    		for (j=0; j<aux.size(); j++)
                    		{
                    			sheet.addCell(new Label(j+3, i+9, ((Integer)aux.get(j)).toString() + ((j==aux.size()-1)?"":"      ,"),wcfCell));
                    		}
                    		// inicio first marks the column of "]" and then the first padding
                    		// column. Example with numE 3 and the set [2,5]: "]" goes in column 5,
                    		// padding in column 6, and the closing blank in column 7.
                    		inicio=3+aux.size();
                			sheet.addCell(new Label(inicio,i+9,"]",wcfCellDer));
                			inicio=inicio+1;
                			// Adds numE minus the set size padding cells. A set with at least numE
                			// elements gets none, because the loop bound is then no greater than
                			// its start.
                			for (j=inicio; j<inicio+(numE-aux.size()); j++) {
                				sheet.addCell(new Label(j,i+9,"",wcfCellDer));
                			}
                			// The closing cell sits at a fixed column for every row, 4+numE,
                			// rather than right after "]" as in WriteHeader.
                			sheet.addCell(new Label(4+numE, i+9, "",wcfHeader));
                    	}
            // The band spans numE+5 columns, 0 to 7 when numE is 3, so it lines up with the
            // closing column of each padded row.
            int tot = numE + 5;
            for (int t=0; t<tot; t++) {
            	sheet.addCell(new Label(t, 8, "",wcfHeader));
                sheet.addCell(new Label(t, 9+numReg.size(), "",wcfHeader));
            }
            // Written last, as in WriteHeader, so the title lands in column 0 of row 9 after the
            // row loop has run.
            sheet.addCell(new Label(0, 9, "CONJUNTOS RESOLUTIVOS",wcfHeader));

        }
        catch (Exception e)
        {
        	System.out.print("Error escribiendo cabecera en hoja Excel");
        }

    }
}
