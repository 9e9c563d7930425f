/*
 * Runs, on its own thread, a search for 1-tolerant resolving sets of a size typed into the dialog,
 * over the graph held by the canvas panel, and reports them in the dialog and optionally in an
 * Excel sheet. run reads the size k, has the dialog's util build candidate sets, and keeps those
 * of size k and k-1 that pass the util's check. A size-k set is accepted only when every copy with
 * one vertex removed is among the kept size k-1 sets. Results fill the dialog's list and total
 * field. When the graph's MODE flag is on, WriteHeader writes a summary and one row per set
 * through jxl.
 */
package estructuras;

import interfaz.DialogResolverArbol;
import interfaz.PanelCanvas;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

import jxl.CellView;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Thread subclass: the caller supplies panel and dialog through the constructor and starts it; run
 * does all its work once and then ends.
 */
public class MiHiloArbolTol extends Thread{
    
    /**
     * Panel whose graph provides the vertex list, vertex count, log path and MODE flag, and which
     * is repainted once the search finishes.
     */
    public PanelCanvas p;
    /**
     * Dialog that supplies the size field, the util helpers and the distance matrix, and receives
     * the list, the total and the progress widgets.
     */
    public DialogResolverArbol d;
   
    /**
     * jxl fonts and cell formats for the sheet; their colours and alignments are only set inside
     * the MODE branch of run, just before WriteHeader uses them.
     */
    private WritableFont wfHeader = new WritableFont(WritableFont.ARIAL,12,WritableFont.BOLD);
	private WritableCellFormat wcfHeader = new WritableCellFormat(wfHeader);
	private WritableFont wfCell = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
    private WritableCellFormat wcfCell = new WritableCellFormat(wfCell);
    private WritableFont wfCellIzq = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
    private WritableCellFormat wcfCellIzq = new WritableCellFormat(wfCellIzq);
    private WritableFont wfCellDer = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
    private WritableCellFormat wcfCellDer = new WritableCellFormat(wfCellDer);
    private WritableFont wfCellResumen = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
    private WritableCellFormat wcfCellResumen = new WritableCellFormat(wfCellResumen);	
    private WritableFont wfCellResumenRight = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
    private WritableCellFormat wcfCellResumenRight = new WritableCellFormat(wfCellResumenRight);	
    
    /**
     * Passed to WriteHeader as the sheet type.
     */
    private static int TYPE_SHEET_CONEXION = 1;
    
    public MiHiloArbolTol(PanelCanvas pp,DialogResolverArbol dd){
        p=pp;
        d=dd;
    }
       
    
     @Override
     public void run(){
      try
      {   
        // The workbook name is built from this path plus "_" plus the current millis plus ".xls",
        // so it becomes RUTA_LOG + "logGrafos.txt_<millis>.xls".
        String strPath=p.getGrafo().RUTA_LOG+"logGrafos.txt";
        boolean  showAlert=false;
        String textAlert="";

        ArrayList minResolutivo = new ArrayList();
        ArrayList tolerante_1 = new ArrayList();

        String num = d.textCardResTol.getText();
        // A non-numeric size throws NumberFormatException here, which the outer catch only prints,
        // so nothing is computed and the dialog is left unchanged.
        int elem = Integer.parseInt(num.trim());
        ArrayList v_nodos = p.getGrafo().getVectorVertices();
        ArrayList resultado = new ArrayList();
        Vector resultadoFinal = new Vector();
        ArrayList conjunto = new ArrayList();
     
        try{    
                     
            Date fechaActual = new Date();        
            SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String cadenaFecha = formato.format(fechaActual);
        
            long timeIni = System.currentTimeMillis();
        
            // Fills conjunto with candidate vertex lists; the loop below reads each entry as an
            // ArrayList and only looks at sizes k and k-1.
            d.util.permutacionesSinRepeticion(v_nodos,elem,conjunto );
            
            int numCard = 0;
            for(int z = 0; z < conjunto.size(); z++){
                
                numCard = ((ArrayList)conjunto.get(z)).size();
                // Only sizes k and k-1 are needed: the size-k sets are the candidates, and the
                // size-k-1 sets are what their one-vertex-removed copies are checked against.
                if(numCard == (elem - 1) || numCard == elem){
                    
                    int[] medidas = new int[((ArrayList)conjunto.get(z)).size()];
                    
                    for(int x = 0; x < v_nodos.size(); x++){
                        
                        // One int vector per vertex index x, taken from the distance matrix
                        // against the current set; all of them are collected in resultado so
                        // comprobar can judge the set as a whole.
                        medidas = d.util.rVector(x, ((ArrayList)conjunto.get(z)), p, d.matrizDistancias);
                        
                        resultado.add(medidas);
                      
                    }
                    
                    // A set is kept only when comprobar returns false for its vectors.
                    boolean siono = d.util.comprobar(resultado);
                    if(!siono){
                        resultadoFinal.add(conjunto.get(z));
                    }
                    
                    // Cleared so the vectors of one set are not mixed into the check of the next
                    // set.
                    resultado.clear();
                }
            }   
                     
            int max = resultadoFinal.size();
            int contador = 0;
            ArrayList  aux = null;
            
            // Splits the kept sets by size: size k goes to the candidate list tolerante_1 and size
            // k-1 to minResolutivo, the lookup list for the tolerance test.
            while(contador<max){
                aux = (ArrayList)resultadoFinal.get(contador);
                if(aux.size() == elem){
                    tolerante_1.add(aux);
                    contador++;
                }else if(aux.size() == elem - 1){
                    minResolutivo.add(aux);
                    contador++;
                }else{                    
                    conjunto.remove(contador);
                    max--;                    
                }
            }
                     
            Vector resTol =  new Vector();   
  
            // un conjunto es 1-tolerante si al quitar cualquier vértice sigue siendo resolutivo
            int c = 0;
            boolean cumple = true;   
            // Tests each size-k candidate and stops at the first removed vertex that fails; for
            // example [1,4,7] is accepted only if [4,7], [1,7] and [1,4] are all found in
            // minResolutivo.
            Iterator iter = tolerante_1.iterator();
            while (iter.hasNext()) {
                ArrayList element = (ArrayList) iter.next(); 
                cumple = true;
                c=0;
                while((cumple == true) && (c < element.size())) {                    
                    // Works on a clone so the candidate itself stays whole, because that same list
                    // object is added to resTol and shown in the dialog.
                    ArrayList conjuntoAux = (ArrayList) element.clone();                    
                    // remove(int) removes by position c, not by value, so each pass drops a
                    // different vertex even though the entries are Integers.
                    conjuntoAux.remove(c);
                    if (!d.util.esta(minResolutivo, conjuntoAux)){
                        cumple = false; 
                    }else{
                        c++;
                    }
                }
                
                if (cumple == true){
                    resTol.add(element);
                }  
            }
           
            // The total is written even when it is 0, so the field always shows the count from
            // this run.
            d.textTotalResTol.setText(""+resTol.size());                      
      
            // With no results the list shows a single disabled message line, and the same text is
            // kept for the popup shown after the progress widgets are hidden.
            if(resTol.isEmpty() == true){
                String[] nada = new String[1];
                nada[0] = "- "+d.messages.getString("NoConjTolA");
                textAlert = d.messages.getString("NoConjTolA");
                d.listResTol.setListData(nada);
                d.listResTol.setEnabled(false);  
                showAlert=true;
            }else{
                d.listResTol.setEnabled(true);
                d.listResTol.setListData(resTol);}
                Vertice nAux=null;
                    
                // Runs after either branch: clears the resolvedor mark on every vertex before the
                // panel is repainted.
                for(int i=0; i<v_nodos.size();i++){                    
                    nAux=(Vertice) v_nodos.get(i);                    
                    nAux.setResolvedor(false);  
            }
                    
            long timeFin = System.currentTimeMillis();  
            
            // Integer division, so the time is truncated to whole seconds; 2500 ms gives 2.
            long segundos=(timeFin-timeIni)/1000;                        
                    
            System.out.println("Acabaaaaaaaaaaaaaaaaaaaaaaa en: "+segundos+" seg");
                    
             // escribo en el excel
            if (p.getGrafo().MODE){
                WritableWorkbook workBook = null;
                WritableSheet sheet = null;

                // Colours and alignments are set on the shared format fields here, before
                // WriteHeader creates any cell with them.
                wcfHeader.setBackground(Colour.LIGHT_BLUE); 
                wcfCell.setBackground(Colour.ICE_BLUE);
                wcfCell.setAlignment(Alignment.CENTRE);
                wcfCellIzq.setBackground(Colour.ICE_BLUE);
                wcfCellIzq.setAlignment(Alignment.RIGHT);	
                wcfCellDer.setBackground(Colour.ICE_BLUE);
                wcfCellDer.setAlignment(Alignment.LEFT);
                wcfCellResumen.setBackground(Colour.ICE_BLUE);
                wcfCellResumenRight.setBackground(Colour.ICE_BLUE);
                wcfCellResumenRight.setAlignment(Alignment.RIGHT);	

                String timestamp = String.valueOf(System.currentTimeMillis());
                                                               
                // The millisecond timestamp keeps each run from overwriting the workbook of an
                // earlier run.
                workBook = Workbook.createWorkbook(new File(strPath+"_"+timestamp+".xls"));
                sheet = workBook.createSheet("Estadísticas", 0);

                // Passes the typed size text, not the parsed int, because WriteHeader prints it
                // and parses it again for the frame width.
                WriteHeader(sheet, String.valueOf(p.getGrafo().getNumVertices()), String.valueOf(segundos),cadenaFecha,num,resTol,TYPE_SHEET_CONEXION);

                // close runs in finally, so the file handle is released even when write throws.
                try {
                    workBook.write();
                } finally {
                    workBook.close();
                }
            }
                    
        }catch(Exception excMemory){ 
                // On any failure during the search or the export the dialog is hidden and
                // disposed, and run returns before the progress bar and kill button are touched.
                System.out.println(excMemory.getMessage());
                excMemory.printStackTrace();
                System.out.println("Acaba cascando en:"+System.currentTimeMillis());         
               
                d.setVisible(false);
                d.dispose();
                return;
        }
             
         // Reached only on success: the progress widgets are hidden and the total is shown.
         d.barraProgresoTol.setVisible(false);
         d.botKillHiloTol.setVisible(false);

        d.textTotalResTol.setVisible(true);             
        
        p.repaint();      
 
        // The popup is shown last, after the panel repaint has been requested.
        if (showAlert){
            JOptionPane.showMessageDialog(null,textAlert,"Info",JOptionPane.INFORMATION_MESSAGE);
        }
      }catch(Exception e){
          // Catches failures outside the inner block, such as a bad size value, and only prints
          // the message.
          System.out.print(e.getMessage());
      }       
    }
     
    /**
     * Lays out the sheet: summary labels in column 0 and values in column 1 on rows 0-4, a blank
     * frame on row 8, one result row per set from row 9, and a closing frame below the last set.
     * Any jxl error is caught and only prints a message, so a partly written sheet can still be
     * saved by the caller.
     */
    private void WriteHeader(WritableSheet sheet, String numNodos, String segundos, String strDateBegin, String numElem, Vector numReg, int intType){	
    	
    	  try {                    
              sheet.addCell(new Label(0,0,"Inicio del cálculo: ",this.wcfHeader));
              sheet.addCell(new Label(1,0,strDateBegin, this.wcfCell));

              sheet.addCell(new Label(0,1,"Nº de vértices del árbol: ",this.wcfHeader));
              sheet.addCell(new Label(1,1,numNodos, this.wcfCell));

              sheet.addCell(new Label(0,2,"Nº vértices del conjunto resolutivo 1-tolerante: ",this.wcfHeader));
              sheet.addCell(new Label(1,2,numElem, this.wcfCell));
              
                sheet.addCell(new Label(0,3,"Acabado en: ",this.wcfHeader));
                sheet.addCell(new Label(1,3,segundos+" seg", this.wcfCell));
                
                sheet.addCell(new Label(0,4,"Total de conjuntos resolutivos 1-tolerantes: ",this.wcfHeader));
                sheet.addCell(new Label(1,4,String.valueOf(numReg.size()), this.wcfCell));
              // Autosizing columns 0 and 1 lets the long summary labels show in full.
              CellView cellView = new CellView();
              cellView.setAutosize(true);
              sheet.setColumnView(0, cellView);
              sheet.setColumnView(1, cellView);
              sheet.addCell(new Label(1,8,"", this.wcfHeader));
                int total = numReg.size();
                ArrayList aux = null;
                // Row i+9 holds the i-th set: blank header cells in columns 0-1, "[" in column 2,
                // then the vertices, then "]" and a blank header cell.
                for (int i=0; i<total; i++){
                    sheet.addCell(new Label(0,i+9,"", this.wcfHeader));
                    sheet.addCell(new Label(1,i+9,"", this.wcfHeader));

                    sheet.addCell(new Label(2, i + 9, "[", this.wcfCellIzq));
                    aux = (ArrayList) numReg.get(i);
                    for (int j=0; j<aux.size(); j++){
                        
                        // Each vertex fills its own column from 3; every one but the last gets a
                        // trailing comma. For k=3 and [1,4,7] columns 3-5 hold "1      ,", "4
                        // ,", "7", with "]" in column 6 and the blank cell in column 7.
                        sheet.addCell(new Label(j + 3, i + 9, ((Integer)aux.get(j)).toString() + (j==aux.size()-1?"":"      ,"), this.wcfCell));

                    }
                     
                    sheet.addCell(new Label(3 + aux.size(), i + 9, "]", this.wcfCellDer));
                    sheet.addCell(new Label(4 + aux.size(), i + 9, "", this.wcfHeader));
                }
               
                // Frame width is k+5 columns, which for k=3 gives columns 0-7 and matches the
                // widest row above, which ends at 4+k.
                int tot = Integer.parseInt(numElem.trim()) + 5;
                for (int i=0; i<tot; i++){
                    
                    sheet.addCell(new Label(i,8,"", this.wcfHeader));
                    // The lower frame goes on row 9+total; with no sets that is row 9 itself,
                    // under the title written next.
                    sheet.addCell(new Label(i,9 + numReg.size(),"", this.wcfHeader));
                }
                // Written last so it replaces the blank header cell put at column 0 of row 9 by
                // the loops above.
                sheet.addCell(new Label(0,9,"CONJUNTOS RESOLUTIVOS 1-TOLERANTES", this.wcfHeader));
                
    		}
    	  catch(Exception e){
    		  // The error is swallowed here, so run still writes and closes the workbook.
    		  System.out.print ("Error escribiendo cabecera en hoja Excel");    		  
    	  }   
    	  
          }
     
     
}
